/*
 * Names a versioned feature of the app's own APIs.
 */
package features;

/**
 * A feature that the app's own APIs describe.
 */
public final class FeatureInfo extends Feature {
    public FeatureInfo(String name, long version) {
        super(name, version);
    }
}
