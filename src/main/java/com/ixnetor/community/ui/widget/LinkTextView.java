/*
 * Turns web addresses in a text into tap targets that report the address to an
 * OnLinkClickListener. setLinkText lets Linkify find the addresses and swaps each resulting
 * URLSpan for a ClickableSpan over the same range. It then enables link movement so the spans
 * receive taps.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;


/**
 * Chat text whose web links are tappable; a tapped link goes to the link listener instead of a browser.
 */
public class LinkTextView extends YzTextView {
    private OnLinkClickListener onLinkClickListener;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        onLinkClickListener = listener;
    }

    /** Shows the text with its web addresses made into links. */
    public void setLinkText(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        // The click handler keeps the span object, so its URL can still be read after the span is
        // removed from the text.
        for (final URLSpan url : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(url);
            int end = spannable.getSpanEnd(url);
            // With the URLSpan removed, a tap opens nothing by itself, and with no listener set
            // the tap is ignored.
            spannable.removeSpan(url);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onLinkClickListener != null) {
                        onLinkClickListener.onClick(widget, url.getURL());
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        // Without LinkMovementMethod the text view would not pass taps to the clickable spans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnLinkClickListener {
        void onClick(View view, String url);
    }
}
