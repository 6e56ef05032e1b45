package br.com.branovia.camerax.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Stores the camera screen settings (flash, torch, grid, focus) in the module's own preferences
 * file.
 */
class SharedPrefsManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    companion object {
        private const val PREFS_NAME = "VPCameraX"

        fun newInstance(context: Context) = SharedPrefsManager(context)
    }
}
