package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Service registry.
 */
public final class ServiceRegistry {

    public static final AtomicReference<PrimaryService> primary = new AtomicReference<>();
    public static final AtomicReference<SecondaryService> secondary = new AtomicReference<>();
    public static final AtomicBoolean initialized = new AtomicBoolean();

    /** Returns the primary service, or {@code null} if none is set. */
    public static PrimaryService getPrimary() {
        return primary.get();
    }

    /** Returns the secondary service, or {@code null} if none is set. */
    public static SecondaryService getSecondary() {
        return secondary.get();
    }


    /** Installs primary service to the registry. */
    public static void setPrimary(PrimaryService primaryService) {
        primary.set(primaryService);
    }


}
