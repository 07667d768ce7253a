// Part of the backend replacement: paid one-to-one calls (pre-order, ring check, answer: then friends, per-minute charge, end)
// and the channels of the Agora engine stand-in (who is in which call channel, muted or not).
package com.ixnetor.community.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

class CallEndpoints {
    /** Percent of each minute's price the platform keeps; the callee earns the rest as bonds. */
    private static final int FEES_RATIO = 20;
    private static final int CID_CALL_INCOME = 2036;
    /** A channel member that has not polled for this long has dropped out. */
    private static final long DROP_MS = 10000;
    private static final int RINGING = 0, TALKING = 1, ENDED = 2;

    private static class Order {
        Accounts.User from, to;
        int category, price, state, minutes;
        long earned;
    }

    private final Function<String, BackendServer.Endpoint> existing;
    private final FriendEndpoints friends;
    private final Map<Integer, Order> orders = new HashMap<>();
    /** channel -> uid -> {last poll time, muted 0/1, back camera 0/1}. */
    private final Map<String, Map<Integer, long[]>> channels = new HashMap<>();
    private final Map<String, Set<Integer>> dropped = new HashMap<>();

    CallEndpoints(Function<String, BackendServer.Endpoint> existing, FriendEndpoints friends) {
        this.existing = existing;
        this.friends = friends;
    }

