/*
 * Builds a new ImageStreamLoader on every get call. It passes the DefaultExecutors secondary and
 * primary executors in that order, a state object from the third provider, and a lazy wrapper
 * around the ad-service provider.
 */
package unnamed;

public final class ProviderFactory implements ProviderSource<ImageStreamLoader> {
    public final Provider<ThreadExecutor> first;
    public final Provider<ThreadExecutor> second;
    public final Provider<ImageStreamState> third;
    public final Provider<AdService> fourth;

    public ProviderFactory(Provider<ThreadExecutor> secondArg,
                           Provider<ThreadExecutor> thirdArg,
                           Provider<ImageStreamState> fourthArg,
                           Provider<AdService> fifthArg) {
        this.first = secondArg;
        this.second = thirdArg;
        this.third = fourthArg;
        this.fourth = fifthArg;
    }

    @Override
    public final ImageStreamLoader get() {
        ThreadExecutor secondaryExecutor = DefaultExecutors.secondary;
        NullChecks.checkNotNull(secondaryExecutor);
        ThreadExecutor primaryExecutor = DefaultExecutors.primary;
        NullChecks.checkNotNull(primaryExecutor);
        return new ImageStreamLoader(
                secondaryExecutor,
                primaryExecutor,
                ((ImageStreamStateFactory) this.third).get(),
                LazyProviders.lazyOf(this.fourth)
        );
    }
}
