/*
 * Unchecked exception that holds a Feature and builds its message from it each time the message is
 * asked for.
 */
package app.apiresult;

import features.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // String.valueOf turns a null feature into "null", so the message is then "Missing null".
        String featureName = String.valueOf(this.feature);
        return "Missing ".concat(featureName);
    }

}
