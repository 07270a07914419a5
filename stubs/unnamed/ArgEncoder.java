// Stand-in for the ads SDK's JS argument encoder: turns the input into a JSON value.
package unnamed;

public interface ArgEncoder<I> {
    Object encode(I input) throws Exception;
}
