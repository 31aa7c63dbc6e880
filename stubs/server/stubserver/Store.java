// Stand-in for the servers the app talks to and that can't be had: the in-memory state and rules of
// the app API, the IM API and the IM socket (users, tokens, SMS codes, settings, friends, black
// list, messages with per-pair sequence numbers, offline delivery).
package stubserver;

import java.net.ProtocolException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import com.google.gson.Gson;

import okhttp3.WebSocket;

/**
 * Keeps all accounts, relations and messages in memory and answers both HTTP calls and socket
 * frames from that state. Every non-private entry point is synchronized on the one instance, so
 * the maps need no other locking. HTTP requests go through call, which dispatches on method and
 * path to private handlers; each handler returns a body object or throws Fail. Socket traffic
 * enters through connected, frame and closed: connected registers the socket and flushes what is
 * waiting, and frame decodes one binary frame and routes chats, sequence requests and acks.
 * Messages stay in pending per receiver until acknowledged, so a reconnect resends anything not
 * yet acked.
 */
final class Store {
    /** The accounts the app names: 10000 is every user's default friend, 10001 the HR contact. */
    static final String DEF_FRIEND = "10000", DEF_HR = "10001";
    /**
     * This is a rough byte budget for one offline-delivery NOTICE body; connected starts a new
     * batch before a message would take its running estimate past it.
     */
    private static final int MAX_BODY = 60000;

    /** An answer that fails: the envelope gets this return_code and return_msg. */
    static final class Fail extends Exception {
        /**
         * The code is a string such as "404", not a number.
         */
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Password login fails until passwd is set, because loginPassword rejects an empty one;
     * notification starts on and recommend off.
     */
    static final class User {
        String userid, mobile = "", username, passwd = "", portrait = "", signature = "", location = "";
        int gender, notification = 1, recommend;
    }

    /**
     * This is one side's view of a relation, keyed owner then target in rels, so A's entry about B
     * is independent of B's entry about A.
     */
    static final class Rel {
        boolean friend, shield;
        String markup = "";
        int silence;
        long time;
    }

    /**
     * Holds both chat messages and pushes (push true). Users in hidden have cleared the
     * conversation, while the other side still sees it; pushed records that the message went out
     * on a socket at least once.
     */
    static final class Msg {
        String from, to, body;
        long seq, time;
        int msgType, elemType;
        boolean read, push, pushed;
        final Set<String> hidden = new HashSet<>();

