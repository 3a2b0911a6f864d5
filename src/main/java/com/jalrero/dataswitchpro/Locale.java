package com.jalrero.dataswitchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

/**
 * Plugin settings screen for an automation host: it restores the saved on/off choice into the
 * radio group, and on any exit it returns a bundle with the chosen state plus a short text
 * summary. The host passes the previous bundle in and reads the result intent back.
 */
public class Locale extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			final Bundle localeBundle = getIntent().getExtras();
			if (localeBundle != null) {
				// Calling containsKey forces the extras to unparcel now, so a malformed bundle
				// throws here and is discarded, not later during use.
				localeBundle.containsKey(null);
			}
		} catch (final Exception e) {
			getIntent().replaceExtras((Bundle) null);
		}

		try {
			final Bundle firePluginBundle = getIntent().getBundleExtra(
					"com.twofortyfouram.locale.intent.extra.BUNDLE");			
			if (firePluginBundle != null) {
				firePluginBundle.containsKey(null);
			}
		} catch (final Exception e) {
			getIntent().putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE",
					(Bundle) null);
		}

		setContentView(R.layout.locale);

		// Restores only on a fresh start; after recreation the radio group keeps its own saved
		// selection. A bundle without the state key checks "turn on".
		if (savedInstanceState == null) {
			final Bundle firePluginBundle = getIntent().getBundleExtra(
					"com.twofortyfouram.locale.intent.extra.BUNDLE");
			if (firePluginBundle != null) {
				final RadioGroup rg = (RadioGroup) findViewById(R.id.locale_group);
				rg.clearCheck();
				if (firePluginBundle.getBoolean("com.jalrero.dataswitchpro.state",
						true)) {
					rg.check(R.id.locale_turn_on);
				} else {
					rg.check(R.id.locale_turn_off);
				}
			}
		}
	}

	@Override
	public void finish() {
		boolean on = false;
		final RadioGroup rg = (RadioGroup) findViewById(R.id.locale_group);
		final int checkedId = rg.getCheckedRadioButtonId();
		if (checkedId == R.id.locale_turn_on) {
			on = true;
		}

		final Intent returnIntent = new Intent();

		final Bundle firePluginBundle = new Bundle();
		firePluginBundle.putBoolean("com.jalrero.dataswitchpro.state", on);
		returnIntent.putExtra(
				"com.twofortyfouram.locale.intent.extra.BUNDLE", firePluginBundle);
		
		returnIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", 
				on ? "Data On" : "Data Off");
		
		setResult(RESULT_OK, returnIntent);
		super.finish();
	}
}
