package unnamed;

/** Story maker screen transitions and the premium logo fade. */
public class AnimRes {
    public static final int enterAnim = R.anim.activity_enter;
    public static final int exitAnim = R.anim.activity_exit;
    public static final int logoFade = R.anim.logo_fade;
}
