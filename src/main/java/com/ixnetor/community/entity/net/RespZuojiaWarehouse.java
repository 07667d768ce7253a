/*
 * Warehouse list of items, each with currency, gettype, id, name, price, resource, status and uid.
 * Status drives two Android view visibilities: -1 shows the view from getVisibility, 1 shows the
 * check view, and any other value hides both.
 */
package com.ixnetor.community.entity.net;

import android.view.View;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespZuojiaWarehouse extends BaseBean {
    public List<ZuojiaBean> list;
    private static int index = 1;

    public static class ZuojiaBean {
        public String currency;
        public String gettype;
        public String mid;
        public String mname;
        public int price;
        public String resource;
        /**
         * Starts at 0, so both visibility getters return INVISIBLE until status is set to -1 or 1.
         */
        public int status = 0;
        public int uid;

        public int getVisibility() {
            return status == -1 ? View.VISIBLE : View.INVISIBLE;
        }

        /**
         * Concatenates the int price and the currency text, so 30 and "D" give "30D"; a null
         * currency gives "30null".
         */
        public String getPrice() {
            return price + currency;
        }

        public int getCheckVisibility() {
            return status == 1 ? View.VISIBLE : View.INVISIBLE;
        }

        @Override
        public String toString() {
            return "ZuojiaBean{" +
                    "currency='" + currency + '\'' +
                    ", gettype='" + gettype + '\'' +
                    ", mid='" + mid + '\'' +
                    ", mname='" + mname + '\'' +
                    ", price=" + price +
                    ", resource='" + resource + '\'' +
                    ", status=" + status +
                    ", uid=" + uid +
                    '}';
        }
    }
}
