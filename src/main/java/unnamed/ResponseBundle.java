package unnamed;

/**
 * The fields are final, but payload and entries are stored as given, so their contents can still
 * change.
 */
public final class ResponseBundle {
    public final i68 metadata;
    public final g68 sourceInfo;
    public final byte[] payload;
    public final h68[] entries;
    public final int flags;

    public ResponseBundle(i68 metadata, g68 sourceInfo, byte[] payload, h68[] entries, int flags) {
        this.metadata = metadata;
        this.sourceInfo = sourceInfo;
        this.payload = payload;
        this.entries = entries;
        this.flags = flags;
    }
}
