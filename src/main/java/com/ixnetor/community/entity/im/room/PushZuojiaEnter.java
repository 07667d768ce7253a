/*
 * Room packet whose tips entry becomes styled, clickable text for a TextView, along with a vehicle
 * resource. getColorfulString first puts a level icon span over each #LV:n# marker in msg, then
 * colors text by the color and mark lists through YzBusinessUtils. Last, it makes each clickMark
 * range clickable when clickType at the same index is 1, passing clickParam's uid at that index to
 * the listener. clickMark, clickType and clickParam are read by the same index, so they need to
 * line up.
 */
package com.ixnetor.community.entity.im.room;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushZuojiaEnter extends RoomPacket {

    public TipsEntity tips;
    public VehicleEntity vehicle;


    public static class TipsEntity {
        public String msg;
        public List<String> mark;
        public List<String> color;
        public List<Integer> clickType;
        public List<String> clickMark;
        public List<ClickParamEntity> clickParam;

        public SpannableString getColorfulString(TextView tv, TipsMsg.TipsClickListener listener) {
            SpannableString msgInfo = new SpannableString(msg);
            try {
                // 将 #LV:n# 标记替换为等级图标
                String regex = "#LV:(\\d+)#";
                Pattern pattern = Pattern.compile(regex);
                final Matcher m = pattern.matcher(msg);
                while (m.find()) {
                    int level = Integer.valueOf(m.group(1));
                    VerticalCenterImageSpan span = new VerticalCenterImageSpan(tv, LevelManagerHelper.getLevelIconByLevel(level), LevelHotDataUiUpdateUtils.getInstance().getIconUrlByLevel(level));
                    int start = m.start();
                    int end = m.end();
                    // Inclusive-exclusive: text inserted at the span's start would join it, text
                    // inserted at its end would not.
                    msgInfo.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // Any failure here, such as digits too large for an int, returns the text with
                // only the icons set so far, skipping both coloring and click spans.
                return msgInfo;
            }

            // Coloring is delegated to YzBusinessUtils, and the click spans below are set on the
            // text it returns.
            SpannableString colorfulString = YzBusinessUtils.getColorfulString(msgInfo, color, mark);


            // A null clickMark means no part of the text is clickable.
            int length = clickMark == null ? 0 : clickMark.size();
            for (int i = 0; i < length; i++) {
                final String clickMarkItem = clickMark.get(i);
                final YzBusinessUtils.SpMark spMark = YzBusinessUtils.getSpMark(clickMarkItem);
                if (spMark == null) {
                    // This is break, not continue: the first mark that getSpMark cannot resolve
                    // also stops all later click spans.
                    break;
                }
                // clickType needs an entry at every index of clickMark; the entry is unboxed to
                // compare with 1.
                if (clickType.get(i) == 1) {
                    // The index is copied into a final local because the anonymous listener can
                    // only read effectively final variables; clickParam is read at click time, not
                    // here.
                    final int finalI = i;
                    StringUtils.setClickSpan(tv, spMark.start, spMark.end, colorfulString, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.click(clickParam.get(finalI).uid);
                        }
                    });

                }
            }
            return colorfulString;
        }

        public static class ClickParamEntity {
            public int uid;
        }
    }

    public static class VehicleEntity {
        public String resource;
    }

}
