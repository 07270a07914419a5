/*
 * A lazily created singleton that owns one cache, loader, file and network service. Each service
 * is built from the application context and the same cover-picture dimensions, and getters return
 * the same instances each time.
 */
package unnamed;

import android.content.Context;

public class ServiceContainer {

    public static ServiceContainer instance;

    public CacheService cacheService;
    public LoaderService loaderService;
    public FileService fileService;
    public NetworkService networkService;

    public ServiceContainer(Context context, CoverPictureDimensions coverPictureDimensions) {
        // The application context is kept instead of the one passed in, so a caller's Activity is
        // not held by the long-lived services.
        Context appContext = context.getApplicationContext();
        cacheService = new CacheService(appContext, coverPictureDimensions);
        loaderService = new LoaderService(appContext, coverPictureDimensions);
        fileService = new FileService(appContext, coverPictureDimensions);
        networkService = new NetworkService(appContext, coverPictureDimensions);

    }

    /**
     * Synchronized, so concurrent first calls create only one container. Later calls ignore their
     * arguments, so the first caller's dimensions stay in effect.
     */
    public static synchronized ServiceContainer getInstance(Context context, CoverPictureDimensions coverPictureDimensions) {
        if (instance == null) {
            instance = new ServiceContainer(context, coverPictureDimensions);
        }
        return instance;
    }

    public CacheService getCacheService() {
        return cacheService;
    }

    public LoaderService getLoaderService() {
        return loaderService;
    }

    public FileService getFileService() {
        return fileService;
    }

    public NetworkService getNetworkService() {
        return networkService;
    }
}
