// Stand-in for the setup type ConfigHolder is given.
package unnamed;

public interface Setup {
}
