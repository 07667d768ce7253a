/*
 * Holds a system tip for a room's chat and turns it into styled text for a TextView. Static
 * factories build tips from a configured cue or from string resources, some with one colour and a
 * mark covering the whole message. getColorfulString applies its steps in order: level icons over
 * "#LV:n#" tokens, colours from the parallel color and mark lists, click spans from clickMark,
 * clickType and clickParam, icons inserted at imgMark positions and typed by imgType, then an
 * optional star badge drawn from the TextView's Integer tag. Several failures end the chain early
 * and return the text built so far.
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
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.ui.widget.VerticalCenterWithSpacingLineSpan;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipsMsg extends BaseRoomMessage {
	/**
	 * Colours paired by index with the mark ranges and passed together to
	 * YzBusinessUtils.getColorfulString.
	 */
	public List<String> color;
	public List<String> mark;

	/**
	 * Range strings parsed by YzBusinessUtils.getSpMark; clickType and clickParam are read at the
	 * same index, so they must be at least as long.
	 */
	public List<String> clickMark;
	/**
	 * Character positions in msg where an icon is inserted, handled in ascending order; imgType
	 * gives the icon kind at the same index.
	 */
	public List<Integer> imgMark;
	public List<String> imgType;
	public List<Integer> clickType;
	
	public List<ClickParamEntity> clickParam;	
	
	/**
	 * Data for a clickable range: the uid handed to TipsClickListener.
	 */
	public static class ClickParamEntity{
		public int uid;
	}
	
	/**
	 * Copies content, colours and marks from the service cue looked up by the secure_tips string.
	 */
	public static TipsMsg getGreenTips(){
		RespUserConfig.CueEntity cueEntity = UserConfigHelper.getInstance().getRoomServiceCue(YzApplication.context.getResources().getString(R.string.secure_tips));
		TipsMsg msg = new TipsMsg();
		msg.msg = cueEntity.content;
		msg.color = cueEntity.tips.color;
		msg.mark = cueEntity.tips.mark;
		return msg;
	}
	
	/**
	 * Plain tip with no colours or marks; the text depends on whether the viewer is the anchor.
	 */
	public static TipsMsg getNetworkGPRSTips(boolean isAnchor){
		TipsMsg tip = new TipsMsg();
		if(isAnchor){
			tip.msg = YzApplication.context.getString(R.string.anchor_tips_your_using_gprs_data);
		}else{
			tip.msg = YzApplication.context.getString(R.string.viewer_tips_your_using_gprs_data);
		}
		return tip;
	}

	public static TipsMsg getBarrageSendTips() {
		TipsMsg tip = new TipsMsg();
		tip.color = new ArrayList<>();
		tip.msg = YzApplication.context.getString(R.string.tips_barrage_must_level_more_than_one);
		tip.color.add("e0e0e0");
		tip.mark = new ArrayList<>();
		// One mark covering the whole message: for a 12-character text it is "0-11".
		tip.mark.add("0-"+(tip.msg.length()-1));
		return tip;
	}
	
	public static TipsMsg getHongbaoSendTips(boolean isSend) {
		TipsMsg tip = new TipsMsg();
		tip.color = new ArrayList<>();
		tip.msg = YzApplication.context.getString(isSend?R.string.tips_hongbao_necessary_level:R.string.tips_hongbao_necessary_level_2);
		tip.color.add("000000");
		tip.mark = new ArrayList<>();
		tip.mark.add("0-"+(tip.msg.length()-1));
		return tip;
	}

	/**
	 * Runs the styling steps on msg and returns the result; listener is only called when a
	 * clickable range is tapped.
	 */
	public SpannableString getColorfulString(final TextView tv, final TipsClickListener listener) {
		SpannableString spanStr = new SpannableString(msg);
		try {
			
			// Each token such as "#LV:12#" is hidden behind the level 12 icon, which spans the
			// whole token.
			Pattern levelPattern = Pattern.compile("#LV:(\\d+)#");
			Matcher levelMatcher = levelPattern.matcher(msg);
			while (levelMatcher.find()) {
				int level = Integer.valueOf(levelMatcher.group(1));
				VerticalCenterImageSpan urlImageSpan = new VerticalCenterImageSpan(tv, LevelManagerHelper.getLevelIconByLevel(level), LevelHotDataUiUpdateUtils.getInstance().getIconUrlByLevel(level));
				spanStr.setSpan(urlImageSpan, levelMatcher.start(), levelMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			
			// The returned string replaces spanStr, so later spans go onto it.
			spanStr = YzBusinessUtils.getColorfulString(spanStr, color, mark);
			
			// A null clickMark means no click ranges.
			int clickMarkLength = clickMark == null ? 0 : clickMark.size();
			for (int i = 0; i < clickMarkLength; i++) {
				YzBusinessUtils.SpMark spm = YzBusinessUtils.getSpMark(clickMark.get(i));
				if (null == spm) {
					// An unparseable mark stops here and returns the text without the remaining
					// click ranges, the image icons and the badge.
					return spanStr;
				}
				
				// Only type 1 is clickable; a missing clickType entry throws and is handled by the
				// catch below.
				if (clickType.get(i) == 1) {
					final int finalI = i;
					StringUtils.setClickSpan(tv, spm.start, spm.end, spanStr, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// finalI captures the loop index so each click reads its own
							// clickParam entry.
							listener.click(clickParam.get(finalI).uid);
						}
					});
				}
			}
		} catch (Exception e) {
			// Any failure above, such as a level number too large for an int, returns the text
			// styled so far.
			LogUtils.e("liveChatMsg -> " + this.msg);
			e.printStackTrace();
			return spanStr;
		}
		// Without image marks only the optional badge is added before returning.
		if (imgMark == null || imgMark.size() == 0) {
			// An Integer tag holds a level number that is drawn onto a star badge in front of the text
			if(tv.getTag() != null && tv.getTag() instanceof Integer){
	        	
	        	String lev = String.valueOf(((Integer)tv.getTag()));
	        	SpannableStringBuilder builder = new SpannableStringBuilder(spanStr);
	        	builder.insert(0, " ");
	        	spanStr = new SpannableString(builder);
	     	   
		  		// Same badge drawing as in the chat message: a mutable copy of the star with the
		  		// number centred on it.
		  		Bitmap bm = BitmapFactory.decodeResource(tv.getResources(),R.mipmap.icon_room_chat_online_lev_star).copy(Bitmap.Config.ARGB_8888, true);
		  		Canvas canvas = new Canvas(bm);
		  		Paint paint = new Paint();
		  		paint.setAntiAlias(true);
		  		paint.setTextSize(DensityUtil.sp2px(YzApplication.context, 9));
		  		paint.setColor(Color.WHITE);
		  		paint.setTextAlign(Align.CENTER);
		  		Rect bound = new Rect();
		  		paint.getTextBounds(lev, 0, lev.length(), bound);
		  		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		  		int baseline = (bm.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2; 
		  		canvas.drawText(lev, bm.getWidth() / 2,baseline, paint);
		  		
		  		Drawable drawable = new BitmapDrawable(ResourceUtils.getResource(), bm);
		  		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		 		ImageSpan mySpan = new VerticalCenterWithSpacingLineSpan(drawable);
		 		spanStr.setSpan(mySpan,0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	        }
			return spanStr;
		}

		SpannableStringBuilder builder = new SpannableStringBuilder(spanStr);
		
		try {
			for (int i = 0; i < imgMark.size(); i++) {
				// Each earlier insertion shifts later positions by one: imgMark [2, 5] inserts at
				// 2 and then at 6, which is the original index 5.
				int pos = imgMark.get(i) + i;
				builder.insert(pos, " "); 
			}

			// Built after all insertions so the positions below match the final text.
			spanStr = new SpannableString(builder);
			
			for (int i = 0; i < imgMark.size(); i++) {
				int pos = imgMark.get(i) + i;
				int drawableId = getColorfulWithIconString(i);
			
				// An unknown or missing type leaves the inserted space with no icon.
				if(drawableId == -1) continue;
					 
				Drawable drawable = YzApplication.context.getResources().getDrawable(drawableId);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				ImageSpan imageSpan = new VerticalCenterWithSpacingLineSpan(drawable);
				spanStr.setSpan(imageSpan, pos, pos + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			return spanStr;
		}
		
		// Same star badge as the no-image branch, inserted at index 0 so it sits before the
		// inserted icons.
		if(tv.getTag() != null && tv.getTag() instanceof Integer){
        	
        	String lev = String.valueOf(((Integer)tv.getTag()));
        	SpannableStringBuilder builder1 = new SpannableStringBuilder(spanStr);
        	builder1.insert(0, " ");
        	spanStr = new SpannableString(builder1);
     	   
	  		Bitmap bm = BitmapFactory.decodeResource(tv.getResources(),R.mipmap.icon_room_chat_online_lev_star).copy(Bitmap.Config.ARGB_8888, true);
	  		Canvas canvas = new Canvas(bm);
	  		Paint paint = new Paint();
	  		paint.setAntiAlias(true);
	  		paint.setTextSize(DensityUtil.sp2px(YzApplication.context, 9));
	  		paint.setColor(Color.WHITE);
	  		paint.setTextAlign(Align.CENTER);
	  		Rect bound = new Rect();
	  		paint.getTextBounds(lev, 0, lev.length(), bound);
	  		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
	  		int baseline = (bm.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2; 
	  		canvas.drawText(lev, bm.getWidth() / 2,baseline, paint);
	  		
	  		Drawable drawable = new BitmapDrawable(ResourceUtils.getResource(), bm);
	  		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	 		ImageSpan mySpan = new VerticalCenterWithSpacingLineSpan(drawable);
	 		spanStr.setSpan(mySpan,0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
		
		return spanStr;
	}

	/**
	 * Receives the uid of the clickParam entry matching the tapped range.
	 */
	public static interface TipsClickListener {
		public void click(int uid);
	}
	
	/**
	 * Maps the imgType entry at position to a drawable id, returning -1 when there is no entry;
	 * only "newer" maps to an icon.
	 */
	public int getColorfulWithIconString(Integer position) {
		int drawableId = -1;
		if (imgType == null || imgType.size() == 0 || position>=imgType.size()) {
			return drawableId;
		}
		String type = imgType.get(position);
		
		switch (type) {
		case "newer":
			drawableId = R.mipmap.icon_new_person_tag;
			break;
		default:
			break;
		}
		
		return drawableId;

	}
	
	/**
	 * Plain tip carrying only the given text.
	 */
	public static TipsMsg buildNormalTips(String tips) {
		TipsMsg tip = new TipsMsg();
		tip.msg = tips;
		return tip;
	}

	@Override
	public String toString() {
		return "TipsMsg{" +
				"msg='" + msg + '\'' +
				", color=" + color +
				", mark=" + mark +
				", clickMark=" + clickMark +
				", imgMark=" + imgMark +
				", imgType=" + imgType +
				", clickType=" + clickType +
				", clickParam=" + clickParam +
				'}';
	}
}
