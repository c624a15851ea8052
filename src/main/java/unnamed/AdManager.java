/*
 * Shows a banner ad unless ad removal was bought: the constructor copies the stored purchase flag
 * into the static hasPurchased, and loadBanner checks it, requests an ad built by buildAdRequest
 * and attaches a listener that reveals the banner once an ad loads. Construct an AdManager before
 * calling loadBanner, since hasPurchased is false until a constructor runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.optimumbrewlab.collagemaker.R;

public final class AdManager {

	/**
	 * Static, so all callers see the value read by the most recently constructed AdManager.
	 */
	public static boolean hasPurchased;
	Context context;
	
	public AdManager(final Context context) {
		this.context = context;
		PrefsManager prefsManager = PrefsManager.getInstance();
		// Uses AdConfig.defaultAdFree, which is false, when the preference was never saved.
		hasPurchased = prefsManager.preferences.getBoolean("is_purchased_ad_free", AdConfig.defaultAdFree);
	}
	
	public final void loadBanner(final AdView adView) {
		// message is built but never written out
		new StringBuilder("Has purchased pro? ").append(hasPurchased);
		if (!hasPurchased) {
			final AdRequest adRequest = buildAdRequest();
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener() {
				
				@Override
				public final void onAdClosed() {
					super.onAdClosed();
				}
				
				@Override
				public final void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
				}
				
				@Override
				public final void onAdLeftApplication() {
					super.onAdLeftApplication();
				}
				
				@Override
				public final void onAdLoaded() {
					super.onAdLoaded();
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
					adView.startAnimation(animation);
					// Only a successful load reveals the banner; on failure its visibility stays
					// as it was.
					adView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public final void onAdOpened() {
					super.onAdOpened();
				}
			});
		}
	}
	
	/**
	 * Each addTestDevice registers a device ID that the ads SDK serves test ads to instead of live
	 * ones.
	 */
	public static AdRequest buildAdRequest() {
		return new AdRequest.Builder()
				.addTestDevice("794FFAE8B0FDCE37B11FA39A2DFB8958")
				.addTestDevice("3EC79687DCC37A3826EEE3589F4EEF8B")
				.addTestDevice("D8616E5D824954B887665318AE63EE45")
				.addTestDevice("7C318CE900FB6502FEA8853303D85A18")
				.addTestDevice("ED8C2DCE7DDFF9E26AB404F277A99539")
				.addTestDevice("3A8FEC9BB97E5EF6806CCA2ADEEFCF48")
				.addTestDevice("C79801149C13EC2FF00617A92959186E")
				.addTestDevice("D95A6237B324DB5C20C61DDC3B4BE486")
				.addTestDevice("A7541596EDD712C7BCB8EC41DCC81F36")
				.addTestDevice("332B0256B2C3BD89CCD458D2BB627487")
				.addTestDevice("3977F52B4D215C2AFAFDC6CC86C42931")
				.build();
	}
}
