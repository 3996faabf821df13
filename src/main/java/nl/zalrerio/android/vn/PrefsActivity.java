/*
 * Builds a preference screen from the prefs XML resource, then removes each preference whose key
 * is the string resource named by an id in removeList, searching nested groups as well as the top
 * level.
 */
package nl.zalrerio.android.vn;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

public class PrefsActivity extends PreferenceActivity {

	private final int[] removeList;

	public PrefsActivity(int[] removeList) {
		this.removeList = removeList;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.prefs);
		for (int id : removeList) {
			removePreference(getPreferenceScreen(), getString(id));
		}
	}

	/**
	 * Depth-first: removes only the first match, from whichever group directly holds it, and
	 * returns true; later preferences with the same key stay.
	 */
	private static boolean removePreference(PreferenceGroup group, String key) {
		for (int n = 0; n < group.getPreferenceCount(); n++) {
			Preference pref = group.getPreference(n);
			if (key.equals(pref.getKey())) {
				return group.removePreference(pref);
			} else if (pref instanceof PreferenceGroup && removePreference((PreferenceGroup)pref, key)) {
				return true;
			}
		}
		return false;
	}

}
