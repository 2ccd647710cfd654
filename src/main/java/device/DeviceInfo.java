/*
 * Gathers device and environment facts as strings and numbers: locale-based language and country
 * codes, advertising and Android ids, SIM country, screen density, CPU ABI and the kind of
 * connection. Every member is static, and the two ids are cached in static fields once set, so
 * later calls return the cached value without querying the system again. The network helpers go
 * through getActiveNetworkInfo, which swallows lookup failures. Most getters catch their own
 * exceptions and return a default such as an empty string, "unknown" or null instead of throwing.
 */
package device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public final class DeviceInfo {

    /**
     * Generated once when the class is first initialized, so it stays fixed for the life of the
     * process and differs in every new process.
     */
    public static final String instanceId = UUID.randomUUID().toString();

    /**
     * Created independently of instanceId at the same moment, so the two values differ but share
     * the same lifetime.
     */
    public static final String sessionId = UUID.randomUUID().toString();

    /**
     * Holds the Android id or its random substitute after the first getAndroidId call, and is null
     * until then.
     */
    public static String androidId = null;

    /**
     * Stays null until getAdvertisingId succeeds, so a failed lookup is retried on the next call.
     */
    public static String advertisingId = null;

    /**
     * True when both are null, when either side is the empty string (an empty part matches
     * anything), or when both are non-null and equal; a null against a non-empty string is false.
     */
    public static boolean stringsEqual(String first, String second) {
        return first == null && second == null || "".equals(first) || "".equals(second) || first != null && first.equals(second);
    }

    /**
     * Compares language, country and variant with stringsEqual, so a part left empty on either
     * locale matches anything; neither locale may be null.
     */
    public static boolean localesEqual(Locale first, Locale second) {
        return stringsEqual(first.getLanguage(), second.getLanguage()) && stringsEqual(first.getCountry(), second.getCountry()) && stringsEqual(first.getVariant(), second.getVariant());
    }

    /**
     * Checks Traditional Chinese first because the empty country of Locale.CHINESE would otherwise
     * also match zh_TW. Example: zh_HK fails the TW country check, then matches CHINESE and yields
     * zh-Hans; a bare zh locale with no country matches TRADITIONAL_CHINESE through its empty
     * country and yields zh-Hant.
     */
    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        if (localesEqual(locale, Locale.TRADITIONAL_CHINESE)) {
            return "zh-Hant";
        } else if (localesEqual(locale, Locale.CHINESE)) {
            return "zh-Hans";
        } else if (localesEqual(locale, Locale.SIMPLIFIED_CHINESE)) {
            return "zh-Hans";
        } else {
            // Maps the legacy codes Java reports for Hebrew and Indonesian to their current ISO
            // codes; any other language is returned as is, e.g. en stays en.
            return "iw".equals(locale.getLanguage()) ? "he" : ("in".equals(locale.getLanguage()) ? "id" : locale.getLanguage());
        }
    }

    public static String getCountry2() {
        // Returns null rather than an empty string when the default locale has no country.
        return !TextUtils.isEmpty(Locale.getDefault().getCountry()) ? Locale.getDefault().getCountry() : null;
    }

    public static String getAdvertisingId(Context context) {
        // Only the Play services lookup is retried while the cache is empty; on the main thread
        // that call throws, the exception is printed, and null is returned.
        if (TextUtils.isEmpty(advertisingId)) {
            try {
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return advertisingId;
    }

    public static String getSimCountry(Context context) {
        String country = "";

        try {
            // The string is the value of Context.TELEPHONY_SERVICE; a missing service or a thrown
            // exception leaves the empty string.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            country = telephonyManager.getSimCountryIso();
        } catch (Exception e) {
        }

        // Upper-cases a present code, e.g. us becomes US; an empty result stays empty, and a null
        // from the telephony manager is returned as null.
        return !TextUtils.isEmpty(country) ? country.toUpperCase() : country;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Returns the cached id when present; otherwise reads the system id once and keeps either it
     * or a random substitute, so every later call in the process gets the same value.
     */
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            String id = null;

            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }

            // Accepts the system id only if it is non-empty, is not the single fixed value
            // rejected here, and has at least 13 characters; anything else takes the random path.
            if (id != null && !TextUtils.isEmpty(id) && !id.equals("9774d56d682e549c") && id.length() >= 13) {
                androidId = id;
            } else {
                // Missing, known-invalid or too short id: use a random hex id left-padded with 'F' to 13 chars
                BigInteger random = new BigInteger(80, new SecureRandom());
                // Eighty random bits give a non-negative value of at most 20 lowercase hex digits.
                id = random.toString(16);
                if (id.charAt(0) == '-') {
                    id = id.substring(1);
                }

                // Example: a value that prints as 2f3a (4 digits) gets 13 - 4 = 9 F characters in
                // front, giving FFFFFFFFF2f3a; a value with 13 or more digits gets no padding.
                int padding = 13 - id.length();
                if (padding > 0) {
                    StringBuilder builder;
                    for (builder = new StringBuilder(); padding > 0; --padding) {
                        builder.append('F');
                    }

                    id = builder.append(id).toString();
                }

                androidId = id;
            }
        }

        return androidId;
    }

    /**
     * Reads the hidden primaryCpuAbi field of ApplicationInfo by reflection, and that read may
     * itself return null. If reflection fails, it infers an ARM ABI from the process bitness on
     * API 23 and later, and returns null on older releases.
     */
    public static String getPrimaryCpuAbi(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            Field field = ApplicationInfo.class.getDeclaredField("primaryCpuAbi");
            field.setAccessible(true);
            return (String) field.get(applicationInfo);
        } catch (Exception e) {
            return Build.VERSION.SDK_INT >= 23 ? (android.os.Process.is64Bit() ? "arm64-v8a" : "armeabi-v7a") : null;
        }
    }

    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager manager) {
        try {
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            // Fall back to a synthetic connected Wi-Fi network info
            NetworkInfo fallback;
            try {
                // Needs a NetworkInfo constructor taking (int, int, String, String); if the lookup
                // or instantiation fails, null is returned and callers see no network.
                Constructor<?> constructor = Class.forName("android.net.NetworkInfo").getConstructor(new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class});
                return (NetworkInfo) constructor.newInstance(new Object[]{ConnectivityManager.TYPE_WIFI, 0, "CONNECTED", "CONNECTED"});
            } catch (Exception e1) {
                fallback = null;
            }

            return fallback;
        }
    }

    /**
     * Yields "wifi" for an available Wi-Fi network, "mobile" for any other available type, the
     * empty string when no network is available, and "mobile" if anything throws.
     */
    public static String getConnectionType(Context context) {
        String type = "";

        try {
            NetworkInfo info = getActiveNetworkInfo((ConnectivityManager) context.getSystemService("connectivity"));
            if (info != null && info.isAvailable()) {
                type = ConnectivityManager.TYPE_WIFI == info.getType() ? "wifi" : "mobile";
            }
        } catch (Throwable e) {
            type = "mobile";
        }

        return type;
    }

    public static String getNetworkTypeName(Context context) {
        // Stays "unknown" when anything in the try block throws, for example when the Wi-Fi
        // connection info is null.
        String result = "unknown";

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo info = getActiveNetworkInfo(manager);
            // No active network, or one that is not available, reports "none", which is distinct
            // from "unknown".
            if (info == null || !info.isAvailable()) {
                return "none";
            }

            int type = info.getType();
            String name;
            if (ConnectivityManager.TYPE_WIFI == type) {
                boolean is5g = false;
                WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                if (Build.VERSION.SDK_INT >= 21) {
                    // The frequency is in MHz: 5180 falls inside the 4900–5900 window and gives
                    // wifi5g, while 2412 gives wifi. Below API 21 the band is not checked and
                    // plain wifi is reported.
                    int frequency = wifiInfo.getFrequency();
                    if (frequency > 4900 && frequency < 5900) {
                        is5g = true;
                    }
                }

                name = is5g ? "wifi5g" : "wifi";
            } else {
                // Type 0 is ConnectivityManager.TYPE_MOBILE; any other non-Wi-Fi type returns
                // "unknown".
                if (type != 0) {
                    return "unknown";
                }

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                // Maps TelephonyManager network-type constants to short names; unlisted codes such
                // as 0 or 1 come back as their number in string form.
                switch (telephonyManager.getNetworkType()) {
                    case 2:
                        name = "edge";
                        break;
                    case 3:
                        name = "umts";
                        break;
                    case 4:
                        name = "cdma";
                        break;
                    case 5:
                        name = "evdo_0";
                        break;
                    case 6:
                        name = "evdo_a";
                        break;
                    case 8:
                        name = "hsdpa";
                        break;
                    case 9:
                        name = "hsupa";
                        break;
                    case 10:
                        name = "hspa";
                        break;
                    case 12:
                        name = "evdo_b";
                        break;
                    case 13:
                        name = "lte";
                        break;
                    case 14:
                        name = "ehrpd";
                        break;
                    case 15:
                        name = "hspap";
                        break;
                    case 20:
                        name = "nr";
                        break;
                    default:
                        name = String.valueOf(telephonyManager.getNetworkType());
                }
            }

            result = name;
        } catch (Throwable e) {
        }

        return result;
    }

    /**
     * Joins all supported ABIs with commas on API 21 and later, or uses the single CPU_ABI on
     * older releases. It then returns "true" or "false" as a string, depending on whether
     * arm64-v8a appears. An exception leaves "unknown", which yields "false".
     */
    public static String isArm64Supported() {
        String abis = "unknown";

        try {
            StringBuilder builder = new StringBuilder();
            String abiList;
            if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.length > 0) {
                for (int i = 0; i < Build.SUPPORTED_ABIS.length; ++i) {
                    builder.append(Build.SUPPORTED_ABIS[i]);
                    if (i != Build.SUPPORTED_ABIS.length - 1) {
                        builder.append(",");
                    }
                }

                abiList = builder.toString();
            } else {
                builder = new StringBuilder(Build.CPU_ABI);
                abiList = builder.toString();
            }

            TextUtils.isEmpty(abiList);

            abis = builder.toString();
        } catch (Exception e) {
        }

        return String.valueOf(abis.contains("arm64-v8a"));
    }
}
