/*
 * Hands out read-only Pen2 instances built from the colours of SystemColorTable. Each numbered
 * getter creates its pen on the first call, marks it not modifiable, stores it in its own static
 * field and returns that same instance on every later call. The fields start null and stay set
 * once filled. getSystemBrushOfColor works from an ArgbColor instead and builds a new pen on each
 * call without caching it.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public final class SystemBrushes2 {

	/**
	 * Each cachedSystemBrushN field is null until getSystemBrushN first runs and then holds that
	 * getter's single pen.
	 */
	private static Pen2 cachedSystemBrush1;

	private static Pen2 cachedSystemBrush2;

	private static Pen2 cachedSystemBrush3;

	private static Pen2 cachedSystemBrush4;

	private static Pen2 cachedSystemBrush5;

	private static Pen2 cachedSystemBrush6;

	private static Pen2 cachedSystemBrush7;

	private static Pen2 cachedSystemBrush8;

	private static Pen2 cachedSystemBrush9;

	private static Pen2 cachedSystemBrush10;

	private static Pen2 cachedSystemBrush11;

	private static Pen2 cachedSystemBrush12;

	private static Pen2 cachedSystemBrush13;

	private static Pen2 cachedSystemBrush14;

	private static Pen2 cachedSystemBrush15;

	private static Pen2 cachedSystemBrush16;

	private static Pen2 cachedSystemBrush17;

	private static Pen2 cachedSystemBrush18;

	private static Pen2 cachedSystemBrush19;

	private static Pen2 cachedSystemBrush20;

	private static Pen2 cachedSystemBrush21;

	private static Pen2 cachedSystemBrush22;

	private static Pen2 cachedSystemBrush23;

	private static Pen2 cachedSystemBrush24;

	private static Pen2 cachedSystemBrush25;

	private static Pen2 cachedSystemBrush26;

	private static Pen2 cachedSystemBrush27;

	private static Pen2 cachedSystemBrush28;

	private static Pen2 cachedSystemBrush29;

	private static Pen2 cachedSystemBrush30;

	private static Pen2 cachedSystemBrush31;

	private static Pen2 cachedSystemBrush32;

	private static Pen2 cachedSystemBrush33;

	private SystemBrushes2() {
	}

	/**
	 * Lazily builds the pen for colour 1, clears modifiable before storing is returned, and reuses
	 * it from then on.
	 */
	public static Pen2 getSystemBrush1() {
		if (cachedSystemBrush1 == null) {
			cachedSystemBrush1 = new Pen2(SystemColorTable.getSystemColor1());
			// Setting modifiable to false before the first return means no caller receives this
			// pen in a modifiable state.
			cachedSystemBrush1.modifiable = false;
		}
		return cachedSystemBrush1;
	}

	/**
	 * Same lazy pattern for colour 2, backed by cachedSystemBrush2.
	 */
	public static Pen2 getSystemBrush2() {
		if (cachedSystemBrush2 == null) {
			cachedSystemBrush2 = new Pen2(SystemColorTable.getSystemColor2());
			cachedSystemBrush2.modifiable = false;
		}
		return cachedSystemBrush2;
	}

	/**
	 * Same lazy pattern for colour 3, backed by cachedSystemBrush3.
	 */
	public static Pen2 getSystemBrush3() {
		if (cachedSystemBrush3 == null) {
			cachedSystemBrush3 = new Pen2(SystemColorTable.getSystemColor3());
			cachedSystemBrush3.modifiable = false;
		}
		return cachedSystemBrush3;
	}

	/**
	 * Pen for colour 4, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush4() {
		if (cachedSystemBrush4 == null) {
			cachedSystemBrush4 = new Pen2(SystemColorTable.getSystemColor4());
			cachedSystemBrush4.modifiable = false;
		}
		return cachedSystemBrush4;
	}

	/**
	 * Pen for colour 5, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush5() {
		if (cachedSystemBrush5 == null) {
			cachedSystemBrush5 = new Pen2(SystemColorTable.getSystemColor5());
			cachedSystemBrush5.modifiable = false;
		}
		return cachedSystemBrush5;
	}

	/**
	 * Pen for colour 6, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush6() {
		if (cachedSystemBrush6 == null) {
			cachedSystemBrush6 = new Pen2(SystemColorTable.getSystemColor6());
			cachedSystemBrush6.modifiable = false;
		}
		return cachedSystemBrush6;
	}

	/**
	 * Pen for colour 7, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush7() {
		if (cachedSystemBrush7 == null) {
			cachedSystemBrush7 = new Pen2(SystemColorTable.getSystemColor7());
			cachedSystemBrush7.modifiable = false;
		}
		return cachedSystemBrush7;
	}

	/**
	 * Pen for colour 8, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush8() {
		if (cachedSystemBrush8 == null) {
			cachedSystemBrush8 = new Pen2(SystemColorTable.getSystemColor8());
			cachedSystemBrush8.modifiable = false;
		}
		return cachedSystemBrush8;
	}

	/**
	 * Pen for colour 9, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush9() {
		if (cachedSystemBrush9 == null) {
			cachedSystemBrush9 = new Pen2(SystemColorTable.getSystemColor9());
			cachedSystemBrush9.modifiable = false;
		}
		return cachedSystemBrush9;
	}

	/**
	 * Pen for colour 10, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush10() {
		if (cachedSystemBrush10 == null) {
			cachedSystemBrush10 = new Pen2(SystemColorTable.getSystemColor10());
			cachedSystemBrush10.modifiable = false;
		}
		return cachedSystemBrush10;
	}

	/**
	 * Pen for colour 11, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush11() {
		if (cachedSystemBrush11 == null) {
			cachedSystemBrush11 = new Pen2(SystemColorTable.getSystemColor11());
			cachedSystemBrush11.modifiable = false;
		}
		return cachedSystemBrush11;
	}

	/**
	 * Pen for colour 12, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush12() {
		if (cachedSystemBrush12 == null) {
			cachedSystemBrush12 = new Pen2(SystemColorTable.getSystemColor12());
			cachedSystemBrush12.modifiable = false;
		}
		return cachedSystemBrush12;
	}

	/**
	 * Pen for colour 13, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush13() {
		if (cachedSystemBrush13 == null) {
			cachedSystemBrush13 = new Pen2(SystemColorTable.getSystemColor13());
			cachedSystemBrush13.modifiable = false;
		}
		return cachedSystemBrush13;
	}

	/**
	 * Pen for colour 14, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush14() {
		if (cachedSystemBrush14 == null) {
			cachedSystemBrush14 = new Pen2(SystemColorTable.getSystemColor14());
			cachedSystemBrush14.modifiable = false;
		}
		return cachedSystemBrush14;
	}

	/**
	 * Pen for colour 15, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush15() {
		if (cachedSystemBrush15 == null) {
			cachedSystemBrush15 = new Pen2(SystemColorTable.getSystemColor15());
			cachedSystemBrush15.modifiable = false;
		}
		return cachedSystemBrush15;
	}

	/**
	 * Pen for colour 16, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush16() {
		if (cachedSystemBrush16 == null) {
			cachedSystemBrush16 = new Pen2(SystemColorTable.getSystemColor16());
			cachedSystemBrush16.modifiable = false;
		}
		return cachedSystemBrush16;
	}

	/**
	 * Pen for colour 17, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush17() {
		if (cachedSystemBrush17 == null) {
			cachedSystemBrush17 = new Pen2(SystemColorTable.getSystemColor17());
			cachedSystemBrush17.modifiable = false;
		}
		return cachedSystemBrush17;
	}

	/**
	 * Pen for colour 18, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush18() {
		if (cachedSystemBrush18 == null) {
			cachedSystemBrush18 = new Pen2(SystemColorTable.getSystemColor18());
			cachedSystemBrush18.modifiable = false;
		}
		return cachedSystemBrush18;
	}

	/**
	 * Pen for colour 19, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush19() {
		if (cachedSystemBrush19 == null) {
			cachedSystemBrush19 = new Pen2(SystemColorTable.getSystemColor19());
			cachedSystemBrush19.modifiable = false;
		}
		return cachedSystemBrush19;
	}

	/**
	 * Pen for colour 20, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush20() {
		if (cachedSystemBrush20 == null) {
			cachedSystemBrush20 = new Pen2(SystemColorTable.getSystemColor20());
			cachedSystemBrush20.modifiable = false;
		}
		return cachedSystemBrush20;
	}

	/**
	 * Pen for colour 21, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush21() {
		if (cachedSystemBrush21 == null) {
			cachedSystemBrush21 = new Pen2(SystemColorTable.getSystemColor21());
			cachedSystemBrush21.modifiable = false;
		}
		return cachedSystemBrush21;
	}

	/**
	 * Pen for colour 22, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush22() {
		if (cachedSystemBrush22 == null) {
			cachedSystemBrush22 = new Pen2(SystemColorTable.getSystemColor22());
			cachedSystemBrush22.modifiable = false;
		}
		return cachedSystemBrush22;
	}

	/**
	 * Pen for colour 23, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush23() {
		if (cachedSystemBrush23 == null) {
			cachedSystemBrush23 = new Pen2(SystemColorTable.getSystemColor23());
			cachedSystemBrush23.modifiable = false;
		}
		return cachedSystemBrush23;
	}

	/**
	 * Pen for colour 24, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush24() {
		if (cachedSystemBrush24 == null) {
			cachedSystemBrush24 = new Pen2(SystemColorTable.getSystemColor24());
			cachedSystemBrush24.modifiable = false;
		}
		return cachedSystemBrush24;
	}

	/**
	 * Pen for colour 25, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush25() {
		if (cachedSystemBrush25 == null) {
			cachedSystemBrush25 = new Pen2(SystemColorTable.getSystemColor25());
			cachedSystemBrush25.modifiable = false;
		}
		return cachedSystemBrush25;
	}

	/**
	 * Pen for colour 26, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush26() {
		if (cachedSystemBrush26 == null) {
			cachedSystemBrush26 = new Pen2(SystemColorTable.getSystemColor26());
			cachedSystemBrush26.modifiable = false;
		}
		return cachedSystemBrush26;
	}

	/**
	 * Pen for colour 27, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush27() {
		if (cachedSystemBrush27 == null) {
			cachedSystemBrush27 = new Pen2(SystemColorTable.getSystemColor27());
			cachedSystemBrush27.modifiable = false;
		}
		return cachedSystemBrush27;
	}

	/**
	 * Pen for colour 28, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush28() {
		if (cachedSystemBrush28 == null) {
			cachedSystemBrush28 = new Pen2(SystemColorTable.getSystemColor28());
			cachedSystemBrush28.modifiable = false;
		}
		return cachedSystemBrush28;
	}

	/**
	 * Pen for colour 29, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush29() {
		if (cachedSystemBrush29 == null) {
			cachedSystemBrush29 = new Pen2(SystemColorTable.getSystemColor29());
			cachedSystemBrush29.modifiable = false;
		}
		return cachedSystemBrush29;
	}

	/**
	 * Pen for colour 30, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush30() {
		if (cachedSystemBrush30 == null) {
			cachedSystemBrush30 = new Pen2(SystemColorTable.getSystemColor30());
			cachedSystemBrush30.modifiable = false;
		}
		return cachedSystemBrush30;
	}

	/**
	 * Pen for colour 31, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush31() {
		if (cachedSystemBrush31 == null) {
			cachedSystemBrush31 = new Pen2(SystemColorTable.getSystemColor31());
			cachedSystemBrush31.modifiable = false;
		}
		return cachedSystemBrush31;
	}

	/**
	 * Pen for colour 32, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush32() {
		if (cachedSystemBrush32 == null) {
			cachedSystemBrush32 = new Pen2(SystemColorTable.getSystemColor32());
			cachedSystemBrush32.modifiable = false;
		}
		return cachedSystemBrush32;
	}

	/**
	 * Pen for colour 33, the last cached entry, created once and shared afterwards.
	 */
	public static Pen2 getSystemBrush33() {
		if (cachedSystemBrush33 == null) {
			cachedSystemBrush33 = new Pen2(SystemColorTable.getSystemColor33());
			cachedSystemBrush33.modifiable = false;
		}
		return cachedSystemBrush33;
	}

	/**
	 * Unlike the numbered getters, this returns a new pen on each call, so two calls with the same
	 * colour give distinct objects.
	 */
	public static Pen2 getSystemBrushOfColor(ArgbColor color) {
		// Only colours that report themselves as system colours are accepted; a null color throws
		// NullPointerException here.
		if (color.isSystemColor()) {
			Pen2 brush = new Pen2(color.toColor());
			// Read-only like the cached pens, even though this one is not shared.
			brush.modifiable = false;
			return brush;
		} else {
			// The message embeds the converted colour so the rejected value is visible to the
			// caller.
			throw new ArgumentException(StringUtils2.format("The color {0} is not a system color.", new Object[] {color.toColor()}));
		}
	}
}
