package unnamed;

/** Transition into the story maker's home. */
public class AnimIds {
    public static final int enter_anim = R.anim.activity_enter;
    public static final int exit_anim = R.anim.activity_exit;
}
