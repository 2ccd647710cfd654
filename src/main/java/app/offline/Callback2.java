/*
 * Declares callbacks for a typed result and for a numeric code with status and message text.
 */
package app.offline;

public interface Callback2<T> {

    void onResult(T result);

    void onStatus(int code, String status, String msg);
}
