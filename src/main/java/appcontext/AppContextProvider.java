/*
 * Keeps the access and refresh tokens in the preferences from PreferencesStorage under fixed keys.
 * Saves go through apply, which updates the in-memory values at once and writes to disk in the
 * background, so a read right after a save already sees the new value. Missing tokens read as
 * empty strings.
 */
package appcontext;

import android.app.Application;
import android.content.SharedPreferences;

import preferences.PreferencesStorage;

/**
 * The session store: the tokens in the app's preferences.
 */
public final class AppContextProvider {
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";

    public final SharedPreferences prefs;

    public AppContextProvider(Application application) {
        this.prefs = new PreferencesStorage(application).preferences;
    }

    public final void saveAccessToken(String token) {
        this.prefs.edit().putString(ACCESS_TOKEN_KEY, token).apply();
    }

    public final void saveRefreshToken(String token) {
        this.prefs.edit().putString(REFRESH_TOKEN_KEY, token).apply();
    }

    /**
     * The stored access token, empty when there is none.
     */
    public final String getToken() {
        String token = this.prefs.getString(ACCESS_TOKEN_KEY, "");
        return token != null ? token : "";
    }

    public final String getRefreshToken() {
        String token = this.prefs.getString(REFRESH_TOKEN_KEY, "");
        return token != null ? token : "";
    }
}
