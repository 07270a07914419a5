package unnamed;

/** Style of the story share screen's dialogs. */
public class StyleIds {
    public static final int dialog_style = R.style.dialog_style;
}
