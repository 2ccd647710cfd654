package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.g_2;

@Deprecated
public interface LegacyGlideModule {
  /**
   * Called with the context, glide instance and registry for registering components.
   */
  void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.b_2 glide,
      @NonNull g_2 registry);
}
