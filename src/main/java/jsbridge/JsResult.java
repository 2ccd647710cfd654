package jsbridge;

import json.JsonPayload;

/**
 * Reply to a JS call. Success is ret 0 with an empty msg; errors carry no params.
 */
public final class JsResult {
    public int ret;
    public String msg;
    public JsonPayload params;

    public static JsResult ofSuccess(JsonPayload json) {
        return new JsResult(0, "", json);
    }

    public static JsResult ofError(int code, String msg) {
        return new JsResult(code, msg, null);
    }

    public JsResult(int code, String msg, JsonPayload json) {
        this.ret = code;
        this.msg = msg;
        this.params = json;
    }
}
