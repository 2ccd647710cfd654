package app.offline;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;
import java.util.Objects;

public final class AdRequestLoader {

  /**
   * Runs the request task on the io scheduler and feeds the response to one ResponseParser
   * shared by the success and error subscribers, which then reports to adListener.
   */
  public static <T> DisposableHolder load(String uri, Map<String, String> headers,
      JsonParser<T> callback, Callback2<T> adListener) {
    ResponseParser<T> parser = new ResponseParser<>(callback, adListener);
    UrlRequestTask task = new UrlRequestTask(uri, headers);
    Single<HttpClient.Response<String>> upstream = Single.create(task).subscribeOn(Schedulers.io());
    Scheduler mainDispatcher = AndroidSchedulers.mainThread();
    ResponseHandler onSuccess = new ResponseHandler(parser);
    ErrorConsumer onError = new ErrorConsumer(parser);
    ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(onSuccess, onError);
    Objects.requireNonNull(subscriber, "subscriber is null");
    // Results are delivered on the main thread.
    upstream.observeOn(mainDispatcher).subscribe(subscriber);
    // The holder wraps the same subscriber that receives the results.
    return new DisposableHolder(subscriber);
  }

  /**
   * Same flow as load, except the signing task runs on the io workers first. Its signature is then
   * added to the parameters and the request, built with uri, runs on the io scheduler before the
   * parser sees it.
   */
  public static <T> DisposableHolder loadWithUrl(String uri, Map<String, String> headers, String arg,
      JsonParser<T> callback, Callback2<T> adListener) {
    ResponseParser<T> parser = new ResponseParser<>(callback, adListener);
    SignedRequestCallback task = new SignedRequestCallback(headers, arg);
    Single<String> upstream = Single.create(task).subscribeOn(Schedulers.io());
    Single<HttpClient.Response<String>> task2 = upstream.flatMap(signature -> {
      headers.put("signature", signature);
      return Single.create(new UrlRequestTask(uri, headers));
    });
    Single<HttpClient.Response<String>> upstream2 = task2.subscribeOn(Schedulers.io());
    Scheduler mainDispatcher = AndroidSchedulers.mainThread();
    ResponseHandler onSuccess = new ResponseHandler(parser);
    ErrorConsumer onError = new ErrorConsumer(parser);
    ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(onSuccess, onError);
    Objects.requireNonNull(subscriber, "subscriber is null");
    upstream2.observeOn(mainDispatcher).subscribe(subscriber);
    return new DisposableHolder(subscriber);
  }
}
