/*
 * Publishes the application context in a static lateinit field for appContext. On API 28 and above
 * it also gives each non-main process its own WebView data directory, named by that process.
 */
package com.evvenor.oppo

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

class App : Application() {

    companion object{
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext

        // from API 28 on, every process but the main one gets its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packName = packageName
            val processName = getProcessName()
            if (!packName.equals(processName)) {
                // This call must come before the process creates any WebView.
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

}
