/*
 * Enumerates two save modes, full and quicksave; each constant's ordinal follows declaration
 * order.
 */
package nl.zalrerio.android.vn;

public enum SaveMode {
	full,
	quicksave
}
