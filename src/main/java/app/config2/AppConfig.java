package app.config2;

import yd.b_2;

/**
 * Each field is filled from the key named in its annotation.
 */
public final class AppConfig {
	@b_2("base_url")
	public String baseUrl;

	@b_2("url_pattern")
	public String urlPattern;

	@b_2("time_out")
	public int timeout;

	@b_2("name")
	public String contentName;

	@b_2("js")
	public String jsCode;

	@b_2("app_name")
	public String appName;
}
