/*
 * Binds a list of configurable form fields to CustomFieldView rows and writes each edit back into
 * that row's bean, so getJsonStrContent can serialize the whole edited list. In convert, each row
 * gets a text watcher and a clear callback. It also gets either prefilled values or input hints,
 * depending on the modify flag, and a click handler. The click handler sends date and time types
 * to a wheel picker and list types to a bottom popup. The pickers store the formatted choice in
 * both the bean's value and its content, then refresh the list. The popup's confirm button stores
 * the choice in value and puts it straight into the tapped text view.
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
 * Each row is a ListBean whose type_id selects the widget kind, value holds the user's answer,
 * content holds either picker output or the comma-separated option list, is_required toggles the
 * red mark, and name is the left label.
 */
public class CustomFeildAdapter extends CommonAdapter<CustomFeildListBean.DataBean.ListBean> {
    private static final String TAG = "CustomFeildAdapter";

    private View view;
    /**
     * Replaced on every showSelectedPOP call. The popup's listeners read this field when they are
     * clicked, not the instance they were created with.
     */
    private PopupWindow popupWindow;
    /**
     * True prefills each row from its stored value, including images. False shows input hints
     * instead and only prefills image rows.
     */
    private boolean mIsMotify;
    /**
     * Passed to every CustomFieldView in convert; it stays null when the plain three-argument
     * constructor is used.
     */
    private CustomFeildFragment mCustomFeildFragment;

