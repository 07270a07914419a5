package unnamed;

/** Layouts of the story share screen, its dialogs and the draft grid item. */
public class LayoutIds {
    public static final int activity_share_story = R.layout.activity_share_story;
    public static final int dialog_remove_watermark = R.layout.dialog_remove_watermark;
    public static final int dialog_delete = R.layout.dialog_delete;
    public static final int dialog_saved = R.layout.dialog_saved;
    public static final int dialog_share_ad = R.layout.dialog_share_ad;
    public static final int itemDraftStory = R.layout.item_draft_story;
}
