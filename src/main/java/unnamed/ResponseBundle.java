/*
 * Immutable holder that groups a response's metadata, source info, raw payload, entries and flags.
 * The arrays are stored as the caller's own references.
 */
package unnamed;

public final class ResponseBundle {
    public final ResponseMetadata metadata;
    public final ResponseSourceInfo sourceInfo;
    public final byte[] payload;
    public final ResponseBundleEntry[] entries;
    public final int flags;

    public ResponseBundle(ResponseMetadata metadata, ResponseSourceInfo sourceInfo, byte[] payload, ResponseBundleEntry[] entries, int flags) {
        this.metadata = metadata;
        this.sourceInfo = sourceInfo;
        this.payload = payload;
        this.entries = entries;
        this.flags = flags;
    }
}
