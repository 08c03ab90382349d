// Part of the backend stand-in (see BackendServer): a reply, an envelope or raw bytes for a GET.
package backend;

import java.util.Map;

public class Reply {
    final int code;
    final String message;
    final Object data;
    final String contentType;
    final byte[] bytes;

    private Reply(int code, String message, Object data, String contentType, byte[] bytes) {
        this.code = code; this.message = message; this.data = data; this.contentType = contentType; this.bytes = bytes;
    }

    /** Code 200; data = the payload as JSON (null gives {}), encrypted. */
    public static Reply ok(Object payload) { return new Reply(200, "成功", payload == null ? Map.of() : payload, null, null); }

    /** Another code with a payload: the app reads some answers (codes 0 to 4, 14) with their data. */
    public static Reply of(int code, String message, Object payload) { return new Reply(code, message, payload, null, null); }

    /** A refusal: the envelope without data. */
    public static Reply fail(int code, String message) { return new Reply(code, message, null, null, null); }

    /** Plain bytes (a page, a file); null bytes give HTTP 404. */
    public static Reply raw(String contentType, byte[] bytes) { return new Reply(200, null, null, contentType, bytes); }

    /** Thrown by a handler (or Request.user()) to refuse with a code and message. */
    public static class Refusal extends RuntimeException {
        public final int code;
        public Refusal(int code, String message) { super(message); this.code = code; }
    }
}
