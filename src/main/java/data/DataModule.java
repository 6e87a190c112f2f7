/*
 * Holds the JSON mapper shared by the data layer.
 */
package data;

import json.JsonMapper;

public final class DataModule {
    public final JsonMapper jsonMapper;

    public DataModule(JsonMapper jsonMapper) {
        this.jsonMapper = jsonMapper;
    }
}
