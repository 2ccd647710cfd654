/*
 * Reply payload that JsCallback.respond writes as ret, msg and params. ofSuccess uses code 0 and
 * an empty message, and ofError carries no params.
 */
package jsbridge;

import com.google.gson.JsonObject;

public final class JsResult {
    public int ret;
    public String msg;
    public JsonObject params;

    public static JsResult ofSuccess(JsonObject json) {
        return new JsResult(0, "", json);
    }

    public static JsResult ofError(int code, String msg) {
        return new JsResult(code, msg, null);
    }

    public JsResult(int code, String msg, JsonObject json) {
        this.ret = code;
        this.msg = msg;
        this.params = json;
    }
}
