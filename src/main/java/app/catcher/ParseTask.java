/*
 * Runs a URL parse as a Callable so that it can be submitted to an executor.
 */
package app.catcher;

import java.util.concurrent.Callable;

import app.parser.VideoParser;
import app.video.ParsedVideo;

/**
 * Kind 0 parses the URL in arg and returns null on any exception.
 */
public final class ParseTask implements Callable {
   public final int kind;
   public final Object arg;

   public ParseTask(Object arg, int kind) {
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            // The cast is outside the try, so a non-String arg throws ClassCastException from call
            // instead of returning null.
            String url = (String) this.arg;
            ParsedVideo parsed;
            try {
               parsed = VideoParser.parse(url);
            } catch (Exception e) {
               e.printStackTrace();
               parsed = null;
            }
            return parsed;
         }
         default:
            return null;
      }
   }
}
