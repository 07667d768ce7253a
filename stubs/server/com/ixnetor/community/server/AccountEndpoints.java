// Part of the backend replacement: sign-in and registration (SMS codes, phone / ID / third-party
// log-in, register, password rule, reset, binding a password to a third-party account, own profile).
package com.ixnetor.community.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

class AccountEndpoints {
    /** Answer code for a third-party account that is not registered yet. */
    private static final int CODE_THIRD_NOT_REGISTERED = 2;

    private final SecureRandom random = new SecureRandom();
    /** SMS codes sent and not used yet, by "register:" or "reset:" + country code + phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Keeps the third-party accounts bound in Settings, which sign in as their users too. */
    private final MainEndpoints main;

    AccountEndpoints(MainEndpoints main) {
        this.main = main;
    }

    void register(BackendServer server) {
        Accounts accounts = server.accounts;
        server.on("/user/getRegcap.html", p -> {
            if (!validPhone(p.get("phone"))) {
                return fail("Please enter a valid phone number");
            }
            if (accounts.byPhone(p.get("countrycode"), p.get("phone")) != null) {
                return fail("This phone number is already registered");
            }
            return sendSms("register", p);
        });
        server.on("/user/verifyRegcap.html", p -> codeMatches("register", p) ? ok() : fail("Wrong verification code"));
        server.on("/user/checkPassword.html", p -> checkPwd(p.get("password")));
        server.on("/user/reg.html", p -> {
            Map<String, Object> refused = refuseNew(p.get("pwd"), p.get("nickname"));
            if (refused != null) {
                return refused;
            }
            if (!codeMatches("register", p)) {
                return fail("Wrong verification code");
            }
            Accounts.User user;
            synchronized (accounts) {
                if (accounts.byPhone(p.get("countrycode"), p.get("phone")) != null) {
                    return fail("This phone number is already registered");
                }
                user = accounts.create();
            }
            useCode("register", p);
            user.countrycode = p.get("countrycode");
            user.phone = p.get("phone");
            user.pwd = p.get("pwd");
            fill(server, user, p);
            BackendServer.log("registered " + user.uid + " +" + user.countrycode + " " + user.phone + " \"" + user.nickname + "\"");
            return registered(user);
        });
        server.on("/user/login.html", p -> {
            Accounts.User user = accounts.byPhone(p.get("countrycode"), p.get("phone"));
            return user == null ? fail("This phone number is not registered") : login(accounts, user, p.get("pwd"));
        });
        server.on("/user/yaboidLogin.html", p -> {
            Accounts.User user = accounts.byUid(p.get("yaboid"));
            return user == null ? fail("No account has this ID") : login(accounts, user, p.get("pwd"));
        });
        server.on("/third/login.html", p -> {
            if (isEmpty(p.get("openid")) || isEmpty(p.get("authToken"))) {
                return fail("Authorization failed");
            }
            Accounts.User user = main.holder(accounts, toInt(p.get("opentype")), p.get("openid"));
            if (user == null) {
                Map<String, Object> reply = fail("Not registered");
                reply.put("code", CODE_THIRD_NOT_REGISTERED);
                return reply;
            }
            return loggedIn(accounts, user);
        });
        server.on("/third/reg.html", p -> {
            Map<String, Object> refused = isEmpty(p.get("openid")) ? fail("Authorization failed") : refuseNew(null, p.get("nickname"));
            if (refused != null) {
                return refused;
            }
            int openType = toInt(p.get("opentype"));
            Accounts.User user;
            if (main.holder(accounts, openType, p.get("openid")) != null) {
                return fail("This account is already registered");
            }
            synchronized (accounts) {
                if (accounts.byOpenId(openType, p.get("openid")) != null) {
                    return fail("This account is already registered");
                }
                user = accounts.create();
            }
            user.openType = openType;
            user.openId = p.get("openid");
            user.face = p.get("facepath") == null ? "" : p.get("facepath");
            fill(server, user, p);
            BackendServer.log("registered " + user.uid + " (open type " + openType + ") \"" + user.nickname + "\"");
            return registered(user);
        });
        server.on("/user/getResetcap.html", p -> !validPhone(p.get("phone")) ? fail("Please enter a valid phone number")
                : accounts.byPhone(p.get("countrycode"), p.get("phone")) == null ? fail("This phone number is not registered")
                : sendSms("reset", p));
        server.on("/user/resetPwd.html", p -> {
            Accounts.User user = accounts.byPhone(p.get("countrycode"), p.get("phone"));
            if (user == null) {
                return fail("This phone number is not registered");
            }
            if (!codeMatches("reset", p)) {
                return fail("Wrong verification code");
            }
            Map<String, Object> rule = checkPwd(p.get("pwd"));
            if ((int) rule.get("code") == 1) {
                useCode("reset", p);
                user.pwd = p.get("pwd");
                BackendServer.log("password reset for " + user.uid);
            }
            return rule;
        });
        server.on("/third/bindYabo.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return fail("Please log in again");
            }
            Map<String, Object> rule = checkPwd(p.get("pwd"));
            if ((int) rule.get("code") == 1) {
                user.pwd = p.get("pwd");
                BackendServer.log("password set for " + user.uid);
            }
            return rule;
        });
        server.on("/sync/me.html", p -> {
            Accounts.User user = accounts.auth(p);
            if (user == null) {
                return fail("Please log in again");
            }
            Map<String, Object> me = new HashMap<>();
            me.put("uid", user.uid);
            me.put("nickname", user.nickname);
            me.put("face", user.face);
            me.put("phone", user.phone);
            me.put("sex", user.sex);
            me.put("diamond", user.diamonds);
            me.put("gold", user.gold);
            me.put("level", user.level);
            me.put("lev", server.zones.lev(user));
            me.putAll(server.pay.income(user.uid));
            Map<String, Object> reply = ok();
            reply.put("user", me);
            return reply;
        });
    }

    private Map<String, Object> sendSms(String purpose, Map<String, String> p) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (smsCodes) {
            smsCodes.put(purpose + ":" + p.get("countrycode") + ":" + p.get("phone"), code);
        }
        BackendServer.log("SMS to +" + p.get("countrycode") + " " + p.get("phone") + ": your verification code is " + code);
        return ok();
    }

    private boolean codeMatches(String purpose, Map<String, String> p) {
        synchronized (smsCodes) {
            String sent = smsCodes.get(purpose + ":" + p.get("countrycode") + ":" + p.get("phone"));
            return sent != null && sent.equals(p.get("smsCode"));
        }
    }

    private void useCode(String purpose, Map<String, String> p) {
        synchronized (smsCodes) {
            smsCodes.remove(purpose + ":" + p.get("countrycode") + ":" + p.get("phone"));
        }
    }

    /** Passwords: 6 to 16 letters, digits or ASCII symbols, not all one character. */
    static Map<String, Object> checkPwd(String pwd) {
        if (pwd == null || !pwd.matches("[\\x21-\\x7e]{6,16}")) {
            return fail("The password must be 6 to 16 letters, digits or symbols");
        }
        if (pwd.chars().distinct().count() == 1) {
            return fail("The password is too simple");
        }
        return ok();
    }

    /** A new account's password (when given) and nickname (1 to 16 characters), or null if both pass. */
    private static Map<String, Object> refuseNew(String pwd, String nickname) {
        if (pwd != null && (int) checkPwd(pwd).get("code") != 1) {
            return checkPwd(pwd);
        }
        if (isEmpty(nickname) || nickname.trim().isEmpty() || nickname.codePointCount(0, nickname.length()) > 16) {
            return fail("The nickname must be 1 to 16 characters");
        }
        return null;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("[0-9]{5,15}");
    }

    /** Nickname, sex and an uploaded avatar, which is then served at /face/UID.jpg. */
    private static void fill(BackendServer server, Accounts.User user, Map<String, String> p) {
        user.nickname = p.get("nickname").trim();
        user.sex = toInt(p.get("sex"));
        String face = p.get("face");
        if (!isEmpty(face)) {
            byte[] image = face.getBytes(StandardCharsets.ISO_8859_1);
            String path = "/face/" + user.uid + ".jpg";
            server.on(path, q -> image);
            user.face = server.baseUrl() + path;
        }
    }

    private static Map<String, Object> registered(Accounts.User user) {
        Map<String, Object> reply = ok();
        reply.put("uid", String.valueOf(user.uid));
        return reply;
    }

    private static Map<String, Object> login(Accounts accounts, Accounts.User user, String pwd) {
        if (isEmpty(pwd)) {
            return fail("Please enter the password");
        }
        if (user.pwd == null || !user.pwd.equals(pwd)) {
            BackendServer.log("wrong password for " + user.uid);
            return fail("Wrong password");
        }
        return loggedIn(accounts, user);
    }

    private static Map<String, Object> loggedIn(Accounts accounts, Accounts.User user) {
        Map<String, Object> reply = ok();
        reply.put("uid", String.valueOf(user.uid));
        reply.put("token", accounts.login(user));
        BackendServer.log("logged in " + user.uid);
        return reply;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
