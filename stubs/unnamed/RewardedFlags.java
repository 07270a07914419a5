// Stand-in for the ads flag table (the flags RewardedAd2 reads).
package unnamed;

public final class RewardedFlags {
    public static final FlagFactory<Boolean> backgroundShowCheck = FlagFactory.ofBoolean("gads:rewarded:background_show_check", true);
    public static final FlagFactory<Boolean> backgroundShowReport = FlagFactory.ofBoolean("gads:rewarded:background_show_report", false);
    public static final FlagFactory<Boolean> destroyOnExecutor = FlagFactory.ofBoolean("gads:rewarded:destroy_on_executor", false);
}
