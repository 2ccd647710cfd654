/*
 * Bundles several callbacks into one class over a single target object. Each callback casts target
 * to the type it needs, so an instance fits only the role that matches what was passed in. The
 * roles cover a store operation, a service request, emitting a held value, and the result of
 * enqueuing a crash report. They also cover saving an HTTP response to a file and logging an
 * in-app message impression.
 */
package app.offline;

import android.util.Log;

import calls.ApiCall;
import calls.ResultSource;
import clients.ClientHolder;
import clients.ServiceClient;
import eventstore.StoreOperation;
import fiam.DisplayCallbacks;
import fiam.ImpressionTask;
import fiam.InstallationIdListener;
import fiam.MetricsLogger;
import functions.Mapper;
import functions.VoidAction;
import guard.SyncGuard;
import holders.ValueHolder;
import logging.CrashLogger;
import logs.FiamLog;
import messages.BannerDisplay;
import messages.CardDisplay;
import messages.DisplayMessage;
import messages.ImageDisplay;
import messages.MessageAction;
import messages.ModalDisplay;
import reports.SessionReport;
import runnables.ListenerRunnable;
import streams.Deferred;
import streams.DeferredJob;
import streams.Emitter;
import streams.EmitterSource;
import tasks.TaskContinuation;
import tasks.TaskResult;
import threads.ThreadPools;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class CrashlyticsTask implements Mapper, SyncGuard.Section, ApiCall.Invoker, TaskContinuation, VoidAction, EmitterSource {

	public final Object target;

	public CrashlyticsTask(Object target) {
        this.target = target;
	}

	@Override
	public final Object execute() {
		return ((StoreOperation) target).perform();
	}

	@Override
	public final void invoke(final Object connectionObject, final ResultSource source) {
		ServiceClient.Connection arg0 = (ServiceClient.Connection) connectionObject;
		ClientHolder holder = (ClientHolder) target;
		ServiceClient service = holder.service;
		// Wraps the source in a ResultCallback so the connection's reply completes that source.
		arg0.request(new ServiceClient.ResultCallback(source));
	}

	@Override
	public final void subscribe(final Emitter arg0) {
		// Throws NullPointerException when the held value is null; otherwise the value is emitted
		// and the source completes.
		Object value = Objects.requireNonNull(((ValueHolder) target).value);
		arg0.onNext(value);
		arg0.onComplete();
	}

	/**
	 * Returns Boolean true when the report was enqueued, even if its file could not be deleted.
	 * Otherwise it logs a warning with the task's exception and returns false.
	 */
	@Override
	public final Object then(final TaskResult task) {
		boolean pim;
		if (task.isSuccessful()) {
			SessionReport report = (SessionReport) task.getResult();
			final CrashLogger logger = CrashLogger.INSTANCE;
			String str = report.getSessionId();
			StringBuilder sb = new StringBuilder();
			sb.append("Crashlytics report successfully enqueued to DataTransport: ");
			sb.append(str);
			logger.debug(sb.toString());
			File file = report.getReportFile();
			// A failed delete only logs a warning and does not change the result.
			if (file.delete()) {
				sb = new StringBuilder();
				sb.append("Deleted report file: ");
				sb.append(file.getPath());
				logger.debug(sb.toString());
			} else {
				sb = new StringBuilder();
				sb.append("Crashlytics could not delete report file: ");
				sb.append(file.getPath());
				logger.warn(sb.toString(), null);
			}
			pim = true;
		} else {
			Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
			pim = false;
		}
		return pim;
	}

	@Override
    public final Object apply(Object str) {
        return saveResponse((String) target, (HttpClient.Response) str);
	}
	/**
	 * Only status 200 defers writing the body stream to the file path str on the io pool. Any
	 * other status returns an empty Deferred and leaves the body untouched here.
	 */
	private Object saveResponse(final String str, final HttpClient.Response response) {
        Deferred result;
		if (response.code == 200) {
			StreamToFileWriter writer = new StreamToFileWriter(str, (InputStream) response.body);
			DeferredJob job = DeferredJob.defer(writer);
            result = job.runOn(ThreadPools.io).toDeferred();
		} else {
            result = Deferred.empty();
		}
		return result;
	}
	/**
	 * Test messages skip the analytics event, but every registered impression listener is still
	 * notified.
	 */
	private void logImpression(ImpressionTask task) {
		final MetricsLogger logger = task.metricsLogger;
		final DisplayMessage message = task.message;

		if (!message.campaign.testMessage) {
			// Requests the installation id; InstallationIdListener receives it together with the
			// logger and message.
			logger.installations.getId().addSuccessListener(new InstallationIdListener(logger, message));

			// pim marks the impression as also counting as a conversion. It is true when the
			// message has no valid action to take. For example, a card whose primary and secondary
			// actions are both invalid counts, but one valid action makes it false.
			boolean pim = false;
			MessageAction action;
			switch (message.type) {
				case CARD: {
					CardDisplay card = (CardDisplay) message;
					boolean primaryMissing = !logger.isValidAction(card.primaryAction);
					boolean secondaryMissing = !logger.isValidAction(card.secondaryAction);
					if (primaryMissing && secondaryMissing) {
						pim = true;
					}
					break;
				}
				case MODAL:
					action = ((ModalDisplay) message).action;
					pim = !logger.isValidAction(action);
					break;
				case BANNER:
					action = ((BannerDisplay) message).action;
					pim = !logger.isValidAction(action);
					break;
				case IMAGE_ONLY:
					action = ((ImageDisplay) message).action;
					pim = !logger.isValidAction(action);
					break;
				default:
					// Any other message type logs a debug line and leaves pim false.
					FiamLog.debug("Unable to determine if impression should be counted as conversion.");
					break;
			}
			logger.logEvent(message, "fiam_impression", pim);
		}

		for (final DisplayCallbacks.ListenerEntry entry : logger.listenerManager.impressionListeners.values()) {
			final ThreadPoolExecutor executorService = DisplayCallbacks.executor;
			// Each listener runs on the shared DisplayCallbacks executor, so notification happens
			// off the calling thread.
			executorService.execute(new ListenerRunnable(entry, message, 1));
		}
	}
	@Override
	public final void run() {
		ImpressionTask task = (ImpressionTask) target;
		logImpression(task);
	}
}
