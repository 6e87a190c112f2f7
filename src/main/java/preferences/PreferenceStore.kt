/*
 * Resolves the Context from Koin on construction and opens the preferences file through
 * PreferencesStorage, so Koin must be started first.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The app's preferences, read from the Android context that Koin was started with.
 */
class PreferenceStore : KoinComponent {
    val preferences: SharedPreferences = PreferencesStorage(get<Context>()).preferences
}
