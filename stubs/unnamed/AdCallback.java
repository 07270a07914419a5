// Stand-in for a Play-services ads internal callback type held by the ad loader factory.
package unnamed;

public interface AdCallback {
}
