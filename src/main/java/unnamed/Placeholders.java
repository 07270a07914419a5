/*
 * Contains only an empty nested Placeholder class, which has no fields or methods.
 */
package unnamed;

public class Placeholders {
    public static class Placeholder {}
}
