/*
 * Paged list of gift records, each of which can render a one-line subtitle: the send text with
 * gift name and count, followed by what the receiver earned. The earned part comes from looking up
 * the record's gid in the gift hot data obtained from HotDataUpdateHelper, and multiplies that
 * gift's giveprice by num.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.helper.HotDataUpdateHelper;

import java.util.List;

public class GiftNewsBean extends BaseBean {

    public int totalPage;

    /**
     * Static, so every record shares it, and each getSubTitleText call overwrites it. It only
     * holds the last lookup and is never read before being refetched.
     */
    private static RespGiftHotData giftHotData ;

    public List<ListEntity> list;

    public static class ListEntity {
        public String nickname;
        public String giftName;
        public String sendTime;
        public String face;
        public int lev;
        public int num;
        public int uid;
        public int gid;
        public int sendType;
        public int level;

        public String getSubTitleText() {
            String sendString = "";
            String incomeString = "";
            // Types 1, 2 and 3 all build the same send text. Any other sendType leaves it empty,
            // so the subtitle may start with the income part or be empty altogether.
            switch (sendType) {
                case 1:
                    sendString = ResourceUtils.getString(R.string.send_you) + "[" + giftName + "x" + num + "]";
                    break;
                case 2:
                    sendString = ResourceUtils.getString(R.string.send_you) + "[" + giftName + "x" + num + "]";
                    break;
                case 3:
                    sendString = ResourceUtils.getString(R.string.send_you) + "[" + giftName + "x" + num + "]";
                    break;
            }
            // Fetched anew on every call rather than kept from an earlier lookup.
            giftHotData = HotDataUpdateHelper.getInstance().getHotDataObjByType(RespGiftHotData.class, HotDataUpdateHelper.HotDataType
                    .GIFT_DATA);
            // The income text is cleared when the hot data or the gift is missing, or when
            // givecurrency is not 2 or 4.
            incomeString = "，" + ResourceUtils.getString(R.string.you_got) + "[";
            // Each missing step (no hot data, no gift for this gid) resets the prefix built above
            // to the empty string, so no dangling bracket text is ever returned.
            if (giftHotData != null) {
                RespGiftHotData.DataEntity giftDataByGid = giftHotData.findGiftDataByGid(gid);
                if (giftDataByGid != null) {
                    // Only 2 and 4 keep the prefix. For givecurrency 2 with giveprice 5 and num 3,
                    // the yin_bi string, "+15" and a closing bracket are appended to the prefix.
                    switch (giftDataByGid.givecurrency) {
                        case 0:
                            incomeString = "";
                            break;
                        case 2://yinbi
                            incomeString += ResourceUtils.getString(R.string.yin_bi) + "+" + (giftDataByGid.giveprice *
                                    num) + "]";
                            break;
                        case 4://xiaojuan
                            incomeString += ResourceUtils.getString(R.string.xiao_juan) + "+" + (giftDataByGid
                                    .giveprice * num) + "]";
                            break;
                        default:
                            incomeString = "";
                            break;
                    }
                } else {
                    incomeString = "";
                }
            } else {
                incomeString = "";
            }

            // Either part can be empty; with an unknown sendType and no matching gift, the result
            // is the empty string.
            return sendString + incomeString;
        }
    }
}
