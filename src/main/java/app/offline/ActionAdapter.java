/*
 * Adapts one target object to two callbacks, choosing by kind. Kind 0 treats the target as an
 * ImageRequest and wraps a FileLoadSubscriber for the given file in a SourceWrapper. Any other
 * kind treats the target as an EventStore and works on the given database, returning null.
 */
package app.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import eventstore.EventStore;
import functions.Mapper;
import operators.SourceWrapper;

import java.io.File;

public final class ActionAdapter implements Mapper, EventStore.DatabaseFunction {

	public final Object target;
	public final int kind;

	public ActionAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
	}

	@Override
	public final Object apply(Object input) {
        // Any kind other than 0 falls to the default, so a wrong kind shows up only as a
        // ClassCastException on target or input.
        switch (kind) {
            case 0:
                return loadImageFile((ImageRequest) target, (File) input);
            default:
                return resetDroppedEvents((EventStore) target, (SQLiteDatabase) input);
        }
	}
	private static Object loadImageFile(final ImageRequest _this, final File file) {
        Context context = _this.context;
        int width = _this.maxWidth;
        int height = _this.maxHeight;
		FileLoadSubscriber subscriber = new FileLoadSubscriber(_this, context, file, width, height);
        return new SourceWrapper<>(
            subscriber
        );
	}
	private static Object resetDroppedEvents(final EventStore _this, final SQLiteDatabase database) {
		// Dropped-event rows are deleted before the metrics upload time is reset to the store
		// clock's current value, in the database passed as input.
		database.compileStatement("DELETE FROM log_event_dropped").execute();
        String statement = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + _this.clock.getTime();
        database.compileStatement(statement).execute();
		return null;
	}
}
