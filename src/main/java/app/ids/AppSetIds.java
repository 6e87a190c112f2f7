package app.ids;

import features.FeatureInfo;

/**
 * Feature descriptors of the app set id API.
 */
public abstract class AppSetIds {
    public static final FeatureInfo appSetId;
    public static final FeatureInfo[] allKeys;

    static {
        // allKeys holds this same instance, so both refer to one descriptor.
        FeatureInfo feature = new FeatureInfo("app_set_id", 1L);
        appSetId = feature;
        allKeys = new FeatureInfo[]{feature};
    }
}
