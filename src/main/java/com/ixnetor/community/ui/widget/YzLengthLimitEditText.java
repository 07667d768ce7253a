/*
 * Enforces its limit in a text watcher added at construction: after each change the text is
 * measured, cut back if too long, and otherwise the listener gets the measured length with the
 * limit.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.ixnetor.common.ui.widget.SimpleTextWatcher;
import com.ixnetor.common.util.StringUtils;

/**
 * An input field limited to a length counted by {@link StringUtils#getStringLength} (a character outside
 * ASCII counts two); longer input is cut and the listener hears the length after each change.
 */
public class YzLengthLimitEditText extends YzEditText {
    /**
     * Limit in the units of getStringLength, fixed at 30 here.
     */
    private int maxLength = 30;
    private TextChangedListener textChangedListener;

    public YzLengthLimitEditText(Context context) {
        this(context, null);
    }

    public YzLengthLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (StringUtils.getStringLength(text) > maxLength) {
                    String cut = StringUtils.getLimitSubString(text, maxLength);
                    // setText runs this watcher again; the cut text is within the limit, so that
                    // second pass reports its length to the listener.
                    setText(cut);
                    // Without this the cursor would jump to the start after setText; it goes after
                    // the last kept character.
                    setSelection(cut.length());
                    // Returning skips reporting the over-long length; the nested pass has already
                    // reported the cut one.
                    return;
                }
                if (textChangedListener != null) {
                    textChangedListener.contentChanged(StringUtils.getStringLength(text), maxLength);
                }
            }
        });
    }

    public void setmTextChangedListener(TextChangedListener listener) {
        textChangedListener = listener;
        // Reports the current length at once, so the listener must not be null.
        listener.contentChanged(StringUtils.getStringLength(getText().toString()), maxLength);
    }

    public interface TextChangedListener {
        void contentChanged(int textByteLength, int maxLength);
    }
}
