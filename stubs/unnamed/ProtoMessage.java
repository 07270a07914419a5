// Stand-in for protobuf-lite GeneratedMessageLite: default instances by class, message info, builders via the dynamic method.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProtoMessage<M extends ProtoMessage<M, B>, B> {
    // Dynamic method number that makes a new builder (the messages switch on method - 1 == 4).
    public static final int NEW_BUILDER = 5;
    public static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    // What a message describes itself with: its default instance, the field info string and the field objects.
    public static final class MessageInfo {
        public final Object defaultInstance;
        public final String info;
        public final Object[] objects;

        public MessageInfo(Object defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    public static <T extends ProtoMessage<?, ?>> void registerDefault(Class<T> type, T instance) {
        registerDefaultInstance(type, instance);
    }

    public static MessageInfo newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    public static MessageInfo buildMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return newMessageInfo(defaultInstance, info, objects);
    }

    public static ProtoList emptyList() {
        return new ProtoList();
    }

    // Messages answer either name; the base of one asks the other, and dispatch alone knows no method.
    public Object dynamicMethod(int method, Object arg, Object extra) {
        return dispatch(method, arg, extra);
    }

    public Object dispatch(int method, Object arg, Object extra) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public B createBuilder() {
        return (B) dynamicMethod(NEW_BUILDER, null, null);
    }
}
