// Stand-in for the billing library's Purchase (the story maker only passes it along).
package unnamed;

public class Purchase {
}
