package unnamed;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the category, frame and config records. The server is the local stand-in
 * on this machine by default; set baseUrl before the first call to use another.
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
                    .build();
        }
        return retrofit;
    }
}
