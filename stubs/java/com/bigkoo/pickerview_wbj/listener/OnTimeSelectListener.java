// Stand-in for the date/time picker library (fork "pickerview_wbj"): the listener the picker calls on submit.
package com.bigkoo.pickerview_wbj.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called with the chosen date when the submit button is pressed; v is that button. */
    void onTimeSelect(Date date, View v);
}
