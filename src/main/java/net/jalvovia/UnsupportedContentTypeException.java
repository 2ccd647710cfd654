/*
 * IOException for an unaccepted content type, carrying the rejected MIME type and the URL, which
 * toString appends to the message.
 */
package net.jalvovia;

import java.io.IOException;

public final class UnsupportedContentTypeException extends IOException {
    public String mimeType;
    public String url;

    public UnsupportedContentTypeException(String mimeType, String url) {
        super("Unhandled content type. Must be text/*, application/xml, or application/*+xml");
        this.mimeType = mimeType;
        this.url = url;
    }

    @Override // java.lang.Throwable
    public final String toString() {
        return super.toString() + ". Mimetype=" + this.mimeType + ", URL=" + this.url;
    }
}
