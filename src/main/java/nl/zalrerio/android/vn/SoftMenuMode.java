/*
 * Enumerates four soft menu modes; ordinals follow declaration order, starting with VISIBLE at
 * zero.
 */
package nl.zalrerio.android.vn;

public enum SoftMenuMode {
	VISIBLE,
	TRANSLUCENT,
	HIDDEN,
	DISABLED
}
