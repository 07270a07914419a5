/*
 * Declares a protobuf-style message type whose behaviour is reached through dynamicMethod, which
 * dispatches on an integer operation code. A single default instance is built and registered when
 * the class loads, and dynamicMethod hands it back on request.
 */
package unnamed;

public final class MediaContentMessage extends ProtoMessage<MediaContentMessage, MediaContentMessageBuilder> implements ProtoMessageContract {
    private static final MediaContentMessage DEFAULT_INSTANCE;
    private int zze;
    private long zzf;
    private int zzg;
    private boolean zzh;
    private long zzj;
    private ProtoList zzi = ProtoMessage.emptyList();

    static {
        MediaContentMessage instance = new MediaContentMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefaultInstance(MediaContentMessage.class, instance);
    }

    public static MediaContentMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg, Object extra) {
        // Codes are shifted down by one before matching: code 1 yields the byte 1, 3 the message
        // info, 4 a new empty message, 5 a new builder and 6 the default instance, while 2 and any
        // other code yield null.
        method += -1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            return null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new MediaContentMessageBuilder(null);
                    }
                } else {
                    return new MediaContentMessage();
                }
            } else {
                Object[] objects = new Object[]{"", "", "", "", "", ""};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return (byte) 1;
        }
    }
}
