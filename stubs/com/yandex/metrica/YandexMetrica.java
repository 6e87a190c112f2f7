/*
 * Stand-in for Yandex AppMetrica (analytics), which is not available here: it keeps the
 * activation and the auto-tracking switch and reports nothing.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    public static YandexMetricaConfig activeConfig;
    public static boolean activityAutoTracking;

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    /**
     * This stub ignores the application argument, unlike AppMetrica, which registers its activity
     * tracking on it.
     */
    public static void enableActivityAutoTracking(Application application) {
        activityAutoTracking = true;
    }
}
