/*
 * Collects app-specific helpers: a check that a uid equals "1000", coloring of text ranges
 * described by "start-end" strings, and entering a room through MainActivity. getColorfulString
 * pairs each color with the mark at the same index. setColor parses the mark with getSpMark and
 * applies a foreground span. Parse and range failures are swallowed, so the returned copy may
 * carry fewer spans than requested.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RoomInfoEntity;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;

import java.util.List;

/**
 * 和app业务有关的通用方法
 */

@Deprecated
public class YzBusinessUtils {

    public static boolean isOfficialUid(String uid) {
        // Throws on a null uid because equals is called on it.
        return uid.equals("1000");
    }

    //变更字符串颜色

    public static SpannableString getColorfulString(SpannableString source, List<String> colorString, List<String> spMark) {

        // Works on a copy, so the caller's source string keeps no new spans.
        SpannableString spannableString = new SpannableString(source);

        try {
            if (!CollectionsUtils.isEmpty(colorString) && !CollectionsUtils.isEmpty(spMark)) {

                // The loop runs over colorString's size. If spMark is shorter, get throws, and the
                // outer catch ends the loop while keeping the spans applied so far.
                for (int i = 0, size = colorString.size(); i < size; i++) {
                    setColor(spannableString, spMark.get(i), colorString.get(i));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;

    }

    private static void setColor(SpannableString spannableString, String markString, String colorString) {

        int intColor = StringUtils.getColorFromHexString(colorString);

        CharacterStyle span = new ForegroundColorSpan(intColor);

        SpMark spMark = getSpMark(markString);

        if (spMark != null) {
            // Only end is clamped to the text length. A start beyond the text still makes setSpan
            // throw.
            if (spMark.end > spannableString.length()) {
                spMark.end = spannableString.length();
            }
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color, and
            // text inserted at its end does not.
            spannableString.setSpan(span, spMark.start, spMark.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

    }

    public static SpMark getSpMark(String markString) {
        SpMark spMark = null;
        try {
            // A mark "2-5" gives start 2 and end 6, because the mark's end is inclusive while span
            // ends are exclusive. Without a "-", str[1] throws and null is returned.
            String[] str = markString.split("-");
            int startMark = StringUtils.toInt(str[0]);
            int end = StringUtils.toInt(str[1]) + 1;
            spMark = new SpMark(startMark, end);
        } catch (Exception e) {
        }
        return spMark;
    }

    public static class SpMark {
        public int start;
        public int end;

        public SpMark(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public static void startToRoom(int roomid, String userName, String roomTitle, Bitmap loadingBitmap, Context context, String streamUrl){
        startToRoom(roomid, userName, roomTitle, loadingBitmap, context, streamUrl, 0, null, null);
    }

    public static void startToRoom(int roomid, String userName, String roomTitle, Bitmap loadingBitmap, Context context, String streamUrl, int livingType, String roomKey, final CreateRoomCallback callback){
        // The room info is built from roomid and livingType and handed to MainActivity with the
        // enter-room action string.
        RoomInfoEntity roomInfoEntity = new RoomInfoEntity.RoomInfoBuilder().setRoomId(roomid).setLivingType(livingType).build();
        MainActivity.start(context, "com.ixnetor.community.enter_room", roomInfoEntity);
    }

    public interface CreateRoomCallback {
    }
}
