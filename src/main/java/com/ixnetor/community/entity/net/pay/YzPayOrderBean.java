/*
 * Holds a payment order: its order id, a pre-order id and a nested PayInfoBean whose string fields
 * carry the parameters a payment step reads back through getters. Both classes implement
 * Serializable, so the nested pay info can be serialized along with the order. All fields are
 * private with getters only, and preOrderId has no getter at all.
 */
package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

import java.io.Serializable;

public class YzPayOrderBean extends BaseBean implements Serializable {

    /**
     * orderId : 100004cz1456735525591
     * preOrderId : 1456735525591
     */

    private String orderId;
    private String preOrderId;
    /**
     * Nested pay details object, distinct from the String field named payInfo inside PayInfoBean.
     */
    private PayInfoBean payInfo;

    public String getOrderId() {
        return orderId;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    /**
     * Every field here is a String, including timestamp and amount, so no numeric conversion
     * happens in this class and callers parse values themselves when they need numbers.
     */
    public static class PayInfoBean implements Serializable {
        /**
         * timestamp : 1456735556
         * packinfo : Sign=WXPay
         * amount : 0.01
         * orderType : UWA02_NET
         * cid : AWS997
         * OTHER AL1997 IUW997
         * msgType : incharge.direct.payment
         */

        private String partnerid;
        private String timestamp;
        private String packinfo;
        private String key;
        private String amount;
        private String noncestr;
        private String appid;
        private String sign;
        private String prepayid;
        private String orderType;
        private String password;
        private String cid;
        private String coid;
        private String returnUrl;
        private String msgType;
        private String iv;
        private String payInfo;//支付集合信息 urlencode加密
		private String userAcctid;
		private String returnmsg;
		private String cuid;
		private String pcode;

		public String getCuid() {
			return cuid;
		}

		public String getUserAcctid() {
			return userAcctid;
		}

		public String getAmount() {
            return amount;
        }

        public String getCid() {
            return cid;
        }

        public String getCoid() {
            return coid;
        }

        public String getIv() {
            return iv;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPassword() {
            return password;
        }

		public String getPcode() {
			return pcode;
		}

		public String getReturnUrl() {
            return returnUrl;
        }

        public String getPackinfo() {
            return packinfo;
        }

        public String getSign() {
            return sign;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        /**
         * Returns the inner urlencoded string, not the PayInfoBean object that the outer
         * getPayInfo returns.
         */
        public String getPayInfo() {
            return payInfo;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getKey() {
            return key;
        }
    }

}
