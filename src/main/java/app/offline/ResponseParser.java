/*
 * Turns HTTP outcomes into callback calls. handleError maps a failed exchange to a negative status
 * code, and handleResponse treats code or ret equal to 0 as success and passes the parsed value to
 * onResult. Everything else is reported through onStatus with the raw body, and nothing is
 * reported when the callback is null.
 */
package app.offline;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.text.TextUtils;

public final class ResponseParser<T> {
   public final JsonParser<T> parser;
   public final Callback2<T> callback;

   public final void handleError(HttpClient.Response<String> response, Throwable error) {
      Callback2<T> callback = this.callback;
      if (callback != null) {
         // A null response gives status -1 and falls to the message branch; e.g. 404 gives -1005
         // and 503 gives -1002.
         int status = response != null ? response.code : -1;
         String body = response != null ? response.body : null;
         int statusCode;
         if (status >= 400 && status < 500) {
            statusCode = -1005;
         } else if (status >= 500 && status < 600) {
            statusCode = -1002;
         } else {
            // The timeout test ignores case; any other error gives -1001 with its message, or
            // empty text when error is null.
            if (error != null && error.getMessage() != null && error.getMessage().toLowerCase().contains("timeout")) {
               callback.onStatus(-1003, "", body);
               return;
            }

            callback.onStatus(-1001, error != null ? error.getMessage() : "", body);
            return;
         }

         callback.onStatus(statusCode, "", body);
      }
   }

   public final void handleResponse(String rawResult) {
      try {
         JsonElement root = com.google.gson.JsonParser.parseString(rawResult);
         JsonObject obj = root.getAsJsonObject();
         int errCode;
         JsonElement msgElm;
         // code takes precedence over ret; with neither, errCode is -1000 and is reported with
         // whatever message fields exist.
         if (obj.has("code")) {
            msgElm = obj.get("code");
            errCode = msgElm.getAsInt();
         } else if (!obj.has("ret")) {
            errCode = -1000;
         } else {
            msgElm = obj.get("ret");
            errCode = msgElm.getAsInt();
         }

         if (errCode == 0) {
            if (this.callback != null) {
               // The parser receives the whole root, and with a null callback nothing is parsed.
               Object data = this.parser.parse(root);
               this.callback.onResult((T) data);
            }
         } else {
            String msg = null;
            // The first non-empty of user_msg, message, msg and error wins; e.g. code 12 with msg
            // x reports 12 and x. A failed read keeps the message found so far.
            try {
               if (obj.has("user_msg")) {
                  msg = obj.get("user_msg").getAsString();
               }
               if (TextUtils.isEmpty(msg) && obj.has("message")) {
                  msg = obj.get("message").getAsString();
               }
               if (TextUtils.isEmpty(msg) && obj.has("msg")) {
                  msg = obj.get("msg").getAsString();
               }
               if (TextUtils.isEmpty(msg) && obj.has("error")) {
                  msg = obj.get("error").getAsString();
               }
            } catch (Exception e) {
            }

            Callback2<T> callback = this.callback;
            if (callback != null) {
               callback.onStatus(errCode, msg, rawResult);
            }
         }
      } catch (Exception e) {
         // Non-JSON text, a non-object root, a non-integer code and exceptions from parse or
         // onResult all end here as -1000 with the raw result.
         Callback2<T> callback = this.callback;
         if (callback != null) {
            callback.onStatus(-1000, "Gửi yêu cầu thất bại", rawResult);
         }
      }

   }

   public ResponseParser(JsonParser<T> parser, Callback2<T> callback) {
      this.parser = parser;
      this.callback = callback;
   }
}
