/*
 * Read-only view of a fetched response body and its encoding details.
 */
package net.jalvovia;

import java.io.InputStream;

public interface HttpResponse
{
    String getContentType();

    String getCharset();

    boolean isCompressed();

    InputStream getStream();

    String value();
}
