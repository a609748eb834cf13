/*
 * Bottom dialog offering three external map apps for driving navigation to a stored end point.
 * onCreate reads the start_lnglat and end_lnglat strings from the arguments, and onCreateDialog
 * builds a full-width dialog from dialog_judge_pop whose three options send taps to onClick.
 * onClick asks the PackageManager whether the chosen app's package is installed, then either hands
 * the points to that app or shows 未安装. The coordinate strings are split on commas only when an
 * option is tapped.
 */
package cn.ixmetra.driver.gps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.gps.utils.AmapUtil;
import cn.ixmetra.driver.utils.ToastUtils;

import com.hjq.base.BaseDialogFragment;

import java.util.List;

/**
 * 选择导航器对话框
 */

public class  GPSDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Each holds two comma-separated numbers, such as 30.5,114.3, which split into 30.5 and 114.3
     * at tap time.
     */
    private String start_lnglat;
    private String end_lnglat;
    private Intent naviIntent;
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both stay null; every option handler needs end_lnglat, and the Baidu
        // and Gaode ones also split start_lnglat.
        if (bundle != null){
            start_lnglat = bundle.getString("start_lnglat");
            end_lnglat = bundle.getString("end_lnglat");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog; returning false leaves the key event unconsumed, so
                // default handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        // Inflated with no parent, so the window attributes set below decide the dialog's size.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_judge_pop, null);

        dialog.setContentView(view);
        // 设置点击外部区域可关闭dialog
        dialog.setCanceledOnTouchOutside(true);
        // 设置窗口宽度铺满屏幕
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 此处可以设置dialog显示的位置
        lp.gravity = Gravity.BOTTOM;
        // With bottom gravity and these sizes, the dialog spans the screen width at the bottom and
        // is as tall as its content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗体
        window.setAttributes(lp);

        initView(view);
        return dialog;
    }

    private void initView(View view) {
        View gaode = view.findViewById(R.id.tv_guider_gaode);
        View baidu = view.findViewById(R.id.tv_guider_baidu);
        View qq = view.findViewById(R.id.tv_guider_qq);
        gaode.setOnClickListener(this);
        baidu.setOnClickListener(this);
        qq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on any view other than the three options do nothing.
        switch (v.getId()){
            case R.id.tv_guider_gaode:
                if (isPackageInstalled("com.autonavi.minimap"))
                    toGaode();
                else
                    ToastUtils.showMessageShort("未安装");
                break;
            case R.id.tv_guider_baidu:
                if (isPackageInstalled("com.baidu.BaiduMap")) {
                    toBaidu();
                }else
                    ToastUtils.showMessageShort("未安装");
                break;
            case R.id.tv_guider_qq:
                if (isPackageInstalled("com.tencent.map")) {
                    toQQ();
                }else
                    ToastUtils.showMessageShort("未安装");
                break;
        }
    }

    private void toGaode() {
        String[] start = start_lnglat.split(",");
        String[] end = end_lnglat.split(",");
        // Passes the first and second values of end_lnglat in the order they appear in the
        // argument.
        AmapUtil.goToGaodeNaviActivity(getContext(),"cn.ixmetra.driver",
                "", end[0], end[1], "0", "2");
    }

    private void toBaidu() {
        String[] start = start_lnglat.split(",");
        String[] end = end_lnglat.split(",");
        AmapUtil.GCJ02ToBD09(Double.valueOf(start[0]), Double.valueOf(start[1]));
        AmapUtil.GCJ02ToBD09(Double.valueOf(end[0]), Double.valueOf(end[1]));

        // Each part is parsed with Double.valueOf, which throws NumberFormatException for text
        // that is not a number; a string with no comma leaves index 1 out of range.
        AmapUtil.goToBaiduNaviActivity(getContext(), Double.valueOf(start[0]),
                Double.valueOf(start[1]), Double.valueOf(end[0]), Double.valueOf(end[1]), "driving");
    }

    private void toQQ() {
        // The same PackageManager check that isPackageInstalled made in onClick.
        boolean installed = isInstalled("com.tencent.map");
        if (!installed){
            ToastUtils.showMessageShort("请先安装腾讯地图客户端");
            return;
        }

        // tocoord gets both end parts joined by a comma, so 30.5 and 114.3 give
        // tocoord=30.5,114.3, and to is left empty.
        String[] end = end_lnglat.split(",");
        StringBuffer stringBuffer = new StringBuffer()
                .append("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(end[0]).append(",").append(end[1])
                .append("&to=");
        // Reaches the map app through its URI scheme; startActivity throws
        // ActivityNotFoundException if no installed app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString())));

    }

    /**
     * 检测是否安装目标应用
     * @param packagename 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public boolean isPackageInstalled(String packagename) {
        // Asks the package manager: another app's data directory is not visible to this app.
        return isInstalled(packagename);
    }

    private boolean isInstalled(String packageName) {
        PackageManager pm = this.getContext().getPackageManager();
        boolean installed = false;
        // Scans the installed list and stops at the first exact package-name match; a null list
        // gives false.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if(packages != null){
            for(PackageInfo info : packages){
                if(info.packageName.equals(packageName)){
                    installed = true;
                    break;
                }else{
                    installed = false;
                }
            }
        }
        return installed;
    }

}
