// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Stand-in for the app's back-end server (which cannot be had): what an endpoint answers before
 * the router wraps it. The text becomes the encrypted Body of {"Status","Body"}.
 */
final class Reply {
    /** Plain JSON, no HTML escaping: the app strips backslashes from some replies. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final boolean success;
    final String text;

    private Reply(boolean success, String text) {
        this.success = success;
        this.text = text;
    }

    static Reply ok(String message) {
        return new Reply(true, message);
    }

    /** A JSON array or object (lists of rows, single reply objects). */
    static Reply json(Object value) {
        return new Reply(true, GSON.toJson(value));
    }

    static Reply fail(String message) {
        return new Reply(false, message);
    }
}
