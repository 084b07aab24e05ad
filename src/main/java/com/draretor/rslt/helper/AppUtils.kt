/*
 * Shared helpers held in one object: adding banner views, checking connectivity, showing and
 * closing a single progress dialog, bolding text, and error logging that prefixes the message with
 * a mobile number. The dialog is the only shared state, so progressDialog and
 * dismissProgressDialog are meant to be called in pairs.
 */
package com.draretor.rslt.helper

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView

object AppUtils {

    const val bannerid = "ca-app-pub-3940256099942544/6300978111"

    /**
     * Holds the most recently shown dialog. Dismissing clears it, and dismissing when nothing is
     * held does nothing.
     */
    private var dialog: ProgressDialog? = null

    /**
     * Adds a new AdView with the given unit id to the end of the layout. No ad is requested here.
     */
    fun displayBannerAds(context: Context, layout: LinearLayout, id: String) {
        val adView = AdView(context)
        adView.adUnitId = id
        layout.addView(adView)
    }

    fun isConnAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, and null == true yields false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Shown at once with no title. A dialog needs an activity context, because an application
     * context has no window.
     */
    fun progressDialog(context: Context) {
        dialog = ProgressDialog.show(context, null, "Please wait...")
    }

    fun dismissProgressDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * context is unused. The current typeface family is kept and only the style becomes bold.
     */
    fun textstyle(textView: TextView, context: Context) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }

    /**
     * Logs "mobile: exception" at error level with the stack trace. A null mobile prints as
     * "null".
     */
    fun GetException1(context: Context, e: Exception, tag: String, mobile: String?) {
        Log.e(tag, "$mobile: $e", e)
    }

    /**
     * Same format as GetException1 but without a throwable, so no stack trace is logged.
     */
    fun GetExceptiontext(context: Context, text: String, tag: String, mobile: String?) {
        Log.e(tag, "$mobile: $text")
    }
}
