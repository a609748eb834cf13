/*
 * Binds each custom-field entry to a CustomFieldView row and writes every user edit straight back
 * into the same entry objects in mDatas, which getJsonStrContent then serializes. Typing,
 * clearing, the option popup and the three time pickers all change the bound entry. The picker
 * callbacks call notifyDataSetChanged, so convert redraws the row from the new value. mIsMotify
 * decides whether convert shows stored values or hints; image values are split on commas into a
 * path list in both modes. The popupWindow field is replaced on each showSelectedPOP call, and
 * that popup's buttons dismiss it through the field.
 */
package cn.ixmetra.driver.customfeild.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.customfeild.EditTextTextWatcherWrapper;
import cn.ixmetra.driver.customfeild.SelectedBean;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.customfeild.ui.CustomFeildFragment;
import cn.ixmetra.driver.customfeild.view.ClearTextView;
import cn.ixmetra.driver.customfeild.view.CustomFieldView;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.KeyboardUtils;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @描述 自定义字段列表数据显示适配器
 */

public class CustomFeildDetailAdapter extends CommonAdapter<CustomFeildListBean.DataBean.ListBean> {
    private static final String TAG = "CustomFeildAdapter";
    /**
     * Reassigned every time showSelectedPOP runs; the dismiss calls inside the popup's listeners
     * read this field, not a local, so they act on the latest popup.
     */
    private PopupWindow popupWindow;
    /**
     * In convert, true shows each entry's stored value; false shows input hints, though images are
     * still shown in both modes.
     */
    private boolean mIsMotify;
    private View view;
    /**
     * Handed to every CustomFieldView in convert; it stays null when the three-argument
     * constructor is used.
     */
    private CustomFeildFragment mCustomFeildFragment;


    /**
     * Leaves the fragment field null and mIsMotify false, so rows bound through this constructor
     * get a null fragment and the hint layout.
     */
    public CustomFeildDetailAdapter(Context mContext, int layoutId, List<CustomFeildListBean.DataBean.ListBean> mDatas) {
        super(mContext, layoutId, mDatas);
        this.mContext = mContext;
    }

    public CustomFeildDetailAdapter(CustomFeildFragment mCustomFeildFragment, View view, int layoutId, List<CustomFeildListBean.DataBean.ListBean> mDatas, boolean isMotify) {
        // Takes the context from the fragment, so the fragment must be attached when this adapter
        // is built; otherwise mContext is null and convert fails at getResources.
        this(mCustomFeildFragment.getContext(), layoutId, mDatas);
        this.view = view;
        this.mCustomFeildFragment = mCustomFeildFragment;
        this.mIsMotify = isMotify;
    }


