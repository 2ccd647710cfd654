/*
 * A plain data holder with public mutable fields and no behaviour: an int level, a primary record
 * of seven strings and one long, and a fallback record holding only a name.
 */
package app.video;

public final class ParsedVideo {
    public int level;
    public RemoteVideoInfo primary;
    public RemoteNamedValue fallback;

    public static final class RemoteVideoInfo {
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;
        public long sixth;
        public String seventh;
        public String eighth;
    }

    public static final class RemoteNamedValue {
        public String name;
    }
}
