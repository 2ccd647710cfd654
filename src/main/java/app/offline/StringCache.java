package app.offline;

import java.util.Hashtable;

/**
 * In-memory log store backed by hashtables.
 */

public final class StringCache implements StatsReporter.LogStore {

	public StringBuffer buffer = new StringBuffer();
	public Hashtable<String, String> cache = new Hashtable<String, String>();
	public Hashtable<String, String> archive = new Hashtable<String, String>();

	@Override
	public boolean removeFile(String key) {
		return archive.remove(key) != null;
	}

	@Override
	public String readFile(String key) {
		return archive.get(key);
	}

	@Override
	public boolean markForResume(String key) {
		String v = archive.remove(key);
		if (v != null) {
			cache.put(key, v);
			return true;
		}
		return false;
	}

	@Override
	public boolean lock(String key) {
		String v = cache.remove(key);
		if (v != null) {
			archive.put(key, v);
			return true;
		}
		return false;
	}

	public boolean flushBuffer() {
		if (buffer.length() > 0) {
			String value = buffer.toString();
			buffer.delete(0, buffer.length());
			// The key is "<millis>:<length>", e.g. "<millis>:12" for 12 buffered chars. Two
			// flushes of equal length in the same millisecond would share a key, so the
			// millis part is advanced until the key is unused.
			long millis = System.currentTimeMillis();
			String key = millis + ":" + value.length();
			while (cache.containsKey(key) || archive.containsKey(key)) {
				key = (++millis) + ":" + value.length();
			}
			cache.put(key, value);
			return true;
		}
		return false;
	}
}
