/*
 * Opens an input stream for an image request, first through a shared ImageStreamState and, if that
 * fails with ErrorInputStream, through an AdService given the original calling uid. A URL that
 * UrlUtils judges invalid skips the shared state and fails at once with ErrorInputStream(1), going
 * straight to the fallback. Only the first call starts the shared state. Every later call,
 * whatever its request, waits on the same future, up to a configured number of seconds.
 */
package unnamed;

import android.os.Binder;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ImageStreamLoader {
  public final FutureValue<InputStream> fetchStream(ImageRequest imageRequest) {
    String url = imageRequest.url;
    Trace.record();
    FutureValue<InputStream> streamFuture = UrlUtils.isInvalid(url) ? Futures.immediateFailedFuture(new ErrorInputStream(1)) : Futures.catching(executor.submit(new Callable<InputStream>() {
      public final InputStream call() throws Exception {
        ImageStreamState imageStreamState = ImageStreamLoader.this.inputStreamSource;
        Future<InputStream> futureValue;
        // Holding the lock makes checking and setting started one step, so two concurrent calls
        // cannot both connect.
        synchronized (imageStreamState.lock) {
          if (imageStreamState.started) {
            futureValue = imageStreamState.future;
          } else {
            imageStreamState.started = true;
            imageStreamState.request = imageRequest;
            imageStreamState.loader.connect();
            // runRequest is attached to the shared future as a listener that runs on
            // SdkExecutors.DEFAULT.
            imageStreamState.future.addListener(new Runnable() {
              public final void run() {
                imageStreamState.runRequest();
              }
            }, SdkExecutors.DEFAULT);
            futureValue = imageStreamState.future;
          }
        }

        IntConfigKey intConfigKey = AdConfigKeys.STREAM_TIMEOUT_SECONDS;
        // The configured value is in seconds; for example, 10 blocks this worker thread for at
        // most 10 seconds.
        return futureValue.get(((Integer) ConfigReader.getInstance().getValue(intConfigKey)).intValue(), TimeUnit.SECONDS);
      }
    }), ExecutionException.class, HandlerExecutor.INSTANCE, scheduler);
    final Class<ErrorInputStream> errorInputStreamClass = ErrorInputStream.class;
    // the caller's uid is taken now, before switching threads
    final int callingUid = Binder.getCallingUid();
    return Futures.catching(streamFuture, errorInputStreamClass,
        errorInputStream -> ImageStreamLoader.this.serviceProvider.get().openStream(imageRequest, callingUid),
        scheduler);
  }

  public ImageStreamLoader(
          ThreadExecutor executor,
          ThreadExecutor scheduler,
          ImageStreamState inputStreamSource,
          Provider<AdService> serviceProvider) {
    this.executor = executor;
    this.scheduler = scheduler;
    this.inputStreamSource = inputStreamSource;
    this.serviceProvider = serviceProvider;
  }

  public final ThreadExecutor executor;
  public final ThreadExecutor scheduler;
  public final ImageStreamState inputStreamSource;
  public final Provider<AdService> serviceProvider;
}
