/*
 * All three TextWatcher callbacks are no-ops, so a subclass overrides only the ones it needs, such
 * as afterTextChanged alone.
 */
package com.ixnetor.common.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link TextWatcher} with empty callbacks; override the ones needed.
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
