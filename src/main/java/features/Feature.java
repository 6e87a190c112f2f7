/*
 * Exposes Play services' Feature, a name with a version, under the app's own type.
 */
package features;

/**
 * A named, versioned API feature: Play services' Feature.
 */
public class Feature extends com.google.android.gms.common.Feature {
    public Feature(String name, long version) {
        super(name, version);
    }
}
