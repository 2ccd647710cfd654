package app.offline;

import com.facebook.internal.v_2;
import errors.ErrorUtils;
import java.util.Map;
import java.util.Objects;
import mainthread.MainDispatcher;
import observers.CallbackObserver;
import pipelineops.DeliverOnObserver;
import pipelineops.FromTask;
import pipelineops.MapPipeline;
import relay.SwitchConsumer;
import stream.Dispatcher;
import stream.Pipeline;
import stream.PipelineSource;
import workers.WorkerDispatchers;

public final class AdRequestLoader {

  /**
   * Runs the request task on the v_2.j() dispatcher and feeds the response to one ResponseParser
   * shared by the success and error subscribers, which then reports to adListener.
   */
  public static <T> DisposableHolder load(String uri, Map<String, String> headers,
      ResponseMapper<T> callback, ResultCallback<T> adListener) {
    ResponseParser<T> parser = new ResponseParser<>(callback, adListener);
    UrlRequestTask task = new UrlRequestTask(uri, headers);
    Pipeline upstream = new FromTask<>(task).runOn(v_2.j());
    Dispatcher mainDispatcher = MainDispatcher.get();
    AuroraSubscriber onSuccess = new AuroraSubscriber(parser);
    AuroraErrorSubscriber onError = new AuroraErrorSubscriber(parser);
    CallbackObserver subscriber = new CallbackObserver<>(onSuccess, onError);
    Objects.requireNonNull(subscriber, "subscriber is null");
    // Results are delivered on the main thread; failures while subscribing surface as NullPointerException.
    try {
      upstream.attachObserver(new DeliverOnObserver<>(subscriber, mainDispatcher));
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      // Fatal errors propagate unchanged. Any other throwable is wrapped with the original as its
      // cause, so attach failures reach the caller only as NullPointerException.
      ErrorUtils.throwIfFatal(e);
      NullPointerException npe = new NullPointerException("subscribeActual failed");
      npe.initCause(e);
      throw npe;
    }
    // The holder wraps the same subscriber that receives the results.
    return new DisposableHolder(subscriber);
  }

  /**
   * Same flow as load, except the signed task runs on the io workers first. Its result is then
   * mapped by CallbackAdapter, built with uri, on the v_2.j() dispatcher before the parser sees
   * it.
   */
  public static <T> DisposableHolder loadWithUrl(String uri, Map<String, String> headers, String arg,
      ResponseMapper<T> callback, ResultCallback<T> adListener) {
    ResponseParser<T> parser = new ResponseParser<>(callback, adListener);
    SignedRequestCallback task = new SignedRequestCallback(headers, arg);
    PipelineSource upstream = new FromTask<>(task).runOn(WorkerDispatchers.io);
    CallbackAdapter resolver = new CallbackAdapter(headers, uri, 0);
    MapPipeline task2 = new MapPipeline<>(upstream, resolver);
    Pipeline upstream2 = task2.runOn(v_2.j());
    Dispatcher mainDispatcher = MainDispatcher.get();
    SignedAuroraSubscriber onSuccess = new SignedAuroraSubscriber(parser);
    SwitchConsumer onError = new SwitchConsumer(parser, 1);
    CallbackObserver subscriber = new CallbackObserver<>(onSuccess, onError);
    Objects.requireNonNull(subscriber, "subscriber is null");
    // Results are delivered on the main thread; failures while subscribing surface as NullPointerException.
    try {
      upstream2.attachObserver(new DeliverOnObserver<>(subscriber, mainDispatcher));
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      ErrorUtils.throwIfFatal(e);
      NullPointerException npe = new NullPointerException("subscribeActual failed");
      npe.initCause(e);
      throw npe;
    }
    return new DisposableHolder(subscriber);
  }
}