        /**
         * Built from sender, receiver and seq, so resending one seq on one pair yields the same
         * id; chat relies on this to drop duplicates.
         */
        String id() {
            return Frame.msgId(from, to, seq);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /**
     * Insertion order is kept, so queries and recommendations list users in creation order,
     * starting with the two built-in accounts.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Maps token to user id; one user may hold several tokens.
     */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Holds mobiles whose SMS code passed; loginMobile consumes the entry, so each verification
     * allows one login.
     */
    private final Set<String> verified = new HashSet<>();
    private final Map<String, Map<String, Rel>> rels = new HashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    /**
     * Stores the highest sequence number used per directed pair "from>to"; takeSeqs hands out
     * numbers above it, and chat raises it to any seq a client used.
     */
    private final Map<String, Long> seqs = new HashMap<>();
    /**
     * Holds, per receiver, the chats and pushes not yet acknowledged, in arrival order. Entries
     * leave through acks, clear, deleteMessage or cancel.
     */
    private final Map<String, List<Msg>> pending = new HashMap<>();
    /**
     * Maps the id of an offline NOTICE 17 batch to the messages it carried, so one NOTICE_ACK from
     * the system id can drop them all from pending.
     */
    private final Map<Long, List<Msg>> batches = new HashMap<>();
    /**
     * Holds one socket per user; a new connection replaces the entry.
     */
    private final Map<String, WebSocket> online = new HashMap<>();
    private final Map<String, Map<String, Map<String, String>>> pushRegs = new HashMap<>();
    private final Map<String, Map<String, Object>> versions = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    /**
     * nextUserId is incremented before use, so the first mobile sign-up gets 20001.
     */
    private long nextUserId = 20000, nextBatch = 1L << 40;

    /**
     * The two built-in accounts have no mobile and no password, so neither login path can reach
     * them (sendSms refuses an empty mobile).
     */
    Store() {
        addUser(DEF_FRIEND, "", "示例团队");
        addUser(DEF_HR, "", "HR");
        // the release in use (the manifest's), as the update server holds it; a test may set a newer one
        versions.put("com.wy.mobile", Map.of("cur_ver_code", 11, "min_ver_code", 11, "cur_ver_name", "1.3.2",
                "package_name", "", "desc", "", "_is_alpha", false));
    }

    private User addUser(String id, String mobile, String name) {
        User u = new User();
        u.userid = id;
        u.mobile = mobile;
        u.username = name;
        users.put(id, u);
        return u;
    }

    /**
     * A null id, as from a missing parameter, gives 404 here rather than the 400 of need.
     */
    private User user(String id) throws Fail {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail("404", "用户不存在");
        return u;
    }

    /**
     * A blank value counts as missing, so "   " gives the same 400 as an absent key.
     */
    private static String need(Map<String, String> p, String key) throws Fail {
        String v = p.get(key);
        if (v == null || v.isBlank()) throw new Fail("400", "缺少参数 " + key);
        return v;
    }

    /**
     * Any parse failure, including a missing key (parseInt(null) throws NumberFormatException),
     * falls back to def.
     */
    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Pages are 1-based; a page below 1 counts as 1. Example: 45 items, page 3, size 20 gives from
     * 40 and items 40 to 44; page 4 gives from 60 and an empty list. The result is a subList view,
     * not a copy.
     */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /**
     * Takes alternating key and value arguments, with keys cast to String; insertion order is
     * kept, so the JSON fields come out in the order given.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Answers one app-API or IM-API call; the path is relative to the API base. */
    synchronized Object call(String method, List<String> s, Map<String, String> p) throws Fail {
        String path = String.join("/", s);
        switch (method + " " + path) {
            case "GET auth/mobile/msg": return sendSms(need(p, "mobile"));
            case "POST auth/mobile/msg/verify": return verifySms(need(p, "mobile"), need(p, "msgCode"));
            case "GET auth/signin/mobile": return loginMobile(need(p, "mobile"));
            case "POST auth/signin/account": return loginPassword(need(p, "account"), need(p, "passwd"));
            case "GET auth/signin/account/unique": return uniqueName(need(p, "username"), null);
            case "POST auth/signin/account/username":
                // uniqueName passes when the name is held only by this same user, so renaming to
                // one's own name succeeds.
                user(p.get("userid")).username = uniqueName(need(p, "username"), p.get("userid"));
                return null;
            case "POST auth/signin/account/password":
                user(p.get("userid")).passwd = need(p, "passwd");
                return null;
            case "POST auth/signout":
                // The token must belong to the given user; another user's token gives 401 and
                // stays valid.
                if (!user(p.get("userid")).userid.equals(tokens.get(p.get("token")))) throw new Fail("401", "登录已失效");
                tokens.remove(p.get("token"));
                return null;
            case "DELETE auth/user": return cancel(user(p.get("userid")));
            case "GET setting/all": {
                User u = user(p.get("user_id"));
                return map("notification", u.notification, "user_recommend", u.recommend);
            }
            case "POST setting/recommend/permit": {
                User u = user(p.get("userid"));
                // Any value other than "true" (case-insensitive) turns the flag off.
                u.recommend = Boolean.parseBoolean(need(p, "user_on")) ? 1 : 0;
                u.location = p.getOrDefault("location", "");
                return null;
            }
            case "POST setting/notification":
                user(p.get("user_id")).notification = Boolean.parseBoolean(need(p, "notification")) ? 1 : 0;
                return null;
            case "POST setting/report":
                user(p.get("userid"));
                user(p.get("reported"));
                need(p, "content");
                // Copies the whole parameter map, both ids included, for reportsJson.
                reports.add(new LinkedHashMap<>(p));
                return null;
            case "GET setting/appversion": {
                Map<String, Object> v = versions.get(need(p, "appid"));
                if (v == null) throw new Fail("404", "没有可用的版本");
                return v;
            }
            case "POST setting/push/register":
                user(p.get("user_id"));
                // Registrations are keyed by user, then device, so registering one device again
                // replaces its earlier parameters.
                pushRegs.computeIfAbsent(p.get("user_id"), k -> new HashMap<>()).put(need(p, "device_id"), new HashMap<>(p));
                return null;
            case "POST setting/push/unregister":
                // An unknown user gives 404, but an unknown device is ignored.
                pushRegs.getOrDefault(user(p.get("user_id")).userid, new HashMap<>()).remove(need(p, "device_id"));
                return null;
            case "GET user/query": return query(p.getOrDefault("prefix", ""), num(p, "page", 1), num(p, "pagesize", 20));
            case "GET chat/msg/conversation/list": return conversations(user(p.get("user_id")).userid);
            case "DELETE chat/msg/clear": return clear(user(p.get("user_id")).userid, need(p, "from_id"));
            default:
        }
        // s is the path split into segments, so user/{me}/friends/{target}/{sub} has 5.
        int n = s.size();
        if (n == 3 && path.startsWith("user/recommend/") && method.equals("GET"))
            return recommend(user(s.get(2)).userid, p.get("location"), num(p, "page", 1), num(p, "pagesize", 20));
        if (n == 3 && path.startsWith("user/information/")) {
            User u = user(s.get(2));
            if (method.equals("GET")) return info(u);
            if (method.equals("POST")) return updateInfo(u, p);
        }
        // With 5 segments and GET, "list" lists friends, or the black list when the last segment
        // is "black". Every other 4- or 5-segment form goes to friend, with sub empty when there
        // are 4 segments.
        if (n >= 4 && s.get(0).equals("user") && s.get(2).equals("friends")) {
            User me = user(s.get(1));
            if (n == 5 && s.get(3).equals("list") && method.equals("GET")) return friendList(me.userid, s.get(4).equals("black"));
            return friend(method, me, user(s.get(3)), n == 5 ? s.get(4) : "", p);
        }
        // The fourth segment is the id of the message before which history is read.
        if (n == 4 && path.startsWith("chat/msg/history/") && method.equals("GET"))
            return history(user(p.get("user_id")).userid, need(p, "from_id"), s.get(3), num(p, "num", 30));
        if (n == 4 && path.startsWith("chat/msg/read/")) {
            String me = user(p.get("user_id")).userid;
            if (method.equals("GET")) return markRead(me, need(p, "from_id"), s.get(3));
            if (method.equals("DELETE")) return deleteMessage(me, s.get(3));
        }
        throw new Fail("404", "no such api: " + method + " " + path);
    }

    // ---- accounts ----

    private Object sendSms(String mobile) throws Fail {
        // Accepts only 5 to 15 digits.
        if (!mobile.matches("\\d{5,15}")) throw new Fail("400", "手机号码格式错误");
        // The code always has four digits, so 42 becomes "0042"; a new request replaces the
        // previous code.
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        // No SMS is sent; the code is seen only in the log and through smsCode.
        StubServer.log("SMS code for " + mobile + ": " + code);
        return null;
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private Object verifySms(String mobile, String code) throws Fail {
        // A code is single-use: it is removed on success, and a wrong attempt keeps it, so the
        // user can retry.
        if (!code.equals(smsCodes.get(mobile))) throw new Fail("400", "验证码错误");
        smsCodes.remove(mobile);
        verified.add(mobile);
        return null;
    }

    /** Only a mobile whose SMS code was verified may log in; an unknown one gets a new account. */
    private Object loginMobile(String mobile) throws Fail {
        // remove both tests and consumes the verification, so a second login needs a new SMS
        // round.
        if (!verified.remove(mobile)) throw new Fail("403", "请先验证手机号码");
        User u = users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
        if (u == null) {
            String id = String.valueOf(++nextUserId);
            u = addUser(id, mobile, "用户" + id);
            // Only the new user's side gets the friendship; DEF_FRIEND's own relations are
            // unchanged.
            rel(id, DEF_FRIEND).friend = true;
        }
        return login(u);
    }

    private Object loginPassword(String account, String passwd) throws Fail {
        // Matches the username or the mobile; if several users match, the first in creation order
        // wins.
        User u = users.values().stream().filter(x -> account.equals(x.username) || account.equals(x.mobile))
                .findFirst().orElse(null);
        if (u == null || u.passwd.isEmpty() || !u.passwd.equals(passwd)) throw new Fail("401", "账号或密码错误");
        return login(u);
    }

    private Object login(User u) {
        // Each login adds a token; the user's earlier tokens stay valid.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userid);
        return map("token", token, "user", bean(u, token));
    }

    /**
     * A null token gives the public view, with mobile and token empty; passwd is always blank and
     * gender is sent as a string.
     */
    private static Map<String, Object> bean(User u, String token) {
        return map("mobile", token == null ? "" : u.mobile, "userid", u.userid, "username", u.username, "passwd", "",
                "portrait", u.portrait, "gender", String.valueOf(u.gender), "signature", u.signature,
                "token", token == null ? "" : token);
    }

    /** The socket handshake passes when the token was issued to that user at login. */
    synchronized boolean tokenValid(String userId, String token) {
        // users.containsKey makes this false for an account that no longer exists.
        return userId != null && token != null && userId.equals(tokens.get(token)) && users.containsKey(userId);
    }

    /**
     * With self null this only checks availability and returns null; otherwise it returns the name
     * to store. The match is exact and case-sensitive.
     */
    private String uniqueName(String name, String self) throws Fail {
        for (User u : users.values())
            if (u.username.equals(name) && !u.userid.equals(self)) throw new Fail("409", "用户名已存在");
        return self == null ? null : name;
    }

    /**
     * Removes the account, its tokens, its relations and its pending queue, and drops it from
     * everyone else's relations. A live socket is closed with the normal code 1000; messages
     * already stored stay.
     */
    private Object cancel(User u) {
        users.remove(u.userid);
        tokens.values().removeIf(u.userid::equals);
        rels.remove(u.userid);
        rels.values().forEach(m -> m.remove(u.userid));
        pending.remove(u.userid);
        WebSocket ws = online.remove(u.userid);
        if (ws != null) ws.close(1000, "account cancelled");
        return null;
    }

    /**
     * Lists only users who opted in, never the caller. A null location matches any user; otherwise
     * the location must be equal.
     */
    private List<Object> recommend(String me, String location, int page, int size) {
        List<Object> all = users.values().stream()
                .filter(u -> u.recommend == 1 && !u.userid.equals(me) && (location == null || location.equals(u.location)))
                .map(u -> bean(u, null)).collect(Collectors.toList());
        return page(all, page, size);
    }

    /**
     * An empty prefix matches nothing; otherwise a case-insensitive substring of the username, or
     * an exact user id or mobile, matches.
     */
    private List<Object> query(String prefix, int page, int size) {
        String p = prefix.toLowerCase();
        List<Object> all = users.values().stream()
                .filter(u -> !p.isEmpty() && (u.username.toLowerCase().contains(p) || u.userid.equals(prefix) || u.mobile.equals(prefix)))
                .map(this::info).collect(Collectors.toList());
        return page(all, page, size);
    }

    private Object info(User u) {
        return map("userid", u.userid, "username", u.username, "nickname", u.username, "gender", u.gender,
                "portrait", u.portrait, "signature", u.signature);
    }

    /**
     * Only keys present are changed, and an unparsable gender keeps the old value.
     */
    private Object updateInfo(User u, Map<String, String> p) throws Fail {
        if (!p.containsKey("signature") && !p.containsKey("gender") && !p.containsKey("portrait"))
            throw new Fail("400", "没有要修改的资料");
        if (p.containsKey("signature")) u.signature = p.get("signature");
        if (p.containsKey("gender")) u.gender = num(p, "gender", u.gender);
        if (p.containsKey("portrait")) u.portrait = p.get("portrait");
        return null;
    }

    // ---- friends ----

    private Rel rel(String owner, String target) {
        return rels.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(target, k -> {
            Rel r = new Rel();
            r.time = System.currentTimeMillis();
            return r;
        });
    }

    /**
     * Looks up without creating anything; the result is null when the owner has no entry for
     * target.
     */
    private Rel findRel(String owner, String target) {
        return rels.getOrDefault(owner, new HashMap<>()).get(target);
    }

    /**
     * friend_timestamp is when the entry was created or last became a friend.
     */
    private Object friendBean(String target, Rel r) {
        User t = users.get(target);
        return map("friend_user_id", t.userid, "friend_name", t.username, "friend_portrait", t.portrait,
                "friend_markup", r.markup, "friend_timestamp", r.time, "friend_signature", t.signature,
                "friend_gender", t.gender, "friend_silence", r.silence, "friend_shield", r.shield ? 1 : 0);
    }

    /**
     * When black is true this lists shielded targets; otherwise it lists friends that are not
     * shielded, skipping targets no longer in users.
     */
    private List<Object> friendList(String me, boolean black) {
        List<Object> list = new ArrayList<>();
        rels.getOrDefault(me, new HashMap<>()).forEach((t, r) -> {
            if (users.containsKey(t) && (black ? r.shield : r.friend && !r.shield)) list.add(friendBean(t, r));
        });
        return list;
    }

    /**
     * Dispatches on method plus sub-path; sub is empty for user/{me}/friends/{target}.
     */
    private Object friend(String method, User me, User target, String sub, Map<String, String> p) throws Fail {
        String key = method + " " + sub;
        // Adding is one-sided: only me's entry changes, and the target learns of it through a 4097
        // push. Adding someone who is already a friend sends no push and returns the current
        // entry.
        if (key.equals("PUT ")) {
            if (me == target) throw new Fail("400", "不能添加自己");
            Rel r = rel(me.userid, target.userid);
            if (!r.friend) {
                r.friend = true;
                r.time = System.currentTimeMillis();
                push(me.userid, target.userid, 4097, map("other", me.userid));
            }
            return friendBean(target.userid, r);
        }
        Rel r = findRel(me.userid, target.userid);
        if (key.equals("GET ")) {
            if (r == null || !r.friend) throw new Fail("404", "不是好友");
            return friendBean(target.userid, r);
        }
        if (key.equals("DELETE ")) {
            if (r == null || !r.friend) throw new Fail("404", "不是好友");
            r.friend = false;
            // The removed side is told by a 4098 push; its own entry about me is unchanged.
            push(me.userid, target.userid, 4098, map("other", me.userid));
            return null;
        }
        // Works for non-friends too, creating the entry if missing.
        if (key.equals("PUT markup")) {
            rel(me.userid, target.userid).markup = p.getOrDefault("markup", "");
            return null;
        }
        // remind is parsed as an int and kept if it is unparsable. shield "true" also ends the
        // friendship, while any other value unshields without restoring it.
        if (key.equals("POST setting")) {
            r = rel(me.userid, target.userid);
            if (p.containsKey("remind")) r.silence = num(p, "remind", r.silence);
            if (p.containsKey("shield")) {
                r.shield = Boolean.parseBoolean(p.get("shield"));
                if (r.shield) r.friend = false;
            }
            return null;
        }
        throw new Fail("404", "no such api");
    }

    // ---- messages over HTTP ----

    private static boolean between(Msg m, String a, String b) {
        return !m.push && (m.from.equals(a) && m.to.equals(b) || m.from.equals(b) && m.to.equals(a));
    }

    /**
     * Builds one row per peer from the messages the user has not cleared: c[0] holds the newest
     * time and c[1] the unread messages received from that peer.
     */
    private List<Object> conversations(String me) {
        Map<String, Object[]> last = new LinkedHashMap<>();
        for (Msg m : msgs) {
            if (m.push || m.hidden.contains(me) || !(m.from.equals(me) || m.to.equals(me))) continue;
            String peer = m.from.equals(me) ? m.to : m.from;
            Object[] c = last.computeIfAbsent(peer, k -> new Object[]{0L, 0});
            c[0] = Math.max((Long) c[0], m.time);
            if (m.to.equals(me) && !m.read) c[1] = (Integer) c[1] + 1;
        }
        // Rows are sorted by newest time, descending.
        return last.entrySet().stream().sorted((x, y) -> Long.compare((Long) y.getValue()[0], (Long) x.getValue()[0]))
                .map(e -> {
                    Rel r = findRel(me, e.getKey());
                    return map("user_id", e.getKey(), "msg_time", e.getValue()[0], "un_read_num", e.getValue()[1],
                            "_is_friend", r != null && r.friend ? 1 : 0);
                }).collect(Collectors.toList());
    }

    /**
     * Returns up to num messages before the one with id before, oldest first; an id that is not
     * found yields the newest num. Example: 50 messages, before at index 40, num 30 gives indices
     * 10 to 39.
     */
    private List<Object> history(String me, String peer, String before, int num) {
        List<Msg> pair = msgs.stream().filter(m -> between(m, me, peer) && !m.hidden.contains(me)).collect(Collectors.toList());
        int end = pair.size();
        for (int i = 0; i < pair.size(); i++) if (pair.get(i).id().equalsIgnoreCase(before)) end = i;
        return pair.subList(Math.max(0, end - Math.max(num, 0)), end).stream().map(m -> json(m, me)).collect(Collectors.toList());
    }

    private Map<String, Object> json(Msg m, String viewer) {
        return map("id", m.id(), "from_id", m.from, "to_id", m.to, "seq", m.seq, "msg_time", m.time,
                "msg_type", m.msgType, "content_type", m.elemType, "content", m.body,
                "_is_read", m.read || m.from.equals(viewer) ? 1 : 0);
    }

    /**
     * Walks storage order, marking messages from peer to me read, and stops after the message with
     * id upTo, which is marked too if it is from peer. An unknown upTo marks all of them.
     */
    private Object markRead(String me, String peer, String upTo) {
        for (Msg m : msgs) {
            if (!m.push && m.from.equals(peer) && m.to.equals(me)) m.read = true;
            if (m.id().equalsIgnoreCase(upTo)) break;
        }
        return null;
    }

    /**
     * Hides the pair's messages only for me, and drops undelivered chats from peer to me out of
     * pending.
     */
    private Object clear(String me, String peer) {
        msgs.stream().filter(m -> between(m, me, peer)).forEach(m -> m.hidden.add(me));
        pending.getOrDefault(me, new ArrayList<>()).removeIf(m -> !m.push && m.from.equals(peer));
        return null;
    }

    /** Deletes a message for both sides; the other side, if it got it, is told by a DELETE_MESSAGE notice. */
    private Object deleteMessage(String me, String msgId) throws Fail {
        Msg m = msgs.stream().filter(x -> !x.push && x.id().equalsIgnoreCase(msgId) && (x.from.equals(me) || x.to.equals(me)))
                .findFirst().orElseThrow(() -> new Fail("404", "消息不存在"));
        msgs.remove(m);
        String peer = m.from.equals(me) ? m.to : m.from;
        // The remove always runs first. If the peer never received the message (it was still
        // pending and never sent on a socket), dropping it is enough; otherwise the peer gets an
        // 8193 push with the id.
        boolean undelivered = pending.getOrDefault(peer, new ArrayList<>()).remove(m) && !m.pushed;
        if (!undelivered && users.containsKey(peer)) push(me, peer, 8193, map("msgid", m.id()));
        return null;
    }

    // ---- socket ----

    private long takeSeqs(String from, String to, int n) {
        String key = from + ">" + to;
        long base = seqs.getOrDefault(key, 0L);
        seqs.put(key, base + n);
        return base;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** A push (friend added/removed, message deleted) for a user, sent now if online, else offline. */
    private void push(String actor, String to, int code, Object content) {
        Msg m = new Msg();
        m.from = actor;
        m.to = to;
        m.seq = takeSeqs(actor, to, 1) + 1;
        m.time = now();
        m.msgType = 1;
        m.push = true;
        m.body = gson.toJson(map("push.code", code, "content", content));
        pending.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        deliver(m);
    }

    /**
     * Only marks pushed when a socket exists, and never removes from pending, which waits for the
     * ack. Chats become CHAT frames carrying the message and element types; pushes become NOTICE
     * type 18.
     */
    private void deliver(Msg m) {
        WebSocket ws = online.get(m.to);
        if (ws == null) return;
        m.pushed = true;
        Frame f = m.push ? new Frame(Frame.NOTICE).id(m.from).id(m.to).lng(m.seq).ts(m.time).type(18)
                : new Frame(Frame.CHAT).id(m.from).id(m.to).lng(m.seq).ts(m.time).type(m.msgType).type(m.elemType);
        ws.send(okio.ByteString.of(f.body(m.body).bytes()));
    }

    private static void send(WebSocket ws, Frame f) {
        ws.send(okio.ByteString.of(f.bytes()));
    }

    /** After the handshake: CONN_ACK, then what waited while the user was away, in NOTICE 17 batches. */
    synchronized void connected(String user, WebSocket ws) {
        online.put(user, ws);
        send(ws, new Frame(Frame.CONN_ACK).id(user).ts(now()));
        List<Msg> waiting = pending.getOrDefault(user, new ArrayList<>());
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        List<Msg> batch = new ArrayList<>();
        int size = 0;
        // Each message's size is estimated as its JSON length plus 40. A batch is closed before
        // the message that would pass MAX_BODY, so sizes 30000, 25000 and 10000 give one batch of
        // 55000 and then another. A single message over the limit still goes alone.
        for (Msg m : waiting) {
            Map<String, Object> j = json(m, user);
            int len = gson.toJson(j).getBytes(java.nio.charset.StandardCharsets.UTF_8).length + 40;
            if (size + len > MAX_BODY && !batch.isEmpty()) {
                sendBatch(user, ws, groups, batch);
                groups = new LinkedHashMap<>();
                batch = new ArrayList<>();
                size = 0;
            }
            // Pushes are grouped under the system id in lower case and chats under their sender;
            // groups keep first-seen order.
            groups.computeIfAbsent(m.push ? Frame.SYSTEM.toLowerCase() : m.from, k -> new ArrayList<>()).add(j);
            batch.add(m);
            size += len;
        }
        if (!batch.isEmpty()) sendBatch(user, ws, groups, batch);
    }

    /**
     * Each batch gets a fresh id recorded in batches; its messages stay in pending until a
     * NOTICE_ACK from the system sender names that id.
     */
    private void sendBatch(String user, WebSocket ws, Map<String, List<Object>> groups, List<Msg> batch) {
        long id = ++nextBatch;
        batches.put(id, batch);
        List<Object> content = new ArrayList<>();
        groups.forEach((from, list) -> content.add(map("from_id", from, "messages", list)));
        batch.forEach(m -> m.pushed = true);
        send(ws, new Frame(Frame.NOTICE).id(Frame.SYSTEM).id(user).lng(id).ts(now()).type(17)
                .body(gson.toJson(map("push.code", 4353, "content", content))));
    }

    /**
     * The two-argument remove drops the entry only if it is still this socket, so a late close of
     * an old connection leaves a newer one registered.
     */
    synchronized void closed(String user, WebSocket ws) {
        online.remove(user, ws);
    }

    /** One binary frame from a connected user. */
    synchronized void frame(String user, WebSocket ws, byte[] data) throws ProtocolException {
        Frame f = new Frame(data);
        switch (f.type()) {
            case Frame.PING:
                send(ws, new Frame(Frame.PING_ACK).id(user).ts(now()));
                break;
            case Frame.SEQ: {
                // seqNum masks bit 0x20, and the count is capped at 31; a SEQ for a user other
                // than the socket's gets no reply.
                int n = Math.min(f.seqNum(), 31);
                String me = f.id(), peer = f.id();
                if (me.equals(user))
                    send(ws, new Frame(Frame.SEQ_ACK).id(me).id(peer).seqNum(n).lng(takeSeqs(me, peer, n)));
                break;
            }
            case Frame.CHAT:
                chat(user, ws, f);
                break;
            case Frame.CHAT_ACK: {
                // The count byte is read only to skip past it.
                f.seqNum();
                String me = f.id(), sender = f.id();
                long seq = f.lng();
                List<Msg> list = pending.getOrDefault(me, new ArrayList<>());
                for (Msg m : list)
                    if (!m.push && m.pushed && m.from.equals(sender) && m.seq == seq) {
                        list.remove(m);
                        break;
                    }
                break;
            }
            case Frame.NOTICE_ACK: {
                // The actor is read first, then the receiver id is skipped, then the seq or batch
                // id. From the system id, the number names a batch; otherwise it names a push from
                // that actor.
                String actor = f.id();
                f.id();
                long p = f.lng();
                List<Msg> list = pending.getOrDefault(user, new ArrayList<>());
                if (actor.equals(Frame.SYSTEM)) list.removeAll(batches.getOrDefault(p, new ArrayList<>()));
                else list.removeIf(m -> m.push && m.from.equals(actor) && m.seq == p);
                break;
            }
            default:
        }
    }

    /** Stores a CHAT, acks it to the sender at once and routes it to the receiver, unless blocked. */
    private void chat(String user, WebSocket ws, Frame f) throws ProtocolException {
        String from = f.id(), to = f.id();
        long seq = f.lng();
        f.ts();
        int msgType = f.type(), elemType = f.type();
        String body = f.body();
        // A frame claiming another sender, or naming an unknown receiver, is dropped with no
        // reply; all fields are read first.
        if (!from.equals(user) || !users.containsKey(to)) return;
        long time = now();
        Rel blocked = findRel(to, from);
        // When the receiver has shielded the sender, the sender gets N_ACK with code 0x9002 and an
        // empty body, and nothing is stored.
        if (blocked != null && blocked.shield) {
            send(ws, new Frame(Frame.N_ACK).id(from).id(to).lng(seq).ts(time).code(0x9002).body(""));
            return;
        }
        String id = Frame.msgId(from, to, seq);
        // A resent CHAT with the same pair and seq is acked again with its first time and is
        // neither stored nor routed twice.
        Msg m = msgs.stream().filter(x -> !x.push && x.id().equals(id)).findFirst().orElse(null);
        if (m == null) {
            m = new Msg();
            m.from = from;
            m.to = to;
            m.seq = seq;
            m.time = time;
            m.msgType = msgType;
            m.elemType = elemType;
            m.body = body;
            msgs.add(m);
            // Raises the pair's counter to the seq the client used, so later SEQ grants and pushes
            // continue above it.
            seqs.merge(from + ">" + to, seq, Math::max);
            send(ws, new Frame(Frame.CHAT_ACK).id(from).id(to).lng(seq).ts(m.time));
            // Queued for the receiver before delivery; it leaves pending on the receiver's
            // CHAT_ACK.
            pending.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
            deliver(m);
        } else {
            send(ws, new Frame(Frame.CHAT_ACK).id(from).id(to).lng(seq).ts(m.time));
        }
    }

    // ---- app versions ----

    synchronized String reportsJson() {
        return gson.toJson(reports);
    }

    /**
     * Replaces what setting/appversion returns for this appid.
     */
    synchronized void setVersion(String appid, Map<String, Object> version) {
        versions.put(appid, version);
    }
}
