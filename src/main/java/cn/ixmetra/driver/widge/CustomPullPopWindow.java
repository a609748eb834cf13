/*
 * Shows a list of strings in a popup anchored to a view and reports the tapped row through
 * OnItemListener. initView inflates the layout, sets up the RecyclerView and adapter over
 * typeSelectlist, and installs the click and dismiss handlers; setDataSource swaps the list later.
 * Each showPopupWindow overload compares the anchor's screen y with half the screen height. Below
 * the middle, the popup opens above the anchor with the down arrow; otherwise it drops below with
 * the up arrow. The two- and three-argument overloads also show a background view, which the
 * dismiss listener hides again.
 */
package cn.ixmetra.driver.widge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.utils.ScreenUtils;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.MultiItemTypeAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomPullPopWindow extends PopupWindow {
    private static final String TAG = CustomPullPopWindow.class.getSimpleName();
    // 上下文
    private Context context;
    // 布局
    private View conentView;
    private RecyclerView listView;
    ImageView arrow_up;
    ImageView arrow_down;
    //关联控件背景
    private View backgroundView;
    // 事件监听
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * RecyclerView的adapter
     **/
    private CommonAdapter selectAdapter;
    /**
     * 显示的Item数据
     **/
    List<String> typeSelectlist = new ArrayList<>();
    /**
     * 选择监听
     **/
    private OnItemListener onItemListener;
    /**
     * Reused by every show call to receive the anchor's screen x at index 0 and y at index 1.
     */
    int[] location = new int[2];

    /**
     * Must be set before a row can be tapped, because the item click handler calls this listener
     * without a null check.
     */
    public void setOnItemMyListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        /**
         * Receives the whole list, the tapped adapter position and the string at that position.
         */
        void OnItemListener(List<String> data, int pos, String item);
    }

    /**
     * Leaves typeSelectlist as the empty list created at the field, so the popup shows no rows
     * until setDataSource is called.
     */
    public CustomPullPopWindow(Context mContext) {
        context = mContext;
        initView();
    }

    public CustomPullPopWindow(Context mContext, List<String> typeSelectlist) {
        context = mContext;
        // The adapter is built on this same list reference in initView, so the list must be
        // assigned before initView runs.
        this.typeSelectlist = typeSelectlist;
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        //加载popwindow布局
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = layoutInflater.inflate(R.layout.pop_schedual, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup close it, and closing also
        // runs the dismiss listener below.
        setOutsideTouchable(true);
        update();
        // The popup background is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.operation_popwindow_anim_style_up);

        listView = conentView.findViewById(R.id.lv_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // 方向参数0：在每个条目下方画分割线
        listView.addItemDecoration(new DividerItemDecoration(context, 0, 1, Color.parseColor("#DDDDDD"), false));
        arrow_up = conentView.findViewById(R.id.arrow_up);
        arrow_down = conentView.findViewById(R.id.arrow_down);

        //初始化常规筛选适配器
        selectAdapter = new CommonAdapter<String>(context, R.layout.text_pop_schedual, typeSelectlist) {
            @Override
            protected void convert(ViewHolder holder, String itemBean, int position) {
                holder.setText(R.id.tv_item, itemBean);
            }
        };
        listView.setAdapter(selectAdapter);
        //条目点击事件
        selectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, final int position) {
                if (isShowing()) {
                    dismiss();
                }
                // Position indexes typeSelectlist, the same list the adapter shows, so for rows a,
                // b and c a tap on the second row reports pos 1 and item b.
                onItemListener.OnItemListener(typeSelectlist, position, typeSelectlist.get(position));
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, final int position) {
                // Returning false leaves long presses unconsumed, so they never select a row.
                return false;
            }
        });
        //pop关闭初始化
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // backgroundView is set only by the two- and three-argument show calls and is
                // never cleared, so after such a call even a later one-argument show hides that
                // view on dismiss.
                if (backgroundView != null) {
                    //隐藏关联背景
                    backgroundView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the list used for click lookups and hands it to the adapter; notifyDataSetChanged
     * then redraws the rows.
     */
    public void setDataSource(List<String> typeSelectlist) {
        this.typeSelectlist = typeSelectlist;
        selectAdapter.setDatas(typeSelectlist);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * @param targetView 目标View
     */
    public void showPopupWindow(View targetView) {
        targetView.getLocationOnScreen(location);
        // Measuring with an unspecified spec gives the content's natural size before it is shown,
        // which the position math below needs.
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int targetWidth = targetView.getWidth();
        int contentWidth = conentView.getMeasuredWidth();
        Log.e(TAG, "屏幕高度：" + String.valueOf(ScreenUtils.getScreenHeight(context) / 2));
        Log.e(TAG, "点击的高度：" + String.valueOf(location[1]));
        // With a 1920 px screen the threshold is 960, so an anchor whose top is at y 1200 opens
        // upward and one at y 400 drops down.
        if (location[1] > ScreenUtils.getScreenHeight(context) / 2) {
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            // INVISIBLE keeps the hidden arrow's space in the layout, whereas the other overloads
            // use GONE and collapse it.
            arrow_up.setVisibility(View.INVISIBLE);
            arrow_down.setVisibility(View.VISIBLE);
            // Gravity.NO_GRAVITY takes x and y from the window's top-left, and the popup's bottom meets the
            // anchor's top. For example, an anchor at x 100 with width 200 and content width 300
            // gives x = 100 + (200 - 300) / 2 = 50, which centers the popup.
            showAtLocation(targetView, Gravity.NO_GRAVITY, (((targetWidth - contentWidth) / 2) + location[0]), location[1] - conentView.getMeasuredHeight());
        } else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.INVISIBLE);
            // The dropdown x offset is relative to the anchor's left edge, so only the centering
            // term (targetWidth - contentWidth) / 2 is needed.
            showAsDropDown(targetView, (((targetWidth - contentWidth) / 2)), 0);
        }

    }

    /**
     * 自定义位置显示
     *
     * @param targetView     目标View
     * @param relationedView 关联show/hide背景View
     */
    public void showPopupWindow(View targetView, View relationedView) {
        // Kept so the dismiss listener can hide relationedView when the popup closes.
        backgroundView = relationedView;
        targetView.getLocationOnScreen(location);
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        relationedView.setVisibility(View.VISIBLE);
        if (location[1] > ScreenUtils.getScreenHeight(context) / 2) {
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            // Unlike the one-argument overload, x is the anchor's left edge, with no centering.
            showAtLocation(targetView, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Drops below the anchor, with the popup's left edge aligned to the anchor's left
            // edge.
            showAsDropDown(targetView, 0, 0);
        }

    }

    /**
     * 自定义位置显示
     *
     * @param targetView     目标View
     * @param relationedView 关联show/hide背景View
     * @param offsetY        向上弹出时额外上移的距离
     */
    public void showPopupWindow(View targetView, View relationedView, int offsetY) {
        backgroundView = relationedView;
        targetView.getLocationOnScreen(location);
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        relationedView.setVisibility(View.VISIBLE);
        if (location[1] > ScreenUtils.getScreenHeight(context) / 2) {
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            // offsetY lifts the popup further only in this upward case; for example, anchor top
            // 1200, content height 300 and offsetY 20 give y = 880.
            showAtLocation(targetView, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight() - offsetY);
        } else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // offsetY is ignored when the popup drops below the anchor.
            showAsDropDown(targetView, 0, 0);
        }
    }
}
