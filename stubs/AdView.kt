// Stand-in for the Google Mobile Ads AdView (the ads SDK is not served): a grey bar of a banner's height that loads nothing.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.View

class AdView(context: Context) : View(context) {

    /**
     * This is a plain field, while the SDK throws when the id is set twice.
     */
    var adUnitId: String? = null

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (50 * resources.displayMetrics.density).toInt())
}
