/*
 * Adapts a Context provider: each a() call casts the wrapped provider to ContextSource, takes its
 * value and returns it through ContextConverter.convert.
 */
package app.util2;

import android.content.Context;

import androidx.annotation.Nullable;

import gb.b0_2;

public final class ContextProvider implements b0_2 {
  public final b0_2<Context> provider;

  public ContextProvider(b0_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  @Nullable
  public final Object a() {
    return ContextConverter.convert(((ContextSource) provider).a());
  }
}
