/*
 * Lets a TextWatcher subclass implement only onTextChanged, because the before-change and
 * after-change callbacks are given empty bodies here.
 */
package cn.ixmetra.driver.customfeild;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 省略不需要的回调方法，子类只需实现 onTextChanged
 */
abstract public class EditTextTextWatcherWrapper implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
