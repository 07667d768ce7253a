/*
 * Returns a list of server groups. Each group names its pay, cdn, api and web hosts as plain
 * strings that callers read straight from public fields.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class AvailableServerBean extends BaseBean {
    public List<ServersEntity> servers;

    /** Hosts of one server group. */
    public static class ServersEntity {
        public String pay;
        public String cdn;
        public String api;
        public String web;

        /**
         * Leaves all four hosts null; the four-argument constructor sets them in one step.
         */
        public ServersEntity() {
        }

        public ServersEntity(String pay, String cdn, String api, String web) {
            this.pay = pay;
            this.cdn = cdn;
            this.api = api;
            this.web = web;
        }

        @Override
        public String toString() {
            // Wraps each host in single quotes, and a null host prints as the word null, so new
            // ServersEntity() shows pay='null'.
            return "ServersEntity{pay='" + pay + "', cdn='" + cdn + "', api='" + api + "', web='" + web + "'}";
        }
    }
}
