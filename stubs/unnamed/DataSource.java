// Stand-in for the data source SourceHolder keeps.
package unnamed;

public interface DataSource {
}
