package unnamed;

/** Handle icons of the text sticker: delete, edit, rotate, scale. */
public class ResourceIds {
    public static final int deleteIcon = R.drawable.ic_sticker_delete;
    public static final int editIcon = R.drawable.ic_sticker_edit;
    public static final int rotateIcon = R.drawable.ic_sticker_rotate;
    public static final int scaleIcon = R.drawable.ic_sticker_scale;
}
