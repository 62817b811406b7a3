// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// A plain view in the layout; a banner request loads nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
    }
}
