package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.text.SpannableString;

import com.ixnetor.community.ui.widget.LinkTextView;
import com.ixnetor.community.util.ExpressionUtils;

/**
 * Layout attributes of {@link LinkTextView}.
 */
public class LinkTextViewBindingAdapter {

    @BindingAdapter("onLinkClick")
    public static void setOnLinkClickListener(LinkTextView view, LinkTextView.OnLinkClickListener listener) {
        view.setOnLinkClickListener(listener);
    }

    /**
     * Shows chat text: links made tappable and expression marks drawn as their pictures (size in pixels;
     * 0 for the text size).
     */
    @BindingAdapter(value = {"linkText", "expressionSize"})
    public static void setLinkTextAndExpression(LinkTextView view, String text, int expressionSize) {
        if (text == null) {
            view.setText(null);
            return;
        }
        view.setLinkText(text);
        int size = expressionSize > 0 ? expressionSize : (int) (view.getTextSize() * 1.3f);
        view.setText(ExpressionUtils.replaceExpressionStub(new SpannableString(view.getText()),
                ExpressionUtils.findExpression(text), size));
    }
}
