// Stand-in for Google Play services' banner AdView (an ad service, not rebuilt here):
// a plain view that inflates from XML and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * loadAd does nothing in this stub, unlike Google's AdView, which requests a banner and shows
	 * it.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
