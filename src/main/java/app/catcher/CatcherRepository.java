/*
 * Holds the context, the catch settings and a ResultRepository built from the cookie saver and
 * those settings, and merges an extracted video record with a fallback into one ConfigSet. Tasks
 * read its fields to fetch and resolve videos.
 */
package app.catcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.config.CatchConfig;
import app.config3.ConfigSet;
import app.config3.NamedValue;
import app.config3.VideoInfo;
import app.fetch.CookieSaver;
import app.fetch.ResultRepository;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class CatcherRepository {
   public final Context context;
   public final CatchConfig fetchConfig;
   public final ArrayList<Future<?>> pending = new ArrayList<>();
   public final ResultRepository resultRepository;

   public CatcherRepository(Context context, CatchConfig config, CookieSaver storage) {
      this.context = context;
      this.fetchConfig = config;
      this.resultRepository = new ResultRepository(storage, config);
   }

   // Fills empty fields of the extracted info from the fallback and makes sure both parts have an id.
   public final ConfigSet resolve(Pair<VideoInfo, NamedValue> pair, VideoInfo fallback) {
      NamedValue namedValue = null;
      if (pair != null) {
         // When extraction produced info, that object is updated in place and returned; the
         // fallback only fills its gaps.
         VideoInfo first = pair.first;
         if (first != null) {
            if (fallback != null) {
               if (TextUtils.isEmpty(first.id)) {
                  first.id = fallback.id;
               }

               if (TextUtils.isEmpty(first.caption)) {
                  first.caption = fallback.caption;
               }

               if (TextUtils.isEmpty(first.userName)) {
                  first.userName = fallback.userName;
               }

               if (TextUtils.isEmpty(first.thumbnailUrl)) {
                  first.thumbnailUrl = fallback.thumbnailUrl;
               }

               if (TextUtils.isEmpty(first.videoUrl)) {
                  first.videoUrl = fallback.videoUrl;
               }

               // Duration treats 0 as empty: an extracted 0 with a fallback of 15 gives 15, and
               // any nonzero extracted value is kept.
               if (first.duration == 0L) {
                  first.duration = fallback.duration;
               }

               if (TextUtils.isEmpty(first.avatarUrl)) {
                  first.avatarUrl = fallback.avatarUrl;
               }

               if (TextUtils.isEmpty(first.url)) {
                  first.url = fallback.url;
               }
            }

            fallback = first;
         }

         // Whichever record survives gets the current epoch milliseconds as its id if the id is
         // still empty; a null pair skips this, so a fallback without an id passes through
         // unchanged.
         if (fallback != null && TextUtils.isEmpty(fallback.id)) {
            fallback.id = "" + System.currentTimeMillis();
         }
      } else if (fallback == null) {
         fallback = null;
      }

      if (pair != null) {
         namedValue = pair.second;
         if (namedValue != null && TextUtils.isEmpty(namedValue.name)) {
            namedValue.name = "" + System.currentTimeMillis();
         }
      }

      // The single-int constructor is used only when both parts are null.
      if (fallback == null && namedValue == null) {
         return new ConfigSet(3);
      }
      return new ConfigSet(fallback, namedValue);
   }
}
