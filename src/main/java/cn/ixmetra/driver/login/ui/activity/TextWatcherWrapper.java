/*
 * Abstract TextWatcher with empty beforeTextChanged and afterTextChanged, so subclasses implement
 * only onTextChanged.
 */
package cn.ixmetra.driver.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 说   明 TextWatcher的包装类。原生接口在实际使用过程中会有一些冗余的方法，可以用自定义的wrapper类抽象掉从而简化使用。
 */

public abstract class TextWatcherWrapper implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
