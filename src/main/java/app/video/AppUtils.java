/*
 * Static helpers that do not depend on each other: lenient string formatting, ASCII case handling,
 * byte-array and ByteBuffer XOR, concatenation and comparison, nanosecond duration formatting,
 * progress math for a RemoveTask, a coroutine starter, and Android sharing, dialog and network
 * checks. Most methods stand alone. xorBytes delegates to xorBytesRange. shareToPackage and
 * shareVideo both go through getShareUri, which turns a file path into a URI another app can read
 * before it is attached to an ACTION_SEND intent. No method reads or writes the public static
 * fields.
 */
package app.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.videodownloaderfortiktok.snaptik.R;

import app.video.watermark.RemoveTask;

import app.ads.RewardExplainDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class AppUtils {
   public static final AppUtils INSTANCE = new AppUtils();
   public static final AppUtils INSTANCE_B = new AppUtils();
   public static final AppUtils INSTANCE_C = new AppUtils();
   public static Boolean enabledFlag;
   public static Boolean disabledFlag;
   public static final String[] FIREBASE_RESERVED_PARAMS = new String[]{
      "firebase_last_notification",
      "first_open_time",
      "first_visit_time",
      "last_deep_link_referrer",
      "user_id",
      "last_advertising_id_reset",
      "first_open_after_install",
      "lifetime_user_engagement",
      "session_user_engagement",
      "non_personalized_ads",
      "ga_session_number",
      "ga_session_id",
      "last_gclid",
      "session_number",
      "session_id"
   };
   /**
    * Holds 15 entries, matched by index to the full names in FIREBASE_RESERVED_PARAMS. For
    * example, index 0 "_ln" pairs with "firebase_last_notification".
    */
   public static final String[] FIREBASE_RESERVED_PREFIXES = new String[]{
      "_ln",
      "_fot",
      "_fvt",
      "_ldl",
      "_id",
      "_lair",
      "_fi",
      "_lte",
      "_se",
      "_npa",
      "_sno",
      "_sid",
      "_lgclid",
      "_sno",
      "_sid"
   };

   /**
    * Fills each "%s" in order with the matching argument. Arguments without a placeholder go in a
    * bracketed list at the end. For example, format("a %s b", 1, 2) gives "a 1 b [2]". It also
    * replaces each element of the caller's args array with its string form.
    */
   public static String format(String template, Object... args) {
      String[] argStrings = new String[args.length];

      for (int i = 0; i < argStrings.length; i++) {
         Object arg = args[i];

         String argString;
         try {
            argString = arg == null ? "null" : arg.toString();
         } catch (Exception e) {
            // If toString() throws, the identity form (class name, '@', hex identity hash) stands
            // in. The failure is logged, and formatting goes on instead of throwing.
            String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
            Logger.getLogger("com.google.common.base.Strings")
               .logp(
                  Level.WARNING,
                  "com.google.common.base.Strings",
                  "lenientToString",
                  "Exception during lenientFormat for ".concat(objectToString),
                  e
               );
            argString = "<" + objectToString + " threw " + e.getClass().getName() + ">";
         }

         argStrings[i] = argString;
         args[i] = argString;
      }

      // Sizes the builder for about 16 characters per argument, so it does not have to grow for
      // typical short values.
      StringBuilder builder = new StringBuilder(template.length() + argStrings.length * 16);
      int templateStart = 0;

      int i;
      for (i = 0; i < argStrings.length; i++) {
         int placeholderStart = template.indexOf("%s", templateStart);
         if (placeholderStart == -1) {
            break;
         }

         builder.append(template, templateStart, placeholderStart);
         builder.append(argStrings[i]);
         // Skips the two characters of "%s" so the next search starts after this placeholder.
         templateStart = placeholderStart + 2;
      }

      builder.append(template, templateStart, template.length());
      if (i < argStrings.length) {
         builder.append(" [");
         builder.append(argStrings[i]);

         for (int j = i + 1; j < argStrings.length; j++) {
            builder.append(", ");
            builder.append(argStrings[j]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   public static final void checkParallelism(int parallelism) {
      if (parallelism < 1) {
         throw new IllegalArgumentException(
            "Expected positive parallelism level, but got " + parallelism
         );
      }
   }

   public static final int progressPercent(RemoveTask task) {
      Intrinsics.checkNotNullParameter(task, "<this>");
      // The float division gives a rounded-down percentage, so time 30 of duration 120 gives 25. A
      // duration or time of zero or less gives 0 and avoids dividing by zero.
      if (task.duration > 0L && task.time > 0) {
         return (int)((float)task.time / task.duration * 100);
      } else {
         return 0;
      }
   }

   public static final String tempVideoPath(RemoveTask task) {
      Intrinsics.checkNotNullParameter(task, "<this>");
      String output = task.output;
      return output + "_tmp.mp4";
   }

   public Object zza_5() {
      return -1;
   }

   /**
    * Runs block with param and the receiver continuation. If block throws, receiver is resumed
    * with a failure result. If block returns a value other than COROUTINE_SUSPENDED, receiver is
    * resumed with that value. If it suspends, block must resume receiver itself later.
    */
   public static final void startCoroutine(Function2 block, Object param, Continuation receiver) {
      Intrinsics.checkNotNullParameter(receiver, "completion");

      Object res;
      try {
         TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
         res = block.invoke(param, receiver);
      } catch (Throwable e) {
         res = ResultKt.createFailure(e);
         receiver.resumeWith(res);
         return;
      }

      if (res != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         receiver.resumeWith(res);
      }

   }

   /**
    * Returns the same instance when no 'a' to 'z' character appears. Otherwise it copies the chars
    * once and, from the first lowercase letter on, clears bit 0x20. For example, 'a' (97) ^ 32
    * gives 'A' (65). Non-ASCII letters are left unchanged.
    */
   public static String toUpperAscii(String string) {
      int length = string.length();

      for (int i = 0; i < length; i++) {
         char charAt = string.charAt(i);
         if (charAt >= 'a' && charAt <= 'z') {
            char[] chars = string.toCharArray();

            while (i < length) {
               char c = chars[i];
               if (c >= 'a' && c <= 'z') {
                  chars[i] = (char)(c ^ 32);
               }

               i++;
            }

            return String.valueOf(chars);
         }
      }

      return string;
   }

   public static void requireNonNullWithMessage(Object obj, String message) {
      if (obj == null) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * ORs the XOR of every byte pair, so the loop always runs the full length no matter where the
    * first difference is. Null arrays or arrays of different lengths return false at once.
    */
   public static final boolean constantTimeEquals(byte[] value, byte[] x) {
      if (value != null && x != null && value.length == x.length) {
         int result = 0;

         for (int i = 0; i < value.length; i++) {
            result |= value[i] ^ x[i];
         }

         return result == 0;
      } else {
         return false;
      }
   }

   public static String nullToEmpty(String string) {
      return string == null ? "" : string;
   }

   public static boolean equalsIgnoreCaseAscii(CharSequence a, CharSequence b) {
      int length = a.length();
      if (a == b) {
         return true;
      } else if (length != b.length()) {
         return false;
      } else {
         for (int i = 0; i < length; i++) {
            char charA = a.charAt(i);
            char charB = b.charAt(i);
            if (charA != charB) {
               // OR with 32 folds 'A' to 'Z' onto 'a' to 'z', and subtracting 97 maps letters to 0
               // to 25. The char cast turns negative results into large values, so any non-letter
               // fails the >= 26 test. For example, 'A' and 'a' both give 0 and match.
               int diff = charA | 32;
               int lowerA = diff - 97;
               if ((char)lowerA >= 26) {
                  return false;
               }

               int lowerB = charB | 32;
               int lowerDiff = lowerB - 97;
               if ((char)lowerA != (char)lowerDiff) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   public static byte[] concatBytes(byte[]... arrays) throws GeneralSecurityException {
      int length = 0;

      for (byte[] array : arrays) {
         int arrayLength = array.length;
         // Checks for overflow before adding: length + arrayLength would go past Integer.MAX_VALUE
         // exactly when length > MAX_VALUE - arrayLength.
         if (length > Integer.MAX_VALUE - arrayLength) {
            throw new GeneralSecurityException("exceeded size limit");
         }

         length += arrayLength;
      }

      byte[] result = new byte[length];
      int offset = 0;

      for (byte[] array : arrays) {
         int arrayLength = array.length;
         System.arraycopy(array, 0, result, offset, arrayLength);
         offset += arrayLength;
      }

      return result;
   }

   public static boolean isNullOrEmpty(String string) {
      return string == null || string.isEmpty();
   }

   public static final byte[] xorBytes(byte[] x, byte[] y) {
      if (x.length != y.length) {
         throw new IllegalArgumentException("The lengths of x and y should match.");
      } else {
         return xorBytesRange(x, 0, y, 0, x.length);
      }
   }

   public static final byte[] xorBytesRange(byte[] x, int xOff, byte[] y, int yOff, int len) {
      // Compares against x.length - len, not xOff + len, so a large offset cannot overflow the
      // check. Reads x from xOff and y from yOff into a new array of len bytes.
      if (x.length - len >= xOff && y.length - len >= yOff) {
         byte[] out = new byte[len];

         for (int i = 0; i < len; i++) {
            out[i] = (byte)(x[i + xOff] ^ y[i + yOff]);
         }

         return out;
      } else {
         throw new IllegalArgumentException(
            "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
         );
      }
   }

   public static int logFenreRiaError(String tag, String message) {
      return Log.e("FenreRia-" + tag, message);
   }

   public static boolean equalsNullable(Object obj, Object value) {
      return obj == value || obj != null && obj.equals(value);
   }

   /**
    * Takes nanoseconds and rounds to the nearest µs, ms or s, away from zero for negative values.
    * Integer division truncates toward zero, so each branch adds or subtracts half a unit first.
    * For example, 1,500,000 ns gives (1,500,000 + 500,000) / 1,000,000 = 2, printed as "  2 ms".
    * 999,500 ns is the first value shown as 1 ms, not 1000 µs. "%6s" left-pads the result to six
    * characters.
    */
   public static final String formatDuration(long duration) {
      return duration > -999500000L && duration <= -999500L
         ? String.format("%6s", Arrays.copyOf(new Object[]{(duration - 500000) / 1000000 + " ms"}, 1))
         : (
            duration > -999500L && duration <= 0L
               ? String.format("%6s", Arrays.copyOf(new Object[]{(duration - 500) / 1000 + " \u00b5s"}, 1))
               : (
                  duration >= 0L && duration < 999500L
                     ? String.format("%6s", Arrays.copyOf(new Object[]{(duration + 500) / 1000 + " \u00b5s"}, 1))
                     : (
                        duration >= 999500L && duration < 999500000L
                           ? String.format("%6s", Arrays.copyOf(new Object[]{(duration + 500000) / 1000000 + " ms"}, 1))
                           : (
                              duration >= 999500000L
                                 ? String.format("%6s", Arrays.copyOf(new Object[]{(duration + 500000000) / 1000000000 + " s "}, 1))
                                 : String.format("%6s", Arrays.copyOf(new Object[]{(duration - 500000000) / 1000000000 + " s "}, 1))
                           )
                     )
               )
         );
   }

   public static final Uri getShareUri(Context $this$getShareUri, String path) {
      Uri uri;
      String expression;
      Intrinsics.checkNotNullParameter($this$getShareUri, "<this>");
      Intrinsics.checkNotNullParameter(path, "path");
      File file = new File(path);
      if (Build.VERSION.SDK_INT < 24) {
         uri = Uri.fromFile(file);
         // The expression strings only label the non-null check that follows.
         expression = "{\n        Uri.fromFile(file)\n    }";
      } else {
         uri = FileProvider.getUriForFile($this$getShareUri, "com.videodownloaderfortiktok.snaptik.provider", file);
         expression = "{\n        FileProvider.g\u2026     file\n        )\n    }";
      }

      Intrinsics.checkNotNullExpressionValue(uri, expression);
      return uri;
   }

   public static boolean isUrlReachable(String userUrl) {
      if (!TextUtils.isEmpty(userUrl)) {
         HttpURLConnection urlConnection = null;

         try {
            urlConnection = (HttpURLConnection)new URL(userUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            // Only the connect timeout is set. Only a final status of 200 counts as reachable, and
            // I/O failures are logged and return false.
            urlConnection.setConnectTimeout(3000);
            urlConnection.connect();
            return urlConnection.getResponseCode() == 200;
         } catch (IOException e) {
            Log.e("UrlCheck", userUrl, e);
            return false;
         } finally {
            // Disconnects on every path, including after an exception, so the connection is
            // released.
            if (urlConnection != null) {
               urlConnection.disconnect();
            }
         }
      } else {
         return false;
      }
   }

   public static final void shareToPackage(Context context, String videoPath, String packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(videoPath, "path");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Uri shareUri = getShareUri(context, videoPath);
      Intent shareIntent = new Intent("android.intent.action.SEND");
      shareIntent.setType("video/*");
      // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION. It lets the target app read the content URI from
      // getShareUri.
      shareIntent.addFlags(1);
      shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
      // Limits the intent to one app. If that package is not installed, startActivity throws, and
      // the catch shows a toast instead.
      shareIntent.setPackage(packageName);

      try {
         context.startActivity(shareIntent);
      } catch (Exception e) {
         Toast.makeText(context, context.getString(R.string.can_t_found_tiktok_application), Toast.LENGTH_LONG).show();
      }
   }

   public static final void shareVideo(Context $this$shareVideo, String filePath) {
      Intrinsics.checkNotNullParameter($this$shareVideo, "<this>");
      Intrinsics.checkNotNullParameter(filePath, "path");
      Uri shareUri = getShareUri($this$shareVideo, filePath);
      Intent shareIntent = new Intent();
      shareIntent.setAction("android.intent.action.SEND");
      shareIntent.setType("video/*");
      // 268435457 is 0x10000001: FLAG_ACTIVITY_NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION.
      shareIntent.setFlags(268435457);
      shareIntent.putExtra("android.intent.extra.SUBJECT", $this$shareVideo.getString(R.string.app_name));
      shareIntent.putExtra("android.intent.extra.STREAM", shareUri);

      try {
         Intent chooser = Intent.createChooser(shareIntent, "Share Video");
         $this$shareVideo.startActivity(chooser);
      } catch (Exception e) {
         Toast.makeText($this$shareVideo, $this$shareVideo.getString(R.string.can_t_find_any_application), Toast.LENGTH_LONG).show();
      }
   }

   public static final void showWallpaperCancelledDialog(Context $this$showWallpaperCancelledDialog) {
      Intrinsics.checkNotNullParameter($this$showWallpaperCancelledDialog, "<this>");
      String title = $this$showWallpaperCancelledDialog.getString(R.string.set_wallpaper_cancelled);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.set_wallpaper_cancelled)");
      String msg = $this$showWallpaperCancelledDialog.getString(R.string.please_watch_full_sponsor_video_to_set_wallpaper);
      Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.pleas\u2026r_video_to_set_wallpaper)");
      (new RewardExplainDialog($this$showWallpaperCancelledDialog, title, msg)).show();
   }

   /**
    * Reads in 32 KB chunks until read returns -1. It decodes all collected bytes as UTF-8 once at
    * the end, so a multibyte character split across two chunks still decodes correctly. The stream
    * is not closed here, so the caller keeps ownership of it.
    */
   public static String readStreamToString(InputStream inputStream) throws IOException {
      ByteArrayOutputStream result = new ByteArrayOutputStream();
      byte[] buffer = new byte[32768];

      while (true) {
         int length = inputStream.read(buffer);
         if (length == -1) {
            return result.toString("UTF-8");
         }

         result.write(buffer, 0, length);
      }
   }

   /**
    * Inverse of mapEnumValue for its mapped range: 2 to 6 go back to 0 to 4. Value 1 is rejected,
    * and any other value, such as the 0 that mapEnumValue returns by default, just has 2
    * subtracted.
    */
   public static int ordinalFromValue(int value) {
      if (value == 1) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }

      return value - 2;
   }

   public static String toLowerAscii(String string) {
      int length = string.length();

      for (int i = 0; i < length; i++) {
         char charAt = string.charAt(i);
         if (charAt >= 'A' && charAt <= 'Z') {
            char[] chars = string.toCharArray();

            while (i < length) {
               char c = chars[i];
               if (c >= 'A' && c <= 'Z') {
                  chars[i] = (char)(c ^ 32);
               }

               i++;
            }

            return String.valueOf(chars);
         }
      }

      return string;
   }

   public static String toHex(byte[] array) {
      int length = array.length;
      StringBuilder builder = new StringBuilder(length + length);

      for (int i = 0; i < length; ++i) {
         // Masking with 255 turns the signed byte into 0 to 255 before the two nibble lookups. For
         // example, byte -1 becomes 255 and is written as "ff", and 10 becomes "0a".
         int variable = array[i] & 255;
         builder.append("0123456789abcdef".charAt(variable >> 4)).append("0123456789abcdef".charAt(variable & 15));
      }

      return builder.toString();
   }

   public static final void xorBuffers(ByteBuffer output, ByteBuffer x, ByteBuffer y, int len) {
      // Uses relative get and put, so on success the positions of x, y and output each move
      // forward by len. A negative len, or any buffer with fewer than len bytes remaining, is
      // rejected before anything is consumed.
      if (len >= 0 && x.remaining() >= len && y.remaining() >= len && output.remaining() >= len) {
         for (int i = 0; i < len; i++) {
            output.put((byte)(x.get() ^ y.get()));
         }

      } else {
         throw new IllegalArgumentException(
            "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
         );
      }
   }

   /**
    * Maps 0 to 4 to 2 to 6, and every other input to 0.
    */
   public static int mapEnumValue(int c) {
      switch (c) {
         case 0:
            return 2;
         case 1:
            return 3;
         case 2:
            return 4;
         case 3:
            return 5;
         case 4:
            return 6;
         default:
            return 0;
      }
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generics are erased, so the cast is not checked at runtime and the original throwable is
      // rethrown unchanged. The RuntimeException return type lets a caller write "throw
      // sneakyThrow(e)" so the compiler sees the path end.
      throw (T) thrown;
   }
}
