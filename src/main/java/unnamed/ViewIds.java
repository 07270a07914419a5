/*
 * Gives screens named constants for view ids, each holding the matching R.id value, grouped by the
 * screen that uses them. Most fields carry the id's own name, so a lookup through ViewIds and one
 * through R.id reach the same view.
 */
package unnamed;

/** View ids that screens look up by these names (each field holds the R id). */
public class ViewIds {
    // story share screen, its dialogs and the draft grid item; the banner is the layout's adView
    public static final int label_primary = R.id.label_primary;
    public static final int label_secondary = R.id.label_secondary;
    public static final int layout_share_buttons = R.id.layout_share_buttons;
    /**
     * Here the field name differs from the id: banner_ad_view resolves to R.id.adView.
     */
    public static final int banner_ad_view = R.id.adView;
    public static final int btn_cancel = R.id.btn_cancel;
    /**
     * The share screen's tests press this id to confirm its dialogs.
     */
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int btn_premium = R.id.btn_premium;
    public static final int template_watermark = R.id.template_watermark;
    public static final int template_saved = R.id.template_saved;
    public static final int template_share = R.id.template_share;
    public static final int thumbnail = R.id.thumbnail;
    public static final int overlay = R.id.overlay;
    public static final int selectedBadge = R.id.selectedBadge;
    // photo editor's brightness fragment
    public static final int brightnessView = R.id.brightnessView;
    /**
     * A separate id from loading_indicator in the crop group below, so the two constants cannot
     * stand in for each other.
     */
    public static final int loadingIndicator = R.id.loadingIndicator;
    public static final int brightnessValueText = R.id.brightnessValueText;
    public static final int seekBarContainer = R.id.seekBarContainer;
    public static final int brightnessSeekBar = R.id.brightnessSeekBar;
    public static final int backButton = R.id.backButton;
    public static final int titleText = R.id.titleText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int toolbarLayout = R.id.toolbarLayout;
    // aspect-ratio crop fragment
    public static final int crop_view = R.id.crop_view;
    /**
     * Separate from loadingIndicator above, because the crop layout names its indicator
     * differently.
     */
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int aspect_ratio_list = R.id.aspect_ratio_list;
    public static final int cancel_button = R.id.cancel_button;
    public static final int title = R.id.title;
    public static final int done_button = R.id.done_button;
    public static final int bottom_bar = R.id.bottom_bar;
    public static final int footer_layout = R.id.footer_layout;
}
