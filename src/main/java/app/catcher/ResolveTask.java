/*
 * Tries the remotely configured video resolvers one after another for a URL, records each success
 * or failure in the repository's catch settings, and returns the first non-null info.
 */
package app.catcher;

import java.util.concurrent.Callable;

import app.config.RemoteConfig;
import app.config2.AppConfig;
import app.config3.VideoInfo;
import app.fetch.InfoExtractor;
import videoapi.WebViewCatcher;

public final class ResolveTask implements Callable {
   public final CatcherRepository catcher;
   public final String url;

   public ResolveTask(CatcherRepository catcher, String url) {
      this.catcher = catcher;
      this.url = url;
   }

   @Override
   public final Object call() {
      CatcherRepository repository = this.catcher;
      String target = this.url;
      VideoInfo result = null;
      try {
         // Try each configured resolver in order until one returns a result.
         for (AppConfig appConfig : RemoteConfig.loadConfig()) {
            // Interruption is checked before each resolver; result is never reassigned, so this
            // return gives null.
            if (Thread.currentThread().isInterrupted()) {
               return result;
            }

            InfoExtractor resolver;
            // Names starting with local get their resolver from createResolver, which may return
            // null and is then skipped; all other names get a WebViewCatcher.
            if (appConfig.contentName.startsWith("local")) {
               resolver = InfoExtractor.createResolver(appConfig, repository.fetchConfig);
            } else {
               resolver = new WebViewCatcher(repository.context, appConfig, repository.fetchConfig);
            }

            if (resolver != null) {
               VideoInfo info = resolver.extract(target);
               if (info != null) {
                  repository.fetchConfig.markSucceeded(appConfig.contentName);
               } else {
                  repository.fetchConfig.markFailed(appConfig.contentName, target);
               }

               // If the thread was interrupted during extract, the success is still recorded but
               // the info is dropped, and the next loop check returns null.
               if (info != null && !Thread.currentThread().isInterrupted()) {
                  return info;
               }
            }
         }
         return result;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return result;
   }
}
