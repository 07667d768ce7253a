/*
 * Helpers that change a TextView's compound drawables, cap an EditText's length, make one span of
 * text clickable in a colour, and run code once just before a view's next draw. Each helper acts
 * directly on the view it is given and keeps no state of its own.
 */
package com.ixnetor.community.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small view helpers.
 */
public class ViewUtils {

    /**
     * Callback for whenViewPredrawCallBack, called once during the pre-draw pass.
     */
    public interface PreDrawCallBack {
        void call();
    }

    /** Sets (or with null removes) the left compound drawable, keeping the others. */
    public static void setDrawableLeft(TextView textView, Integer resId) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so only the
        // chosen slot is replaced and the other three are reused.
        Drawable[] d = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable(textView, resId), d[1], d[2], d[3]);
    }

    public static void setDrawableTop(TextView textView, int resId) {
        Drawable[] d = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(d[0], drawable(textView, resId), d[2], d[3]);
    }

    /**
     * A null resId gives a null drawable, which clears that slot. setDrawableTop passes an int
     * that is boxed, so it always loads a drawable.
     */
    private static Drawable drawable(TextView textView, Integer resId) {
        return resId == null ? null : ContextCompat.getDrawable(textView.getContext(), resId);
    }

    /**
     * Cuts the text to maxLength characters as the user types; returns the added watcher so that
     * it can be removed again.
     */
    public static TextWatcher setTextLength(final EditText editText, final int maxLength) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires the watcher again, but the second pass
                // sees a length equal to maxLength and stops. For example, pasting 12 characters
                // with maxLength 10 drops the last 2.
                if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }

    /**
     * Shows text with [start, end) drawn in color (no underline) and clickable.
     */
    public static void setTextViewClickWithProcessColor(TextView textView, SpannableString text, final int color,
            final View.OnClickListener listener, int start, int end) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Without LinkMovementMethod the ClickableSpan gets no taps. A highlight colour of 0
        // removes the tint shown while the span is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
    }

    /** Runs callBack once, just before the view is next drawn (its size is known then). */
    public static void whenViewPredrawCallBack(final View view, final PreDrawCallBack callBack) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it fire only once. Returning true lets this
                // frame draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                callBack.call();
                return true;
            }
        });
    }
}
