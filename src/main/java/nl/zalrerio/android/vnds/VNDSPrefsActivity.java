/*
 * Passes the parent constructor an array of preference string resource IDs, built by the static
 * removeList helper because nothing can run before the super call.
 */
package nl.zalrerio.android.vnds;

import java.util.ArrayList;
import java.util.List;

import nl.zalrerio.android.vn.AndroidVN;
import nl.zalrerio.android.vn.PrefsActivity;

public class VNDSPrefsActivity extends PrefsActivity {

	public VNDSPrefsActivity() {
		super(removeList());
	}

	private static int[] removeList() {
		List<Integer> list = new ArrayList<Integer>();
		list.add(nl.zalrerio.android.vn.R.string.pref_voice_volume);
		// The savemode entry is included only when AndroidVN.allowSaveLoad is false at
		// construction time.
		if(!AndroidVN.allowSaveLoad) {
			list.add(nl.zalrerio.android.vn.R.string.pref_savemode);
		}
		list.add(nl.zalrerio.android.vn.R.string.pref_renderer);

		// Unboxes the list into the int array the constructor takes, keeping insertion order.
		int[] result = new int[list.size()];
		for (int n = 0; n < result.length; n++) {
			result[n] = list.get(n);
		}
		return result;
	}

}
