// Stand-in for the Play-services ads internal ad-size parcel passed to full-screen ad creators.
package unnamed;

public interface AdDimensions {
}
