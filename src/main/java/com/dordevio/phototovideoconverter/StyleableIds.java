/*
 * Holds groups of resource id arrays as public static constants for use elsewhere; the class keeps
 * no state and its constructor does nothing.
 */
package com.dordevio.phototovideoconverter;

public final class StyleableIds {

	public StyleableIds(){}
	
	/**
	 * Only the array references are final; code that holds an array can still write its entries.
	 */
	public static final int styleableGroupA[] = { 2130771968, 2130771969,
			2130771970 };
	public static final int styleableGroupB[] = { 16842976, 16843049,
			16843685, 2130772005 };
	public static final int styleableGroupC[] = { 2130771971, 2130771972,
			2130771973 };
	public static final int styleableGroupD[] = { 2130771974, 2130771975,
			2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
			2130771981, 2130771982, 2130771983, 2130771984, 2130771985,
			2130771986, 2130771987, 2130771988, 2130771989 };
	public static final int styleableGroupE[] = { 2130771990, 2130771991,
			2130771992, 2130771993 };
	public static final int styleableGroupF[] = { 2130771994, 2130771995,
			2130771996, 2130771997, 2130771998, 2130771999, 2130772000,
			2130772001, 2130772002, 2130772003, 2130772004 };

}
