package unnamed;

import java.util.ArrayList;

/**
 * A list reply of the frame server: status "1" and the categories, or a category's frames, as
 * records.
 */
public class CategoryResponse {
    public String status;
    public ArrayList<Category> record;

    public String getStatus() {
        return status;
    }

    public ArrayList<Category> getRecord() {
        return record;
    }
}
