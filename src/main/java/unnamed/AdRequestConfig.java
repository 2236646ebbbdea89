/*
 * Base for ad sources; it holds only the source type string given at construction, which
 * subclasses such as GDTSource pass up.
 */
package unnamed;

/**
 * An ad source a loader requests ads from.
 */
public class AdRequestConfig {
    private final String sourceType;

    public AdRequestConfig(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
