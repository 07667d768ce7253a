/*
 * Response holding switchable button icons: for each button type, a default and a pressed resource
 * plus bubble images, alongside a state value and a digest.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class DynamicChangeIconBean extends BaseBean {

    public List<ListEntity> info;
    public int state;
    public String md5;

    public static class ListEntity {

        public int btntype;
        public String defaultres;//按钮默认态
        public String selres;//按钮点击态
        public List<String> bubble;//气泡图

    }
}
