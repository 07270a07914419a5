// Stand-in for the Play-services ads internal app-event ad interface.
package unnamed;

public interface AppEventAd {
}
