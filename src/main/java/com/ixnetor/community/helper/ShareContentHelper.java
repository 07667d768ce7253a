package com.ixnetor.community.helper;

import android.net.Uri;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.share.ShareContentWebpage;

/**
 * Builds share contents from the server's share templates; "#NAME#" in a template stands for the
 * room (anchor) name, and the room's link gets the room as its "fid".
 */
public class ShareContentHelper {

    private static final String NAME_MARK = "#NAME#";

    /** The anchor shares his own room. */
    public static ShareContentWebpage getAnchorShareContent(RespUserConfig.LiveshareEntity entity) {
        String name = AccountInfoUtils.getCurrentUser() == null ? "" : AccountInfoUtils.getCurrentUser().nickname;
        return build(entity, name, AccountInfoUtils.getCurrentUid(), entity.img);
    }

    /** A viewer shares the room he watches; the room's face is the image when the template has none. */
    public static ShareContentWebpage getViewerShareContent(RespUserConfig.LiveshareEntity entity, String roomFace,
            String roomId, String roomName) {
        return build(entity, roomName, roomId, StringUtils.isNotEmpty(entity.img) ? entity.img : roomFace);
    }

    public static ShareContentWebpage getShareActivityWebpage(String title, String content, String url) {
        return new ShareContentWebpage(title, content, url);
    }

    private static ShareContentWebpage build(RespUserConfig.LiveshareEntity entity, String name, String roomId, String image) {
        String safeName = name == null ? "" : name;
        String url = entity.href;
        if (StringUtils.isNotEmpty(url) && StringUtils.isNotEmpty(roomId)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("fid", roomId).build().toString();
        }
        return new ShareContentWebpage(replace(entity.title, safeName), replace(entity.content, safeName), url, image);
    }

    private static String replace(String template, String name) {
        return template == null ? null : template.replace(NAME_MARK, name);
    }
}
