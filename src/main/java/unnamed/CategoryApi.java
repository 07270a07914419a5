package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints of the frame server: the config record, the category list, and one category's frames.
 */
public interface CategoryApi {
    @GET("config")
    Call<ServerRecord> setId(@Query("id") String id);

    @GET("categories")
    Call<CategoryResponse> getCategories();

    @GET("frames")
    Call<CategoryResponse> withId(@Query("id") String id);
}
