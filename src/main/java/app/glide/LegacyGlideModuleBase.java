/*
 * Implements registerComponents as a final empty method, so subclasses register nothing and cannot
 * override that step.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class LegacyGlideModuleBase implements LegacyGlideModule {
  @Override
  public final void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
  }
}
