/*
 * Builds the video resolver only when the remotely loaded config list contains an entry named
 * local_tik_api, compared ignoring case.
 */
package app.catcher;

import android.content.Context;

import app.config.CatchConfig;
import app.config.RemoteConfig;
import app.config2.AppConfig;
import videoapi.VideoUrlResolver;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class CatcherEngine {
   public final ArrayList<Future<?>> pending;
   /**
    * This stays null unless that entry exists and construction succeeds, so readers such as
    * CatchTask must check for null before use.
    */
   public VideoUrlResolver loader;
   public final CatchConfig config;

   public CatcherEngine(Context context, CatchConfig config) {
      this.pending = new ArrayList<>();
      this.config = config;
      AppConfig[] configs = RemoteConfig.loadConfig();
      boolean hasLocalApi = false;

      for (AppConfig appConfig : configs) {
         // The first match is enough, and the loop stops there.
         if (appConfig.contentName.equalsIgnoreCase("local_tik_api")) {
            hasLocalApi = true;
            break;
         }
      }

      // The resolver's classes may be unavailable at runtime.
      if (hasLocalApi) {
         try {
            this.loader = new VideoUrlResolver(context, this.config);
         } catch (NoClassDefFoundError e) {
            e.printStackTrace();
         }
      }
   }
}
