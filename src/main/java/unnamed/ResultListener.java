package unnamed;

/**
 * @param <T> the callback value type
 */
public interface ResultListener<T> extends ValueCallback<T>, EventCallback, RequestCallback {}
