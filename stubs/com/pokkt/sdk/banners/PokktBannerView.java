/* Stand-in for the ad SDK's banner container (an ad service, not rebuilt here): a plain FrameLayout. */
package com.pokkt.sdk.banners;

import android.content.Context;
import android.widget.FrameLayout;

public class PokktBannerView extends FrameLayout {

	public PokktBannerView(Context context) {
		super(context);
	}
}
