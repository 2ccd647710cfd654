package gif;

import app.image.load.b_2;
import app.image.load.g_2;

public final class GifOptions {
    public static final g_2<b_2> DECODE_FORMAT = g_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", b_2.PREFER_ARGB_8888);
    public static final g_2<Boolean> DISABLE_ANIMATION = g_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
