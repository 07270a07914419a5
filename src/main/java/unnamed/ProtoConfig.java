/*
 * A message type holding one ConfigPayload; its shared default instance is registered with
 * ProtoMessage when the class loads, and dispatch answers ProtoMessage's numbered requests for
 * schema info, new instances, builders and that default.
 */
package unnamed;

public final class ProtoConfig extends ProtoMessage<ProtoConfig, ProtoBuilder> implements ProtoMessageInterface {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private ConfigPayload value;

    static {
        ProtoConfig protoConfig = new ProtoConfig();
        DEFAULT_INSTANCE = protoConfig;
        ProtoMessage.registerDefault(ProtoConfig.class, protoConfig);
    }

    public static void setValue(ProtoConfig protoConfig, ConfigPayload configPayload) {
        // getClass() throws NullPointerException on a null payload before the field is written.
        configPayload.getClass();
        protoConfig.value = configPayload;
    }

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // After subtracting one: 0 returns byte 1, 2 the message info, 3 a new instance, 4 a
        // builder, 5 the default instance, and any other value null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {""};
            return ProtoMessage.buildMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 != 3) {
            if (i2 == 4) {
                return new ProtoBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        } else {
            return new ProtoConfig();
        }
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
