/*
 * Wraps an androidx Pools.Pool so that acquire falls back to a Factory when the pool is empty, and
 * release runs a Resetter before returning the object. Objects implementing Poolable have their
 * pool metadata flagged inPool on release and cleared on acquire. createPool builds such a pool
 * over a SynchronizedPool of the given size, with a resetter that does nothing.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {

  public interface Factory<T> {
    T create();
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  public static final class RecyclingPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pools.Pool<T> pool;

    public RecyclingPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty pool returns null, so a new object comes from the factory and is logged at
      // VERBOSE; the caller never sees a miss.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      if (result instanceof FactoryPools.Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((FactoryPools.Poolable) result).getPoolMetadata()).inPool = false;
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T object) {
      if (object instanceof FactoryPools.Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((FactoryPools.Poolable) object).getPoolMetadata()).inPool = true;
      }
      // The reset runs before the underlying pool decides whether to keep the object, and
      // pool.release's answer is passed back as the result.
      resetter.reset(object);
      return pool.release(object);
    }
  }

  private static final String TAG = "FactoryPools";

  @NonNull
  public static <T extends FactoryPools.Poolable> Pools.Pool<T> createPool(
      int size,
      @NonNull Factory<T> factory
  ) {
    return new FactoryPools.RecyclingPool<>(
        new Pools.SynchronizedPool<T>(size),
          factory,
          (Resetter<T>) (Resetter) NO_OP_RESETTER);
  }

  public static final FactoryPools.Resetter<Object> NO_OP_RESETTER = new FactoryPools.Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
      // Do nothing.
    }
  };

  public interface Poolable {
    @NonNull
    StateVerifier getPoolMetadata();
  }
}
