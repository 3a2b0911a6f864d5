/*
 * Settings screen that also builds launcher shortcut intents for the on, off and toggle actions.
 * Launched with CREATE_SHORTCUT, it takes the shortcut key from the simple name of the component
 * it was started as, returns the shortcut intent and finishes at once. Otherwise it shows the
 * preferences, wires the three shortcut entries to a naming dialog and keeps the boot-state
 * summary current. Any preference change refreshes widgets and the notification too.
 */
package com.jalrero.dataswitchpro;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Setup extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * One listener serves all three shortcut entries; it reads the clicked preference's key to
     * know which one.
     */
    private Preference.OnPreferenceClickListener shortcutClickListener =
    		new ShortcutDialogListener(this);
        
    /**
     * Returns null for any key other than the three CREATE_ keys; a null name falls back to the
     * default label.
     */
    final Intent createShortcutIntent(String key, String name) {
    	if(name == null) name = getShortcutDefaultName(key);
    	int iconResource;
    	String action;
    	if(key.equals("CREATE_ON")) {
    		action = "com.jalrero.dataswitchpro.ON";
    		iconResource = R.drawable.icon_on_0;
    	} else if(key.equals("CREATE_OFF")) {
    		action = "com.jalrero.dataswitchpro.OFF";
    		iconResource = R.drawable.icon_off_0;
    	} else if(key.equals("CREATE_TOGGLE")) {
    		action = "com.jalrero.dataswitchpro.TOGGLE";
    		iconResource = R.drawable.icon_toggle_0;
    	} else {
    		return null;
    	}

    	// The inner intent starts Actions with the chosen action; the outer one carries it with
    	// name and icon in the launcher shortcut extras.
    	final Intent intent = new Intent(action);
		intent.setComponent(new ComponentName(this, Actions.class));
		final Intent shortcutIntent = new Intent();
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
				Intent.ShortcutIconResource.fromContext(this,iconResource));
		return shortcutIntent;
    }
    
    /**
     * Unknown keys get an empty name.
     */
    static String getShortcutDefaultName(String key) {
		String name;
		if(key.equals("CREATE_ON")) {
			name = "Data On";
		} else if(key.equals("CREATE_OFF")) {
			name = "Data Off";
		} else if(key.equals("CREATE_TOGGLE")) {
			name = "Data Toggle";
		} else {
			name = "";
		}
		return name;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        if ("android.intent.action.CREATE_SHORTCUT".equals(getIntent().getAction()))
        {
        	try {
    			String className = getComponentName().getClassName();
    			// For a component named com.jalrero.dataswitchpro.CREATE_ON the key is CREATE_ON.
    			String shortcutKey = className.substring(className.lastIndexOf('.') + 1);
    			
    			final Intent shortcutIntent = createShortcutIntent(shortcutKey, null);
    			// With no shortcut intent the result stays at its default, so the launcher
    			// receives a cancelled result.
    			if(shortcutIntent != null) {
		            setResult(RESULT_OK, shortcutIntent);
    			}
        	} catch(Throwable t) {
        		t.printStackTrace();
        	}
        	
            finish();
        } else {
	        setContentView(R.layout.setup);
	        addPreferencesFromResource(R.xml.setup);
	        
	        Preference p;
	        p = findPreference("CREATE_TOGGLE");
	        p.setOnPreferenceClickListener(shortcutClickListener);
	        p = findPreference("CREATE_ON");
	        p.setOnPreferenceClickListener(shortcutClickListener);
	        p = findPreference("CREATE_OFF");
	        p.setOnPreferenceClickListener(shortcutClickListener);
	        // Sets the summary on first display, before any change event arrives.
	        updateBootupSummary();
        }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// The listener is registered only while the screen is in the foreground, paired with
    	// onResume.
    	getPreferenceScreen().getSharedPreferences().
    		unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().
        	registerOnSharedPreferenceChangeListener(this);
    }	
	
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    	updateBootupSummary();
    }

	/**
	 * Shows the chosen boot-state entry as its summary, for example "Data On" in place of the
	 * stored value.
	 */
	private void updateBootupSummary() {
        Refresh.refreshAll();
		ListPreference pref = (ListPreference)findPreference("bootup_state");
		pref.setSummary(pref.getEntry());
	}
}