    void register(BackendServer server) {
        server.on("/chatWith/preOrder.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            Accounts.User to = server.accounts.byUid(p.get("toUid"));
            if (me == null || to == null || to == me) {
                return fail("No such user");
            }
            int category = Integer.parseInt(p.get("category"));
            if (blocked(to, me)) {
                return code(-3008, to.nickname + " blocked you");
            }
            LiveListEndpoints.Anchor anchor = server.liveLists.anchor(to.uid);
            int price = anchor == null ? 0 : category == 1 ? anchor.audioPrice : anchor.videoPrice;
            if (price <= 0) {
                return code(-3009, to.nickname + " does not take " + (category == 1 ? "voice" : "video") + " calls");
            }
            if (me.diamonds < price) {
                return code(-100, "Not enough diamonds");
            }
            Order o = new Order();
            o.from = me;
            o.to = to;
            o.category = category;
            o.price = price;
            int id;
            synchronized (orders) {
                id = orders.size() + 1;
                orders.put(id, o);
            }
            BackendServer.log("call " + id + ": " + me.uid + " calls " + to.uid + (category == 1 ? " voice" : " video")
                    + " at " + price + " diamonds/min");
            Map<String, Object> reply = ok();
            reply.put("preId", id);
            reply.put("price", price);
            reply.put("feesRatio", FEES_RATIO);
            return reply;
        });
        server.on("/chatWith/checkIsCall.html", p -> {
            Order o = order(server, p, false);
            if (o == null) {
                return code(-3005, "No such call");
            }
            return o.state == RINGING ? ok() : code(-3007, "The call was cancelled");
        });
        server.on("/chatWith/answerCall.html", p -> {
            Order o = order(server, p, false);
            if (o == null) {
                return code(-3005, "No such call");
            }
            synchronized (o) {
                if (o.state != RINGING) {
                    return code(-3007, "The call was cancelled");
                }
                o.state = TALKING;
            }
            BackendServer.log("call " + p.get("preId") + ": " + o.to.uid + " answered");
            friends.befriend(o.from.uid, o.to.uid);
            return ok();
        });
        server.on("/chatWith/callConsume.html", p -> {
            Order o = order(server, p, true);
            if (o == null) {
                return code(-3005, "No such call");
            }
            Map<String, Object> reply;
            long bonds = o.price * (100 - FEES_RATIO) / 100;
            synchronized (o) {
                if (o.state != TALKING) {
                    return code(-3006, "The call has ended");
                }
                if (o.from.diamonds < o.price) {
                    reply = code(-100, "Not enough diamonds");
                } else {
                    o.from.diamonds -= o.price;
                    o.earned += bonds;
                    o.minutes++;
                    server.pay.earn(o.to.uid, bonds);
                    reply = ok();
                    reply.put("checkPay", o.from.diamonds >= o.price ? 1 : 0);
                }
                reply.put("diamond", o.from.diamonds);
            }
            if ((int) reply.get("code") == 1) {
                BackendServer.log("call " + p.get("preId") + ": minute " + o.minutes + ", " + o.from.uid + " paid "
                        + o.price + " (" + o.from.diamonds + " left), " + o.to.uid + " earned " + bonds);
                server.im.push(o.to.uid, CID_CALL_INCOME, "{\"msgid\":\"" + UUID.randomUUID() + "\",\"bonds\":" + bonds
                        + ",\"bondsTotal\":" + o.earned + ",\"preId\":\"" + p.get("preId") + "\"}");
            }
            return reply;
        });
        server.on("/chatWith/endCall.html", p -> {
            Order o = order(server, p, false);
            if (o == null) {
                return code(-3005, "No such call");
            }
            synchronized (o) {
                if (o.state != ENDED) {
                    o.state = ENDED;
                    BackendServer.log("call " + p.get("preId") + " ended by " + p.get("uid") + " after " + o.minutes
                            + " paid minutes");
                }
            }
            return ok();
        });
        // The Agora SDK keeps channel membership and carries the audio and video on Agora's own
        // servers. This endpoint only records who last polled into which channel, with their muted
        // and back-camera flags, and lists anyone silent for over ten seconds as dropped.
        server.on("/agora/channel", p -> {
            int uid = Integer.parseInt(p.get("user"));
            List<Map<String, Object>> others = new ArrayList<>();
            Map<String, Object> reply = new HashMap<>();
            synchronized (channels) {
                Map<Integer, long[]> members = channels.computeIfAbsent(p.get("channel"), k -> new HashMap<>());
                Set<Integer> gone = dropped.computeIfAbsent(p.get("channel"), k -> new HashSet<>());
                long now = System.currentTimeMillis();
                members.put(uid, new long[]{now, Long.parseLong(p.get("muted")), Long.parseLong(p.get("back"))});
                gone.remove(uid);
                members.entrySet().removeIf(m -> now - m.getValue()[0] > DROP_MS && gone.add(m.getKey()));
                for (Map.Entry<Integer, long[]> m : members.entrySet()) {
                    if (m.getKey() != uid) {
                        Map<String, Object> member = new LinkedHashMap<>();
                        member.put("uid", m.getKey());
                        member.put("muted", m.getValue()[1]);
                        member.put("back", m.getValue()[2]);
                        others.add(member);
                    }
                }
                reply.put("dropped", new ArrayList<>(gone));
            }
            reply.put("code", 0);
            reply.put("members", others);
            return reply;
        });
        server.on("/agora/leave", p -> {
            synchronized (channels) {
                channels.getOrDefault(p.get("channel"), new HashMap<>()).remove(Integer.valueOf(p.get("user")));
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("code", 0);
            return reply;
        });
    }

    /** The order preId names, when the signed-in user is its caller (or, unless callerOnly, its callee). */
    private Order order(BackendServer server, Map<String, String> p, boolean callerOnly) {
        Accounts.User me = server.accounts.auth(p);
        Order o;
        synchronized (orders) {
            o = orders.get(Integer.valueOf(p.get("preId")));
        }
        return o == null || me == null || (o.from != me && (callerOnly || o.to != me)) ? null : o;
    }

    /** Whether user has blocked other (per user's friend list). */
    private boolean blocked(Accounts.User user, Accounts.User other) throws Exception {
        Map<String, String> as = new HashMap<>();
        as.put("uid", String.valueOf(user.uid));
        as.put("token", String.valueOf(user.token));
        Object list = ((Map<?, ?>) existing.apply("/sync/friend.html").handle(as)).get("list");
        for (Object f : list instanceof List ? (List<?>) list : new ArrayList<>()) {
            Map<?, ?> friend = (Map<?, ?>) f;
            if (String.valueOf(other.uid).equals(friend.get("uid")) && "-1".equals(friend.get("setId"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> code(int code, String msg) {
        Map<String, Object> reply = fail(msg);
        reply.put("code", code);
        return reply;
    }
}
