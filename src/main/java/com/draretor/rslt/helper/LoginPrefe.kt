/*
 * Stores the signed-in user's id and mobile in the private "login" preferences. A null id is what
 * sends LoginActivity to its form.
 */
package com.draretor.rslt.helper

import android.content.Context

class LoginPrefe(context: Context) {

    private val pref = context.getSharedPreferences("login", Context.MODE_PRIVATE)

    /**
     * Setting null through putString removes the entry, so later reads return null.
     */
    var kEY_UId: String?
        get() = pref.getString("uid", null)
        set(value) = pref.edit().putString("uid", value).apply()

    var key_MOb: String?
        get() = pref.getString("mobile", null)
        set(value) = pref.edit().putString("mobile", value).apply()

    /**
     * Removes both id and mobile but leaves KeyPrefe's value in its own file.
     */
    fun clearSession() {
        pref.edit().clear().apply()
    }
}
