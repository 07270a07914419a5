// Stand-in for the size settings ServiceContainer hands to each service.
package unnamed;

public class CoverPictureDimensions {
}
