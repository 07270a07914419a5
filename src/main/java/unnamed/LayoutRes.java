package unnamed;

/** Layouts of the story maker's website, drafts, exit and premium screens. */
public class LayoutRes {
    public static final int activity_website = R.layout.activity_website;
    public static final int activity_draft_story = R.layout.activity_draft_story;
    public static final int activity_exit = R.layout.activity_exit;
    public static final int activity_buy_premium = R.layout.activity_buy_premium;
}
