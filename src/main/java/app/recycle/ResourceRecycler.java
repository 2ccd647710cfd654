package app.recycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/**
 * The flag stays set while recycle() runs, so a recycle requested from inside it is posted to the
 * next loop instead of running re-entrantly.
 */
public final class ResourceRecycler {
  public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());

  public boolean recycling;

  // Recycles right away unless a recycle is already running or the caller forces it;
  // in those cases the resource is posted to the main looper instead.
  public synchronized void recycleResource(Resource<?> resource, boolean forceNextLoopRecycle) {
    if (recycling || forceNextLoopRecycle) {
      handler.obtainMessage(1, resource).sendToTarget();
    } else {
      recycling = true;
      resource.recycle();
      recycling = false;
    }
  }

  public static final class RecycleCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
      // Only message code 1 carries a resource; returning false leaves other codes unconsumed.
      if (message.what == 1) {
        Resource<?> resource = (Resource<?>) message.obj;
        resource.recycle();
        return true;
      }
      return false;
    }
  }
}
