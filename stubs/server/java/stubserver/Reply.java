// Part of the backend stand-in (stubs/server): the {code, massage, data} reply the app reads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public final class Reply {
    /** Gson used for replies (keeps nulls, no HTML escaping). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int code;
    public final String massage;
    public final Object data;

    private Reply(int code, String massage, Object data) {
        this.code = code;
        this.massage = massage;
        this.data = data;
    }

    /** code 200; data is any Gson-serialisable value (object, Map, List, String, number or null). */
    public static Reply ok(Object data) {
        return new Reply(200, "成功", data);
    }

    public static Reply ok(String massage, Object data) {
        return new Reply(200, massage, data);
    }

    /** A refusal: code other than 200, massage says why. */
    public static Reply fail(int code, String massage) {
        return new Reply(code, massage, null);
    }

    /** A refusal that still carries data (e.g. an empty list for a screen that reads only data). */
    public static Reply fail(int code, String massage, Object data) {
        return new Reply(code, massage, data);
    }

    /** For use as {@code throw Reply.refuse(400, "...")} anywhere inside an endpoint. */
    public static Refused refuse(int code, String massage) {
        return new Refused(fail(code, massage));
    }

    public static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final Reply reply;

        Refused(Reply reply) {
            super(reply.massage, null, false, false);
            this.reply = reply;
        }
    }

    String json() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("massage", massage);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o);
    }
}
