package app.video;

import ah.u_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.util2.z0_2;

import com.videodownloaderfortiktok.snaptik.R;

import util.AppNavigator;

import gb.k0_2;
import gb.k_2;

import ads.bg0;
import ads.cg0;
import ads.cp1;
import ads.lp1;
import ads.o42;
import ads.ro0;
import ads.zf0;
import ads.zm1;

import coroutines.c0_2;
import coroutines.r_2;
import coroutines.s_2;

import app.video.watermark.RemoveTask;

import app.ads.RewardExplainDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import ads.video.o_2;

import nh.t_2;

import o9.g_2;
import o9.h_2;
import o9.i_2;
import o9.v4_2;
import o9.x5_2;
import o9.y5_2;
import o9.z5_2;

import uh.d_2;

import zg.l_2;
import zg.p_2;

import html.HtmlPatterns;

public final class AppUtils implements k_2, ro0, lp1 {
   public static final AppUtils INSTANCE = new AppUtils();
   public static final bg0 CALLBACK_A = new bg0(0);
   public static final AppUtils INSTANCE_B = new AppUtils();
   public static final cg0 CALLBACK_B = new cg0(1);
   public static final zf0 CALLBACK_C = new zf0(4);
   public static final AppUtils INSTANCE_C = new AppUtils();
   public static final t_2 REMOVE_PREPARED_TOKEN = new t_2("REMOVE_PREPARED");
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
    * Lenient %s substitution that never throws on a bad argument. Only "%s" is recognised.
    * Placeholders left without an argument stay as literal text, and extra arguments are appended
    * in brackets. For example, format("a %s b", 1, 2) gives "a 1 b [2]".
    */
   public static String format(String template, Object... args) {
      String[] argStrings = new String[args.length];

      for (int i = 0; i < argStrings.length; i++) {
         Object arg = args[i];

         String argString;
         try {
            argString = arg == null ? "null" : arg.toString();
         } catch (Exception e) {
            // A toString() that throws is replaced by the class name and identity hash, so one
            // faulty argument cannot abort the whole message.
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
         // This writes the rendered string back into the caller's args array, so the caller sees
         // the array change after the call.
         args[i] = argString;
      }

      // Reserves about 16 characters per argument so that typical messages avoid resizing the
      // builder.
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

   public static final void logFineMessage(uh.a_2 task, uh.c_2 queue, String message) {
      Objects.requireNonNull(d_2.j);
      Logger logger = d_2.i;
      String queueName = queue.f;
      // The message is left-aligned and padded to 22 characters so the task names line up in the
      // fine-level log.
      String paddedMessage = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
      ah.k_2.e(paddedMessage, "java.lang.String.format(format, *args)");
      logger.fine(queueName + ' ' + paddedMessage + ": " + task.c);
   }

   public static final void checkParallelism(int parallelism) {
      // Zero and negative values are both rejected.
      if (parallelism < 1) {
         throw new IllegalArgumentException(
            android.support.v4.media.a_2.a("Expected positive parallelism level, but got ", parallelism).toString()
         );
      }
   }

   public static final int progressPercent(RemoveTask task) {
      ah.k_2.f(task, "<this>");
      // Returns 0 until both duration and time are positive. Otherwise it truncates, so time 30
      // with duration 120 gives 25. The result is not clamped: a time past the duration yields
      // more than 100.
      if (task.duration > 0L && task.time > 0) {
         return (int)((float)task.time / task.duration * 100);
      } else {
         return 0;
      }
   }

   public static final String tempVideoPath(RemoveTask task) {
      ah.k_2.f(task, "<this>");
      String output = task.output;
      return androidx.appcompat.view.a_2.a(output, "_tmp.mp4");
   }

   @Override
   public Object zza_5() {
      return -1;
   }

   public static String injectScriptIntoHtml(String script, String html) {
      Pattern HTML_TAG = HtmlPatterns.PATTERN_A;
      String scriptTag = "<script type=\"text/javascript\">" + script + "</script>";
      AppNavigator.requireNonBlank(html, "HTML is null or empty");
      // Start and end offsets of the HTML comments in the page.
      List<int[]> _comments = new ArrayList<>();
      int _pos = 0;
      int _len_html = html.length();

      while (_pos < _len_html) {
         int _startComment = html.indexOf("<!--", _pos);
         if (_startComment >= 0) {
            int _endComment = html.indexOf("-->", _startComment);
            if (_endComment >= 0) {
               _comments.add(new int[]{_startComment, _endComment});
               _pos = _endComment + "-->".length();
            } else {
               _comments.add(new int[]{_startComment, _len_html});
               _pos = _len_html;
            }
         } else {
            _pos = _len_html;
         }
      }

      int[][] _ret = _comments.toArray(new int[0][2]);
      StringBuilder _sb = new StringBuilder(html.length() + scriptTag.length() + 16);
      String result;
      // The patterns are tried in this order, and the first one that places the tag wins. If none
      // match, the tag is put in front of the whole page.
      if (!HtmlPatterns.insertBeforeMatch(html, _sb, HtmlPatterns.PATTERN_B, scriptTag, _ret)
            && !HtmlPatterns.insertAfterMatch(html, _sb, HtmlPatterns.PATTERN_A, scriptTag, _ret)
            && !HtmlPatterns.insertBeforeMatch(html, _sb, HtmlPatterns.PATTERN_D, scriptTag, _ret)
            && !HtmlPatterns.insertAfterMatch(html, _sb, HtmlPatterns.PATTERN_C, scriptTag, _ret)
            && !HtmlPatterns.insertBeforeMatch(html, _sb, HtmlPatterns.PATTERN_F, scriptTag, _ret)
            && !HtmlPatterns.insertAfterMatch(html, _sb, HtmlPatterns.PATTERN_E, scriptTag, _ret)
            && !HtmlPatterns.insertAfterMatch(html, _sb, HtmlPatterns.PATTERN_G, scriptTag, _ret)) {
         result = scriptTag + html;
      } else {
         result = _sb.toString();
      }

      return result;
   }

   /**
    * If the block throws, the completion receives the failure immediately. If it suspends, it is
    * not resumed here; the suspended block resumes it later.
    */
   public static final void startCoroutine(p_2 block, Object param, rg.d_2 receiver) {
      ah.k_2.f(receiver, "completion");

      Object res;
      try {
         u_2.c(block, 2);
         res = block.invoke(param, receiver);
      } catch (Throwable e) {
         res = c0_2.k(e);
         receiver.resumeWith(res);
         return;
      }

      if (res != sg.a_2.COROUTINE_SUSPENDED) {
         receiver.resumeWith(res);
      }

   }

   /**
    * Returns the same instance when there is nothing to change. Copying starts at the first
    * lowercase letter. XOR with 32 flips the ASCII case bit, so 'a' (97) becomes 'A' (65).
    * Non-ASCII characters are left unchanged.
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

   /**
    * Walks the present indices in iterator order and skips holes. It stops at the first predicate
    * result equal to stopCondition and returns what was collected so far. The value stored at each
    * index is the predicate's result, and it is kept only when filterCondition is null or equal to
    * that result.
    */
   public static o9.e_2 filterElements(
      o9.e_2 array, o_2 context, i_2 predicate, Boolean stopCondition, Boolean filterCondition
   ) {
      o9.e_2 result = new o9.e_2();
      Iterator it = array.n();

      while (true) {
         if (it.hasNext()) {
            int i = (Integer) it.next();
            if (!array.t(i)) {
               continue;
            }

            List<o9.o_2> args = Arrays.asList(new o9.o_2[]{array.l(i), new h_2((double) i), array});
            o9.o_2 predicateResult = predicate.a(context, args);
            if (!predicateResult.zzg().equals(stopCondition)) {
               if (filterCondition != null && !predicateResult.zzg().equals(filterCondition)) {
                  continue;
               }

               result.r(i, predicateResult);
               continue;
            }
         }

         return result;
      }
   }

   public static void requireNonNullWithMessage(Object obj, String message) {
      if (obj == null) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * There is no early exit on a mismatch, so the time taken depends only on the length. A null
    * input or a length difference returns false at once.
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
      int ignored = cp1.a;
      return string == null ? "" : string;
   }

   public static o9.o_2 reduceArray(
      o9.e_2 array, o_2 context, List list, boolean ascending
   ) {
      v4_2.i("reduce", 1, list);
      v4_2.j("reduce", 2, list);
      o9.o_2 callback = context.d((o9.o_2) list.get(0));
      if (!(callback instanceof i_2)) {
         throw new IllegalArgumentException("Callback should be a method");
      } else {
         o9.o_2 accumulator = null;
         // A second argument is the initial value. Without one, an empty array throws, and the
         // first element from the starting end seeds the accumulator and is not passed to the
         // callback.
         if (list.size() == 2) {
            accumulator = context.d((o9.o_2) list.get(1));
            if (accumulator instanceof g_2) {
               throw new IllegalArgumentException("Failed to parse initial value");
            }
         } else if (array.k() == 0) {
            throw new IllegalStateException("Empty array with no initial value error");
         }

         i_2 callbackEx = (i_2) callback;
         int len = array.k();
         int k = ascending ? 0 : len - 1;
         int last = ascending ? len - 1 : 0;
         int step = ascending ? 1 : -1;
         if (accumulator == null) {
            accumulator = array.l(k);
            k += step;
         }

         // The product with step makes one test work in both directions. Ascending with len 3
         // starts at k=1 and last=2. An empty array with an initial value fails the test at once
         // and returns that value.
         while ((last - k) * step >= 0) {
            if (array.t(k)) {
               List<o9.o_2> args = Arrays.asList(new o9.o_2[]{accumulator, array.l(k), new h_2((double) k), array});
               o9.o_2 result = callbackEx.a(context, args);
               accumulator = result;
               if (result instanceof g_2) {
                  throw new IllegalStateException("Reduce operation failed");
               }
            }

            k += step;
         }

         return accumulator;
      }
   }

   public static boolean equalsIgnoreCaseAscii(CharSequence a, CharSequence b) {
      // Length is read before the identity check, so a null first argument throws.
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
               // OR with 32 lowercases ASCII letters. The char cast turns a negative difference
               // into a large value, so one test checks 'a'..'z': '@' (64) gives 96-97, which
               // wraps to 65535 and fails. Characters that are not letters must match exactly.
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
         // The limit is checked before adding so the int total can never wrap. An empty varargs
         // list gives an empty array.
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
      int ignored = cp1.a;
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
      // The bounds are written as length - len >= off so that off + len cannot overflow. A
      // negative len passes this test and fails when the output array is allocated.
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
    * The input is in nanoseconds. Each range rounds half away from zero and is padded to width 6.
    * For example, 1,500,000 gives "  2 ms", and 999,500 already shows as "  1 ms" rather than
    * "1000 µs". Seconds carry a trailing space so the widths stay equal.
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
      ah.k_2.f($this$getShareUri, "<this>");
      ah.k_2.f(path, "path");
      File file = new File(path);
      if (Build.VERSION.SDK_INT < 24) {
         uri = Uri.fromFile(file);
         expression = "{\n        Uri.fromFile(file)\n    }";
      } else {
         uri = FileProvider.getUriForFile($this$getShareUri, "com.videodownloaderfortiktok.snaptik.provider", file);
         expression = "{\n        FileProvider.g\u2026     file\n        )\n    }";
      }

      ah.k_2.e(uri, expression);
      return uri;
   }

   public static boolean isUrlReachable(String userUrl) {
      if (!TextUtils.isEmpty(userUrl)) {
         HttpURLConnection urlConnection = null;

         try {
            // Any status other than 200, including other 2xx codes, counts as unreachable. Only
            // the connect step is limited to 3 s; reading the response uses the default read
            // timeout. NetworkOnMainThreadException is not an IOException, so it is not caught
            // here.
            urlConnection = (HttpURLConnection)new URL(userUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(3000);
            urlConnection.connect();
            return urlConnection.getResponseCode() == 200;
         } catch (IOException e) {
            Log.e("UrlCheck", userUrl, e);
            return false;
         } finally {
            if (urlConnection != null) {
               urlConnection.disconnect();
            }
         }
      } else {
         return false;
      }
   }

   public static final void shareToPackage(Context context, String videoPath, String packageName) {
      ah.k_2.f(context, "<this>");
      ah.k_2.f(videoPath, "path");
      ah.k_2.f(packageName, "packageName");
      Uri shareUri = getShareUri(context, videoPath);
      Intent shareIntent = new Intent("android.intent.action.SEND");
      shareIntent.setType("video/*");
      // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which the target app needs to read the content
      // URI.
      shareIntent.addFlags(1);
      shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
      shareIntent.setPackage(packageName);

      try {
         context.startActivity(shareIntent);
      } catch (Exception e) {
         // Any launch failure shows this toast, including the target package not being installed.
         Toast.makeText(context, context.getString(R.string.can_t_found_tiktok_application), Toast.LENGTH_LONG).show();
      }
   }

   public static final Object unwrapResult(Object value) {
      r_2 failure = value instanceof r_2 ? (r_2)value : null;
      if (failure != null) {
         value = c0_2.k(failure.a);
      }

      return value;
   }

   public static final void shareVideo(Context $this$shareVideo, String filePath) {
      ah.k_2.f($this$shareVideo, "<this>");
      ah.k_2.f(filePath, "path");
      Uri shareUri = getShareUri($this$shareVideo, filePath);
      Intent shareIntent = new Intent();
      shareIntent.setAction("android.intent.action.SEND");
      shareIntent.setType("video/*");
      // This is FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION (0x10000000 | 0x1).
      // NEW_TASK lets a context that is not an Activity start the chooser.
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
      ah.k_2.f($this$showWallpaperCancelledDialog, "<this>");
      String title = $this$showWallpaperCancelledDialog.getString(R.string.set_wallpaper_cancelled);
      ah.k_2.e(title, "getString(R.string.set_wallpaper_cancelled)");
      String msg = $this$showWallpaperCancelledDialog.getString(R.string.please_watch_full_sponsor_video_to_set_wallpaper);
      ah.k_2.e(msg, "getString(R.string.pleas\u2026r_video_to_set_wallpaper)");
      (new RewardExplainDialog($this$showWallpaperCancelledDialog, title, msg)).show();
   }

   /**
    * A thrown error is wrapped as r_2 rather than propagated, so state.W sees failures and
    * successes alike. A failure that W returns is rethrown unchecked.
    */
   public static final Object runCoroutine(nh.r_2 state, Object value, p_2 handler) {
      Object res;
      try {
         u_2.c(handler, 2);
         res = handler.invoke(value, state);
      } catch (Throwable e) {
         res = new r_2(e);
      }

      Object suspended = sg.a_2.COROUTINE_SUSPENDED;
      if (res == suspended) {
         return suspended;
      } else {
         Object processed = state.W(res);
         // When W returns z0_2.C, the caller receives COROUTINE_SUSPENDED.
         if (processed == z0_2.C) {
            return suspended;
         } else if (processed instanceof r_2) {
            throw sneakyThrow(((r_2)processed).a);
         } else {
            return z0_2.I(processed);
         }
      }
   }

   /**
    * Reads until EOF and leaves the stream open; the caller owns it. Decoding happens once at the
    * end, so a multibyte UTF-8 character split across two reads still decodes correctly.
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

   public static final Object wrapResult(Object value, l_2 onSuccess) {
      Throwable exception = ng.g_2.a(value);
      // A failure becomes r_2. A success with a callback is paired with it in s_2. Otherwise the
      // value is returned unchanged.
      value = exception == null
         ? (onSuccess != null ? new s_2(value, onSuccess) : value)
         : new r_2(exception);
      return value;
   }

   /**
    * This reverses mapEnumValue for codes 2..6, so mapEnumValue(3) is 5 and ordinalFromValue(5) is
    * 3.
    */
   public static int ordinalFromValue(int value) {
      if (value == 1) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }

      return value - 2;
   }

   public static String escapeCString(o42 input) {
      StringBuilder builder = new StringBuilder(input.m());

      for (int i = 0; i < input.m(); i++) {
         int value = input.f(i);
         switch (value) {
            case 7:
               builder.append("\\a");
               break;
            case 8:
               builder.append("\\b");
               break;
            case 9:
               builder.append("\\t");
               break;
            case 10:
               builder.append("\\n");
               break;
            case 11:
               builder.append("\\v");
               break;
            case 12:
               builder.append("\\f");
               break;
            case 13:
               builder.append("\\r");
               break;
            case 34:
               builder.append("\\\"");
               break;
            case 39:
               builder.append("\\'");
               break;
            case 92:
               builder.append("\\\\");
               break;
            default:
               // Non-printable bytes become a three-digit octal escape.
               if (value < 32 || value > 126) {
                  builder.append('\\');
                  // The top octal digit is masked with 3, so only values 0..255 are escaped
                  // exactly. For example, 200 becomes "\310".
                  builder.append((char)((value >>> 6 & 3) + 48));
                  builder.append((char)((value >>> 3 & 7) + 48));
                  builder.append((char)((value & 7) + 48));
               } else {
                  builder.append((char)value);
               }
         }
      }

      return builder.toString();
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
         // Masking with 255 stops the sign extension of negative bytes, so -1 becomes "ff" rather
         // than failing the table lookup.
         int variable = array[i] & 255;
         builder.append("0123456789abcdef".charAt(variable >> 4)).append("0123456789abcdef".charAt(variable & 15));
      }

      return builder.toString();
   }

   @Override
   public Object d(IBinder iBinder) {
      return k0_2.B(iBinder);
   }

   public static x5_2 wrapSerializable(x5_2 serializable) {
      // Values that are already wrapped are returned as they are, so wrapping never nests.
      if (!(serializable instanceof z5_2) && !(serializable instanceof y5_2)) {
         return (x5_2)(serializable instanceof Serializable ? new y5_2(serializable) : new z5_2(serializable));
      } else {
         return serializable;
      }
   }

   @Override
   public void zza(Object obj) {
      ((zm1)obj).g();
   }

   public static final void xorBuffers(ByteBuffer output, ByteBuffer x, ByteBuffer y, int len) {
      // Advances the position of all three buffers by len. A negative len is rejected.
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
            // Every unknown code maps to 0.
            return 0;
      }
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
