// Part of the backend stand-in (stubs/server): the in-memory state, seeded from seed.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All state. Each area keeps its records in {@link #list(String, Class)}: a list named after a
 * top-level section of seed.json (an array of objects), read into the given class by Gson the
 * first time it is asked for. Endpoints run holding this object's lock.
 */
public final class Store {

    /** A user, as in seed.json section "users". password is stored exactly as the app sends it. */
    public static final class User {
        public int id;
        public String phone_number;
        public String password;
        public String token;
        public String invitation_code;
        public int inviter_id;
        public String avatar_url;
        public int role_id = 1;

        /** The user fields the app reads (com.aldenia.common.model.User.DataBean). */
        public Map<String, Object> data() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("access_token", token);
            m.put("id", id);
            m.put("role_id", role_id);
            m.put("invitation_code", invitation_code);
            m.put("phone_number", phone_number);
            m.put("avatar_url", avatar_url);
            return m;
        }
    }

    private record Sms(String code, long at) {}

    private static final long SMS_VALID_MS = 5 * 60_000;
    private static final SecureRandom RND = new SecureRandom();

    private final String seedPath;
    private JsonObject seed;
    private final Map<String, List<?>> lists = new HashMap<>();
    private final Map<String, Map<String, Object>> maps = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();

    Store(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    /** Back to the contents of seed.json (re-read from disk). */
    public synchronized void reset() {
        try {
            seed = JsonParser.parseString(Files.readString(Paths.get(seedPath), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("[stub] cannot read seed file " + seedPath, e);
        }
        lists.clear();
        maps.clear();
        sms.clear();
        lastSms.clear();
    }

    /** A raw top-level section of seed.json (copy), or null. */
    public synchronized JsonElement seed(String section) {
        JsonElement e = seed.get(section);
        return e == null ? null : e.deepCopy();
    }

    /** The live, mutable list named name; first use fills it from seed.json section name (if any). */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> list(String name, Class<T> type) {
        List<?> l = lists.get(name);
        if (l == null) {
            List<T> n = new ArrayList<>();
            JsonElement e = seed.get(name);
            if (e != null && e.isJsonArray())
                for (JsonElement item : e.getAsJsonArray()) n.add(Reply.GSON.fromJson(item, type));
            lists.put(name, n);
            return n;
        }
        if (!l.isEmpty() && !type.isInstance(l.get(0)))
            throw new IllegalStateException("[stub] list " + name + " holds " + l.get(0).getClass().getName());
        return (List<T>) l;
    }

    /** A free-form live map for an area's own keyed state (not seeded). */
    public synchronized Map<String, Object> map(String name) {
        return maps.computeIfAbsent(name, k -> new HashMap<>());
    }

    /** 1 + the largest "id" in list name and in its seed section (whatever the class). */
    public synchronized int nextId(String name) {
        List<Object> all = new ArrayList<>(lists.getOrDefault(name, List.of()));
        JsonElement e = seed.get(name);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(all::add);
        int max = 0;
        for (Object o : all) {
            JsonElement t = o instanceof JsonElement ? (JsonElement) o : Reply.GSON.toJsonTree(o);
            JsonElement id = t.isJsonObject() ? t.getAsJsonObject().get("id") : null;
            if (id != null && id.isJsonPrimitive()) max = Math.max(max, id.getAsInt());
        }
        return max + 1;
    }

    // ---- users ----

    public synchronized List<User> users() {
        return list("users", User.class);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users()) if (u.phone_number != null && u.phone_number.equals(phone)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users()) if (token.equals(u.token)) return u;
        return null;
    }

    public synchronized User userById(int id) {
        for (User u : users()) if (u.id == id) return u;
        return null;
    }

    public synchronized User userByInvitationCode(String code) {
        for (User u : users()) if (u.invitation_code != null && u.invitation_code.equalsIgnoreCase(code)) return u;
        return null;
    }

    /** Adds a user with a fresh id, invitation code and placeholder avatar. */
    public synchronized User addUser(String phone, String password, User inviter) {
        User u = new User();
        u.id = nextId("users");
        u.phone_number = phone;
        u.password = password;
        u.inviter_id = inviter == null ? 0 : inviter.id;
        u.avatar_url = "https://img.shop.example/avatar/" + u.id + ".png";
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(chars.charAt(RND.nextInt(chars.length())));
            u.invitation_code = b.toString();
        } while (userByInvitationCode(u.invitation_code) != null);
        users().add(u);
        return u;
    }

    /** Gives the user a new random token (the old one stops working) and returns it. */
    public synchronized String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    // ---- SMS gateway stand-in ----

    /** "Sends" a new random 6-digit code for this phone and sms_type, logs it and keeps it. */
    public synchronized String sendSms(String phone, int smsType) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        sms.put(phone + "#" + smsType, new Sms(code, System.currentTimeMillis()));
        lastSms.put(phone, code);
        System.out.println("[stub] SMS to " + phone + ": " + code);
        return code;
    }

    /** True if code is the latest one sent to phone for smsType within 5 minutes; it is then used up. */
    public synchronized boolean useSms(String phone, int smsType, String code) {
        Sms s = sms.get(phone + "#" + smsType);
        if (s == null || code == null || !s.code.equals(code.trim()) || System.currentTimeMillis() - s.at > SMS_VALID_MS) return false;
        sms.remove(phone + "#" + smsType);
        return true;
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }
}
