package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseGlideModule extends LegacyGlideModuleBase implements AppGlideModule {
  /**
   * Final and empty, so subclasses cannot change the builder configuration.
   */
  @Override
  public final void configure(@NonNull Context context, @NonNull com.bumptech.glide.c_2 builder) {
    // Default empty impl.
  }
}
