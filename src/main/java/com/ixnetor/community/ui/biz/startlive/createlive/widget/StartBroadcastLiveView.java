/*
 * Builds the start-broadcast screen, which takes a title for the live stream, a share method
 * picked in an icon radio row, and a link to the anchor management rules. The constructors inflate
 * the layout and bind its views, then style the rules text; the host later reads the choices
 * through getShareType and getLiveEditTextContent. Share state is kept in two places: shareType
 * holds the tapped button's tag, and the label under the row is looked up by the button's position
 * among its siblings. When the user's avatar loads, a blurred copy of it becomes the background,
 * and the share manager reference is released when the view is detached.
 */
package com.ixnetor.community.ui.biz.startlive.createlive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.StatisticsHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.widget.ShareIconRadioView;
import com.ixnetor.community.ui.widget.YzEditText;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

/**
 * 开播页
 */
public class StartBroadcastLiveView extends RelativeLayout {

    private ShareIconRadioView iconRadioView;
    private YzTextView startBroadcastLive;
    private YzTextView yztv_live_manage_rules;
    private YzEditText broadcastLiveTitle;
    private YzTextView shareTypeText;
    private ImageView iv_anchor_bg;
    /**
     * The host is kept as a BaseActivity, so the view must be created with a BaseActivity context
     * or the constructor cast throws ClassCastException.
     */
    private BaseActivity context;

    /**
     * Share method labels, indexed by button position in the radio row rather than by share type
     * tag.
     */
    private String[] shareTypeArray;
    private boolean canShare = true;// 是否立即分享

    /**
     * Holds the tag of the selected share button, so it can differ from the label index.
     */
    private int shareType = -1;//分享方式，-1 表示未选择

    public StartBroadcastLiveView(Context context) {
        super(context);
        this.context = (BaseActivity) context;
        initView();
        onClickAnchorLiveManageRules();
    }

