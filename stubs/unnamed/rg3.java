// Stand-in for the obfuscated ads flag table (the flags RewardedAd2 reads).
package unnamed;

public final class rg3 {
    public static final FlagFactory<Boolean> t0 = FlagFactory.ofBoolean("gads:rewarded:background_show_check", true);
    public static final FlagFactory<Boolean> u0 = FlagFactory.ofBoolean("gads:rewarded:background_show_report", false);
    public static final FlagFactory<Boolean> e5 = FlagFactory.ofBoolean("gads:rewarded:destroy_on_executor", false);
}
