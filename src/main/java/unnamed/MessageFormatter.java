/*
 * Formats a message using one named placeholder and its value.
 */
package unnamed;

public interface MessageFormatter extends Formatter {
  String format(Object message, String placeholderName, Object placeHolderValue);
}
