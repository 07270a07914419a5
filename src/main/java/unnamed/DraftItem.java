package unnamed;

/**
 * One story draft, kept as JSON (Gson, keys are these field names) in the drafts folder. The draft
 * grid opens it with draftPath, draftName and draftData as category, template and save path.
 */
public class DraftItem {
    /** Category of the template the draft was made from: its folder Thumbnails/<category>. */
    public String draftPath;
    /** The template's name: its thumbnail file name without ".jpg". */
    public String draftName;
    /** Path of this draft's JSON file, from which the editor reopens it. */
    public String draftData;
    /** The draft's thumbnail image file. */
    public String thumbnailPath;
    /** Drawn with the marked overlay in the draft grid. */
    public boolean marked;
}
