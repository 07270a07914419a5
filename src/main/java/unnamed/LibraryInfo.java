/*
 * Immutable pair of a name and a version. create rejects a null or empty value for either, while
 * the public constructor accepts any values unchecked.
 */
package unnamed;

public final class LibraryInfo {
    public final String name;
    public final String version;

    public LibraryInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static LibraryInfo create(String name, String version) {
        Checks.checkNotEmpty(name, "Name is null or empty");
        Checks.checkNotEmpty(version, "Version is null or empty");
        return new LibraryInfo(name, version);
    }

    public final String getName() {
        return this.name;
    }

    public final String getVersion() {
        return this.version;
    }
}
