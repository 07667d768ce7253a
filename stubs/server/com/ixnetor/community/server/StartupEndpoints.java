// Part of the backend replacement: what the app asks for at every launch (logs, operation statistics, hosts,
// country, hot data versions, the patch and the dynamic icon set with their operator calls, loop broadcasts).
package com.ixnetor.community.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StartupEndpoints {
    /** Country boxes: code, English name, Chinese name, south, north, west, east. */
    private static final Object[][] COUNTRIES = {
            {886, "Taiwan", "台湾", 21.8, 25.4, 119.3, 122.1},
            {852, "Hong Kong", "香港", 22.1, 22.6, 113.8, 114.5},
            {65, "Singapore", "新加坡", 1.1, 1.5, 103.6, 104.1},
            {60, "Malaysia", "马来西亚", 0.8, 7.4, 99.6, 119.3},
            {1, "United States", "美国", 24.5, 49.4, -125.0, -66.9},
            {86, "China", "中国", 18.1, 53.6, 73.5, 134.8},
    };

    private final List<Map<String, String>> logs = new ArrayList<>();
    /** Patches the operator published: app version code -> {url, md5}. */
    private final Map<String, Map<String, Object>> patches = new HashMap<>();
    /** The icon set the operator published: {state, md5, info}; state 0 with no icons at first. */
    private volatile Map<String, Object> icons = new HashMap<>();
    /** Hot data tables the server holds, by the name of their md5 parameter. */
    final Map<String, String> hotDataMd5 = new HashMap<>();
    /** Broadcasts shown in the home broadcast bar. */
    final List<Map<String, Object>> broadcasts = new ArrayList<>();

    void register(BackendServer server) {
        server.on("/stat/log", p -> {
            synchronized (logs) {
                logs.add(p);
            }
            return ok();
        });
        server.on("/update/server.html", p -> {
            Map<String, Object> reply = ok();
            Map<String, String> host = new LinkedHashMap<>();
            for (String kind : new String[]{"api", "pay", "cdn", "web"}) {
                host.put(kind, server.baseUrl());
            }
            List<Object> servers = new ArrayList<>();
            servers.add(host);
            reply.put("servers", servers);
            return reply;
        });
        server.on("/room/getCountryCode.html", p -> country(p.get("lat"), p.get("lng")));
        server.on("/setting/settingupdate.html", p -> {
            Map<String, Object> reply = ok();
            String[][] fields = {{"rechargeMd5", "recharge"}, {"giftMd5", "gift"}, {"motringMd5", "motoring"},
                    {"giftCountMd5", "giftcount"}, {"expressionMd5", "expression"}, {"bannerMd5", "banner"},
                    {"chatgiftMd5", "chatgift"}, {"levelMd5", "level"}};
            for (String[] f : fields) {
                String current = hotDataMd5.get(f[0]);
                reply.put(f[1], current != null && !current.equals(p.get(f[0])));
            }
            return reply;
        });
        server.on("/data/statistics.html", p -> {
            if (p.get("optype") == null || p.get("ret") == null) {
                return fail("optype and ret are needed");
            }
            synchronized (logs) {
                logs.add(p);
            }
            BackendServer.log("statistics: operation " + p.get("optype") + " ret " + p.get("ret") + " in " + p.get("costtime") + " ms");
            return ok();
        });
        server.on("/operator/patch", p -> {
            byte[] file = p.getOrDefault("file", "").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            if (p.get("appversion") == null || file.length == 0) {
                return fail("A patch needs the appversion it fixes and its file");
            }
            Map<String, Object> patch = new LinkedHashMap<>();
            patch.put("md5", MainEndpoints.md5(file));
            patch.put("url", server.baseUrl() + "/share/patch/" + patch.get("md5") + ".apk");
            server.on("/share/patch/" + patch.get("md5") + ".apk", q -> file);
            synchronized (patches) {
                patches.put(p.get("appversion"), patch);
            }
            BackendServer.log("patch " + patch.get("md5") + " published for app version " + p.get("appversion"));
            return ok();
        });
        server.on("/share/hotupdate.html", p -> {
            Map<String, Object> patch;
            synchronized (patches) {
                patch = patches.get(p.get("appversion"));
            }
            if (patch == null) {
                return fail("no patch");
            }
            Map<String, Object> reply = ok();
            reply.putAll(patch);
            return reply;
        });
        server.on("/operator/icons", p -> {
            List<Object> info = new ArrayList<>();
            for (int type = 1; type <= 8; type++) {
                Map<String, Object> icon = new LinkedHashMap<>();
                icon.put("btntype", type);
                for (String kind : new String[]{"defaultres", "selres"}) {
                    byte[] png = MainEndpoints.png(type * 0x1f0f07 ^ (kind.length() == 6 ? 0xffffff : 0));
                    String path = "/setting/icon/" + p.getOrDefault("name", "set") + "_" + type + "_" + kind + ".png";
                    server.on(path, q -> png);
                    icon.put(kind, server.baseUrl() + path);
                }
                info.add(icon);
            }
            Map<String, Object> set = new LinkedHashMap<>();
            set.put("state", "1".equals(p.get("state")) ? 1 : 0);
            set.put("info", info);
            set.put("md5", MainEndpoints.md5(com.alibaba.fastjson.JSON.toJSONBytes(set)));
            icons = set;
            BackendServer.log("icon set " + p.getOrDefault("name", "set") + " published, state " + set.get("state"));
            return ok();
        });
        server.on("/setting/button.html", p -> {
            Map<String, Object> reply = ok();
            reply.put("state", 0);
            reply.put("info", new ArrayList<>());
            reply.putAll(icons);
            return reply;
        });
        server.on("/sync/radio.html", p -> {
            Map<String, Object> reply = ok();
            synchronized (broadcasts) {
                reply.put("list", new ArrayList<>(broadcasts));
                reply.put("msg", broadcasts.isEmpty() ? "" : broadcasts.get(broadcasts.size() - 1).get("msg"));
            }
            return reply;
        });
    }

    private static Map<String, Object> country(String lat, String lng) {
        try {
            double la = Double.parseDouble(lat);
            double ln = Double.parseDouble(lng);
            for (Object[] c : COUNTRIES) {
                if (la >= (double) c[3] && la <= (double) c[4] && ln >= (double) c[5] && ln <= (double) c[6]) {
                    Map<String, Object> country = new LinkedHashMap<>();
                    country.put("cid", c[0]);
                    country.put("ccode", "+" + c[0]);
                    country.put("encname", c[1]);
                    country.put("zhcname", c[2]);
                    Map<String, Object> reply = ok();
                    reply.put("country", country);
                    return reply;
                }
            }
        } catch (RuntimeException e) {
            return fail("no location");
        }
        return fail("unknown country");
    }

    static Map<String, Object> ok() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1);
        reply.put("msg", "");
        return reply;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", msg);
        return reply;
    }
}
