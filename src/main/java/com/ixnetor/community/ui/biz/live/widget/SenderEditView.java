/*
 * Provides the live-room message input bar: a text field, a send button and a toggle between
 * normal messages and barrage messages. Send is enabled only while the field has text; pressing it
 * passes the text and a type (1 when the toggle is selected, otherwise 0) to SendCallback and
 * clears the field. Switching modes swaps the length limit between 100 and 40, changes the hint
 * and tag, and saves the normal-mode draft so it can be restored. setCallback must be called
 * before any tap, because onClick uses the callback without a null check.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.ui.widget.SimpleTextWatcher;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.ViewUtils;

public class SenderEditView extends FrameLayout implements View.OnClickListener {
    public EditText edt_content;
    private YzTextView tv_send;
    private ImageView iv_toggle;
    private SendCallback callback;
    /**
     * Holds the length-limit watcher returned by ViewUtils.setTextLength, so it can be removed
     * before a new limit is installed.
     */
    private TextWatcher watcher;
    /**
     * The normal-mode draft saved on entering barrage mode. It is set before it is read, because
     * the toggle starts unselected and must pass through the selected branch first.
     */
    private String lastEdit;

    public interface SendCallback {
        void send(String content, int type);

        boolean canSendBarrage();
    }

    public void setCallback(SendCallback callback) {
        this.callback = callback;
    }

    public SenderEditView(Context context) {
        super(context);
        init();
    }

    public SenderEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_send_edit, this);
        tv_send = (YzTextView) findViewById(R.id.tv_send);
        // Starts disabled; the text watcher below enables it once the field is non-empty.
        tv_send.setEnabled(false);
        iv_toggle = (ImageView) findViewById(R.id.iv_toggle);
        edt_content = (EditText) findViewById(R.id.edt_content);
        iv_toggle.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        iv_toggle.setSelected(false);
        // Normal mode starts with a 100-character limit.
        watcher = ViewUtils.setTextLength(edt_content, 100);
        if (Build.VERSION.SDK_INT >= 17) {
            // setTextDirection exists only from API 17, so older devices skip it.
            edt_content.setTextDirection(TEXT_DIRECTION_LTR);
        }
        edt_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(edt_content.getText())) {
                    tv_send.setEnabled(false);
                    tv_send.setTextColor(ResourceUtils.getColor(R.color.room_send_btn_gray));
                } else {
                    tv_send.setEnabled(true);
                    tv_send.setTextColor(ResourceUtils.getColor(R.color.room_damn_light_green));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Clearing the field afterwards makes the watcher disable send again.
                callback.send(edt_content.getText().toString(), iv_toggle.isSelected() ? 1 : 0);
                edt_content.setText("");
                break;
            case R.id.iv_toggle:
                // The old limit watcher is removed first so that two length limits are never
                // active at once.
                edt_content.removeTextChangedListener(watcher);
                iv_toggle.setSelected(!iv_toggle.isSelected());
                if (iv_toggle.isSelected()) {
                    // Entering barrage mode saves the typed text, clears the field and disables
                    // send.
                    lastEdit = edt_content.getText().toString();
                    edt_content.setText("");
                    tv_send.setEnabled(false);
                    // The tag records whether a barrage may be sent: false with a colored tips
                    // hint when the callback refuses, true with the normal barrage hint otherwise.
                    if (!callback.canSendBarrage()) {
                        edt_content.setTag(false);
                        edt_content.setHint(TipsMsg.getBarrageSendTips().getColorfulString(edt_content,null));
                    } else {
                        edt_content.setTag(true);
                        edt_content.setHint(getResources().getString(R.string.send_barrage_tips));
                    }
                    edt_content.setHintTextColor(ResourceUtils.getColor(R.color.gray25_color));
                    // Barrage text is limited to 40 characters.
                    watcher = ViewUtils.setTextLength(edt_content, 40);
                } else {
                    edt_content.setHint(ResourceUtils.getString(R.string.room_edittext_hint_tv));
                    edt_content.setTag(true);
                    // Leaving barrage mode restores the saved draft only when the field is empty,
                    // so text typed in barrage mode is kept otherwise. The cursor is placed at the
                    // draft's end.
                    if (StringUtils.isEmpty(edt_content.getText().toString())) {
                        edt_content.setText(lastEdit);
                        edt_content.setSelection(lastEdit.length());
                    }

                    // The 100-character limit returns for normal messages.
                    watcher = ViewUtils.setTextLength(edt_content, 100);
                }
                break;
        }
    }
}
