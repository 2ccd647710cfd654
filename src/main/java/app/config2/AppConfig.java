/*
 * Configuration filled by Gson from the JSON keys named in the annotations. Absent keys leave the
 * strings null and timeout at 0.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

public final class AppConfig {
	@SerializedName("base_url")
	public String baseUrl;

	@SerializedName("url_pattern")
	public String urlPattern;

	@SerializedName("time_out")
	public int timeout;

	@SerializedName("name")
	public String contentName;

	@SerializedName("js")
	public String jsCode;

	@SerializedName("app_name")
	public String appName;
}
