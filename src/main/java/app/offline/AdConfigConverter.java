package app.offline;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;

import annotations.AssetId;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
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
public final class AdConfigConverter implements JsonSerializer<AdvertData>, JsonDeserializer<AdvertData> {

	/**
	 * Maps a "type" value to the class the whole ad is read as. A type with no entry here makes
	 * deserialize() return null.
	 */
	public HashMap classByType;

	public AdConfigConverter() {
		this.classByType = new HashMap();
		this.classByType.put("ssp", VerifiedAdvertData.class);
		this.classByType.put("sdk", AdvertData.class);
	}

	/**
	 * Parses the native ad for the given style id and fills its fields annotated with
	 * {@link AssetId} from the matching assets.
	 */
	public static AdObject parseNativeConfig(final Gson gson, final JsonElement nObj, final String admnative) {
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
		final AdObject nativeAd = (AdObject) gson.fromJson(nObj, clazz);
		// Maps asset id to asset data. If two assets share an id, the later one wins.
		final HashMap assetMap = new HashMap();
		if (nativeAd.getAssets() != null) {
			for (AdAsset asset : nativeAd.getAssets()) {
				assetMap.put(asset.getId(), asset.getData());
			}
		}
		final Field[] declaredFields;
		for (Field field : declaredFields = clazz.getDeclaredFields()) {
			final AssetId adfAnnotation = field.getAnnotation(AssetId.class);
			if (adfAnnotation != null) {
				Class clazzz = field.getType();
				JsonObject assetData = (JsonObject) assetMap.get(adfAnnotation.id());
				Object assetObj = gson.fromJson(assetData, clazzz);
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
	public AdvertData deserialize(final JsonElement json, final java.lang.reflect.Type typeOfT, final JsonDeserializationContext context) {
		final JsonObject jsonObj = json.getAsJsonObject();
		final String type = jsonObj.get("type").getAsString();

		final GsonBuilder gsonBuilder = new GsonBuilder();
		// Must use the same naming policy as serialize(), so a written ad reads back into the same fields.
		gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		final Gson gson = gsonBuilder.create();

		final Class clazz = (Class) this.classByType.get(type);
		if (clazz == null) {
			return null;
		}
		final AdvertData ad = (AdvertData) gson.fromJson(jsonObj, clazz);

		String value = null;
		// For "sdk", "default_ad_styleid" takes precedence over the ad's styleId. If "default_ad"
		// is missing or false, nativeAd is left unset.
		if ("sdk".equals(type)) {
			final JsonElement jo_default_ad = jsonObj.get("default_ad");
			final JsonElement jo_default_ad_styleid = jsonObj.get("default_ad_styleid");
			boolean default_ad = false;
			if (jo_default_ad != null) {
				default_ad = jo_default_ad.getAsBoolean();
			}

			if (jo_default_ad_styleid != null) {
				value = jo_default_ad_styleid.getAsString();
			}

			if (!default_ad) {
				return ad;
			}
		}

		// Used when "default_ad_styleid" is absent, and for every type other than "sdk".
		if (value == null) {
			value = ad.styleId;
		}
		final JsonElement jsonNativeObj = jsonObj.get("admnative");
		final AdObject nativeAdvertData = parseNativeConfig(gson, jsonNativeObj, value);
		ad.adObject = nativeAdvertData;
		return ad;
	}

	/**
	 * Writes the ad and adds its native ad under "admnative".
	 *
	 * @param src the ad to convert
	 * @return the JSON object of the ad
	 */
	@Override
	public JsonElement serialize(final AdvertData src, final java.lang.reflect.Type typeOfSrc, final JsonSerializationContext context) {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		// Same naming policy as deserialize(); keep the two in step.
		gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		final Gson gson = gsonBuilder.create();
		final JsonElement jsonAd = gson.toJsonTree(src);
		final JsonObject obj = jsonAd.getAsJsonObject();
		final JsonElement jsonNative = gson.toJsonTree(src.adObject);
		obj.add("admnative", jsonNative);
		return obj;
	}
}
