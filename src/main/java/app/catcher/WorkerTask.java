/*
 * Runs one page fetch and extraction as a Callable, returning the first extractor's VideoInfo and
 * NamedValue pair or null, and logs a success or error analytics event for each attempt.
 */
package app.catcher;

import android.os.Bundle;
import android.util.Pair;

import app.config.CatchConfig;
import app.config3.NamedValue;
import app.config3.VideoInfo;
import app.extract.BaseExtractor;
import app.fetch.ResultRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Kind 0 fetches and parses the page at a URL. The arguments are cast according to kind, so a
 * mismatched pair throws ClassCastException from call.
 */
public final class WorkerTask implements Callable {
   /**
    * Selects the branch in call; any value other than 0 returns null without touching the
    * arguments.
    */
   public final int kind;
   public final Object arg1;
   public final Object arg2;

   public WorkerTask(Object arg1, Object arg2, int kind) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final Object call() throws IOException {
      Pair pair = null;
      switch (this.kind) {
         case 0: {
            CatcherRepository repository = (CatcherRepository) this.arg1;
            String url = (String) this.arg2;
            try {
               ResultRepository resultRepository = repository.resultRepository;
               Pair<VideoInfo, NamedValue> result = null;
               try {
                  Document document = resultRepository.fetchInfo(url);
                  // A null document skips the extractors and is logged as a failure.
                  if (document != null) {
                     // The first extractor that returns a result wins.
                     Iterator<BaseExtractor> iterator = resultRepository.extractors.iterator();
                     while (iterator.hasNext()) {
                        result = iterator.next().parse(document);
                        if (result != null) {
                           break;
                        }
                     }
                  }
               } catch (Exception e) {
                  // Fetch and parse exceptions are swallowed here, so the analytics step below
                  // still runs and logs an error.
                  e.printStackTrace();
               }

               if (result != null) {
                  ((FirebaseAnalytics) repository.fetchConfig.analytics).logEvent("tik_catcher_get_video_info_success", null);
               } else {
                  // Only error events carry a bundle, which holds the failing URL under catch_url.
                  CatchConfig config = repository.fetchConfig;
                  Bundle bundle = new Bundle();
                  bundle.putString("catch_url", url);
                  ((FirebaseAnalytics) config.analytics).logEvent("tik_catcher_get_video_info_error", bundle);
               }

               // pair is set only after logging, so if logging throws, the outer catch leaves pair
               // null and call returns null even though extraction succeeded.
               pair = result;
            } catch (Exception e) {
               e.printStackTrace();
            }
            return pair;
         }
         default:
            return null;
      }
   }
}
