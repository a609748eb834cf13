/*
 * Shows AMap driving navigation between two points given in the launching intent as "lat,lng"
 * strings under start and end. onCreate parses them into NaviLatLng fields exposed through
 * getStartLatlng and getEndLatlng; if either string is empty or lacks a comma, both stay null and
 * a failure toast appears. After navigation initialises, a congestion-avoiding multi-route drive
 * is calculated, and success starts GPS navigation. Tapping the guide text opens a dialog with the
 * raw strings.
 */
package cn.ixmetra.driver.gps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.LogUtil;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;

public class GPSNaviActivity extends BaseActivity {

    NaviLatLng mEnd;
    NaviLatLng mStart;

    private String start;
    private String end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        LogUtil.e("GPSNaviActivity", start + "|" + end);

        // Only a comma is checked; each part must still parse as a double, e.g. "31.23,121.47"
        // gives latitude 31.23 and longitude 121.47.
        if(!TextUtils.isEmpty(start) && start.contains(",") && !TextUtils.isEmpty(end) && end.contains(",")) {
            String[] startParts = start.split(",");
            mStart = new NaviLatLng(Double.valueOf(startParts[0]), Double.valueOf(startParts[1]));
            String[] endParts = end.split(",");
            mEnd = new NaviLatLng(Double.valueOf(endParts[0]), Double.valueOf(endParts[1]));
        } else {
            mStart =null;
            mEnd =null;
            ToastUtils.showMessageShort("未定位到经纬度，导航失败！");
        }

        // The fields are assigned before super.onCreate, so they already hold their values if the
        // base class reads them there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        TextView textView = findViewById(R.id.tv_guide);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the onCreate check on the unparsed strings, since the dialog receives
                // them as text rather than the parsed points.
                if(!TextUtils.isEmpty(start) && start.contains(",") && !TextUtils.isEmpty(end) && end.contains(",")) {
                    toOpenMapGuide(start, end);
                } else {
                    mStart =null;
                    mEnd =null;
                    ToastUtils.showMessageShort("未定位到经纬度，导航失败！");
                }
            }
        });
        mAMapNaviView = findViewById(R.id.navi_view);
        // AMapNaviView must receive the activity's lifecycle calls, starting here with onCreate
        // and the saved state.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        /*
         * 设置导航界面UI显示方案
         */
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        //不保持屏幕常亮
        viewOptions.setScreenAlwaysBright(false);
        mAMapNaviView.setViewOptions(viewOptions);
    }

    @Override
    protected NaviLatLng getStartLatlng() {
        return mStart;
    }
    @Override
    protected NaviLatLng getEndLatlng() {
        return mEnd;
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();

        /**
         * 方法: int strategy=mAMapNavi.strategyConvert(congestion, avoidhightspeed, cost, hightspeed, multipleroute); 参数:
         *
         * @congestion 躲避拥堵
         * @avoidhightspeed 不走高速
         * @cost 避免收费
         * @hightspeed 高速优先
         * @multipleroute 是否多路径
         *
         *                说明: 以上参数都是boolean类型，其中multipleroute参数表示是否多条路线，如果为true则此策略会算出多条路线。
         *                注意: 不走高速与高速优先不能同时为true 高速优先与避免收费不能同时为true
         */
        int strategy=0;
        // If strategyConvert throws, strategy stays 0 and the route is still requested.
        try {
            //再次强调，最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(true, false, false, false, true);
        }catch(Exception e){
            e.printStackTrace();
        }

        // sList, eList and mWayPointList are inherited fields, not set in this class.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        //开启GPS导航
        mAMapNavi.startNavi(NaviType.GPS);
    }

    /**
     * 开启地图导航
     *
     * @param start  格式纬度,经度
     * @param end  格式纬度,经度
     */
    private void toOpenMapGuide(String start, String end) {
        // Arguments use the keys start_lnglat and end_lnglat, which the dialog must read under the
        // same names.
        GPSDialogFragment gpsDialogFragment = new GPSDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("start_lnglat", start);
        bundle.putString("end_lnglat", end);
        gpsDialogFragment.setArguments(bundle);
        gpsDialogFragment.show(getSupportFragmentManager(), "gpsDialogFragment");
    }
}
