/*
 * Stores one nullable string under "uniq" in the private preferences file "key". Each new instance
 * reads the same value, and apply updates memory at once while writing to disk later.
 */
package com.draretor.rslt.helper

import android.content.Context

class KeyPrefe(context: Context) {

    private val pref = context.getSharedPreferences("key", Context.MODE_PRIVATE)

    var key_UNIQ: String?
        get() = pref.getString("uniq", null)
        set(value) = pref.edit().putString("uniq", value).apply()
}
