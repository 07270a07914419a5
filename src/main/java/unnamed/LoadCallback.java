package unnamed;

/** Told by CropImageView when the photo it was asked to load is shown. */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
