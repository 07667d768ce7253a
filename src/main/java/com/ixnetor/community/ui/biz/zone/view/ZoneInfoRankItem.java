/*
 * Shows one rank row: a left label, a right text and up to three avatar images inflated from a
 * layout. The left label can come from the leftContent XML attribute; the host then fills the
 * avatars with initHeaders and the right text with setRightContent. The views are looked up before
 * the attributes are parsed, since parsing writes into them.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class ZoneInfoRankItem extends RelativeLayout {
    private TextView mLeftContent;
    private TextView mRightContent;
    private YzImageView header1;
    private YzImageView header2;
    private YzImageView header3;
    /**
     * The order header1, header2, header3 matches the list index used in initHeaders.
     */
    private List<YzImageView> mHeaderViews = new ArrayList<>();
    private final int MAX_HEADER_COUNT = 3;

    public ZoneInfoRankItem(Context context) {
        // This constructor skips attribute parsing, so the left label keeps the layout's text.
        super(context, null);
        initView(context);
    }


    public ZoneInfoRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Runs after initView because it writes into mLeftContent.
        parseAttr(context, attrs);

    }

    private void initView(Context context) {
        // Attaching to this layout makes the inflated views its children, so they are found
        // through the returned root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_zone_info_rank_item_layout,
                this, true);
        mLeftContent = (YzTextView) view.findViewById(R.id.left_text_content);
        mRightContent = (YzTextView) view.findViewById(R.id.right_content_text);
        header1 = (YzImageView) view.findViewById(R.id.header_1);
        mHeaderViews.add(header1);
        header2 = (YzImageView) view.findViewById(R.id.header_2);
        mHeaderViews.add(header2);
        header3 = (YzImageView) view.findViewById(R.id.header_3);
        mHeaderViews.add(header3);
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZoneInfoRankItem);
        // An empty value keeps the layout's own text.
        String leftContent = typedArray.getString(R.styleable.ZoneInfoRankItem_leftContent);
        if (StringUtils.isNotEmpty(leftContent)) {
            mLeftContent.setText(leftContent);
        }
        // Recycling must come after every attribute has been read.
        typedArray.recycle();
    }

    /**
     * Loads face images in list order into at most three avatars; null or empty input leaves them
     * untouched. With two users only header1 and header2 are loaded and header3 keeps what it
     * showed before; users past the third are ignored.
     */
    public void initHeaders(List<ZoneDataEntity.ZoneUserVo> headerUrls) {
        if (headerUrls == null || headerUrls.size() == 0)
            return;
        for (int i = 0; i < headerUrls.size() && i < MAX_HEADER_COUNT; i++) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(headerUrls.get(i)
                    .getFace()), mHeaderViews.get(i));
        }
    }

    /**
     * Empty or null text is ignored, so this cannot clear the right text.
     */
    public void setRightContent(String rightContent) {
        if (StringUtils.isNotEmpty(rightContent)) {
            mRightContent.setText(rightContent);
        }
    }
}
