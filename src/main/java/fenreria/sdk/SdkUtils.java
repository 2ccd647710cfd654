package fenreria.sdk;

import androidx.collection.ArraySet;

import ads.AdsCallback;
import ads.AdsComponent;
import ads.AdsDispatcher;
import ads.AdsFactory;
import ads.AdsTask;
import ads.AdsTaskConsumer;
import ads.CompositeAdsComponent;

import checks.NullChecks;

import continuation.ExecutionContext;
import continuation.Resumable;

import coroutines.CancellableJob;
import coroutines.CancellableState;
import coroutines.CoroutineSupport;
import coroutines.ImageViewerHelper;
import coroutines.LoopHolder;
import coroutines.TaskLoop;
import coroutines.UndispatchedCompletion;

import dispatch.ContextState;
import dispatch.DispatchingContinuation;
import dispatch.StateToken;

import downloads.DownloadInfo;

import flags.FlagHolder;

import functions.Transformer;

import app.video.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;

import markup.Node;

import metrics.MetricsConfig;
import metrics.MetricsRegistry;
import metrics.ValueSupplier;

import sinks.Sink;
import sinks.SinkFactory;

import strings.StringUtils;

import traversal.TreeVisitor;

import app.util2.AdUnitParser;
import app.util2.CommonUtils;

/**
 * Holds shared constants and helpers, and is also a stateless implementation of three callback
 * interfaces.
 */
public class SdkUtils implements AdsTaskConsumer, ValueSupplier, SinkFactory {
    public static final AdUnitParser LOCK = new AdUnitParser();
    public static final AdsCallback ZERO_DISPATCHER = new AdsCallback(0);
    public static final AdsFactory LIST_FACTORY = new AdsFactory(3);
    public static final SdkUtils INSTANCE = new SdkUtils();
    public static final AdsDispatcher IO_DISPATCHER = new AdsDispatcher(2);
    public static final AdsFactory EMPTY_LIST_FACTORY = new AdsFactory(0);
    public static final StateToken UNDEFINED_MARKER = new StateToken("UNDEFINED");
    public static final StateToken REUSABLE_CLAIMED_MARKER = new StateToken("REUSABLE_CLAIMED");
    public static final SdkUtils SINGLETON = new SdkUtils();
    public static final String[] RESERVED_EVENT_NAMES;
    public static final String[] AD_EVENT_NAMES;
    public static final String[] RESERVED_PARAM_PREFIXES;
    public static final String[] ECOMMERCE_EVENT_NAMES;

