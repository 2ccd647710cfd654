/*
 * Value object whose form is set by the constructor used. Type 0 holds a code and a message and
 * prints them. Type 1 holds a hash encoder plus a queue capacity that computeHash uses. Type 2
 * holds a request holder, and onResult reports its code to the given listener as a failure. Each
 * method assumes its own form, since value is cast to the type that form stored.
 */
package ads.video;

import android.util.Base64OutputStream;

import ads.AdEventListener;
import ads.AdLog;
import ads.Base64Builder;
import ads.DefaultHashEncoder;
import ads.EntryComparator;
import ads.EventDispatcher;
import ads.HashEncoder;
import ads.HashEntry;
import ads.RequestConfig;
import ads.RequestHolder;
import ads.ResultCallback;
import ads.ShingleHasher;
import ads.Tokenizer;

import sdk.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;

public class Payload implements AdError, ResultCallback {
    public final Object value;
    public final int type;
    public final int code;

    public Payload(RequestHolder requestHolder, int i) {
        this.type = 2;
        this.value = requestHolder;
        this.code = i;
    }

    public Payload(int i) {
        this.type = 1;
        this.value = new DefaultHashEncoder();
        this.code = i;
    }

    /**
     * Lowercases each string, splits on newlines and tokenizes each line. It hashes windows of up
     * to six consecutive tokens and passes each hash to ShingleHasher.offer with a priority queue
     * of initial capacity code. It then writes every queued hash through the encoder into a Base64
     * builder.
     */
    public final String computeHash(ArrayList arrayList) {
        StringBuilder builder = new StringBuilder();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            builder.append(((String) arrayList.get(i)).toLowerCase(Locale.US));
            builder.append('\n');
        }
        // Joining and then splitting also breaks any string that contains newlines into separate
        // lines. A list of only empty strings yields no lines and returns the empty result, while
        // an empty list yields one empty line.
        String[] split = builder.toString().split("\n");
        if (split.length == 0) {
            return "";
        }
        Base64Builder base64Builder = new Base64Builder();
        PriorityQueue priorityQueue = new PriorityQueue(this.code, new EntryComparator(1));
        for (int i2 = 0; i2 < split.length; i2++) {
            String[] tokens = Tokenizer.tokenize(split[i2], false);
            if (tokens.length != 0) {
                if (tokens.length >= 6) {
                    // rolling hash over shingles of six tokens
                    long hash = ShingleHasher.initialHash(tokens, 6);
                    ShingleHasher.offer(this.code, hash, ShingleHasher.join(tokens, 0, 6), 6, priorityQueue);
                    // Multiplier used to take the outgoing token's share out of the rolling hash.
                    long i3 = ShingleHasher.modPow(16785407L, 5);
                    // Each step drops tokens[i4 - 1] and adds tokens[i4 + 5]; with 8 tokens the
                    // windows start at 0, 1 and 2.
                    for (int i4 = 1; i4 < tokens.length - 5; i4++) {
                        long rolled = (hash + 1073807359L
                                - (Tokenizer.hashToken(tokens[i4 - 1]) + 2147483647L) % 1073807359L * i3 % 1073807359L) % 1073807359L
                                * 16785407L % 1073807359L;
                        hash = ((Tokenizer.hashToken(tokens[i4 + 5]) + 2147483647L) % 1073807359L + rolled) % 1073807359L;
                        ShingleHasher.offer(this.code, hash, ShingleHasher.join(tokens, i4, 6), 6, priorityQueue);
                    }
                } else {
                    // A line shorter than six tokens gives one hash over all of its tokens.
                    ShingleHasher.offer(this.code, ShingleHasher.initialHash(tokens, tokens.length), ShingleHasher.join(tokens, 0, tokens.length), tokens.length, priorityQueue);
                }
            }
        }
        // A PriorityQueue iterator does not visit entries in priority order.
        Iterator it = priorityQueue.iterator();
        while (it.hasNext()) {
            try {
                ((Base64OutputStream) base64Builder.stream).write(((HashEncoder) value).encode(((HashEntry) it.next()).hash));
            } catch (IOException e) {
                AdLog.error("Error while writing hash to byteStream", e);
                // On a write error, the hashes written so far are returned.
                return base64Builder.toString();
            }
        }
        return base64Builder.toString();
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                StringBuilder builder = android.support.v4.media.c_2.a("code: ");
                builder.append(this.code);
                builder.append(", message: ");
                builder.append((String) this.value);
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public Payload(int i, String str) {
        this.type = 0;
        this.code = i;
        this.value = str;
    }

    @Override
    public final void onResult(Object obj) {
        RequestHolder requestHolder = (RequestHolder) this.value;
        int code = this.code;
        AdEventListener listener = (AdEventListener) obj;
        int sequence = EventDispatcher.sequence;
        RequestConfig config = requestHolder.config;
        // Only the stored code reaches the listener.
        listener.onAdFailed(code);
    }
}
