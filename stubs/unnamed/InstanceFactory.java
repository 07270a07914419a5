// Stand-in for Dagger's InstanceFactory: a Provider of one fixed instance.
package unnamed;

public class InstanceFactory implements Provider<ClockProvider> {
    public final ClockProvider instance;

    public InstanceFactory(ClockProvider instance) {
        this.instance = instance;
    }

    public ClockProvider provide() {
        return instance;
    }

    @Override
    public ClockProvider get() {
        return provide();
    }
}
