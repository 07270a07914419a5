// Stand-in for the Dagger factory of ImageStreamState.
package unnamed;

public class ImageStreamStateFactory implements Provider<ImageStreamState> {
    public final ImageStreamState.Loader loader;

    public ImageStreamStateFactory(ImageStreamState.Loader loader) {
        this.loader = loader;
    }

    @Override
    public ImageStreamState get() {
        return new ImageStreamState(loader);
    }
}
