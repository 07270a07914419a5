package unnamed;

import java.util.LinkedHashMap;

/** The story categories, one per asset folder Thumbnails/<category>, with their template files. */
public class TemplateCatalog {
    public static final LinkedHashMap<String, String[]> categories = new LinkedHashMap<>();
}
