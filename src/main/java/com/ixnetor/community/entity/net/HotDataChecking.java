/*
 * Flags from a hot data check, one boolean each for banner, expression, motoring, gift, level,
 * giftcount and chatgift.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class HotDataChecking extends BaseBean {

    public boolean banner;
    public boolean expression;
    public boolean motoring;
    public boolean gift;
    public boolean level;
    public boolean giftcount;
    public boolean chatgift;


}
