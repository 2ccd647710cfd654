/*
 * Rebuilds values from a Bundle, names a device form factor from system features, and negates
 * Boolean values; the kind chosen at construction selects among the Bundle decoders. In c, kinds 0
 * and 1 read keyed entries and use defaults when a nested bundle or array is absent, while any
 * other kind, including the shared instances with 3 and 4, reads four numbers. b and test ignore
 * kind.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import i8.s_2;

import java.util.Objects;

public final class BundleCreator implements i_2.a_2, ud.f_2.a_2, uf.e_2 {
  public static final BundleCreator FIRST_CREATOR = new BundleCreator(0);
  public static final BundleCreator THIRD_CREATOR = new BundleCreator(3);
  public static final BundleCreator FOURTH_CREATOR = new BundleCreator(4);
  public final int kind;

  public BundleCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public final i_2 c(Bundle bundle) {
    switch (kind) {
      case 0 -> {
        String str =
            Objects.requireNonNull(bundle.getString(a1_2.a(0), ""));
        Bundle propertiesBundle = bundle.getBundle(a1_2.a(1));
        a1_2.f_2 properties;
        // Each missing nested bundle falls back to a shared default instance instead of being
        // parsed.
        if (propertiesBundle == null) {
          properties = a1_2.f_2.E;
        } else {
          a1_2.f_2 defaultProperties = a1_2.f_2.E;
          properties = (a1_2.f_2) c1_2.A.c(propertiesBundle);
        }
        Bundle metadataBundle = bundle.getBundle(a1_2.a(2));
        f1_2 metadata = metadataBundle == null ?
            f1_2.f0 :
            (f1_2) f1_2.g0.c(metadataBundle);
        Bundle settingsBundle = bundle.getBundle(a1_2.a(3));
        a1_2.d_2 settings = settingsBundle == null ?
            a1_2.d_2.F :
            (a1_2.d_2) a1_2.c_2.E.c(settingsBundle);
        Bundle detailsBundle = bundle.getBundle(a1_2.a(4));
        a1_2.i_2 details;
        if (detailsBundle == null) {
          details = a1_2.i_2.B;
        } else {
          a1_2.i_2 defaultDetails = a1_2.i_2.B;
          details = (a1_2.i_2) d1_2.A.c(detailsBundle);
        }
        return new a1_2(str, settings, properties, metadata, details);
      }
      case 1 -> {
        com.google.common.collect.o_2 firstEntries =
            h2_2.a(h2_2.d_2.T, h8.b_2.a(bundle, h2_2.s(0)));
        com.google.common.collect.o_2 secondEntries =
            h2_2.a(h2_2.b_2.G, h8.b_2.a(bundle, h2_2.s(1)));
        int[] intArray = bundle.getIntArray(h2_2.s(2));
        if (intArray == null) {
          // Without a stored order, use the identity order.
          int size = ((com.google.common.collect.c0_2) firstEntries).C;
          intArray = new int[size];
          for (int i = 0; i < size; i++) {
            intArray[i] = i;
          }
        }
        return new h2_2.c_2(firstEntries, secondEntries, intArray);
      }
      default -> {
        // Missing integer keys read as 0, while the missing float reads as 1.0.
        int i = bundle.getInt(s_2.a(0), 0);
        int i2 = bundle.getInt(s_2.a(1), 0);
        int i3 = bundle.getInt(s_2.a(2), 0);
        float f = bundle.getFloat(s_2.a(3), 1.0f);
        return new s_2(i, i2, i3, f);
      }
    }
  }

  @Override
  public final String b(Object object) {
    Context context = (Context) object;
    int i = Build.VERSION.SDK_INT;
    // Checks run in a fixed order, so a device reporting both television and watch features yields
    // "tv". Each later check also needs a minimum SDK level, so on SDK 22 the automotive and
    // embedded checks are skipped and the result is an empty string.
    return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ?
        "tv" :
        i >= 20 && context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ?
            "watch" :
            i >= 23 && context.getPackageManager().hasSystemFeature(
                "android.hardware.type.automotive") ?
                "auto" :
                i >= 26 && context.getPackageManager().hasSystemFeature(
                    "android.hardware.type.embedded") ?
                    "embedded" :
                    "";
  }

  @Override
  public final boolean test(Object arg0) {
    // A null argument throws NullPointerException on unboxing, and a non-Boolean argument throws
    // ClassCastException.
    return !((Boolean) arg0).booleanValue();
  }
}
