/*
 * Lists four fixed obstruction kinds; their ordinals follow declaration order.
 */
package unnamed;

public enum ObstructionType {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER;

    private ObstructionType() {
    }
}
