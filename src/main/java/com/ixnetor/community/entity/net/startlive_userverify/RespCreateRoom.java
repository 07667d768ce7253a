/*
 * Holds a create-room response: the stream endpoint (url, ip, port, vdoid), encoder settings and
 * beauty-filter settings, alongside whatever BaseBean carries. buildPgKey turns the two beauty
 * fields into a PGFilterKey.
 */
package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.helper.live.filter.PGFilterKey;

import java.io.Serializable;

public class RespCreateRoom extends BaseBean implements Serializable {

  public String url;
  public String ip;
  public String vdoid;
  public int    port;
  public int    fr;
  public int    vbr;
  public int    dynavbr;
  public int    maxvbr;
  public int    minvbr;
  public int    abr;
  public int    resolution;
  public int    debug;
  public int    encode;
  public int    livingtype;
  public int isBeautyFilter;
  public String beautyFilterKey;

  @Override
  public String toString() {
    // The output stops at livingtype, so isBeautyFilter and beautyFilterKey never appear in logged
    // text.
    return "RespCreateRoom{" +
        "url='" + url + '\'' +
        ", ip='" + ip + '\'' +
        ", vdoid='" + vdoid + '\'' +
        ", port=" + port +
        ", fr=" + fr +
        ", vbr=" + vbr +
        ", dynavbr=" + dynavbr +
        ", maxvbr=" + maxvbr +
        ", minvbr=" + minvbr +
        ", abr=" + abr +
        ", resolution=" + resolution +
        ", debug=" + debug +
        ", encode=" + encode +
        ", livingtype=" + livingtype +
        '}';
  }

  /**
   * 生成美颜参数：是否开启美颜（isBeautyFilter == 1）和美颜key
   */
  public PGFilterKey buildPgKey() {
    PGFilterKey key = new PGFilterKey();
    // Only the exact value 1 turns the filter on. A value of 0 or 2, or a field left at its
    // default 0, leaves it off.
    key.setBeautyFilter(isBeautyFilter == 1);
    key.setBeautyFilterKey(beautyFilterKey);
    return key;
  }

}
