package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.g_2;

public abstract class LegacyGlideModuleBase implements LegacyGlideModule {
  /**
   * Final no-op, so subclasses register no components through this path.
   */
  @Override
  public final void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.b_2 glide,
      @NonNull g_2 registry) {
  }
}
