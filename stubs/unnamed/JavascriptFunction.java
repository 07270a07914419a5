// Stand-in for the ads SDK's JS-engine function interface.
package unnamed;

public interface JavascriptFunction<I, O> {
    FutureValue<O> run(I input);

    FutureValue<O> runAsync(I input);
}
