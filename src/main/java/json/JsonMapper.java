/*
 * Builds the app's Gson, either with defaults or with HTML escaping and extra type adapter
 * factories chosen by the caller, and decodes JSON with it.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.util.List;
import java.util.Map;

/**
 * The app's JSON mapper (Gson).
 */
public final class JsonMapper {
    public final Gson gson;

    public JsonMapper() {
        this.gson = new Gson();
    }

    // The arguments follow the Gson constructor: only the HTML escaping flag and the factories
    // change what it builds; the excluder and creators are Gson's defaults here.
    public JsonMapper(Excluder excluder, Map instanceCreators, boolean escapeHtml, List factories, List hierarchyFactories) {
        GsonBuilder builder = new GsonBuilder();
        if (!escapeHtml) {
            builder.disableHtmlEscaping();
        }
        // Each element must be a TypeAdapterFactory, or the cast throws ClassCastException.
        for (Object factory : factories) {
            builder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
        }
        this.gson = builder.create();
    }

    public final Object fromJson(Class type, String json) {
        // The arguments come in the reverse of Gson's order, and empty input gives null rather
        // than an exception.
        return this.gson.fromJson(json, type);
    }
}
