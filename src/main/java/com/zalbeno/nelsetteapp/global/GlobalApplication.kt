/*
 * Sets up the process once at startup: it starts Koin with the application context and one module,
 * plants a debug Timber tree, then activates AppMetrica and turns on its automatic activity
 * tracking.
 */
package com.zalbeno.nelsetteapp.global

import android.app.Application
import app.di.KoinSetup

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import timber.log.Timber

/**
 * Application-level initialization for DI, logging and analytics.
 */
class GlobalApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@GlobalApplication)
            // Koin holds a single global context, so this block must run only once per process.
            modules(KoinSetup.appModule.module)
        }
        Timber.plant(Timber.DebugTree())
        val configBuilder = YandexMetricaConfig.newConfigBuilder(
            "YOUR_APPMETRICA_API_KEY"
        ).build()
        YandexMetrica.activate(applicationContext, configBuilder)
        // Called after activate so tracking uses the configured reporter.
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