    public StartBroadcastLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (BaseActivity) context;
        initView();
        onClickAnchorLiveManageRules();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_start_broadcast_live_share, this, true);
        iconRadioView = (ShareIconRadioView) findViewById(R.id.share_icon_view);
        startBroadcastLive = (YzTextView) findViewById(R.id.yztv_start_broadcast_live);
        yztv_live_manage_rules = (YzTextView) findViewById(R.id.yztv_live_manage_rules);
        shareTypeText = (YzTextView) findViewById(R.id.yztv_share_type_text);
        iv_anchor_bg = (ImageView) findViewById(R.id.iv_anchor_bg);

        iconRadioView.setShareOnClickListener(new ShareIconRadioView.ShareOnClickListener() {
            @Override
            public void shareOnClickListener(View v) {
                //当分享方式按钮发生变更时
                int index = ((ViewGroup) v.getParent()).indexOfChild(v);
                // The radio view is told about the tapped tag before v.isSelected() is read, so
                // the branch sees the state after that update; a deselected button resets
                // shareType to -1 and clears the label.
                setCurrentShareType((Integer) v.getTag());
                if (v.isSelected()) {
                    shareType = (Integer) v.getTag();
                    setShareTypeText(index);
                } else {
                    shareType = -1;
                    setShareTypeText(-1);
                }
            }
        });
        shareTypeArray = getResources().getStringArray(R.array.live_share_type);
        // Preselects share type 1 and shows label 0 to match it, so getShareType returns 1 if the
        // user never taps a button.
        setCurrentShareType(1);
        setShareTypeText(0);
        shareType = 1;

        /**处理输入框的点击事件*/
        initYzEditText();
        RespSyncMe.UserEntity userEntity = AccountInfoUtils.getCurrentUser();
        if (userEntity != null && !TextUtils.isEmpty(userEntity.face)) {
            // Only requested when the current user has a non-empty face URL; otherwise the
            // background keeps its layout default.
            ImageLoaderHelper.getInstance().getBitmapWithoutImageView(getContext(), UiTool.getSrcPic(userEntity.face),
                    -1, -1, false, -1, -1,
                    new ImageLoaderHelper.SimpleBitmapListener() {
                        @Override
                        public void getOriginalBitmap(Bitmap originalBitmap) {
                            // Shrinks the bitmap to 100x100 before the alpha and blur steps with
                            // radius 11, so the blur works on a small image.
                            iv_anchor_bg.setImageBitmap(
                                    ImageUtil.getBlurBitmap(ImageUtil.getAlphaBitmap(ImageUtil.zoomBitmap(originalBitmap, 100, 100)), 11));
                        }
                    });
        }
    }

    /**
     * 设置当前选中的分享方式
     *
     * @param currentShareType 当前的分享方式
     */
    private void setCurrentShareType(int currentShareType) {
        iconRadioView.setCurrentSelect(currentShareType);
    }


    /**
     * 获取分享类型
     *
     * @return 分享方式，未选择时为 -1
     */
    public int getShareType() {
        return shareType;
    }


    /**
     * 点击管理规则
     */
    private void onClickAnchorLiveManageRules() {
        String manageRules = context.getResources().getString(R.string.broadcast_live_manage_rules);
        SpannableString manageRulesSpan = new SpannableString(manageRules);
        // The span runs from the first occurrence of the substring to the end of the text; if the
        // substring is missing, indexOf gives -1 and setSpan throws, so the two strings must stay
        // consistent.
        int rulesStartIndex = manageRulesSpan.toString().indexOf(context.getResources().getString(R.string.manage_rules_substring));// 开启直播管理规则申明截取字符串
        int rulesEndIndex = manageRulesSpan.toString().length();
        //  申明规则
        manageRulesSpan.setSpan(new AnchorLiveManageRulesClickable(), rulesStartIndex, rulesEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        yztv_live_manage_rules.setText(manageRulesSpan);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        yztv_live_manage_rules.setMovementMethod(LinkMovementMethod.getInstance());
        yztv_live_manage_rules.setHighlightColor(context.getResources().getColor(R.color.transparent));// 设置点击后的颜色为透明，否则会一直出现高亮
    }


    private class AnchorLiveManageRulesClickable extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.live_manage_rules_click_color));
        }

        @Override
        public void onClick(View v) {
            // 进入规则申明界面
            BaseView baseView = (BaseView) StartBroadcastLiveView.this.getContext();
            GoWebHelper.getInstance().goWebShare(baseView, HttpUrls.URL_ANCHOR_LIVE_MANAGE_RULES, true, false);
        }
    }

    private void initYzEditText() {
        broadcastLiveTitle = (YzEditText) findViewById(R.id.yzet_broadcast_live_title);
        broadcastLiveTitle.setFocusable(true);
        broadcastLiveTitle.setFocusableInTouchMode(true);
        // Caps the title input at 32 via ViewUtils.
        ViewUtils.setTextLength(broadcastLiveTitle, 32);
    }


    public String getLiveEditTextContent() {
        // Trimmed, so a title of only spaces comes back as an empty string.
        return broadcastLiveTitle.getText().toString().trim();
    }


    public void setOnStartButtonClick(View.OnClickListener onClick, final BaseView baseView) {
        startBroadcastLive.setOnClickListener(onClick);
        // Back logs a statistics failure event, with a "user returned" message and the current
        // stack, before finishing the host.
        findViewById(R.id.ib_back).setOnClickListener(v -> {
            StatisticsHelper.Instance.sendFailure(1, 0, getContext().getString(R.string.user_initiative_return) + LogUtils.getStackInfo(new Exception()));
            baseView.finish();
        });
    }

    /**
     * 添加分享方式VIEW，这里的index如果为负数，将文本设置为空
     *
     * @param index
     */
    public void setShareTypeText(int index) {
        // Out-of-range indices, including -1 for no selection, clear the label instead of
        // throwing.
        if (index >= 0 && index < shareTypeArray.length) {
            shareTypeText.setText(shareTypeArray[index]);
        } else {
            shareTypeText.setText("");
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the share manager reference when the view leaves the window.
        YzShareManager.getInstance().releaseReference();
    }
}