    static {
        // Both helpers below pass RESERVED_EVENT_NAMES and RESERVED_PARAM_PREFIXES as a pair, so
        // entries match by position and both arrays must stay at 33 entries. "_cmp" appears twice,
        // at positions 17 and 33, pairing with both "ga_campaign" and "firebase_campaign", so the
        // short form does not map back to a single long name.
        RESERVED_EVENT_NAMES = new String[]{"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};
        AD_EVENT_NAMES = new String[]{"ad_impression"};
        RESERVED_PARAM_PREFIXES = new String[]{"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};
        ECOMMERCE_EVENT_NAMES = new String[]{"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};
    }

    /**
     * True when "_no_watermark" occurs anywhere in the name, not only at the end.
     */
    public static final boolean hasNoWatermark(DownloadInfo $this$hasNoWatermark) {
        NullChecks.checkParameter($this$hasNoWatermark, "<this>");
        return StringUtils.contains($this$hasNoWatermark.name, "_no_watermark");
    }

    /**
     * Resumes through the dispatcher when one is needed and otherwise runs inline on the current
     * loop. Anything that is not a DispatchingContinuation is resumed directly.
     */
    public static final void resumeCancellableWith(Resumable $this$resumeCancellableWith, Object result, Transformer transformer) {
        if ($this$resumeCancellableWith instanceof DispatchingContinuation) {
            DispatchingContinuation dispatched = (DispatchingContinuation) $this$resumeCancellableWith;
            Object state = AppUtils.wrapResult(result, transformer);
            // State and mode are stored before dispatching because the dispatched run reads them
            // from the continuation later.
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
            LoopHolder holder = LoopHolder.INSTANCE;
            TaskLoop eventLoop = LoopHolder.current();
            boolean cancelled = true;
            // While the loop is already active, the continuation is queued rather than run inline,
            // so nested resumes do not recurse.
            if (eventLoop.isUnconfinedActive()) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                eventLoop.enqueue(dispatched);
                return;
            }
            // Retain is paired with exactly one release on every exit: at the end normally, or
            // just before rethrowing when handleFatal itself throws.
            eventLoop.retain(true);
            try {
                CancellableJob job = dispatched.getContext().get(CancellableJob.Key.INSTANCE);
                // A missing job counts as active, so only an existing, inactive job cancels the
                // resume.
                if (job == null || job.isActive()) {
                    cancelled = false;
                }
                if (cancelled) {
                    // A cancellation handler carried by the state gets the same exception that the
                    // continuation is failed with.
                    CancellationException cancel = job.cancellationException();
                    if (state instanceof CancellableState) {
                        ((CancellableState) state).onCancellation.invoke(cancel);
                    }
                    dispatched.resumeWith(ImageViewerHelper.failure(cancel));
                } else {
                    Resumable continuation = dispatched.continuation;
                    Object contextElement = dispatched.contextElement;
                    ExecutionContext context = continuation.getContext();
                    // The continuation's thread context is installed for the resume. It is
                    // restored afterwards unless an undispatched-completion wrapper exists and
                    // reports false from clearContext.
                    Object updateThreadContext = ContextState.update(context, contextElement);
                    UndispatchedCompletion coroutinesWrapper = updateThreadContext != ContextState.NO_STATE ? CoroutineSupport.undispatchedCompletion(continuation, context, updateThreadContext) : null;
                    try {
                        dispatched.continuation.resumeWith(result);
                    } finally {
                        if (coroutinesWrapper == null || coroutinesWrapper.clearContext()) {
                            ContextState.restore(context, updateThreadContext);
                        }
                    }
                }
                // Drains work queued during the resume before the loop is released.
                while (eventLoop.runNext()) {
                }
            } catch (Throwable e4) {
                try {
                    dispatched.handleFatal(e4, (Throwable) null);
                } catch (Throwable none) {
                    eventLoop.release(true);
                    throw none;
                }
            }
            eventLoop.release(true);
            return;
        }
        $this$resumeCancellableWith.resumeWith(result);
    }

    // Depth-first walk without recursion: enter before a node's children, exit after them.
    public static void walkTree(TreeVisitor visitor, Node root) {
        Node node = root;
        int level = 0;
        while (node != null) {
            visitor.enter(node, level);
            if (node.childCount() > 0) {
                node = node.child(0);
                level++;
                continue;
            }
            // Climbs back up, exiting each finished node, until a node with a next sibling turns
            // up or level 0 is reached.
            while (node.nextSibling() == null && level > 0) {
                visitor.exit(node, level);
                node = node.parent;
                level--;
            }
            visitor.exit(node, level);
            // Stopping at the root keeps the walk inside the subtree when the root itself has
            // siblings.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }

    @Override
    public Object createSink() {
        return new Sink<>();
    }

    @Override
    public Object getRemoteVersion() {
        MetricsConfig metricsConfig = MetricsRegistry.config;
        return (int) FlagHolder.INSTANCE.flags().value();
    }

    @Override
    public void finishWith(Object task) {
        ((AdsTask) task).finish();
    }

    public void releaseUnsupported() {
        throw null;
    }

    public void resetUnsupported() {
        throw null;
    }

    public void dispatchUnsupported() {
        throw null;
    }

    public static String readFileAsString(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        // The whole file is read into one array and decoded with the platform default charset.
        byte[] bytes = new byte[((int) raf.length())];
        raf.readFully(bytes);
        raf.close();
        return new String(bytes);
    }

    /**
     * Uses mkdir, not mkdirs, so a missing parent makes this return false. Writability is then
     * probed by creating ".tmp"; an existing ".tmp" still counts as success, because createNewFile
     * only returns false in that case.
     */
    public static final boolean ensureWritableDirectory(File file) {
        boolean result = file.exists() || file.mkdir();
        if (!result) {
            return result;
        }
        try {
            new File(file, ".tmp").createNewFile();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int requirePositive(int value, String name) {
        if (value > 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }

    /**
     * Inverse of indexToCode: 2..7 give 0..5, for example 4 gives 2. The value 1 is rejected, and
     * 0, the fallback code from indexToCode, gives -2.
     */
    public static int toCodeValue(int value) {
        if (value != 1) {
            return value - 2;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * The cast keeps the low 32 bits, and comparing back to the long catches out-of-range input.
     * For example, 2^31 becomes -2^31 and is rejected.
     */
    public static int toIntExact(long value) {
        int result = (int) value;
        if (result == value) {
            return result;
        }
        throw new IllegalArgumentException(AppUtils.format("Out of range: %s", Long.valueOf(value)));
    }

    public static AdsComponent compose(AdsComponent value0, AdsComponent value1) {
        // Calling getClass throws NullPointerException for a null first component; the second is
        // not checked.
        value0.getClass();
        return new CompositeAdsComponent(Arrays.asList(new AdsComponent[]{value0, value1}));
    }

    public static String toDisplayEventName(String str) {
        return CommonUtils.findMatchingValue(str, RESERVED_PARAM_PREFIXES, RESERVED_EVENT_NAMES);
    }

    /**
     * 0..5 map to 2..7, and any other input maps to 0.
     */
    public static int indexToCode(int value) {
        if (value == 0) {
            return 2;
        }
        if (value == 1) {
            return 3;
        }
        if (value == 2) {
            return 4;
        }
        if (value == 3) {
            return 5;
        }
        if (value == 4) {
            return 6;
        }
        if (value != 5) {
            return 0;
        }
        return 7;
    }

    public static String toReservedName(String str) {
        return CommonUtils.findMatchingValue(str, RESERVED_EVENT_NAMES, RESERVED_PARAM_PREFIXES);
    }

    /**
     * Up to 256 entries uses ArraySet. Larger sizes use a HashSet with load factor 1.0, which does
     * not resize until it holds more than capacity elements.
     */
    public static Set newSetWithCapacity(int capacity) {
        if (capacity <= 256) {
            return new ArraySet(capacity);
        }
        return new HashSet(capacity, 1.0f);
    }
}
