/*
 * Provider that builds a new Session on every get, pairing settings from the first provider with a
 * clock from the second.
 */
package unnamed;

public final class SessionFactory implements ProviderSource {

    public final Provider<SessionSettings> firstProvider;
    public final Provider<ClockProvider> secondProvider;

    public SessionFactory(Provider<SessionSettings> firstProvider, Provider<ClockProvider> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        SessionSettings settings = firstProvider.get();
        // The second provider is cast to InstanceFactory, so it must be one or a
        // ClassCastException is thrown.
        ClockProvider clockProvider = ((InstanceFactory) this.secondProvider).provide();
        return new Session(settings, clockProvider);
    }


}
