/*
 * Abstract Glide module whose applyOptions is a final no-op, so subclasses cannot change the
 * GlideBuilder. registerComponents is likewise a final no-op inherited from LegacyGlideModuleBase.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public abstract class BaseGlideModule extends LegacyGlideModuleBase implements GlideModule {
  @Override
  public final void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Default empty impl.
  }
}
