// Part of the backend replacement: recharge packages, orders (paid only by a signed Google Play purchase; the
// Gash pay page is a stand-in that answers unpaid) and their record page, bonds from gifts received, bonds exchange
// and tasks, the coin exchange page (diamonds for coins), and the customer service, coupon exchange and task share pages.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

public class PayEndpoints {
    private static final int[][] PACKAGES = {{60, 0, 199}, {300, 30, 999}, {980, 120, 2999}};
    /** Bonds per diamond when exchanging. */
    private static final int BONDS_PER_DIAMOND = 10;
    /** Bonds per yuan of money that can be withdrawn. */
    private static final int BONDS_PER_YUAN = 10;
    /** Coins per diamond when exchanging diamonds for coins. */
    private static final int COINS_PER_DIAMOND = 10;
    /** The app's pay types as the record page names them. */
    private static final Map<String, String> PAY_METHODS = new HashMap<>();
    static {
        PAY_METHODS.put("PAYPALPAY", "PayPal");
        PAY_METHODS.put("GASHP99PAY", "Gash");
        PAY_METHODS.put("ALIPAY", "Alipay");
        PAY_METHODS.put("WECHATPAY", "WeChat Pay");
        PAY_METHODS.put("GOOGLEPAY", "Google Play");
    }
    /** tid -> {pid (unique: the app shows one task per pid), award, currency (2 gold, 3 diamonds as the gifts')}; tid < 6 are share tasks. */
    private static final int[][] TASKS = {{1, 4, 20, 2}, {2, 2, 20, 2}, {6, 6, 5, 3}, {7, 7, 50, 2}};
    /** Task state of a claimed reward: the app shows it finished. */
    private static final int CLAIMED = 2;

    /** uid -> active bonds, earned from gifts received. */
    public final Map<Integer, Long> bonds = new HashMap<>();
    /** uid -> all bonds ever earned. */
    private final Map<Integer, Long> earned = new HashMap<>();
    /** orderid -> state (1 waiting, 2 paid, 7 failed). */
    public final Map<String, Integer> orders = new HashMap<>();
    /** orderid -> {uid, rid} of the package bought. */
    private final Map<String, int[]> orderItems = new HashMap<>();
    /** orderid -> the pay type it was made for. */
    private final Map<String, String> payTypes = new HashMap<>();
    /** The app's Google Play key pair: Play signs purchases with the private half, the app and this server check them. */
    public final KeyPair googleKeys = googleKeys();
    private final Set<String> shared = new HashSet<>();
    private final Set<String> claimed = new HashSet<>();

