/*
 * Runs VNDSPrefsActivity under Robolectric on API 29 and checks which preferences its screen
 * shows. One test checks the default screen: five top-level entries, no voice volume or renderer,
 * and list entry values equal to the SoftMenuMode and SaveMode enum names. The other test clears
 * the global AndroidVN.allowSaveLoad flag first and expects the save mode preference to be gone
 * while the soft menu one stays.
 */
package nl.zalrerio.android.vnds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import nl.zalrerio.android.vn.AndroidVN;
import nl.zalrerio.android.vn.R;
import nl.zalrerio.android.vn.SaveMode;
import nl.zalrerio.android.vn.SoftMenuMode;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 29)
public class VNDSPrefsActivityTest {

	/**
	 * The flag is static, so without this reset a false value would carry into later tests in the
	 * same JVM.
	 */
	@After
	public void restoreSaveLoad() {
		AndroidVN.allowSaveLoad = true;
	}

	/**
	 * Enum constant names in declaration order, for comparison with a ListPreference's entry
	 * values.
	 */
	private static Object[] names(Enum<?>[] values) {
		return Arrays.stream(values).map(Enum::name).toArray();
	}

	@Test
	public void opensWithoutVoiceVolumeAndRenderer() {
		VNDSPrefsActivity activity = Robolectric.buildActivity(VNDSPrefsActivity.class).setup().get();
		PreferenceScreen screen = activity.getPreferenceScreen();
		assertEquals(5, screen.getPreferenceCount());
		assertEquals(activity.getString(R.string.pref_group_text), screen.getPreference(0).getTitle());
		assertNotNull(activity.findPreference(activity.getString(R.string.pref_music_volume)));
		assertNull(activity.findPreference(activity.getString(R.string.pref_voice_volume)));
		assertNull(activity.findPreference(activity.getString(R.string.pref_renderer)));

		ListPreference softMenu = (ListPreference)activity.findPreference(activity.getString(R.string.pref_soft_menu));
		assertArrayEquals(names(SoftMenuMode.values()), softMenu.getEntryValues());
		String saveModeKey = activity.getString(R.string.pref_savemode);
		ListPreference saveMode = (ListPreference)activity.findPreference(saveModeKey);
		assertArrayEquals(names(SaveMode.values()), saveMode.getEntryValues());

		// Setting the value persists it, so the default shared preferences then hold the enum name
		// under the same key.
		saveMode.setValue(SaveMode.quicksave.name());
		assertEquals("quicksave", PreferenceManager.getDefaultSharedPreferences(activity).getString(saveModeKey, null));
	}

	@Test
	public void withoutSaveLoadHasNoSaveMode() {
		AndroidVN.allowSaveLoad = false;
		VNDSPrefsActivity activity = Robolectric.buildActivity(VNDSPrefsActivity.class).setup().get();
		assertNull(activity.findPreference(activity.getString(R.string.pref_savemode)));
		assertNotNull(activity.findPreference(activity.getString(R.string.pref_soft_menu)));
	}

}
