/*
 * Renders a text chat message into a TextView as one spannable line: the sender's nickname, an
 * optional icon, a full-width colon and the message body. A "#LEVEL" placeholder is put after the
 * nickname and covered by an image span. That span is the level icon when level is above zero, or
 * the new-person tag when level is not positive and isnew is 1; otherwise no placeholder is added.
 * The nickname is then tinted by level and can be made clickable. An Integer tag on the TextView
 * adds a drawn star badge at the front before the text is set.
 */
package com.ixnetor.community.entity.im.room.msg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.im.room.BaseViewerMessage;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.ui.widget.VerticalCenterWithSpacingLineSpan;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

public class TextRoomMessage extends BaseViewerMessage {
	/**
	 * Placeholder text covered by an image span, so the icon takes the six characters between the
	 * nickname and the colon.
	 */
	private final String LEVEL_CONTAINER = "#LEVEL";

    public String toNickName;

    public int danmu;
    /**
     * Only read when level is not positive: 1 shows the new-person tag.
     */
    public int isnew;

    public TextRoomMessage() {
        super();
        // Sets the inherited type code to 1 for every text message.
        type = 1;
    }
    
    /**
     * Builds the span string and sets it on textView; nickname, level and msg are inherited
     * fields, and a null onClickListener leaves the nickname not clickable.
     */
    public void setChatText(TextView textView, View.OnClickListener onClickListener) {
        SpannableString sps = null;

        // A null nickname is replaced on this object by an empty string so the length-based ranges
        // below stay valid; with an empty name the colour and click ranges are 0 to 0.
        if (null == nickname) {
            LogUtils.e("nickName为空!");
            nickname = "";
        }

        if (level > 0) {
            sps = new SpannableString(nickname + LEVEL_CONTAINER + "：" + msg);

            VerticalCenterImageSpan urlImageSpan = new VerticalCenterImageSpan(textView, LevelManagerHelper.getLevelIconByLevel(level), LevelHotDataUiUpdateUtils.getInstance().getIconUrlByLevel(level));
            // For nickname "Ann" the placeholder occupies indices 3 to 9, so the icon replaces
            // exactly "#LEVEL" and the colon stays at index 9.
            setTextIcon(urlImageSpan, sps, nickname.length(), (nickname + LEVEL_CONTAINER).length());
            
        } else {
        	if (isnew == 1) {
        		sps = new SpannableString(nickname + LEVEL_CONTAINER + "：" + msg);
        		
        		Drawable drawable = YzApplication.context.getResources().getDrawable(R.mipmap.icon_new_person_tag);
        		// Bounds must be set for the image span to draw the drawable at its own size.
        		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        		ImageSpan imageSpan = new VerticalCenterWithSpacingLineSpan(drawable);
        		setTextIcon(imageSpan, sps, nickname.length(), (nickname + LEVEL_CONTAINER).length());
        		
        	}else {
        		 sps = new SpannableString(nickname + "：" + msg);
        	}
            
        }
        if (null != onClickListener) {
        	StringUtils.setClickSpan(textView, 0, nickname.length(), sps, onClickListener);
        }
        // Tints only the nickname range, over any click span already added there.
        setTextWithColor(sps, 0, nickname.length(), textView.getResources().getColor(LevelManagerHelper.getLevelColorByLevel(level, false)));
        
        // An Integer tag holds a level number that is drawn onto a star badge in front of the text
        if(textView.getTag() != null && textView.getTag() instanceof Integer){
        	
        	// Start time used only for the debug log of how long the badge took to build.
        	long start = System.currentTimeMillis();
        	
        	String lev = String.valueOf(((Integer)textView.getTag()));
        	SpannableStringBuilder builder = new SpannableStringBuilder(sps);
        	// A leading space is inserted as the character the badge span will cover; the builder
        	// carries the existing spans along with the text.
        	builder.insert(0, " ");
        	sps = new SpannableString(builder);
     	   
	  		// The decoded resource is copied into a mutable ARGB_8888 bitmap because a Canvas can
	  		// only draw into a mutable bitmap.
	  		Bitmap bm = BitmapFactory.decodeResource(textView.getResources(),R.mipmap.icon_room_chat_online_lev_star).copy(Bitmap.Config.ARGB_8888, true);
	  		Canvas canvas = new Canvas(bm);
	  		Paint paint = new Paint();
	  		paint.setAntiAlias(true);
	  		paint.setTextSize(DensityUtil.sp2px(YzApplication.context, 9));
	  		paint.setColor(Color.WHITE);
	  		paint.setTextAlign(Align.CENTER);
	  		Rect bound = new Rect();
	  		paint.getTextBounds(lev, 0, lev.length(), bound);
	  		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
	  		// Centres the text vertically: with a 40 px bitmap, top -10 and bottom 3, the baseline
	  		// is (40 - 3 + 10) / 2 = 23.
	  		int baseline = (bm.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2; 
	  		// With centre alignment the x coordinate is the bitmap's middle, so the number is
	  		// centred horizontally too.
	  		canvas.drawText(lev, bm.getWidth() / 2,baseline, paint);
	  		
	  		Drawable drawable = new BitmapDrawable(ResourceUtils.getResource(), bm);
	  		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	 		ImageSpan mySpan = new VerticalCenterWithSpacingLineSpan(drawable);
	 		// Covers the inserted space at index 0 with the badge.
	 		sps.setSpan(mySpan,0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						
	 		LogUtils.debug("devuser, lev icon costTime : " + (System.currentTimeMillis() - start));
	  		
        }

        textView.setText(sps);
    }

	/**
	 * Applies one foreground colour from start to end, end exclusive.
	 */
	private void setTextWithColor(SpannableString sps, int start, int end, int color) {
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        sps.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Attaches the image span over start to end so the icon is drawn in place of those characters.
	 */
	private void setTextIcon(ImageSpan span, SpannableString sps, int start, int end) {
		sps.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	@Override
	public String toString() {
		return "TextRoomMessage{msg='" + msg + "', toNickName='" + toNickName + "', danmu=" + danmu + ", isnew=" + isnew
				+ ", LEVEL_CONTAINER='" + LEVEL_CONTAINER + "'}";
	}

}
