// Stand-in for the Play-services ads internal native-ad view delegate interface.
package unnamed;

public interface NativeAdDelegate {
}