    /**
     * 设置holder
     * 设置数据
     * 设置监听
     *
     * @param holder
     * @param t
     */
    @Override
    protected void convert(ViewHolder holder, final CustomFeildListBean.DataBean.ListBean t, final int position) {
        // Keeps this holder out of RecyclerView's reuse pool, so the listeners attached below,
        // which capture entry t, are never carried over to a row showing another entry.
        holder.setIsRecyclable(false);
        final CustomFieldView cfv_txt = holder.getView(R.id.custom_feild);
        cfv_txt.setFragmentInstance(mCustomFeildFragment);
        cfv_txt.setType(t.getType_id(), position);
        cfv_txt.setPaddingTop(mContext.getResources().getDimensionPixelSize(R.dimen.dp_10));
        // Every keystroke overwrites t.value with the full current text, so mDatas always holds
        // what is on screen and getJsonStrContent needs no separate save step.
        cfv_txt.setListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                t.setValue(s.toString());
            }
        });
        // Clearing empties value for every type. For the three time types it also empties content,
        // because their picker callbacks write the formatted time into both fields. List types
        // keep content, so their option list survives a clear.
        cfv_txt.getClearTv().setClearCallBack(new ClearTextView.ClearCallBack() {
            @Override
            public void clearCallBack() {
                t.setValue("");
                if (t.getType_id() == CustomFieldView.type_date_ymd || t.getType_id() == CustomFieldView.type_time || t.getType_id() == CustomFieldView.type_ymd_time) {
                    t.setContent("");
                }
            }
        });
        if (mIsMotify) { //如果显示的是修改界面，将值设置
            if (t.getType_id() == CustomFieldView.type_img) { //如果为图片则需要将图片展示出来（多张图片以逗号分隔）
                String imgPath = t.getValue();
                if (!TextUtils.isEmpty(imgPath)) {

                    // Splits a comma list into paths: "p1,p2" gives two images, and "p1," gives
                    // just ["p1"] because split drops trailing empty strings. Pieces are not
                    // checked for an http prefix.
                    if (imgPath.contains(",")) {
                        ArrayList<String> sourcePath = new ArrayList<>();
                        String[] split = imgPath.split(",");
                        for (int i = 0; i < split.length; i++) {
                            sourcePath.add(split[i]);
                        }
                        cfv_txt.setImgs(sourcePath);
                    } else {
                        // A single value without a comma is shown only if it starts with "http";
                        // any other lone value leaves the image area empty.
                        if (imgPath.startsWith("http")) {
                            ArrayList<String> sourcePath = new ArrayList<>();
                            sourcePath.add(imgPath);
                            cfv_txt.setImgs(sourcePath);
                        }

                    }


                }
            } else {
                // Non-image types show the stored value in both the tap-to-choose text and the
                // edit box.
                cfv_txt.setTextValue(t.getValue());
                cfv_txt.setEditContent(t.getValue());

            }


        } else { //如果显示的是详情页面（则展示为默认提示）
            // The two list types and the three time types are chosen by tapping, so only the
            // clickable text gets a hint. Images are parsed as in the modify branch, and every
            // other type gets an edit-box hint.
            if (t.getType_id() == CustomFieldView.type_date_ymd || t.getType_id() == CustomFieldView.type_time || t.getType_id() == CustomFieldView.type_ymd_time || t.getType_id() == CustomFieldView.type_list_singlechoice || t.getType_id() == CustomFieldView.type_list_multichoice
                    ) {
                cfv_txt.setTextValueHint("请点击选择");
            } else if (t.getType_id() == CustomFieldView.type_img) { //如果为图片则需要将图片展示出来（多张图片以逗号分隔）
                String imgPath = t.getValue();
                if (!TextUtils.isEmpty(imgPath)) {

                    // Same comma parsing as the modify branch: several paths go through unchecked,
                    // and a single path needs an http prefix.
                    if (imgPath.contains(",")) {
                        ArrayList<String> sourcePath = new ArrayList<>();
                        String[] split = imgPath.split(",");
                        for (int i = 0; i < split.length; i++) {
                            sourcePath.add(split[i]);
                        }
                        cfv_txt.setImgs(sourcePath);
                    } else {
                        if (imgPath.startsWith("http")) {
                            ArrayList<String> sourcePath = new ArrayList<>();
                            sourcePath.add(imgPath);
                            cfv_txt.setImgs(sourcePath);
                        }

                    }


                }
            } else {
                cfv_txt.setEditHint("请输入");
            }

        }


        // Runs after both branches for every type, images included, so a value already on the
        // entry is shown even in the hint layout.
        cfv_txt.setTextValue(t.getValue());
        cfv_txt.setEditContent(t.getValue());
        //设置选择使也弹出对应的pop
        holder.setOnClickListener(R.id.tv_txt_value, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (t.getType_id()) {
                    case CustomFieldView.type_date_ymd: //年月日
                        // mContext is cast to Activity, so this adapter must be built from an
                        // Activity-hosted context or the cast throws.
                        KeyboardUtils.hideIme((Activity) mContext);
                        selectorDateYMD(mDatas.get(position));
                        break;
                    case CustomFieldView.type_time: //时分
                        KeyboardUtils.hideIme((Activity) mContext);
                        selectorDateTime(mDatas.get(position));
                        break;
                    case CustomFieldView.type_ymd_time: //年月日时分：
                        KeyboardUtils.hideIme((Activity) mContext);
                        selectorDateYMDHm(mDatas.get(position));
                        break;
                    case CustomFieldView.type_list_singlechoice: //列表单选
                        KeyboardUtils.hideIme((Activity) mContext);
                        // The tapped TextView is passed along: the popup reads its current text to
                        // pre-check options and writes the confirmed choice back into it.
                        showSelectedPOP((TextView) v, true, t);
                        break;
                    case CustomFieldView.type_list_multichoice: //列表多选
                        Toast.makeText(mContext, "列表多选", Toast.LENGTH_SHORT).show();
                        // false selects multi-choice handling in showSelectedPOP, where the
                        // confirm step joins the checked items with commas.
                        showSelectedPOP((TextView) v, false, t);
                        break;
                    default:
                        // Reached for any type without a picker, such as the plain text types, if
                        // their value view is tapped.
                        Toast.makeText(mContext, "不知道是啥类型", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // 0 hides the required marker, and any other value shows it. INVISIBLE keeps the marker's
        // space, so the labels stay aligned.
        if (t.getIs_required() == 0) {
            cfv_txt.setRedPointVisiable(View.INVISIBLE);
        } else {
            cfv_txt.setRedPointVisiable(View.VISIBLE);
        }
        cfv_txt.setTvLeftKeyTxt(t.getName());

    }

    /**
     * 弹出选择器
     *
     * @param v
     * @param isSingleChoose
     */
    private void showSelectedPOP(final TextView v, final boolean isSingleChoose, final CustomFeildListBean.DataBean.ListBean t) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_custom_feild, null);

        // A new full-width, content-height popup is built on each call and shown at the bottom
        // edge at the end of the method.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获得焦点
        popupWindow.setFocusable(true);
        // 设置弹窗内可点击
        popupWindow.setTouchable(true);
        // 设置弹窗外可点击
        popupWindow.setOutsideTouchable(true);
        // 设置弹窗背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        contentView.measure(0, 0);
        RecyclerView rv_selected = contentView.findViewById(R.id.rv_selected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_selected.setLayoutManager(layoutManager);

        // Backs the inner list adapter and is also read by the confirm handler, so the marks
        // toggled in the list are exactly what confirm writes.
        final List<SelectedBean> datas = new ArrayList<SelectedBean>();
        // Options come from t.content split on commas; content "A,B,C" gives three rows. content
        // must not be null here or split throws.
        List<String> option = Arrays.asList(t.getContent().split(","));
        // Pre-checking uses the TextView's text, not t.value; confirm and convert keep the two
        // equal.
        String txt_value = v.getText().toString();
        //单选
        if (isSingleChoose) {
            // Single choice: an option is checked only when it equals the whole text. With text
            // "B" and options A,B,C, only B is checked.
            for (int i = 0; i < option.size(); i++) {
                SelectedBean selectedBean = new SelectedBean();
                if (!TextUtils.isEmpty(txt_value) && txt_value.equals(option.get(i))) { //左边有值就将和option中值相等的设置为选中状态
                    selectedBean.setChecked(true);
                } else {
                    selectedBean.setChecked(false);
                }
                selectedBean.setItem(option.get(i));
                datas.add(selectedBean);
            }
        } else { //多选
            // Multi-choice with empty text: every option starts unchecked.
            if (TextUtils.isEmpty(txt_value)) { //左边没值就全算未选
                for (int i = 0; i < option.size(); i++) {
                    SelectedBean selectedBean = new SelectedBean();
                    selectedBean.setChecked(false);
                    selectedBean.setItem(option.get(i));
                    datas.add(selectedBean);
                }
            } else {
                // Multi-choice with one value is matched as a whole string, the same as single
                // choice.
                if (!txt_value.contains(",")) { //左边只有一个，按单选来处理吧
                    for (int i = 0; i < option.size(); i++) {
                        SelectedBean selectedBean = new SelectedBean();
                        if (!TextUtils.isEmpty(txt_value) && txt_value.equals(option.get(i))) { //左边有值就将和option中值相等的设置为选中状态
                            selectedBean.setChecked(true);
                        } else {
                            selectedBean.setChecked(false);
                        }
                        selectedBean.setItem(option.get(i));
                        datas.add(selectedBean);
                    }
                } else {
                    // Multi-choice with several values: text "A,C" over options A,B,C checks A and
                    // C. B is left unset, and values not found among the options are ignored.
                    String[] s = txt_value.split(",");
                    List<String> valueOption = Arrays.asList(s);
                    for (int i = 0; i < option.size(); i++) {
                        SelectedBean selectedBean = new SelectedBean();
                        for (int j = 0; j < valueOption.size(); j++) {
                            if (valueOption.get(j).equals(option.get(i))) {
                                selectedBean.setChecked(true);
                            }
                        }
                        selectedBean.setItem(option.get(i));
                        datas.add(selectedBean);
                    }
                }
            }
        }


        // Each row shows its item text, with view_flag visible only when the row is checked. Taps
        // change only the marks in datas.
        rv_selected.setAdapter(new CommonAdapter<SelectedBean>(mContext, R.layout.item_selected_feild, datas) {

            @Override
            protected void convert(ViewHolder holder, SelectedBean selectedBean, final int position) {
                holder.setText(R.id.tv_list_item, selectedBean.getItem());
                View view_flag = holder.getView(R.id.view_flag);
                if (selectedBean.isChecked()) {
                    view_flag.setVisibility(View.VISIBLE);
                } else {
                    view_flag.setVisibility(View.INVISIBLE);
                }
                holder.setOnClickListener(R.id.ll_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured when the row was bound; the list never
                        // changes while the popup is open, so it still indexes the tapped item.
                        String item = datas.get(position).getItem();
                        // Only the marks change here; t.value is written on confirm. Matching is
                        // by item text, so duplicate option strings are checked or toggled
                        // together.
                        if (isSingleChoose) {
                            for (int j = 0; j < datas.size(); j++) {
                                if (item.equals(datas.get(j).getItem())) {
                                    datas.get(j).setChecked(true);
                                } else {
                                    datas.get(j).setChecked(false);
                                }
                            }
                            // This notifyDataSetChanged belongs to the anonymous inner adapter, so
                            // it redraws only the popup rows, not the outer field list.
                            notifyDataSetChanged();
                        } else {
                            for (int j = 0; j < datas.size(); j++) {
                                if (item.equals(datas.get(j).getItem())) {
                                    datas.get(j).setChecked(!datas.get(j).isChecked());
                                }
                            }
                            // Multi-choice flips each matching row, so a second tap unchecks it.
                            notifyDataSetChanged();
                        }

                    }
                });
            }
        });


        TextView tv_note = contentView.findViewById(R.id.tv_note);
        tv_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击提示
            }
        });
        // Closes without writing anything. The marks are dropped, because datas is rebuilt from
        // the TextView text the next time the popup opens.
        View view_top = contentView.findViewById(R.id.view_top);
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        View tv_sure = contentView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first checked item is written to t.value and shown, and the popup closes.
                // If no item is checked, nothing happens and the popup stays open.
                if (isSingleChoose) {
                    for (int i = 0; i < datas.size(); i++) {
                        SelectedBean selectedBean = datas.get(i);
                        if (selectedBean.isChecked()) {
                            t.setValue(selectedBean.getItem());
                            v.setText(selectedBean.getItem());
                            popupWindow.dismiss();
                            return;
                        }
                    }
                } else {//多选以逗号拼接选中项
                    // Checked items are joined in option order, not tap order: with options A,B,C
                    // and C tapped before A, the result is "A,C".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < datas.size(); i++) {
                        SelectedBean selectedBean = datas.get(i);
                        if (selectedBean.isChecked()) {
                            sb.append(selectedBean.getItem()).append(",");
                        }
                    }
                    String s = sb.toString();
                    if (!TextUtils.isEmpty(s)) {
                        // Drops the single trailing comma the loop always appends, so "A,C,"
                        // becomes "A,C".
                        s = s.substring(0, s.length() - 1);
                        t.setValue(s);
                        v.setText(s);
                        popupWindow.dismiss();
                    } else {
                        // With nothing checked, t.value and the text are left as they were and the
                        // popup stays open.
                        ToastUtils.showMessageShort("您还未选择");
                    }

                }
            }
        });
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);

    }

    /**
     * Opens a date-only picker that starts at the current moment, not at the field's existing
     * value. On confirm it writes "yyyy-MM-dd" into both value and content.
     */
    private void selectorDateYMD(final CustomFeildListBean.DataBean.ListBean listBean) {
        //时间选择器
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        //设置起始时间
        Calendar startDate = Calendar.getInstance();
        //设置结束时间
        Calendar endDate = Calendar.getInstance();

        // sdf and the log lines below only trace the three calendars; the picker itself never
        // reads them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        // Calendar months are zero-based, so 0 is the first month. The earliest selectable time is
        // fixed, not relative to now.
        startDate.set(2017, 0, 1, 0, 0);
        // Rebuilds the current moment from fields read before startDate was moved. Seconds and
        // milliseconds remain from getInstance.
        selectedDate.set(year, month, day, hour, minute);
        // The latest selectable time is 60 years after the current moment.
        endDate.add(Calendar.YEAR, 60);

        LogUtil.e(TAG, "selectedDate:" + sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Value and content get the same string; the clear callback in convert empties
                // both for this type.
                listBean.setValue(time);
                listBean.setContent(time);
                // Redraws the outer list so convert shows the new value through setTextValue.
                notifyDataSetChanged();
            }
        });

        // The six flags follow the same order as setLabel: year, month, day, hour, minute, second.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setMinuteSpacing(1)//分钟间隔
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//分割线颜色
                .setTextColorCenter(0xff555555)//设置选中项文字颜色
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)//设置没有被选中项文字的颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

    /**
     * Same range setup as selectorDateYMD, but only hour and minute are shown. The stored "HH:mm"
     * keeps no date part, and the date range still applies to the hidden date fields.
     */
    private void selectorDateTime(final CustomFeildListBean.DataBean.ListBean baseBean) {
        //时间选择器
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        //设置起始时间
        Calendar startDate = Calendar.getInstance();
        //设置结束时间
        Calendar endDate = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(year, month, day, hour, minute);
        endDate.add(Calendar.YEAR, 60);

        LogUtil.e(TAG, "selectedDate:" + sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only hour and minute of the chosen date are kept, so the value reads like
                // "09:05", zero-padded to two digits each.
                String time = new SimpleDateFormat("HH:mm").format(date);
                baseBean.setValue(time);
                baseBean.setContent(time);
                notifyDataSetChanged();
            }
        });

        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false})//只显示时分
                .setMinuteSpacing(1)//分钟间隔
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//分割线颜色
                .setTextColorCenter(0xff555555)//设置选中项文字颜色
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)//设置没有被选中项文字的颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }


    /**
     * Same range setup as selectorDateYMD, with year through minute shown; seconds are hidden and
     * dropped from the stored text.
     */
    private void selectorDateYMDHm(final CustomFeildListBean.DataBean.ListBean baseBean) {
        //时间选择器
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        //设置起始时间
        Calendar startDate = Calendar.getInstance();
        //设置结束时间
        Calendar endDate = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(year, month, day, hour, minute);
        endDate.add(Calendar.YEAR, 60);

        LogUtil.e(TAG, "selectedDate:" + sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores date and time with minutes only, in the same form the clear callback
                // empties for this type.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                baseBean.setValue(time);
                baseBean.setContent(time);
                notifyDataSetChanged();
            }
        });

        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分
                .setMinuteSpacing(1)//分钟间隔
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//分割线颜色
                .setTextColorCenter(0xff555555)//设置选中项文字颜色
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)//设置没有被选中项文字的颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

    /**
     * 获取列表数据的json字符串形式
     *
     * @return
     */
    public String getJsonStrContent() {
        // Serializes mDatas with every value and content edit made through the rows, so call it
        // after editing to collect the form.
        return GsonUtil.GsonString(mDatas);
    }

}
