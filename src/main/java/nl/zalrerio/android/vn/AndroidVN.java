/*
 * Holds one mutable global flag, allowSaveLoad, which starts true.
 */
package nl.zalrerio.android.vn;

public class AndroidVN {

	public static boolean allowSaveLoad = true;

}