    void register(BackendServer server) {
        final Accounts accounts = server.accounts;
        server.on("/stat/torecharge", p -> ok());
        server.on("/setting/recharge.html", p -> {
            BackendServer.log("recharge packages for " + p.get("paytype"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (int[] pk : PACKAGES) {
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("country", 1);
                price.put("currency", "USD");
                price.put("price", String.format("%d.%02d", pk[2] / 100, pk[2] % 100));
                price.put("rid", pk[0]);
                List<Object> prices = new ArrayList<>();
                prices.add(price);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pid", p.get("paytype") + "_" + pk[0]);
                item.put("diamond", pk[0]);
                item.put("addnum", pk[1]);
                item.put("price", prices);
                data.add(item);
            }
            Map<String, Object> reply = ok();
            reply.put("rechargeMd5", "r" + PACKAGES.length);
            reply.put("data", data);
            return reply;
        });
        server.on("/payorder/neworder.html", p -> {
            if (accounts.auth(p) == null) {
                return fail("Please log in again");
            }
            JSONObject info = JSON.parseObject(p.get("info"));
            Map<String, Object> reply = ok();
            synchronized (orders) {
                String id = "YZ" + (100000 + orders.size());
                orders.put(id, 1);
                orderItems.put(id, new int[]{Integer.parseInt(p.get("uid")), info.getIntValue("rid")});
                payTypes.put(id, info.getString("paytype"));
                reply.put("orderId", id);
                Map<String, Object> payInfo = new LinkedHashMap<>();
                payInfo.put("key", Base64.getEncoder().encodeToString(googleKeys.getPublic().getEncoded()));
                payInfo.put("returnUrl", server.baseUrl() + "/payorder/gash.html?orderid=" + id);
                reply.put("payInfo", payInfo);
                BackendServer.log("order " + id + " " + p.get("info"));
            }
            return reply;
        });
        server.on("/payorder/gash.html", p -> {
            String id = p.get("orderid");
            StringBuilder page = new StringBuilder("<html><head><title>Gash</title></head><body>");
            synchronized (orders) {
                int[] item = orderItems.get(id);
                if (item == null) {
                    page.append("<p>No such order</p>");
                } else {
                    if (orders.get(id) == 1) {
                        orders.put(id, 7);
                    }
                    page.append("<p>Order ").append(id).append(": ").append(item[1]).append(" diamonds</p><p>")
                            .append(orders.get(id) == 2 ? "Paid" : "Payment not received").append("</p>");
                }
            }
            return page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
        server.on("/payorder/google/notify.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return fail("Please log in again");
            }
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(googleKeys.getPublic());
            check.update(p.get("purchase").getBytes(StandardCharsets.UTF_8));
            String id = p.get("orderid");
            if (!check.verify(Base64.getMimeDecoder().decode(p.get("signature")))
                    || !id.equals(JSON.parseObject(p.get("purchase")).getString("developerPayload"))) {
                return fail("The purchase is not valid");
            }
            synchronized (orders) {
                int[] item = orderItems.get(id);
                if (item == null || item[0] != user.uid) {
                    return fail("No such order");
                }
                if (orders.get(id) != 2) {
                    orders.put(id, 2);
                    for (int[] pk : PACKAGES) {
                        user.diamonds += pk[0] == item[1] ? pk[0] + pk[1] : 0;
                    }
                    BackendServer.log("order " + id + " paid through Google Play: " + user.diamonds + " diamonds for " + user.uid);
                }
            }
            return ok();
        });
        server.on("/order/query.do", p -> {
            if (accounts.auth(p) == null) {
                return fail("Please log in again");
            }
            Integer state;
            synchronized (orders) {
                state = orders.get(p.get("orderid"));
            }
            if (state == null) {
                return fail("No such order");
            }
            Map<String, Object> reply = ok();
            reply.put("code", state);
            reply.put("msg", state == 7 ? "Payment not received" : "");
            return reply;
        });
        server.on("/user/exchangediamond.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return fail("Please log in again");
            }
            int diamond = Integer.parseInt(p.get("diamond"));
            synchronized (bonds) {
                long have = bonds.getOrDefault(user.uid, 0L);
                long cost = (long) diamond * BONDS_PER_DIAMOND;
                if (diamond <= 0 || have < cost) {
                    Map<String, Object> reply = fail("Not enough bonds");
                    reply.put("code", -104);
                    return reply;
                }
                bonds.put(user.uid, have - cost);
                user.diamonds += diamond;
                return account(user, have - cost);
            }
        });
        server.on("/task/list.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return fail("Please log in again");
            }
            List<Object> tasks = new ArrayList<>();
            for (int[] t : TASKS) {
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("tid", t[0]);
                task.put("pid", t[1]);
                task.put("taskName", t[0] < 6 ? (t[1] == 2 ? "Share to WeChat Moments" : "Share to WeChat") : "Daily check-in " + t[0]);
                task.put("icon", "");
                task.put("award", t[2]);
                task.put("currency", t[3]);
                task.put("state", claimed.contains(user.uid + " " + t[0]) ? CLAIMED : 0);
                tasks.add(task);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("taskType", "Daily tasks");
            group.put("tasklist", tasks);
            List<Object> list = new ArrayList<>();
            list.add(group);
            Map<String, Object> reply = ok();
            reply.put("list", list);
            return reply;
        });
        server.on("/task/share.html", p -> {
            if (accounts.auth(p) == null) {
                return fail("Please log in again");
            }
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("title", "Come and watch");
            task.put("content", "Live now");
            task.put("url", server.baseUrl() + "/share/task.html?uid=" + p.get("uid"));
            Map<String, Object> reply = ok();
            reply.put("task", task);
            return reply;
        });
        server.on("/share/task.html", p -> {
            Accounts.User user = accounts.byUid(p.get("uid"));
            return MeEndpoints.page("Come and watch", user == null ? "<p>Live rooms are waiting for you.</p>"
                    : "<p>" + user.nickname + " (ID " + user.uid + ") invites you to watch live rooms.</p>");
        });
        server.on("/redirect/concat.html", p -> {
            Accounts.User user = accounts.auth(p);
            return MeEndpoints.page("Customer service", user == null ? "<p>Please log in again</p>"
                    : "<p>Customer service: write to us in the app's chat and give your ID " + user.uid
                    + ". Your balance: " + user.diamonds + " diamonds.</p>");
        });
        server.on("/withdraw/bond.html", p -> {
            Accounts.User user = accounts.auth(p);
            return MeEndpoints.page("Exchange coupons", user == null ? "<p>Please log in again</p>"
                    : "<p>You have " + income(user.uid).get("activebonds") + " coupons, worth " + income(user.uid).get("money")
                    + ". Exchange them under 'Exchange coupons for diamonds' in My income.</p>");
        });
        server.on("/withdraw/recharge.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return MeEndpoints.page("Recharge record", "<p>Please log in again</p>");
            }
            StringBuilder body = new StringBuilder();
            synchronized (orders) {
                for (Map.Entry<String, int[]> o : new TreeMap<>(orderItems).entrySet()) {
                    for (int[] pk : PACKAGES) {
                        if (o.getValue()[0] == user.uid && pk[0] == o.getValue()[1]) {
                            int state = orders.get(o.getKey());
                            body.append("<p>Order ").append(o.getKey()).append(": ").append(pk[0]).append(pk[1] > 0 ? " + " + pk[1] : "").append(" diamonds, USD")
                                    .append(String.format("%d.%02d", pk[2] / 100, pk[2] % 100)).append(", ")
                                    .append(PAY_METHODS.getOrDefault(payTypes.get(o.getKey()), payTypes.get(o.getKey()))).append(", ")
                                    .append(state == 2 ? "paid" : state == 7 ? "payment not received" : "unpaid").append("</p>");
                        }
                    }
                }
            }
            return MeEndpoints.page("Recharge record", body.length() == 0 ? "<p>No orders yet</p>" : body.toString());
        });
        server.on("/withdraw/coin.html", p -> coinPage(accounts.auth(p), null));
        server.on("/withdraw/coin/exchange.html", p -> {
            Accounts.User user = accounts.auth(p);
            int diamond = Integer.parseInt(p.get("diamond"));
            String result = null;
            synchronized (accounts) {
                if (user != null && (diamond <= 0 || user.diamonds < diamond)) {
                    result = "Not enough diamonds";
                } else if (user != null) {
                    user.diamonds -= diamond;
                    user.gold += (long) diamond * COINS_PER_DIAMOND;
                    result = "Exchanged " + diamond + (diamond == 1 ? " diamond" : " diamonds") + " for " + diamond * COINS_PER_DIAMOND + " coins";
                    BackendServer.log(user.uid + " " + result.toLowerCase());
                }
            }
            return coinPage(user, result);
        });
        server.on("/task/doneshare.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return fail("Please log in again");
            }
            synchronized (shared) {
                shared.add(user.uid + " " + p.get("tid"));
            }
            return ok();
        });
        server.on("/task/prize.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return fail("Please log in again");
            }
            int tid = Integer.parseInt(p.get("tid"));
            String key = user.uid + " " + tid;
            synchronized (claimed) {
                int[] task = null;
                for (int[] t : TASKS) {
                    if (t[0] == tid) {
                        task = t;
                    }
                }
                if (task == null || claimed.contains(key) || (tid < 6 && !shared.contains(key))) {
                    return fail(task == null ? "No such task" : claimed.contains(key) ? "Reward already claimed" : "Share first");
                }
                claimed.add(key);
                if (task[3] == GiftEndpoints.COIN) {
                    user.gold += task[2];
                } else {
                    user.diamonds += task[2];
                }
                BackendServer.log("task " + tid + " reward " + task[2] + " to " + user.uid);
                synchronized (bonds) {
                    return account(user, bonds.getOrDefault(user.uid, 0L));
                }
            }
        });
    }

    /** The coin exchange page: the user's coins and diamonds, the result of the last exchange, and a link for each amount. */
    private static byte[] coinPage(Accounts.User user, String result) {
        if (user == null) {
            return MeEndpoints.page("Exchange coins", "<p>Please log in again</p>");
        }
        StringBuilder body = new StringBuilder(result == null ? "" : "<p>" + result + "</p>");
        body.append("<p>You have ").append(user.gold).append(" coins and ").append(user.diamonds).append(" diamonds.</p>");
        for (int diamond : new int[]{1, 10, 100}) {
            body.append("<p><a href=\"/withdraw/coin/exchange.html?diamond=").append(diamond).append("&uid=").append(user.uid)
                    .append("&token=").append(user.token).append("\">").append(diamond).append(diamond == 1 ? " diamond for " : " diamonds for ")
                    .append(diamond * COINS_PER_DIAMOND).append(" coins</a></p>");
        }
        return MeEndpoints.page("Exchange coins", body.toString());
    }

    /**
     * Makes a new 1024-bit RSA pair on each start, unlike Google Play, where the app's licence key
     * is a fixed RSA key whose private half only Google holds. Only purchases signed with this
     * generated pair pass the check in the notify handler; a purchase signed by Play itself fails
     * it.
     */
    private static KeyPair googleKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Credits the receiver of a gift of diamonds with as many bonds. */
    void earn(int uid, long diamonds) {
        synchronized (bonds) {
            bonds.merge(uid, diamonds, Long::sum);
            earned.merge(uid, diamonds, Long::sum);
        }
    }

    /** The bonds part of a /sync/me user: bonds earned, active bonds and the money they are worth. */
    Map<String, Object> income(int uid) {
        Map<String, Object> income = new LinkedHashMap<>();
        synchronized (bonds) {
            income.put("bonds", Math.max(earned.getOrDefault(uid, 0L), bonds.getOrDefault(uid, 0L)));
            income.put("activebonds", bonds.getOrDefault(uid, 0L));
            income.put("money", bonds.getOrDefault(uid, 0L) / BONDS_PER_YUAN);
        }
        return income;
    }

    private static Map<String, Object> account(Accounts.User user, long activebonds) {
        Map<String, Object> cv = new LinkedHashMap<>();
        cv.put("coin", user.gold);
        cv.put("diamond", user.diamonds);
        cv.put("activebonds", activebonds);
        Map<String, Object> reply = ok();
        reply.put("cv", cv);
        return reply;
    }
}
