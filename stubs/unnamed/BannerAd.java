// Stand-in for the Play-services ads internal banner ad manager interface.
package unnamed;

public interface BannerAd {
}
