// Stand-in for the Play-services ads internal search ad view interface.
package unnamed;

public interface SearchAdDelegate {
}
