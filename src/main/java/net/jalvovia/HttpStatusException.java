/*
 * IOException carrying a failed HTTP status and URL; toString appends them, as in ". Status=404,
 * URL=…" after the base message.
 */
package net.jalvovia;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public int status;
    public String url;

    public HttpStatusException(int status, String url) {
        super("HTTP error fetching URL");
        this.status = status;
        this.url = url;
    }

    @Override // java.lang.Throwable
    public final String toString() {
        return super.toString() + ". Status=" + this.status + ", URL=" + this.url;
    }
}