    public CustomFeildAdapter(Context context, int layoutId, List<CustomFeildListBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    /**
     * Delegates with the fragment's context, so that context is the one later cast to Activity for
     * hiding the keyboard.
     */
    public CustomFeildAdapter(CustomFeildFragment fragment, View view, int layoutId, List<CustomFeildListBean.DataBean
            .ListBean> datas, boolean isModify) {
        this(fragment.getContext(), layoutId, datas);
        this.view = view;
        this.mCustomFeildFragment = fragment;
        this.mIsMotify = isModify;
    }


    /**
     * Runs once per visible row. It wires listeners first, fills values or hints second, and sets
     * the required mark and label last, all against the same feildBean captured by the callbacks.
     */
    @Override
    protected void convert(ViewHolder holder, final CustomFeildListBean.DataBean.ListBean feildBean, final int
            position) {
        // This row's view is not handed to another position, so the watcher and clear callback
        // below stay bound to this row's bean instead of firing for a different one.
        holder.setIsRecyclable(false);
        CustomFieldView fieldView = holder.getView(R.id.custom_feild);
        fieldView.setFragmentInstance(mCustomFeildFragment);
        fieldView.setType(feildBean.getType_id(), position);
        fieldView.setPaddingTop(mContext.getResources().getDimensionPixelSize(R.dimen.dp_10));
        // Every text change replaces value with the whole current text, so the bean always mirrors
        // the edit box without needing a save step.
        fieldView.setListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                feildBean.setValue(s.toString());
            }
        });
        // Clearing empties value for every type, but content only for the three date and time
        // types. For list types, content is the option source read by showSelectedPOP, so clearing
        // it would remove every choice.
        fieldView.getClearTv().setClearCallBack(new ClearTextView.ClearCallBack() {
            @Override
            public void clearCallBack() {
                feildBean.setValue("");
                if (feildBean.getType_id() == CustomFieldView.type_date_ymd || feildBean.getType_id() == CustomFieldView.type_time || feildBean.getType_id() == CustomFieldView.type_ymd_time) {
                    feildBean.setContent("");
                }
            }
        });
        // In modify mode image rows show their stored pictures, and all other rows push value into
        // both the text view and the edit box.
        if (mIsMotify) {
            if (feildBean.getType_id() == CustomFieldView.type_img) {
                String value = feildBean.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // A comma-joined value such as "a.jpg,b.jpg" splits into two image entries,
                    // with each piece kept exactly as written.
                    if (value.contains(",")) {
                        ArrayList<String> images = new ArrayList<>();
                        String[] split = value.split(",");
                        for (int i = 0; i < split.length; i++) {
                            images.add(split[i]);
                        }
                        fieldView.setImgs(images);
                    } else if (value.startsWith("http")) {
                        ArrayList<String> images = new ArrayList<>();
                        images.add(value);
                        fieldView.setImgs(images);
                    }
                }
            } else {
                fieldView.setTextValue(feildBean.getValue());
                fieldView.setEditContent(feildBean.getValue());
            }
        } else {
            // Picker and list rows get a tap-to-choose hint, image rows still load their stored
            // pictures, and every other row gets a typing hint.
            if (feildBean.getType_id() == CustomFieldView.type_date_ymd || feildBean.getType_id() == CustomFieldView.type_time || feildBean.getType_id() == CustomFieldView.type_ymd_time || feildBean
                    .getType_id() == CustomFieldView.type_list_singlechoice || feildBean.getType_id() == CustomFieldView.type_list_multichoice) {
                fieldView.setTextValueHint("请点击选择");
            } else if (feildBean.getType_id() == CustomFieldView.type_img) {
                String value = feildBean.getValue();
                if (!TextUtils.isEmpty(value)) {
                    if (value.contains(",")) {
                        ArrayList<String> images = new ArrayList<>();
                        String[] split = value.split(",");
                        for (int i = 0; i < split.length; i++) {
                            images.add(split[i]);
                        }
                        fieldView.setImgs(images);
                    } else if (value.startsWith("http")) {
                        ArrayList<String> images = new ArrayList<>();
                        images.add(value);
                        fieldView.setImgs(images);
                    }
                }
            } else {
                fieldView.setEditHint("请输入");
            }
        }
        // Runs in both modes, so a value written by a picker followed by notifyDataSetChanged
        // appears here on the next bind.
        fieldView.setTextValue(feildBean.getValue());
        fieldView.setEditContent(feildBean.getValue());
        // Only the value text view reacts, and the row's type_id decides which chooser opens. The
        // keyboard is hidden first for every type except multiple choice.
        holder.setOnClickListener(R.id.tv_txt_value, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                int typeId = feildBean.getType_id();
                if (typeId == CustomFieldView.type_date_ymd) {
                    // 年月日
                    KeyboardUtils.hideIme(((Activity) mContext));
                    // The picker receives the bean at this row's position and writes its result
                    // there.
                    selectorDateYMD(mDatas.get(position));
                } else if (typeId == CustomFieldView.type_time) {
                    // 时分
                    KeyboardUtils.hideIme(((Activity) mContext));

                    selectorDateTime(mDatas.get(position));
                } else if (typeId == CustomFieldView.type_ymd_time) {
                    // 年月日时分
                    KeyboardUtils.hideIme(((Activity) mContext));
                    selectorDateYMDHm(mDatas.get(position));

                } else if (typeId == CustomFieldView.type_list_singlechoice) {
                    //列表单选
                    KeyboardUtils.hideIme(((Activity) mContext));
                    // The tapped view is the value text itself. Its current text is how the popup
                    // learns the existing selection, and where the confirm button writes the new
                    // one.
                    showSelectedPOP((TextView) v, true, feildBean);
                } else if (typeId == CustomFieldView.type_list_multichoice) {
                    //列表多选
                    Toast.makeText(mContext, "列表多选", Toast.LENGTH_SHORT).show();
                    showSelectedPOP((TextView) v, false, feildBean);
                } else {
                    // Any type_id not matched above, such as plain text or image, only shows a
                    // toast when tapped.
                    Toast.makeText(mContext, "不知道是啥类型", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Only an is_required of exactly 0 hides the mark; any other number shows it.
        if (feildBean.getIs_required() == 0) {
            // 非必填项
            fieldView.setRedPointVisiable(View.INVISIBLE);
        } else {
            fieldView.setRedPointVisiable(View.VISIBLE);
        }
        fieldView.setTvLeftKeyTxt(feildBean.getName());
    }

    /**
     * 自定义字段弹框
     */
    private void showSelectedPOP(final TextView textView, final boolean isSingleChoose, final CustomFeildListBean
            .DataBean.ListBean feildBean) {
        // Inflated without a parent, so the popup's own width and height parameters decide its
        // size.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_custom_feild, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        //设置本身可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // With the background set below, taps outside the popup and the Back key dismiss it
        // without applying any change.
        popupWindow.setOutsideTouchable(true);
        //如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 监听PopupWindow dismiss事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        //关键代码 为了获取 popupview的宽高
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The option list is a vertical RecyclerView inside the popup.
        final RecyclerView recyclerView = popupView.findViewById(R.id.rv_selected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final List<SelectedBean> datas = new ArrayList<>();
        // Options come from content split on commas, so content "A,B,C" yields three rows in that
        // order.
        List<String> list = Arrays.asList(feildBean.getContent().split(","));
        // The current selection is read from the visible text, not from the bean's value.
        String choosedContent = textView.getText().toString();
        // In single choice, only the option equal to the whole current text is marked. Empty text
        // marks nothing.
        if (isSingleChoose) {
            for (int i = 0; i < list.size(); i++) {
                SelectedBean bean = new SelectedBean();
                if (!TextUtils.isEmpty(choosedContent) && choosedContent.equals(list.get(i))) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                bean.setItem(list.get(i));
                datas.add(bean);
            }
        } else {
            // In multiple choice with nothing entered yet, every option starts unmarked.
            if (TextUtils.isEmpty(choosedContent)) {
                //未录入任何信息
                for (int i = 0; i < list.size(); i++) {
                    SelectedBean bean = new SelectedBean();
                    bean.setChecked(false);
                    bean.setItem(list.get(i));
                    datas.add(bean);
                }
            } else {
                // Text with no comma is one earlier choice and is matched like single choice.
                if (!choosedContent.contains(",")) {
                    //只有一个
                    for (int i = 0; i < list.size(); i++) {
                        SelectedBean bean = new SelectedBean();
                        if (!TextUtils.isEmpty(choosedContent) && choosedContent.equals(list.get(i))) {
                            bean.setChecked(true);
                        } else {
                            bean.setChecked(false);
                        }
                        bean.setItem(list.get(i));
                        datas.add(bean);
                    }
                } else {
                    // With text "A,C" and options "A,B,C", rows A and C are marked because each
                    // option is compared with every earlier choice.
                    List<String> alreadyList = Arrays.asList(choosedContent.split(","));
                    for (int i = 0; i < list.size(); i++) {
                        SelectedBean bean = new SelectedBean();
                        for (int j = 0; j < alreadyList.size(); j++) {
                            if (alreadyList.get(j).equals(list.get(i))) {
                                bean.setChecked(true);
                            }
                        }
                        bean.setItem(list.get(i));
                        datas.add(bean);

                    }

                }

            }
        }

        // An inner adapter draws each option with a flag that is visible when marked. Its click
        // handler changes only the marks in datas; the bean is untouched until confirm.
        recyclerView.setAdapter(new CommonAdapter<SelectedBean>(mContext, R.layout.item_selected_feild, datas) {
            @Override
            protected void convert(ViewHolder holder, SelectedBean bean, final int position) {
                holder.setText(R.id.tv_list_item, bean.getItem());
                View view_flag = holder.getView(R.id.view_flag);
                if (bean.isChecked()) {
                    view_flag.setVisibility(View.VISIBLE);
                } else {
                    view_flag.setVisibility(View.INVISIBLE);
                }

                holder.setOnClickListener(R.id.ll_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks are matched by item text, so repeated option texts are marked or
                        // toggled together. notifyDataSetChanged here redraws only the popup list.
                        String item = datas.get(position).getItem();
                        // Single choice clears every other mark; multiple choice only toggles
                        // marks. Either way the bean changes on confirm.
                        if (isSingleChoose) {
                            for (int i = 0; i < datas.size(); i++) {
                                if (item.equals(datas.get(i).getItem())) {
                                    datas.get(i).setChecked(true);
                                } else {
                                    datas.get(i).setChecked(false);
                                }
                            }
                            notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < datas.size(); i++) {
                                if (item.equals(datas.get(i).getItem())) {
                                    datas.get(i).setChecked(!datas.get(i).isChecked());
                                }
                            }
                            notifyDataSetChanged();
                        }

                    }
                });
            }
        });

        // Registering a listener makes the note view clickable, so taps on it are handled here and
        // do nothing.
        TextView tv_note = popupView.findViewById(R.id.tv_note);
        tv_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping the area above the list closes the popup without applying marks.
        popupView.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Confirm copies the marks into feildBean's value and the tapped text view, then dismisses
        // the popup.
        popupView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first marked option wins. If nothing is marked, the loop ends without
                // dismissing, so the popup stays open.
                if (isSingleChoose) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isChecked()) {
                            feildBean.setValue(datas.get(i).getItem());
                            textView.setText(datas.get(i).getItem());
                            popupWindow.dismiss();
                            return;
                        }
                    }
                } else {
                    // Each marked item is appended with a trailing comma, in list order rather
                    // than tap order.
                    StringBuilder sbcontent = new StringBuilder();

                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isChecked()) {

                            sbcontent.append(datas.get(i).getItem());
                            sbcontent.append(",");
                        }
                    }
                    String content = sbcontent.toString();
                    if (!TextUtils.isEmpty(content)) {
                        // Drops the last comma, so marked A and C give "A,C,", which becomes
                        // "A,C". With nothing marked, a toast is shown and the popup stays open.
                        content = content.substring(0, content.length() - 1);
                        feildBean.setValue(content);
                        textView.setText(content);
                        popupWindow.dismiss();
                    } else {
                        ToastUtils.showMessageShort("您还未选择");
                    }
                }


            }
        });
        // The popup is anchored to the bottom edge of the window, with no offset.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);// 距离底部的位置是0

    }


    /**
     * Opens a year-month-day wheel that starts on the current day and allows the range from the
     * fixed start date to 60 years ahead.
     */
    private void selectorDateYMD(final CustomFeildListBean.DataBean.ListBean listBean) {
        // selectedDate and endDate keep the current moment; only startDate is moved back below.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The current fields are read from startDate before it is overwritten, and that snapshot
        // becomes the wheel's initial position.
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        // The month is zero-based, so 0 means January. The seconds are not reset and keep their
        // current value.
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(year, month, day, hour, minute);
        //这个是用来设置可以选择的时间最大跨度  60年
        endDate.add(Calendar.YEAR, 60);
        LogUtil.e(TAG, "selectedDate:" + format.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + format.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + format.format(endDate.getTime()));


        // The listener fires only on confirm. It writes the same formatted day into both value and
        // content, then refreshes so convert shows it.
        TimePickerBuilder pickerDate = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats as a four-digit year, a two-digit month and a two-digit day, joined by
                // hyphens.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                listBean.setValue(time);
                listBean.setContent(time);
                notifyDataSetChanged();
            }
        });
        // The six flags select the year, month, day, hour, minute and second wheels, so only the
        // first three appear here. The labels follow the same order.
        pickerDate

                .setType(new boolean[]{true, true, true, false, false, false})
                .setMinuteSpacing(1)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setDividerColor(0xFFCCCCCC)

                // 选中的条目字体的颜色值
                .setTextColorCenter(0xFF555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);//是否以对话框形式显示
        // The picker is built and shown only after every option is set, so calls made after build
        // would not affect this instance.
        pickerDate.build().show();


    }

    /**
     * Uses the same range and starting moment as the day picker, but shows only the hour and
     * minute wheels.
     */
    private void selectorDateTime(final CustomFeildListBean.DataBean.ListBean listBean) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(year, month, day, hour, minute);
        //这个是用来设置可以选择的时间最大跨度  60年
        endDate.add(Calendar.YEAR, 60);
        LogUtil.e(TAG, "selectedDate:" + format.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + format.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + format.format(endDate.getTime()));


        TimePickerBuilder pickerDate = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Uses a 24-hour format, so a quarter past nine in the evening gives "21:15". No
                // day part is stored.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String time = format.format(date);
                listBean.setValue(time);
                listBean.setContent(time);
                notifyDataSetChanged();

            }
        });
        // Only the hour and minute flags are true. The chosen day is dropped by the HH:mm format
        // anyway.
        pickerDate.setType(new boolean[]{false, false, false, true, true, false})
                .setMinuteSpacing(1)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setDividerColor(0xFFCCCCCC)

                // 选中的条目字体的颜色值
                .setTextColorCenter(0xFF555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build().show();

    }

    /**
     * Combines both pickers: five wheels from year to minute, and the same range and starting
     * moment as the other two.
     */
    private void selectorDateYMDHm(final CustomFeildListBean.DataBean.ListBean listBean) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(year, month, day, hour, minute);
        //这个是用来设置可以选择的时间最大跨度  60年
        endDate.add(Calendar.YEAR, 60);
        LogUtil.e(TAG, "selectedDate:" + format.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + format.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + format.format(endDate.getTime()));


        TimePickerBuilder pickerDate = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Day and 24-hour time are stored as one string, with a space between the date
                // part and the hours and minutes.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = format.format(date);
                listBean.setValue(time);
                listBean.setContent(time);
                notifyDataSetChanged();

            }
        });
        // Every wheel except seconds is shown, which matches the minute precision of the format.
        pickerDate.setType(new boolean[]{true, true, true, true, true, false})
                .setMinuteSpacing(1)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setDividerColor(0xFFCCCCCC)

                // 选中的条目字体的颜色值
                .setTextColorCenter(0xFF555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build().show();


    }


    //获取json 格式的字符串
    public String getJsonStrContent() {


        // Serializes every row, including the values written by typing, clearing, the pickers and
        // popup confirms, so it reflects all edits made so far.
        return GsonUtil.GsonString(mDatas);


    }
}
