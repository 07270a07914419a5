package unnamed;

/** The app icon, which the exit screen shares. */
public class DrawableRes {
    public static final int appIcon = R.mipmap.ic_launcher;
}
