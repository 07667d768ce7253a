// Stand-in for the card game's server (not rebuilt): red/black three-card rounds on a loopback socket,
// frames as app.sokect.Message writes them (one JSON line {"type":N,"data":"<json>"}), and the address
// lookup that yz.utils.CJgetDomainTask makes (/game/server.json on the backend).
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CardGameServer {
    /** Sugar per diamond. */
    static final int RATE = 3000;
    /** Luck pays this many times the stake (plus the stake) by the winning hand's type, 2 pair ... 6 three of a kind. */
    private static final int[] LUCK_ODDS = {0, 0, 1, 2, 3, 5, 10};
    /** Seconds of the betting phase; the cards show at its end, the result 3 s later, the next round 3 s after that. */
    public int betSeconds = 10;

    /** A platform user in the game. */
    public static class Player {
        public int uid;
        public long gold;
        String nickname;
        String img;
        int sex;
        final long[] bets = new long[3];
        Connection connection;
    }

    private final Accounts accounts;
    private final ServerSocket listener;
    private final Map<Integer, Player> players = new HashMap<>();
    private final CopyOnWriteArrayList<Connection> entered = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private int nextUid = 1;
    private long period;
    private int second;
    /** The current deal: red cards, black cards (numbers 0-51: suit n/13, rank n%13, rank 0 = "2"). */
    private int[][] hands;
    private int[] nextDeal;

    CardGameServer(BackendServer server) throws IOException {
        accounts = server.accounts;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        server.on("/game/server.json", p -> {
            Map<String, Object> reply = new HashMap<>();
            reply.put("state", 1);
            reply.put("ipaddress", "127.0.0.1");
            reply.put("port", listener.getLocalPort());
            return reply;
        });
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Connection c = new Connection(listener.accept());
                    Thread t = new Thread(c::read, "cardgame-conn");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException e) {
                BackendServer.log("card game server stopped: " + e);
            }
        }, "cardgame-accept");
        accept.setDaemon(true);
        accept.start();
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "cardgame-round");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    /** The game player of a platform uid; made as an earlier game login leaves it if there is none yet. */
    public synchronized Player player(int platformUid) {
        Player p = players.get(platformUid);
        if (p == null) {
            p = new Player();
            p.uid = nextUid++;
            players.put(platformUid, p);
        }
        return p;
    }

    /** Fixes the next round's six cards (red three, then black three), as a dealer's stacked deck would. */
    public synchronized void stackNextDeal(int... cards) {
        nextDeal = cards;
    }

    private synchronized void tick() {
        if (entered.isEmpty()) {
            return;
        }
        if (second == 0) {
            period++;
            hands = null;
            for (Player p : players.values()) {
                Arrays.fill(p.bets, 0);
            }
            broadcast(60001, new JSONObject());
        }
        if (second < betSeconds) {
            timePush(1, betSeconds - second);
        } else if (second == betSeconds) {
            timePush(2, 0);
            deal();
        } else if (second == betSeconds + 3) {
            settle();
        }
        second = second >= betSeconds + 6 ? 0 : second + 1;
    }

    private void timePush(int state, int wait) {
        List<JSONObject> sites = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            long total = 0;
            for (Player p : players.values()) {
                total += p.bets[i];
            }
            JSONObject site = new JSONObject();
            site.put("betsTotal", total);
            sites.add(site);
        }
        JSONObject push = new JSONObject();
        push.put("state", state);
        push.put("waittime", String.valueOf(wait));
        push.put("period", period);
        push.put("siteBets", sites);
        broadcast(60003, push);
    }

    private void deal() {
        int[] cards = nextDeal;
        nextDeal = null;
        if (cards == null) {
            List<Integer> deck = new ArrayList<>();
            for (int i = 0; i < 52; i++) {
                deck.add(i);
            }
            Collections.shuffle(deck, random);
            cards = new int[6];
            for (int i = 0; i < 6; i++) {
                cards[i] = deck.get(i);
            }
        }
        hands = new int[][]{Arrays.copyOfRange(cards, 0, 3), Arrays.copyOfRange(cards, 3, 6)};
        JSONObject push = new JSONObject();
        push.put("results", Arrays.asList(hand(hands[0]), hand(hands[1])));
        broadcast(60004, push);
    }

    private static JSONObject hand(int[] cards) {
        JSONObject hand = new JSONObject();
        hand.put("cards", cards);
        hand.put("cardsType", (int) (strength(cards) >> 24));
        return hand;
    }

    /**
     * Hand strength: type in bits 24+ (1 high card, 2 pair, 3 straight, 4 flush, 5 straight flush, 6 three of a
     * kind), then the ranks that decide between equal types, then the highest card number.
     */
    static long strength(int[] cards) {
        int[] r = {cards[0] % 13, cards[1] % 13, cards[2] % 13};
        Arrays.sort(r);
        boolean flush = cards[0] / 13 == cards[1] / 13 && cards[1] / 13 == cards[2] / 13;
        boolean wheel = r[0] == 0 && r[1] == 1 && r[2] == 12;
        boolean straight = wheel || (r[1] == r[0] + 1 && r[2] == r[1] + 1);
        int type;
        int[] order = {r[2], r[1], r[0]};
        if (r[0] == r[2]) {
            type = 6;
        } else if (straight) {
            type = flush ? 5 : 3;
            order = wheel ? new int[]{1, 0, 0} : order;
        } else if (flush) {
            type = 4;
        } else if (r[0] == r[1] || r[1] == r[2]) {
            type = 2;
            order = r[0] == r[1] ? new int[]{r[0], r[0], r[2]} : new int[]{r[2], r[2], r[0]};
        } else {
            type = 1;
        }
        int top = Math.max(cards[0], Math.max(cards[1], cards[2]));
        return ((long) type << 24) | (order[0] << 16) | (order[1] << 12) | (order[2] << 8) | top;
    }

    private void settle() {
        long red = strength(hands[0]);
        long black = strength(hands[1]);
        int winner = red > black ? 0 : 1;
        int luckType = (int) (Math.max(red, black) >> 24);
        Player best = null;
        long bestWin = 0;
        for (Player p : players.values()) {
            long win = p.bets[winner] * 2 + p.bets[2] * (LUCK_ODDS[luckType] == 0 ? 0 : LUCK_ODDS[luckType] + 1);
            if (win <= 0) {
                continue;
            }
            p.gold += win;
            if (win > bestWin) {
                best = p;
                bestWin = win;
            }
            if (p.connection != null) {
                JSONObject mine = new JSONObject();
                mine.put("user", user(p));
                mine.put("winGold", win);
                p.connection.send(60006, mine);
            }
        }
        JSONObject biggest = new JSONObject();
        biggest.put("winGold", bestWin);
        biggest.put("user", best == null ? new JSONObject() : user(best));
        JSONObject end = new JSONObject();
        end.put("winner", winner);
        end.put("oneLuckCard", red >> 24 >= 2);
        end.put("twoLuckCard", black >> 24 >= 2);
        end.put("biggestWinner", biggest);
        end.put("winGold", bestWin);
        broadcast(60005, end);
        BackendServer.log("card game round " + period + ": " + (winner == 0 ? "red" : "black") + " wins");
        if (best != null) {
            JSONObject sys = new JSONObject();
            sys.put("sysMsg", true);
            sys.put("msg", best.nickname + " won " + bestWin + " candy");
            broadcast(60018, sys);
        }
    }

    private static JSONObject user(Player p) {
        JSONObject u = new JSONObject();
        u.put("uid", p.uid);
        u.put("gold", p.gold);
        u.put("nickname", p.nickname);
        u.put("img", p.img);
        u.put("sex", p.sex);
        return u;
    }

    private void broadcast(int type, JSONObject body) {
        for (Connection c : entered) {
            c.send(type, body);
        }
    }

    private synchronized JSONObject handle(Connection c, int type, JSONObject in) {
        JSONObject out = new JSONObject();
        Player me = c.player;
        if (type == 1000) {
            Map<String, String> auth = new HashMap<>();
            auth.put("uid", in.getString("platuid"));
            auth.put("token", in.getString("token"));
            Accounts.User user = accounts.auth(auth);
            if (user == null) {
                out.put("code", -1);
                return out;
            }
            boolean fresh = !players.containsKey(user.uid);
            Player p = player(user.uid);
            p.nickname = in.getString("model");
            p.sex = in.getIntValue("sex");
            String face = in.getString("faceimg");
            p.img = user.face == null || user.face.isEmpty() ? null : face;
            p.connection = c;
            c.player = p;
            c.platform = user;
            JSONObject u = new JSONObject();
            u.put("uid", p.uid);
            u.put("newUser", fresh);
            out.put("code", 1);
            out.put("user", u);
            return out;
        }
        if (me == null) {
            out.put("code", -1);
            return out;
        }
        switch (type) {
            case 60000:
                entered.addIfAbsent(c);
                out.put("code", 1);
                return out;
            case 60008:
                if (hands != null) {
                    out.put("cards", Arrays.asList(hand(hands[0]), hand(hands[1])));
                }
                List<JSONObject> bets = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    JSONObject bet = new JSONObject();
                    bet.put("bettype", i);
                    bet.put("mybets", me.bets[i]);
                    bets.add(bet);
                }
                out.put("bets", bets);
                return out;
            case 60012:
                return user(me);
            case 60009:
                return bet(me, in);
            case 60014:
                List<Player> all = new ArrayList<>(players.values());
                all.sort((a, b) -> Long.compare(b.gold, a.gold));
                int size = in.getIntValue("pagesize");
                int from = (in.getIntValue("pi") - 1) * size;
                if (from < 0 || from >= all.size()) {
                    out.put("code", -106);
                    return out;
                }
                List<JSONObject> rows = new ArrayList<>();
                for (Player p : all.subList(from, Math.min(all.size(), from + size))) {
                    rows.add(user(p));
                }
                out.put("code", 1);
                out.put("results", rows);
                return out;
            case 5208:
                out.put("code", 1);
                out.put("convertRate", String.valueOf(RATE));
                out.put("amount", c.platform.diamonds);
                out.put("gold", me.gold);
                return out;
            case 5207:
                return exchange(c, in.getLongValue("amount"));
            default:
                return null;
        }
    }

    /** 1 placed; -141 not the betting phase; -153 the other colour already has a bet; -99 not enough sugar. */
    private JSONObject bet(Player me, JSONObject in) {
        JSONObject out = new JSONObject();
        int side = in.getIntValue("bettype");
        long gold = in.getLongValue("gold");
        if (second == 0 || second > betSeconds || gold <= 0 || side < 0 || side > 2) {
            out.put("code", -141);
        } else if (side < 2 && me.bets[1 - side] > 0) {
            out.put("code", -153);
        } else if (gold > me.gold) {
            out.put("code", -99);
        } else {
            me.gold -= gold;
            me.bets[side] += gold;
            out.put("code", 1);
            out.put("nowTime", System.currentTimeMillis());
            out.put("bettype", side);
            out.put("user", user(me));
            out.put("userBets", me.bets[side]);
        }
        return out;
    }

    /** amount < 0: that many diamonds become sugar; amount > 0: sugar becomes that many diamonds. -99: too few. */
    private JSONObject exchange(Connection c, long amount) {
        JSONObject out = new JSONObject();
        Player me = c.player;
        synchronized (accounts) {
            if (amount == 0 || (amount < 0 && c.platform.diamonds < -amount) || (amount > 0 && me.gold < amount * RATE)) {
                out.put("code", -99);
                return out;
            }
            c.platform.diamonds += amount;
        }
        me.gold -= amount * RATE;
        BackendServer.log("card game exchange: uid " + c.platform.uid + " diamonds " + (amount > 0 ? "+" : "") + amount
                + " -> " + c.platform.diamonds + ", sugar " + me.gold);
        out.put("code", 1);
        out.put("user", user(me));
        return out;
    }

    private class Connection {
        final Socket socket;
        Player player;
        Accounts.User platform;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void read() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    JSONObject frame = JSON.parseObject(line);
                    int type = frame.getIntValue("type");
                    JSONObject reply = handle(this, type, JSON.parseObject(frame.getString("data")));
                    if (reply != null) {
                        send(type, reply);
                    }
                }
            } catch (IOException e) {
                BackendServer.log("card game connection ended: " + e);
            }
            entered.remove(this);
            synchronized (CardGameServer.this) {
                if (player != null && player.connection == this) {
                    player.connection = null;
                }
            }
        }

        synchronized void send(int type, JSONObject body) {
            JSONObject frame = new JSONObject();
            frame.put("type", type);
            frame.put("data", body.toJSONString());
            try {
                OutputStream out = socket.getOutputStream();
                out.write((frame.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                entered.remove(this);
            }
        }
    }
}
