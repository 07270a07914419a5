/*
 * Holds one DataSource, fixed at construction and exposed as a final field.
 */
package unnamed;

public final class SourceHolder {

    public final DataSource dataSource;

    public SourceHolder(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
