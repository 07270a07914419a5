/*
 * Gathers view ids of the story maker's drafts, exit, website and premium screens as named int
 * constants. Screens can then refer to them by these names. Several names differ from the resource
 * names they map to.
 */
package unnamed;

/** View ids of the story maker's drafts, exit, website and premium screens. */
public class IdRes {
    public static final int adView = R.id.adView;
    public static final int draftBackButton = R.id.draftBackButton;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int draftsList = R.id.draftsList;
    public static final int loadingOverlay = R.id.loadingOverlay;
    public static final int createButton = R.id.createButton;
    public static final int saveButton = R.id.saveButton;
    public static final int progressLayout = R.id.progressLayout;
    public static final int closeAdButton = R.id.closeAdButton;
    public static final int returnButton = R.id.returnButton;
    public static final int cancelButton = R.id.cancelButton;
    public static final int rateButton = R.id.rateButton;
    public static final int shareButton = R.id.shareButton;
    public static final int titleText = R.id.titleText;
    public static final int webView = R.id.webView;
    public static final int websiteBackButton = R.id.websiteBackButton;
    /**
     * Each plan has two views: monthPlan and yearPlan are the "one" layouts and monthFrame and
     * yearFrame the "two" layouts.
     */
    public static final int monthPlan = R.id.rl_month_one;
    public static final int monthFrame = R.id.rl_month_two;
    public static final int yearPlan = R.id.rl_year_one;
    public static final int yearFrame = R.id.rl_year_two;
    /**
     * The subscribe action is a view named cv_subscribe_app; the price, logo, terms, privacy and
     * restore views follow the same renaming.
     */
    public static final int buyButton = R.id.cv_subscribe_app;
    public static final int monthPrice = R.id.tvOneMonth;
    public static final int yearPrice = R.id.tvOneYear;
    public static final int logoImage = R.id.iv_crown;
    public static final int termsLink = R.id.tvTerms;
    public static final int privacyLink = R.id.tvPrivacy;
    public static final int restoreButton = R.id.tvRestore;
}
