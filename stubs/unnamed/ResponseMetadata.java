// Stand-in for the ads response metadata type held by ResponseBundle.
package unnamed;

public class ResponseMetadata {
}
