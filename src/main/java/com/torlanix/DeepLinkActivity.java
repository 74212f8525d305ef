/*
 * Hands an incoming link to WelcomePageActivity and closes itself. It records whether the link
 * came over http or the app's referral scheme, and whether its host maps to one of the two payment
 * cancel or confirm hosts. It also passes along the full link text.
 */
package com.torlanix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.data.deeplink.DeepLinkHost;

public class DeepLinkActivity extends Activity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, WelcomePageActivity.class);

		Bundle bundle = new Bundle();

		String scheme = getIntent().getScheme();

		boolean isFromRef = false;
		// A null scheme leaves isFromRef false.
		if(scheme != null) {
            if ("http".equals(scheme)) {
                //From weblink
                isFromRef = true;
            } else if (getString(R.string.ref_scheme).equals(scheme)) {
                isFromRef = true;
            }
        }

		bundle.putBoolean("com.torlanix.welcomepageactivity.from.ref", isFromRef);

        boolean isFromLinePay = false;
		Uri data = getIntent().getData();

		if (data != null) {
            String host = data.getHost();

            // A link without a host leaves the payment flag false.
            if (host != null) {
                DeepLinkHost deepLinkHost = DeepLinkHost.fromHost(host);
                isFromLinePay = deepLinkHost == DeepLinkHost.LinePayCancel
                        || deepLinkHost == DeepLinkHost.LinePayConfirm;
            }
        }

		bundle.putBoolean("com.torlanix.welcomepageactivity.from.line", isFromLinePay);

        // The whole link, scheme and query included, goes to the welcome page as a string.
        String finalDeepLinkUrl = getIntent().getData().toString();

		bundle.putString("com.torlanix.welcomepageactivity.url", finalDeepLinkUrl);

		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing right after the hand-off keeps this forwarding screen out of the back stack.
		finish();
	}
}
