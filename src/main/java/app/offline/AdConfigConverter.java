package app.offline;

import annotation.AdAssetField;
import com.fenreria.sdk.AdAsset;
import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.VerifiedAdvertData;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Converts {@link AdvertData} from and to JSON. The concrete class is chosen by the "type"
 * field, and the native ad part is read from and written to "admnative".
 */
public final class AdConfigConverter implements xd.s_2<AdvertData>, xd.m_2<AdvertData> {

	/**
	 * Maps a "type" value to the class the whole ad is read as. A type with no entry here makes
	 * a() return null.
	 */
	public HashMap classByType;

	public AdConfigConverter() {
		this.classByType = new HashMap();
		this.classByType.put("ssp", VerifiedAdvertData.class);
	}

	/**
	 * Parses the native ad for the given style id and fills its fields annotated with
	 * {@link AdAssetField} from the matching assets.
	 */
	public static AdObject parseNativeConfig(final xd.i_2 gson, final xd.n_2 nObj, final String admnative) {
		if (nObj == null) {
			return null;
		}
		Class clazz = null;

		// The style id is matched against each AdFormat's adCode. The first match picks the class,
		// and no match returns null.
		for (AdFormat adFormat : AdFormat.values()) {
			if (adFormat.adCode.equals(admnative)) {
				clazz = adFormat.adClass;
				break;
			}
		}

		if (clazz == null) {
			return null;
		}
		final AdObject nativeAd = (AdObject) gson.d(nObj, clazz);
		// Maps asset id to asset data. If two assets share an id, the later one wins.
		final HashMap assetMap = new HashMap();
		if (nativeAd.getAssets() != null) {
			for (AdAsset asset : nativeAd.getAssets()) {
				assetMap.put(asset.getId(), asset.getData());
			}
		}
		final Field[] declaredFields;
		for (Field field : declaredFields = clazz.getDeclaredFields()) {
			final AdAssetField adfAnnotation = field.getAnnotation(AdAssetField.class);
			if (adfAnnotation != null) {
				Class clazzz = field.getType();
				xd.q_2 assetData = (xd.q_2) assetMap.get(adfAnnotation.id());
				Object assetObj = gson.d(assetData, clazzz);
				try {
					// Needed so that private annotated fields can be set too.
					field.setAccessible(true);
					field.set(nativeAd, assetObj);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return nativeAd;
	}

	/**
	 * Reads an ad of the class registered for its "type". For the "sdk" type the native ad
	 * is only parsed when "default_ad" is set.
	 *
	 * @param json the JSON data being read
	 * @return the ad, or null if its type is not registered
	 */
	@Override
	public AdvertData a(final xd.n_2 json) {
		final xd.q_2 jsonObj = json.f();
		final String type = jsonObj.p("type").l();

		final xd.j_2 gsonBuilder = new xd.j_2();
		// Must use the same naming policy as b(), so a written ad reads back into the same fields.
		gsonBuilder.c = xd.b_2.LOWER_CASE_WITH_UNDERSCORES;
		final xd.i_2 gson = gsonBuilder.a();

		final Class clazz = (Class) this.classByType.get(type);
		if (clazz == null) {
			return null;
		}
		final AdvertData ad = (AdvertData) gson.d(jsonObj, clazz);

		String value = null;
		// For "sdk", "default_ad_styleid" takes precedence over the ad's styleId. If "default_ad"
		// is missing or false, nativeAd is left unset.
		if ("sdk".equals(type)) {
			final xd.n_2 jo_default_ad = jsonObj.p("default_ad");
			final xd.n_2 jo_default_ad_styleid = jsonObj.p("default_ad_styleid");
			boolean default_ad = false;
			if (jo_default_ad != null) {
				default_ad = jo_default_ad.b();
			}

			if (jo_default_ad_styleid != null) {
				value = jo_default_ad_styleid.l();
			}

			if (!default_ad) {
				return ad;
			}
		}

		// Used when "default_ad_styleid" is absent, and for every type other than "sdk".
		if (value == null) {
			value = ad.styleId;
		}
		final xd.n_2 jsonNativeObj = jsonObj.p("admnative");
		final AdObject nativeAdvertData = parseNativeConfig(gson, jsonNativeObj, value);
		ad.nativeAd = nativeAdvertData;
		return ad;
	}

	/**
	 * Writes the ad and adds its native ad under "admnative".
	 *
	 * @param src the ad to convert
	 * @return the JSON object of the ad
	 */
	@Override
	public xd.n_2 b(final AdvertData src) {
		final xd.j_2 gsonBuilder = new xd.j_2();
		// Same naming policy as a(); keep the two in step.
		gsonBuilder.c = xd.b_2.LOWER_CASE_WITH_UNDERSCORES;
		final xd.i_2 gson = gsonBuilder.a();
		final xd.n_2 jsonAd = gson.l(src);
		final xd.q_2 obj = jsonAd.f();
		final xd.n_2 jsonNative = gson.l(src.nativeAd);
		obj.m("admnative", jsonNative);
		return obj;
	}
}
