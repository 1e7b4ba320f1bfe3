/*
 * Wraps one SharedPreferences file behind static getters and setters. Builder.build must run
 * before any other call, because every accessor reads the lateinit field it sets. Writes use
 * apply, so they show in memory at once and reach disk later.
 */
package com.caldatec.app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide preferences; Global builds it once, then every screen reads and writes it statically.
 * A missing key reads as "", false or 0.
 */
object Prefs {

    /**
     * Any access before build throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * A stored null also reads back as the empty string.
     */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    /**
     * A null value removes the key, which then reads back as "".
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /**
     * Removes every key, so all later reads return "", false or 0.
     */
    fun clear() = prefs.edit().clear().apply()

    class Builder {
        private var context: Context? = null
        private var mode = Context.MODE_PRIVATE
        private var prefsName: String? = null
        private var useDefault = false

        fun setContext(context: Context) = apply { this.context = context }

        fun setMode(mode: Int) = apply { this.mode = mode }

        fun setPrefsName(prefsName: String) = apply { this.prefsName = prefsName }

        fun setUseDefaultSharedPreference(useDefault: Boolean) = apply { this.useDefault = useDefault }

        /**
         * The default preferences file ("<package>_preferences") wins over the given name.
         */
        fun build() {
            val ctx = context!!
            // A package named p gives p_preferences, and useDefault set to true ignores any given
            // name.
            val name = if (useDefault || prefsName == null) ctx.packageName + "_preferences" else prefsName
            prefs = ctx.getSharedPreferences(name, mode)
        }
    }
}
