/*
 * Pool factory that creates a new, empty ArrayList, typed as Object, each time create is called.
 */
package pool;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;

public final class ArrayListFactory implements FactoryPools.Factory<Object> {
  @NonNull
  @Override
  public Object create() {
    return new ArrayList<>();
  }
}
