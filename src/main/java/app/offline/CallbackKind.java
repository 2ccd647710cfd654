/*
 * A single class that implements several callback interfaces, with the kind field choosing the
 * branch inside apply. In apply, kind 0 maps any error to an empty stream, kind 2 turns
 * event-store cursor rows into built event contexts, and every other kind unwraps a ValueSource.
 * The other interface methods ignore kind: test negates a Boolean, the extractor factory returns
 * one default container extractor, fromBundle rebuilds a track group set, and onSchedule does
 * nothing.
 */
package app.offline;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import app.common.ValueSource;
import app.functions.Condition;
import app.functions.Mapper;
import app.media.BundleSerializable;
import app.media.container.DefaultContainerExtractor;
import app.media.extractor.ContainerExtractor;
import app.media.extractor.ExtractorFactory;
import app.media.extractor.ExtractorSupport;
import app.media.source.TrackGroupEntry;
import app.media.source.TrackGroupSet;
import app.media.util.BundleListUtils;
import app.media.util.ListenerConsumer;
import app.stream.impl.EmptyStream;
import app.transport.EventPriority;
import app.transport.PayloadEncoding;
import app.transport.ScheduleCallback;
import app.transport.runtime.EventContext;
import app.transport.runtime.EventContextImpl;
import app.transport.store.EventStore;
import app.transport.util.PriorityCodes;

import java.util.ArrayList;
import java.util.Map;

public final class CallbackKind implements Mapper, ScheduleCallback, EventStore.QueryFunction, ListenerConsumer, ExtractorFactory, BundleSerializable.Creator, Condition {

    /**
     * Only kinds 0 and 2 have their own branch in apply; the other constants reach the default
     * branch if apply is called on them.
     */
    public static final CallbackKind ERROR_MAPPER = new CallbackKind(0);
    public static final CallbackKind ACTION_CONSUMER = new CallbackKind(1);
    public static final CallbackKind CURSOR_MAPPER = new CallbackKind(2);
    public static final CallbackKind DRM_CONSUMER = new CallbackKind(5);
    public static final CallbackKind MEDIA_FILTER = new CallbackKind(6);
    public static final CallbackKind DRM_FILTER = new CallbackKind(7);
    public final int kind;

    public CallbackKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            default: {
                // Every kind other than 0 and 2 expects a ValueSource, and any other argument
                // fails with ClassCastException.
                return ((ValueSource) o).get();
            }

            case 0: {
                // The error is never inspected; the result is always the shared empty stream.
                Throwable throwable = (Throwable) o;
                int temp = ImageRequest.requestCounter;
                return EmptyStream.INSTANCE;
            }

            case 2: {
                // one built context per cursor row
                Cursor cursor = (Cursor) o;
                PayloadEncoding source = EventStore.DEFAULT_ENCODING;
                ArrayList requests = new ArrayList();
                // Reads from the cursor's current position to its end, so an empty cursor gives an
                // empty list; the cursor is not closed here.
                while (cursor.moveToNext()) {
                    EventContext.Builder builder = EventContext.builder();
                    // Column positions are fixed: 1 is the URL, 2 the priority code and 3 the
                    // optional Base64 extras, and column 0 is never read.
                    String url = cursor.getString(1);
                    builder.setUrl(url);
                    int priority = cursor.getInt(2);
                    // PriorityCodes turns the stored integer back into an EventPriority.
                    EventPriority priorityType = PriorityCodes.fromValue(priority);
                    ((EventContextImpl.Builder) builder).priority = priorityType;
                    String extras = cursor.getString(3);
                    // A null column leaves extras null; flag 0 is Base64.DEFAULT.
                    byte[] extraData = extras == null ? null : Base64.decode(extras, 0);
                    ((EventContextImpl.Builder) builder).extras = extraData;
                    requests.add(((EventContextImpl.Builder) builder).build());
                }
                return requests;
            }
        }
    }

    @Override
    public final void accept(Object o) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) o).a();
    }

    @Override
    public final boolean test(Object o) {
        // Returns true for false; a null argument throws NullPointerException when it is unboxed.
        return !(Boolean) o;
    }

    public final ContainerExtractor[] createExtractors() {
        return new ContainerExtractor[]{new DefaultContainerExtractor(0)};
    }

    @Override
    public final ContainerExtractor[] createExtractorsFor(Uri uri, Map map) {
        int i = ExtractorSupport.DEFAULT_FLAGS;
        return createExtractors();
    }

    @Override
    public final void onSchedule(Exception exception) {
    }

    @Override
    public final BundleSerializable fromBundle(Bundle args) {
        TrackGroupSet empty = TrackGroupSet.EMPTY;
        // Integer.toString(0, 36) is "0", so the track groups are read from the key "0".
        String key = Integer.toString(0, 36);
        ArrayList parcelables = args.getParcelableArrayList(key);
        // A missing list gives a new empty set; otherwise each bundle is rebuilt through
        // TrackGroupEntry.CREATOR and copied into an array.
        return parcelables == null ? new TrackGroupSet()
                : new TrackGroupSet((TrackGroupEntry[]) BundleListUtils.fromBundleList(TrackGroupEntry.CREATOR, parcelables).toArray(new TrackGroupEntry[0]));
    }
}
