package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the category, frame and config records. baseUrl is the server's address
 * (a setting); the tests and the start command point it at a local server.
 */
public class ApiClient {
    public static String baseUrl = "http://localhost:8080/";
    public static Retrofit retrofit;

    public static Retrofit getInstance() {
        // Rebuilt when baseUrl has changed since the last call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
