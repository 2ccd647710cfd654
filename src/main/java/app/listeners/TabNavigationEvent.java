/*
 * Events for switching to an audio or a video tab, each carrying an id that may be null.
 * NavigationStateObserver hands them to MainFragment. Both subclasses compare by exact type and
 * id, so equal events can be matched as values.
 */
package app.listeners;

import java.util.Objects;

public abstract class TabNavigationEvent {

    public static final class GotoAudioTab extends TabNavigationEvent {
        public final String id;

        public GotoAudioTab(String str) {
            this.id = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A GotoAudioTab never equals a GotoVideoTab with the same id, because instanceof
            // checks the subclass; Objects.equals makes two null ids equal.
            return (obj instanceof GotoAudioTab) && Objects.equals(this.id, ((GotoAudioTab) obj).id);
        }

        @Override
        public final int hashCode() {
            String str = this.id;
            if (str == null) {
                // A null id hashes to 0, which agrees with equals treating two null ids as equal.
                return 0;
            }
            return str.hashCode();
        }

        @Override
        public final String toString() {
            return "GotoAudioTab(id=" + this.id + ")";
        }
    }

    public static final class GotoVideoTab extends TabNavigationEvent {
        public final String id;

        public GotoVideoTab(String str) {
            this.id = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof GotoVideoTab) && Objects.equals(this.id, ((GotoVideoTab) obj).id);
        }

        @Override
        public final int hashCode() {
            String str = this.id;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        @Override
        public final String toString() {
            return "GotoVideoTab(id=" + this.id + ")";
        }
    }
}
