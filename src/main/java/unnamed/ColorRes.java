package unnamed;

/** Tints of the selected and unselected premium plans. */
public class ColorRes {
    public static final int monthSelected = R.color.monthSelected;
    public static final int yearSelected = R.color.yearSelected;
    public static final int frameSelected = R.color.frameSelected;
    public static final int unselected = R.color.unselected;
}
