/*
 * Mixes static helpers with one instance that implements three interfaces. The helpers read JVM
 * system properties with bounds, follow HTTP redirects by hand, check a bit-stream frame header
 * against a lookup-table checksum, pick HPKE parts by numeric id, hash files, and read
 * little-endian integers. On the instance side, decode turns an image file into a drawable, using
 * an animated one when the file starts with a GIF signature, and display shows it. Most other
 * interface methods do nothing. The Symbol and Empty constants are shared marker objects created
 * once at class load.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import app.offline.AnimatedDrawable;
import app.offline.BitmapDecoder;
import app.offline.ImageLoader;

import ads.d6_2;
import ads.hy0;
import ads.lc_2;
import ads.p50;
import ads.py1;
import ads.sy1;
import ads.ty1;
import ads.um2;
import ads.v31;
import ads.z12;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import kotlinx.coroutines.Empty;
import kotlinx.coroutines.internal.Symbol;

import org.json.JSONArray;

public class CommonUtils implements t9.t1_2, ImageLoader, hf.r_2 {
    public static final Symbol COMPLETING_ALREADY_TOKEN = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_TOKEN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY_TOKEN = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_CANCEL_TOKEN = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED_TOKEN = new Symbol("SEALED");
    public static final Empty FALSE_RESULT = new Empty(false);
    public static final Empty TRUE_RESULT = new Empty(true);
    /**
     * Set in the static initializer below; it is a separate object from DEFAULT.
     */
    public static final CommonUtils INSTANCE;
    public static final Symbol UNLOCK_FAIL_TOKEN = new Symbol("UNLOCK_FAIL");
    public static final Symbol LOCKED_TOKEN = new Symbol("LOCKED");
    public static final Symbol UNLOCKED_TOKEN = new Symbol("UNLOCKED");
    public static final qh.a_2 LOCKED_STATE = new qh.a_2(LOCKED_TOKEN);
    public static final qh.a_2 UNLOCKED_STATE = new qh.a_2(UNLOCKED_TOKEN);
    public static final CommonUtils DEFAULT = new CommonUtils();
    public static Holder sharedHolder;

    /**
     * A null array fails the Kotlin parameter check rather than producing an iterator.
     */
    public static final Iterator iteratorOf(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }

    static {
        CommonUtils t = new CommonUtils();
        INSTANCE = t;
    }

    /**
     * Returns defaultValue unchanged, without a range check, when the property is unset or
     * unreadable. Otherwise the text must parse as a decimal long within minValue..maxValue, or an
     * IllegalStateException is thrown. An empty string counts as unrecognized.
     */
    public static final long getSystemLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        String property = getSystemProperty(name);
        long value = defaultValue;
        if (property != null) {
            CharsKt.checkRadix(10);
            Long parsed = null;
            int length = property.length();
            // Decimal parse accumulated as a negative number; stays null on malformed or overflowing input
            parse:
            if (length != 0) {
                char charAt = property.charAt(0);
                // Digits are accumulated as a negative number, so this limit is -Long.MAX_VALUE
                // for positive input and becomes Long.MIN_VALUE for a leading '-', which lets
                // "-9223372036854775808" parse.
                long limit = -9223372036854775807L;
                boolean negative;
                int index;
                // A first character below '0' can only be a sign, and a sign on its own is
                // rejected. For example " 5" fails, while "+5" goes on at index 1.
                if (Intrinsics.compare(charAt, 48) < 0) {
                    if (length == 1) {
                        break parse;
                    }
                    if (charAt == '-') {
                        limit = Long.MIN_VALUE;
                        negative = true;
                    } else if (charAt == '+') {
                        negative = false;
                    } else {
                        break parse;
                    }
                    index = 1;
                } else {
                    negative = false;
                    index = 0;
                }
                long result = 0;
                // A coarse bound. The first time result falls below it, it is narrowed to limit /
                // 10; falling below the narrowed bound means the next multiply would overflow.
                long limitBeforeMul = -256204778801521550L;
                while (index < length) {
                    // Character.digit accepts any Unicode decimal digit, not only ASCII '0'..'9'.
                    int digit = Character.digit(property.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break parse;
                        }
                    }
                    long multiplied = result * 10;
                    // Fails when subtracting this digit would pass the limit. Trace for "12":
                    // result goes 0 to -1, then to -10 and -12, and is negated to 12 at the end.
                    if (multiplied < limit + digit) {
                        break parse;
                    }
                    result = multiplied - digit;
                    index++;
                }
                parsed = negative ? result : -result;
            }
            if (parsed == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("System property '");
                sb.append(name);
                sb.append("' has unrecognized value '");
                sb.append(property);
                sb.append('\'');
                String message = sb.toString();
                throw new IllegalStateException(message);
            }
            value = parsed;
            // The range check applies only to a parsed value, never to the default.
            if (!(minValue <= value && value <= maxValue)) {
                String prefix = "System property '";
                StringBuilder sb2 = new StringBuilder();
                sb2.append(prefix);
                sb2.append(name);
                sb2.append("' should be in range ");
                sb2.append(minValue);
                sb2.append("..");
                sb2.append(maxValue);
                sb2.append(", but is '");
                sb2.append(value);
                sb2.append('\'');
                String message = sb2.toString();
                throw new IllegalStateException(message);
            }
        }
        return value;
    }

    public static final int getSystemIntProperty(String name, int defaultValue, int minValue, int maxValue) {
        // The range check keeps any parsed value within the int bounds passed in, so the narrowing
        // cast cannot truncate.
        return (int) getSystemLongProperty(name, (long) defaultValue, (long) minValue, (long) maxValue);
    }

    /**
     * Gives null both for an unset property and when a SecurityException blocks the read.
     */
    public static final String getSystemProperty(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException unused) {
            return null;
        }
    }

    public static final boolean getSystemBooleanProperty(String name, boolean defaultValue) {
        String systemProperty = INSTANCE.getSystemProperty(name);
        // Boolean.parseBoolean yields true only for "true", in any letter case; any other set
        // value gives false, not the default.
        return systemProperty != null ? Boolean.parseBoolean(systemProperty) : defaultValue;
    }

    /**
     * Bit 4 of mask replaces minValue with 1 and bit 8 replaces maxValue with Integer.MAX_VALUE;
     * other bits are ignored. For example, mask 12 applies both.
     */
    public static int getSystemIntProperty$default(String name, int defaultValue, int minValue, int maxValue, int mask) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return getSystemIntProperty(name, defaultValue, minValue, maxValue);
    }

    public static long getSystemLongPropertyOrDefault(String name, long defaultValue) {
        // Zero and negative property values are rejected with an exception, because the range
        // starts at 1.
        return getSystemLongProperty(name, defaultValue, 1, Long.MAX_VALUE);
    }

    /**
     * Returns the x0_2 wrapper's field a when obj is such a wrapper and a is non-null; in every
     * other case obj itself comes back.
     */
    public static final Object unwrapWrapper(Object obj) {
        ih.w0_2 wrappedValue;
        ih.x0_2 wrapperHolder = obj instanceof ih.x0_2 ? (ih.x0_2) obj : null;
        return (wrapperHolder == null || (wrappedValue = wrapperHolder.a) == null) ? obj : wrappedValue;
    }

    public static String readGoogleAppId(Context context, String packageName) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // An empty or null packageName falls back to the package that t9.g3_2.a returns for this
        // context.
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? t9.g3_2.a(context) : packageName);
        String appId = null;
        // getIdentifier returns 0 for an unknown resource, so both that case and a
        // NotFoundException leave the result null.
        if (identifier != 0) {
            try {
                appId = resources.getString(identifier);
            } catch (Resources.NotFoundException unused) {
            }
        }
        return appId;
    }

    /**
     * Saves the reader position first, because the checksum is later computed over every byte from
     * here. Note that longHolder is written before the later checks, so it can change even when
     * the method returns false.
     */
    public static boolean isValidFrameHeader(hy0 bitReader, um2 frameParams, int expectedMarker, lc_2 longHolder) {
        int position = bitReader.b;
        long header = bitReader.v();
        // The bits above 16 must equal expectedMarker exactly; the lowest marker bit then picks
        // how longHolder is filled.
        long marker = header >>> 16;
        if (marker != expectedMarker) {
            return false;
        }
        boolean flagSet = (marker & 1) == 1;
        int blockSizeKey = (int) ((header >> 12) & 15);
        int sampleRateKey = (int) ((header >> 8) & 15);
        int channelKey = (int) ((header >> 4) & 15);
        int bitsKey = (int) ((header >> 1) & 7);
        // A channel key of 0..7 must equal frameParams.g - 1, and 8..10 require frameParams.g ==
        // 2; anything above 10 fails. The bits key must be 0 or equal frameParams.i, and header
        // bit 0 must be clear.
        if (!(channelKey <= 7 ? channelKey == frameParams.g - 1 : channelKey <= 10 && frameParams.g == 2)
                || !(bitsKey == 0 || bitsKey == frameParams.i)
                || (header & 1) == 1) {
            return false;
        }
        long readNumber;
        try {
            readNumber = bitReader.x();
        } catch (NumberFormatException unused) {
            return false;
        }
        // With the marker flag clear, the number read is scaled by frameParams.b; for example, 3
        // with b = 4096 stores 12288.
        longHolder.a = flagSet ? readNumber : readNumber * frameParams.b;
        int blockSize = getBlockSize(bitReader, blockSizeKey);
        // Key 0 gives -1 and is rejected, as is any block size larger than frameParams.b.
        if (blockSize != -1 && blockSize <= frameParams.b) {
            int sampleRate = frameParams.e;
            // Sample-rate key 0 skips the check. Keys 1..11 must match frameParams.f, 12 reads a
            // value times 1000, 13 reads r() as is, 14 reads r() times 10, and 15 fails; keys 12
            // to 14 are compared with frameParams.e.
            if (sampleRateKey != 0) {
                if (sampleRateKey <= 11) {
                    if (sampleRateKey != frameParams.f) {
                        return false;
                    }
                } else if (sampleRateKey == 12) {
                    if (bitReader.o() * 1000 != sampleRate) {
                        return false;
                    }
                } else {
                    if (sampleRateKey > 14) {
                        return false;
                    }
                    int rateValue = bitReader.r();
                    if ((sampleRateKey == 14 ? rateValue * 10 : rateValue) != sampleRate) {
                        return false;
                    }
                }
            }
            int checksum = bitReader.o();
            int end = bitReader.b;
            byte[] data = bitReader.a;
            // The byte just before the reader's current position is left out, so the sum covers
            // the header bytes up to the stored checksum.
            end--;
            int crc = 0;
            while (position < end) {
                // Here & binds tighter than ^, so each byte is masked to 0..255 before it indexes
                // the v31.l table.
                crc = v31.l[crc ^ data[position] & 0xff];
                position++;
            }
            if (checksum == crc) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object decode(Context context, File file, int width, int height) {
        byte[] header = new byte[10];
        int isGif = 0;
        Object result = null;
        FileInputStream fileInputStream = null;
        // Reads the leading bytes to detect a GIF signature
        try {
            fileInputStream = new FileInputStream(file);
            int read = fileInputStream.read(header);
            fileInputStream.close();
            try {
                fileInputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Only the first three bytes are compared, but fewer than 10 bytes read means the file
            // is never treated as a GIF.
            if (read == 10 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F') {
                isGif = 1;
            }
        } catch (Exception e3) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Throwable th2) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th2;
        }
        // Returns null when AnimatedDrawable construction throws or when BitmapDecoder yields no
        // bitmap.
        if (isGif != 0) {
            try {
                result = new AnimatedDrawable(file);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else {
            Bitmap bitmap = BitmapDecoder.decode(context, Uri.fromFile(file), width, height);
            if (bitmap != null) {
                result = new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        return result;
    }

    /**
     * Tries entries in order and returns the first one that resolves. An exception on any entry
     * ends the scan with null, even if later entries would have worked.
     */
    public static String firstValidUrl(JSONArray list) {
        if (list != null) {
            try {
                for (int i = 0; i < list.length(); i++) {
                    String url = resolveRedirectUrl(list.getString(i));
                    if (url != null) {
                        return url;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String resolveRedirectUrl(String urlString) {
        // Allows up to 20 redirect hops before giving up.
        return resolveRedirectUrl(urlString, 20);
    }

    /**
     * The result is the URL of the hop that finally answered 200, so for A redirecting to B it
     * returns B. Each outer connection stays open until the nested hops return, because disconnect
     * runs in finally.
     */
    private static String resolveRedirectUrl(String urlString, int redirectsLeft) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("user-agent", "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Mobile Safari/537.36 Edg/87.0.664.66");
            // Connect and read each time out after 3 seconds; a timeout surfaces as an IOException
            // and yields null.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode >= 300 && responseCode < 400) {
                // Redirects are followed manually through the Location header
                String headerField = connection.getHeaderField("Location");
                // A redirect with no Location header, or one that arrives when redirectsLeft is 0,
                // yields null.
                if (headerField != null && redirectsLeft > 0) {
                    // Each hop recurses with a new connection. A relative Location is resolved
                    // against this hop's URL.
                    return resolveRedirectUrl(new URL(connection.getURL(), headerField).toString(), redirectsLeft - 1);
                }
                return null;
            }
            // Any final status other than 200, including other 2xx codes, is treated as unusable.
            if (HttpURLConnection.HTTP_OK != responseCode) {
                return null;
            }
            return urlString;
        } catch (IOException e) {
            Log.e("validUrl", urlString, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Maps a 4-bit key to a block size. Key 1 gives 192, and keys 2..5 double from 576, so 4 gives
     * 2304. Keys 6 and 7 read a value from the stream and add 1, and keys 8..15 double from 256,
     * so 10 gives 1024. Key 0 and anything else give -1.
     */
    public static int getBlockSize(hy0 bitReader, int key) {
        switch (key) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (key - 2);
            case 6:
                return bitReader.o() + 1;
            case 7:
                return bitReader.r() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (key - 8);
            default:
                return -1;
        }
    }

    public static ty1 createAead(z12 hpkeParams) {
        // y() is called again for each comparison; ids other than 3, 4 and 5 throw.
        if (hpkeParams.y() == 3) {
            return new py1(16);
        }
        if (hpkeParams.y() == 4) {
            return new py1(32);
        }
        if (hpkeParams.y() == 5) {
            return new sy1();
        }
        throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
    }

    /**
     * Keeps calling get() after each interrupt, remembers that one happened, and restores the
     * thread's interrupt flag before returning or rethrowing. Any other Throwable from get(), such
     * as an ExecutionException, propagates unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            Object obj;
            try {
                obj = future.get();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return obj;
        }
    }

    public static p50 createKdf(z12 hpkeParams) {
        // Only id 3 is accepted; any other value throws IllegalArgumentException.
        if (hpkeParams.z() == 3) {
            return new p50("HmacSha256", 1);
        }
        throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
    }

    public static Object requireNonNullProvided(Object obj) {
        return Objects.requireNonNull(obj, "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Treats the arrays as key/value pairs, scanning only up to the shorter length. A null key
     * matches a null entry, and the first match wins. With keys {"a","b"} and values {"1"},
     * looking up "b" returns null.
     */
    public static String findMatchingValue(String key, String[] keys, String[] values) {
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            if (key == null ? keys[i] == null : key.equals(keys[i])) {
                return values[i];
            }
        }
        return null;
    }

    public static d6_2 createKem(z12 hpkeParams) {
        // As with createKdf, only id 3 is accepted.
        if (hpkeParams.A() == 3) {
            return new d6_2(new p50("HmacSha256", 1), 10);
        }
        throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");
    }

    public static void requireSet(Object obj, Class cls) {
        if (obj == null) {
            String suffix = " must be set";
            // getCanonicalName can be null, for example for an anonymous class, which makes the
            // message start with "null".
            throw new IllegalStateException(String.valueOf(cls.getCanonicalName()).concat(suffix));
        }
    }

    /**
     * Compares as a signed byte, where -65 is 0xBF. This returns false only for 0x80..0xBF, the
     * UTF-8 continuation range: 0x80 (-128) gives false and 0x41 gives true.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > (byte) -65;
    }

    /**
     * Produces one digest over all the files' contents joined in list order, so an empty list
     * hashes empty input. Flag 11 combines Base64 URL_SAFE, NO_WRAP and NO_PADDING.
     */
    public static String sha256Of(List list) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        for (File file : (List<File>) list) {
            InputStream fileInputStream = new FileInputStream(file);
            try {
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read > 0) {
                        messageDigest.update(buffer, 0, read);
                    }
                    if (read == -1) {
                        break;
                    }
                }
            } catch (Throwable th) {
                try {
                    fileInputStream.close();
                } catch (Throwable th2) {
                    gb.x_2.a(th, th2);
                }
                throw th;
            }
            fileInputStream.close();
        }
        return Base64.encodeToString(messageDigest.digest(), 11);
    }

    /**
     * Returns true when moving from kind first to kind second meets these rules: from 5 anything
     * but 5; from 6 anything but 6 or 5; from 4 anything but 4; from 3 to 1, 2, 7 or 8; from 2 to
     * 1 or 8. For example (3,2) is true, (3,4) is false, and any other first kind gives false.
     */
    public static boolean isDowngrade(int first, int second) {
        if (first == 5) {
            if (second != 5) {
                return true;
            }
            first = 5;
        }
        if (first == 6 && second != 6 && second != 5) {
            return true;
        }
        if (first == 4 && second != 4) {
            return true;
        }
        if (first == 3 && (second == 2 || second == 7 || second == 1 || second == 8)) {
            return true;
        }
        return first == 2 && (second == 1 || second == 8);
    }

    public static final void addSuppressed(Throwable th, Throwable exception) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects suppressing an exception into itself, so that case is
        // skipped.
        if (th != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(th, exception);
        }
    }

    /**
     * A transformer, when given, always decides the text. Without one, null and CharSequence
     * values are appended directly, so null appends "null"; a Character is appended as a single
     * char, and anything else goes through String.valueOf.
     */
    public static final void appendTo(Appendable appendable, Object obj, Function1 transformer) throws IOException {
        CharSequence charSequence;
        if (transformer != null) {
            charSequence = (CharSequence) transformer.invoke(obj);
        } else if (obj != null ? obj instanceof CharSequence : true) {
            charSequence = (CharSequence) obj;
        } else if (obj instanceof Character) {
            appendable.append(((Character) obj).charValue());
            return;
        } else {
            String valueOf = String.valueOf(obj);
            charSequence = valueOf;
        }
        appendable.append(charSequence);
    }

    /**
     * Reads four bytes as little-endian; bytes 01 00 02 00 give 0x00020001, which is 131073.
     * offset + 3 must be within data.
     */
    public static long readUnsignedInt(byte[] data, int offset) {
        long readUnsignedShort = (long) readUnsignedShort(data, offset);
        return readUnsignedShort | (((long) readUnsignedShort(data, offset + 2)) << 16);
    }

    /**
     * True only for kinds 4, 5 and 6.
     */
    public static boolean isSupportedKind(int kind) {
        if (kind == 5 || kind == 6 || kind == 4) {
            return true;
        }
        return false;
    }

    /**
     * Little-endian 16-bit read; bytes 0x34, 0x12 give 0x1234.
     */
    public static int readUnsignedShort(byte[] data, int offset) {
        return ((data[offset + 1] & 255) << 8) | (data[offset] & 255);
    }

    /**
     * True only for kinds 2, 3 and 7.
     */
    public static boolean isSpecialKind(int kind) {
        if (kind == 2 || kind == 7 || kind == 3) {
            return true;
        }
        return false;
    }

    public static rf.b_2 createDefaultProvider() {
        return new rf.c_2(wf.a_2.b);
    }

    /**
     * Every interface method from a through p ignores its arguments and does nothing, except k;
     * isReady always reports false.
     */
    @Override
    public void a(gf.m_2 value) {
    }

    @Override
    public void b(int value) {
    }

    @Override
    public void c(int value) {
    }

    @Override
    public void d(int value) {
    }

    @Override
    public void e(gf.r_2 value) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void g(String value) {
    }

    @Override
    public void h(gf.t_2 value) {
    }

    @Override
    public void i(hf.s_2 listener) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void j() {
    }

    @Override
    public void k(m8.a_2 builder) {
        // The only interface method here with an effect: it passes "noop" to the builder.
        builder.b("noop");
    }

    @Override
    public void m(InputStream inputStream) {
    }

    @Override
    public void n(gf.z0_2 value) {
    }

    @Override
    public void o() {
    }

    @Override
    public void p(boolean enabled) {
    }

    @Override
    public Object zza_5() {
        // The value from zzE() is cast to int and boxed.
        return Integer.valueOf((int) o9.ja_2.A.zza().zzE());
    }

    @Override
    public void display(ImageView imageView, Object obj) {
        // obj must be a Drawable, such as the result of decode, or the cast throws; an
        // AnimatedDrawable is also started so that it plays.
        Drawable drawable = (Drawable) obj;
        imageView.setImageDrawable(drawable);
        if (drawable instanceof AnimatedDrawable) {
            ((AnimatedDrawable) drawable).start();
        }
    }
}
