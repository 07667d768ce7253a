/*
 * Carries an IM server address as ip and port, plus an impwd string.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class ImIpAndPort extends BaseBean {
    public String ip;
    public int port;
    public String impwd;
}
