// Stand-in for Google Play services' AdListener (an ad service, not rebuilt here): the app overrides onAdLoaded.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
