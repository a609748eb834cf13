// Stand-in for the date/time picker library (fork "pickerview_wbj"): a dialog with one NumberPicker
// per column chosen by the type flags, kept inside the range, submitting the chosen date. A test
// finds the pickers and buttons by the ids below in ShadowDialog.getLatestDialog(); values set with
// NumberPicker.setValue count on submit (the month picker counts 1..12).
package com.bigkoo.pickerview_wbj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    /** Ids of the year, month, day, hour, minute and second pickers (in the type-flag order). */
    public static final int[] COLUMN_IDS = {View.generateViewId(), View.generateViewId(), View.generateViewId(),
            View.generateViewId(), View.generateViewId(), View.generateViewId()};
    public static final int ID_CANCEL = View.generateViewId();
    public static final int ID_SUBMIT = View.generateViewId();

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    /** Current value of each field; the month is 0-based as in Calendar. */
    private final int[] values = new int[6];
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        Context c = builder.context;
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = text(c, builder.cancelText, builder.cancelColor, builder.subCalSize);
        cancel.setId(ID_CANCEL);
        TextView title = text(c, "", builder.titleColor, builder.titleSize);
        TextView submit = text(c, builder.submitText, builder.submitColor, builder.subCalSize);
        submit.setId(ID_SUBMIT);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(builder.bgColor);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker np = new NumberPicker(c);
            np.setId(COLUMN_IDS[i]);
            np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                np.setTextColor(builder.textColorCenter);
                np.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        c.getResources().getDisplayMetrics()));
            }
            np.setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
            pickers[i] = np;
            wheels.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.centerLabel) {
                wheels.addView(text(c, builder.labels[i], builder.textColorCenter, builder.contentTextSize));
            }
        }
        setUpPickers();
        refresh();

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (!builder.dialog) {
            Window w = dialog.getWindow();
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(view -> dialog.dismiss());
        submit.setOnClickListener(view -> {
            refresh();
            Calendar out = Calendar.getInstance();
            out.clear();
            out.set(values[0], values[1], values[2], values[3], values[4], values[5]);
            dialog.dismiss();
            builder.listener.onTimeSelect(out.getTime(), view);
        });
    }

    public void show() {
        dialog.show();
    }

    private static TextView text(Context c, String s, int color, int sp) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** The month picker counts 1..12, the minute picker counts steps of the minute spacing. */
    private int toPicker(int i, int value) {
        return i == 1 ? value + 1 : i == 4 ? value / builder.minuteSpacing : value;
    }

    private int fromPicker(int i, int value) {
        return i == 1 ? value - 1 : i == 4 ? value * builder.minuteSpacing : value;
    }

    /**
     * Gives each picker the values the range allows for its column (a column is bounded by the
     * start and end only while all columns above it are equal in both) and the initial value.
     */
    private void setUpPickers() {
        Calendar any = Calendar.getInstance();
        boolean fixed = builder.startDate != null && builder.endDate != null;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int min = i == 0 ? 1900 : any.getMinimum(f), max = i == 0 ? 2100 : any.getMaximum(f);
            if (i == 0 || fixed) {
                min = builder.startDate != null ? builder.startDate.get(f) : min;
                max = builder.endDate != null ? builder.endDate.get(f) : max;
            }
            fixed = fixed && builder.startDate.get(f) == builder.endDate.get(f);
            NumberPicker np = pickers[i];
            if (np != null) {
                int lo = toPicker(i, min + (i == 4 ? builder.minuteSpacing - 1 : 0)), hi = Math.max(lo, toPicker(i, max));
                String[] names = new String[hi - lo + 1];
                for (int k = lo; k <= hi; k++) {
                    int shown = i == 4 ? k * builder.minuteSpacing : k;
                    names[k - lo] = (i == 0 ? String.valueOf(shown) : String.format("%02d", shown))
                            + (builder.centerLabel ? "" : builder.labels[i]);
                }
                np.setMinValue(lo);
                np.setMaxValue(hi);
                np.setDisplayedValues(names);
                np.setWrapSelectorWheel(builder.cyclic);
                np.setValue(toPicker(i, values[i]));
            }
        }
    }

    /**
     * Reads the pickers and clamps the fields, from the year down, into the month's days and the
     * range: a field is bounded by the start (end) only while all fields above it equal the
     * start's (end's). Then shows the values on the pickers.
     */
    private void refresh() {
        // Values set on a picker without a scroll (no change event) count too.
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                values[i] = fromPicker(i, pickers[i].getValue());
            }
        }
        boolean atStart = builder.startDate != null, atEnd = builder.endDate != null;
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(values[0], values[1], 1);
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int min = i == 0 ? 1900 : month.getActualMinimum(f), max = i == 0 ? 2100 : month.getActualMaximum(f);
            if (atStart) {
                min = Math.max(min, builder.startDate.get(f));
            }
            if (atEnd) {
                max = Math.min(max, builder.endDate.get(f));
            }
            int lo = toPicker(i, min + (i == 4 ? builder.minuteSpacing - 1 : 0)), hi = Math.max(lo, toPicker(i, max));
            int p = Math.max(lo, Math.min(hi, toPicker(i, values[i])));
            values[i] = fromPicker(i, p);
            if (i == 1) {
                month.set(values[0], values[1], 1);
            }
            atStart = atStart && values[i] == builder.startDate.get(f);
            atEnd = atEnd && values[i] == builder.endDate.get(f);
            if (pickers[i] != null) {
                pickers[i].setValue(p);
            }
        }
    }
}
