/*
 * Wraps one call to the engine's resolver so it can run as a Callable, returning the resolved
 * result, or null when the engine has no resolver or resolution throws an Exception.
 */
package app.catcher;

import java.util.concurrent.Callable;

import videoapi.VideoUrlResolver;

public final class CatchTask implements Callable {
   public final CatcherEngine catcher;
   public final String url;

   public CatchTask(CatcherEngine catcher, String url) {
      this.catcher = catcher;
      this.url = url;
   }

   @Override
   public final Object call() {
      CatcherEngine engine = this.catcher;
      String target = this.url;
      try {
         VideoUrlResolver resolver = engine.loader;
         if (resolver != null) {
            return resolver.resolveVideo(target);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }
}
