/*
 * Collects media playback callbacks around an int kind: looking up an optional FLAC extractor
 * constructor by reflection, supplying a fixed extractor array, rebuilding objects from Bundle
 * entries, reporting the target SDK version, and notifying a listener or manager. Only c reads
 * kind; kind 1 decodes a flag-based value and any other kind decodes a record of numbers and
 * arrays. Several methods ignore their arguments and return fixed results.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

public final class MediaExtractorFactory implements h8.p_2.a_2,
    i_2.a_2, h8.g_2,
    w6.f_2.a_2.a_3, w6.m_2,
    ud.f_2.a_2, ld.a_2.a_3,
    y9.a_2 {
  public static final MediaExtractorFactory FACTORY_0 = new MediaExtractorFactory(0);
  public static final MediaExtractorFactory FACTORY_1 = new MediaExtractorFactory(1);
  public static final MediaExtractorFactory FACTORY_3 = new MediaExtractorFactory(3);
  public static final MediaExtractorFactory FACTORY_5 = new MediaExtractorFactory(5);
  public static final MediaExtractorFactory FACTORY_6 = new MediaExtractorFactory(6);
  public static final MediaExtractorFactory FACTORY_7 = new MediaExtractorFactory(7);
  public static final MediaExtractorFactory FACTORY_8 = new MediaExtractorFactory(8);
  public final int kind;

  public MediaExtractorFactory(int kind) {
    this.kind = kind;
  }

  /**
   * Returns null when isAvailable yields anything but Boolean.TRUE, including null, whereas a
   * missing class or method throws one of the declared reflection exceptions.
   */
  @Override
  public final Constructor a() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    int[] flags = w6.f_2.z;
    // The FLAC extractor is only offered when the FLAC library reports itself available.
    return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
            .getMethod("isAvailable").invoke(null)) ?
        Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(
                w6.h_2.class)
            .getConstructor(Integer.TYPE) :
        null;
  }

  public final w6.h_2[] f() {
    // Each call creates a new one-element array holding a fresh e7.e_2, so callers never share an
    // array.
    return new w6.h_2[] {new e7.e_2()};
  }

  @Override
  public final void accept(Object manager) {
    ((com.google.android.exoplayer2.drm.e_2.a_2) manager).c();
  }

  @Override
  public final i_2 c(Bundle bundle) {
    switch (kind) {
      case 1 -> {
        // A missing key reads as -1, so the comparison passed to h8.a_2.a is then false.
        h8.a_2.a(bundle.getInt(v0_2.a(0), -1) == 0);
        // The boolean at key 1 chooses between the one-argument constructor, fed the boolean at
        // key 2, and the no-argument one.
        return bundle.getBoolean(v0_2.a(1), false) ?
            new v0_2(bundle.getBoolean(v0_2.a(2), false)) :
            new v0_2();
      }
      default -> {
        long time = bundle.getLong(r7.a_2.a_3.c(0));
        // A missing count reads as -1, while missing longs and booleans read as 0 and false.
        int count = bundle.getInt(r7.a_2.a_3.c(1), -1);
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(r7.a_2.a_3.c(2));
        int[] intArray = bundle.getIntArray(r7.a_2.a_3.c(3));
        long[] longArray = bundle.getLongArray(r7.a_2.a_3.c(4));
        // Absent int and long arrays become empty arrays and an absent list becomes an empty Uri
        // array, so the constructor never receives null for these three.
        return new r7.a_2.a_3(time, count, intArray == null ? new int[0] : intArray,
            parcelableArrayList == null ?
                new Uri[0] :
                (Uri[]) parcelableArrayList.toArray(new Uri[0]),
            longArray == null ? new long[0] : longArray, bundle.getLong(r7.a_2.a_3.c(5)),
            bundle.getBoolean(r7.a_2.a_3.c(6)));
      }
    }
  }

  /**
   * The event is ignored.
   */
  @Override
  public final void d(ld.b_2 event) {
  }

  @Override
  public final w6.h_2[] e(Uri uri, Map map) {
    int value = w6.l_2.a;
    // The uri and map are ignored; each call returns the fresh array from f().
    return f();
  }

  @Override
  public final Object g(y9.i_2 task) {
    Object holder = sd.m_2.b;
    // Returns the fixed boxed value 403 without reading the task.
    return 403;
  }

  @Override
  public final String b(Object object) {
    Context context = (Context) object;
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    // Gives the target SDK as text, such as "33", or an empty string when no ApplicationInfo is
    // available.
    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
  }

  @Override
  public final void invoke(Object listener) {
    s1_2.c_2 playerListener = (s1_2.c_2) listener;
    int value = l0_2.m0;
    // Sends the listener the value p_2.c builds from a new lb.o_2(1) and 1003.
    playerListener.d(p_2.c(new lb.o_2(1), 1003));
  }
}
