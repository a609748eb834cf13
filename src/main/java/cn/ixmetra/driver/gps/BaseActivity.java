/*
 * Base navigation screen built on the AMap Navi SDK that takes both navigator and navigation-view
 * callbacks. onCreate gets the shared navigator, registers this activity as its listener, turns on
 * the built-in voice, asks the subclass for the start and end points and stores them in sList and
 * eList. The subclass must create mAMapNaviView, because onResume, onPause and onDestroy forward
 * to it. Most callbacks are empty hooks for subclasses; init failure, route failure and
 * parallel-road changes show toasts, and cancelling from the navigation view closes the activity.
 */
package cn.ixmetra.driver.gps;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import cn.ixmetra.driver.gps.utils.ErrorInfo;
import cn.ixmetra.driver.gps.utils.TTSController;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements AMapNaviListener, AMapNaviViewListener {
    protected AMapNavi mAMapNavi;
    protected AMapNaviView mAMapNaviView;
    /**
     * Each holds one point after onCreate, the start in sList and the end in eList; nothing in
     * this class removes them.
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    protected TTSController mTtsManager;

    protected NaviLatLng mStartLatlng;
    protected NaviLatLng mEndLatlng;
    protected List<NaviLatLng> mWayPointList;

    /**
     * Called once each in onCreate, before the lists are filled; the returned value is added as
     * is, null included.
     */
    protected abstract NaviLatLng getStartLatlng();
    protected abstract  NaviLatLng getEndLatlng();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature below must run before any content is added, so subclasses should
        // call setContentView only after this super.onCreate returns.
        super.onCreate(savedInstanceState);
        // 不显示程序的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Registers for the navigator callbacks below; the navigator is stopped and destroyed in
        // onDestroy.
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.setUseInnerVoice(true);
        mStartLatlng = getStartLatlng();
        mEndLatlng = getEndLatlng();
        // Sets the speed used only by emulated navigation.
        mAMapNavi.setEmulatorNaviSpeed(75);
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding needs mAMapNaviView to be set by the subclass before the activity first
        // resumes.
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in order: the view first, then the running navigation, then the navigator
        // itself.
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
    }

    /**
     * 导航初始化失败
     */
    @Override
    public void onInitNaviFailure() {
        // Only shows a toast; the navigator is not set up again.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * 导航初始化成功
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviMapMode(int isLock) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    /**
     * 定位更新的回调
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }



    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }


    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(
            AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    /**
     * 当GPS状态发生变化的时候的回调函数
     */
    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    /**
     * 导航开始
     */
    @Override
    public void onStartNavi(int type) {

    }

    /**
     * 路线计算失败，打印并提示错误码
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("dm", "--------------------------------------------");
        // ErrorInfo.getError turns the numeric code into message text, which is both logged and
        // shown in a long toast.
        Log.i("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= " + ErrorInfo.getError(errorInfo));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
        Toast.makeText(this, "errorInfo：" + errorInfo + ",Message：" + ErrorInfo.getError(errorInfo), Toast.LENGTH_LONG).show();
    }

    /**
     * 导航过程中的信息更新，请看NaviInfo的具体说明
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfo) {

    }

    /**
     * 显示转弯回调
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    /**
     * 隐藏转弯回调
     */
    @Override
    public void hideCross() {
    }

    /**
     * 显示车道信息
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    /**
     * 显示车道信息
     */
    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    /**
     * 隐藏车道信息
     */
    @Override
    public void hideLaneInfo() {

    }

    /**
     * 计算路线成功
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
        // Values 0, 1 and 2 each log and toast one road state and then return; any other value is
        // ignored.
        if (parallelRoadType == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主辅路过渡");
            return;
        }
        if (parallelRoadType == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主路");
            return;
        }
        if (parallelRoadType == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {
    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {
    }

    @Override
    public void onGetNavigationText(String arg0) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * 偏航后重新算路的回调
     */
    @Override
    public void onReCalculateRouteForYaw() {
    }

    /**
     * 规避拥堵，躲避拥堵时会触发该回调
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * 设置加载导航页面成功后的回调函数
     */
    @Override
    public void onNaviViewLoaded() {
        // Only logs; the second message warns that a map-loaded listener set on the view's map
        // replaces the SDK's own route drawing.
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviCancel() {
        // Closes the screen, which leads to onDestroy and its SDK cleanup.
        finish();
    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }
}
