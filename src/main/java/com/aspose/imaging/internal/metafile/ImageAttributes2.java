package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.colormath.AffineFactory;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.system.IDisposable;

/**
 * <p> Contains information about how bitmap and metafile colors are manipulated during rendering.</p>
 */
public final class ImageAttributes2 implements DeepCloneable, IDisposable {
	// --- Instance Fields ---------------------------------------------------------------------------------------------

	public int colorMode = 4;

	/**
	 * Set only by setBackColor; nothing in this class clears it, so once true it stays true.
	 */
	private boolean enabled = false;
	public ArgbColor backColor;
	private AttributeSet defaultAttributes, adjustAttributes, remapAttributes, gammaAttributes, transparencyAttributes;

	/**
	 * Does nothing; this object holds no resources that need releasing.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Creates an exact copy of this ImageAttributes object.
	 *
	 * @return The ImageAttributes object this method creates, cast as an object.
	 */
	@Override
	public Object deepClone() {
		// The copy takes enabled from this object.
		ImageAttributes2 attr = new ImageAttributes2();
		attr.enabled = enabled;

		// Each set is copied through AttributeSet.copy, so matrices, entries and palette stay
		// shared with this object.
		attr.defaultAttributes = (defaultAttributes != null ? defaultAttributes.copy() : null);
		attr.adjustAttributes = (adjustAttributes != null ? adjustAttributes.copy() : null);
		attr.remapAttributes = (remapAttributes != null ? remapAttributes.copy() : null);
		attr.gammaAttributes = (gammaAttributes != null ? gammaAttributes.copy() : null);
		attr.transparencyAttributes = (transparencyAttributes != null ? transparencyAttributes.copy() : null);
		attr.backColor = (backColor != null ? backColor.deepClone() : null);
		attr.colorMode = colorMode;

		return attr;
	}

	// TYPE: DEFAULT = 0, ADJUST = 1, GAMMA = 3, REMAP = 2, TRANSPARENCY = 4
	public AttributeSet getAttributes(int type) {
		// Categories created for the first time start as copies of the default set, or of a blank
		// set when no default exists yet.
		AttributeSet attrs = (defaultAttributes != null ? defaultAttributes : new AttributeSet());

		switch (type) {
			case 0:
				// Type 0 replaces the default set with a fresh copy on every call, so a reference
				// from an earlier call no longer changes this object.
				defaultAttributes = attrs.copy();
				return defaultAttributes;

			case 1:
				if (adjustAttributes == null)
					adjustAttributes = attrs.copy();
				return adjustAttributes;

			case 2:
				if (remapAttributes == null)
					remapAttributes = attrs.copy();
				return remapAttributes;

			case 3:
				if (gammaAttributes == null)
					gammaAttributes = attrs.copy();
				return gammaAttributes;

			case 4:
				if (transparencyAttributes == null)
					transparencyAttributes = attrs.copy();
				return transparencyAttributes;
		}

		// Any type other than 0 to 4 gives null, and the setters that use the result then throw
		// NullPointerException.
		return null;
	}

	/**
	 * Like getAttributes, but a missing category 1 to 4 is not stored; a detached copy is
	 * returned, and writes to it are lost.
	 */
	AttributeSet peekAttributes(int type) {
		AttributeSet attrs = (defaultAttributes != null ? defaultAttributes : new AttributeSet());

		switch (type) {
			case 0:
				defaultAttributes = attrs.copy();
				return defaultAttributes;

			case 1:
				if (adjustAttributes == null) {
					return attrs.copy();
				}
				return adjustAttributes;

			case 2:
				if (remapAttributes == null) {
					return attrs.copy();
				}
				return remapAttributes;

			case 3:
				if (gammaAttributes == null) {
					return attrs.copy();
				}
				return gammaAttributes;

			case 4:
				if (transparencyAttributes == null) {
					return attrs.copy();
				}
				return transparencyAttributes;
		}

		return null;
	}

	/**
	 * Sets the color-adjustment matrix for the default category.
	 *
	 * @param source The color-adjustment matrix.
	 */
	public void setSource(ColorMatrix2 source) {
		setSource(source, 0, 0);
	}

	/**
	 * Sets the color-adjustment matrix and source mode for the default category.
	 *
	 * @param source     The color-adjustment matrix.
	 * @param sourceMode The source mode.
	 */
	public void setSource(ColorMatrix2 source, int sourceMode) {
		setSource(source, sourceMode, 0);
	}

	/**
	 * Sets the color-adjustment matrix for a specified category.
	 *
	 * @param source          The color-adjustment matrix.
	 * @param sourceMode      The source mode.
	 * @param colorAdjustType The category for which to set the color-adjustment matrix.
	 */
	public void setSource(ColorMatrix2 source, int sourceMode, int colorAdjustType) {
		// Each getAttributes(0) call replaces the default set, so source and sourceMode end up in
		// different objects for category 0.
		getAttributes(colorAdjustType).source = source;
		getAttributes(colorAdjustType).sourceMode = sourceMode;
	}

	/**
	 * Replaces the color-adjustment matrix of the default category with a new default matrix.
	 */
	public void resetSource() {
		resetSource(0);
	}

	/**
	 * Replaces the color-adjustment matrix of a specified category with a new default matrix.
	 *
	 * @param colorAdjustType The category for which to reset the matrix.
	 */
	public void resetSource(int colorAdjustType) {
		ColorMatrix2 source = new ColorMatrix2();
		getAttributes(colorAdjustType).source = source;
	}

	/**
	 * Sets the color-adjustment matrix and the grayscale-adjustment matrix for the default category.
	 *
	 * @param source          The color-adjustment matrix.
	 * @param matrixGrayScale The grayscale-adjustment matrix.
	 */
	public void setSource(ColorMatrix2 source, ColorMatrix2 matrixGrayScale) {
		setSource(source, matrixGrayScale, 0, 0);
	}

	/**
	 * Sets the color-adjustment matrix and the grayscale-adjustment matrix for the default category.
	 *
	 * @param source          The color-adjustment matrix.
	 * @param matrixGrayScale The grayscale-adjustment matrix.
	 * @param sourceMode      The source mode.
	 */
	public void setSource(ColorMatrix2 source, ColorMatrix2 matrixGrayScale, int sourceMode) {
		setSource(source, matrixGrayScale, sourceMode, 0);
	}

	/**
	 * Sets the color-adjustment matrix and the grayscale-adjustment matrix for a specified category.
	 *
	 * @param source          The color-adjustment matrix.
	 * @param matrixGray      The grayscale-adjustment matrix.
	 * @param sourceMode      The source mode.
	 * @param colorAdjustType The category for which to set the color-adjustment matrices.
	 */
	public void setSource(ColorMatrix2 source, ColorMatrix2 matrixGray, int sourceMode, int colorAdjustType) {
		// For category 0 each of the three calls replaces the default set, so only sourceMode is
		// left on the stored set.
		getAttributes(colorAdjustType).source = source;
		getAttributes(colorAdjustType).secondarySource = matrixGray;
		getAttributes(colorAdjustType).sourceMode = sourceMode;
	}

	/**
	 * Sets a threshold for the default category.
	 *
	 * @param threshold The threshold value.
	 */
	public void setThreshold(float threshold) {
		setThreshold(threshold, 0);
	}

	/**
	 * Sets a threshold for a specified category.
	 *
	 * @param threshold       The threshold value.
	 * @param colorAdjustType The category for which to set the threshold.
	 */
	public void setThreshold(float threshold, int colorAdjustType) {
		AttributeSet attribs = getAttributes(colorAdjustType);
		attribs.threshold = threshold;
		attribs.thresholdEnabled = true;
	}

	/**
	 * Clears the threshold for the default category.
	 */
	public void clearThreshold() {
		clearThreshold(0);
	}

	/**
	 * Clears the threshold for a specified category.
	 *
	 * @param colorAdjustType The category for which to clear the threshold.
	 */
	public void clearThreshold(int colorAdjustType) {
		AttributeSet attribs = getAttributes(colorAdjustType);
		// Clearing also puts the value back to 1.0 as well as turning the flag off.
		attribs.threshold = 1.0f;
		attribs.thresholdEnabled = false;
	}

	/**
	 * Sets the gamma-correction value for the default category.
	 *
	 * @param gamma The gamma correction value.
	 */
	public void setGamma(float gamma) {
		setGamma(gamma, 0);
	}

	/**
	 * Sets the gamma-correction value for a specified category.
	 *
	 * @param gamma           The gamma correction value; must be positive.
	 * @param colorAdjustType The category for which to set the gamma value.
	 */
	public void setGamma(float gamma, int colorAdjustType) {
		// Zero and negative gamma are rejected; NaN passes this test because every comparison with
		// NaN is false.
		if (gamma <= 0f) {
			throw new ArgumentException();
		}

		getAttributes(colorAdjustType).gamma = gamma;
	}

	/**
	 * Resets the gamma-correction value for the default category to 1.
	 */
	public void resetGamma() {
		resetGamma(0);
	}

	/**
	 * Resets the gamma-correction value for a specified category to 1.
	 *
	 * @param colorAdjustType The category for which to reset the gamma-correction value.
	 */
	public void resetGamma(int colorAdjustType) {
		// getAttributes stores a missing category, so a reset on a category that was never set
		// is kept.
		getAttributes(colorAdjustType).gamma = 1;
	}

	/**
	 * Enables the flag of the default category.
	 */
	public void enableFlag() {
		enableFlag(0);
	}

	/**
	 * Enables the flag of a specified category.
	 *
	 * @param colorAdjustType The category for which to enable the flag.
	 */
	public void enableFlag(int colorAdjustType) {
		getAttributes(colorAdjustType).flagEnabled = true;
	}

	/**
	 * Disables the flag of the default category.
	 */
	public void disableFlag() {
		disableFlag(0);
	}

	/**
	 * Disables the flag of a specified category.
	 *
	 * @param colorAdjustType The category for which to disable the flag.
	 */
	public void disableFlag(int colorAdjustType) {
		getAttributes(colorAdjustType).flagEnabled = false;
	}

	/**
	 * Sets a color-key range for the default category.
	 *
	 * @param low  The low end of the color-key range.
	 * @param high The high end of the color-key range.
	 */
	public void setColorRange(ArgbColor low, ArgbColor high) {
		setColorRange(low, high, 0);
	}

	/**
	 * Sets a color-key range for a specified category.
	 *
	 * @param low             The low end of the color-key range.
	 * @param high            The high end of the color-key range.
	 * @param colorAdjustType The category for which to set the color-key range.
	 */
	public void setColorRange(ArgbColor low, ArgbColor high, int colorAdjustType) {
		// Each RGB channel of low must not exceed the matching channel of high; alpha is not
		// compared. Bytes are masked to 0..255 before comparing.
		if (((low.getRed() & 0xff) <= (high.getRed() & 0xff)) && ((low.getGreen() & 0xff) <= (high.getGreen() & 0xff))
				&& ((low.getBlue() & 0xff) <= (high.getBlue() & 0xff))) {
			// Colors are copied into the set's own instances, so later changes to low or high do
			// not reach the set.
			low.copyTo(getAttributes(colorAdjustType).lowColor);
			high.copyTo(getAttributes(colorAdjustType).highColor);
		}
		else {
			throw new ArgumentException();
		}
	}

	/**
	 * Used internally
	 */
	public void reserveSlot() {
		reserveSlot(0);
	}

	/**
	 * Used internally
	 */
	public void reserveSlot(int slot) {
	}

	/**
	 * Sets the wrap mode for the default category.
	 *
	 * @param wrap The wrap mode, from 0 through 3.
	 */
	public void resetWrapMode(int wrap) {
		// Despite its name, this sets the wrap mode and turns wrapping on.
		setWrapMode(wrap, 0);
	}

	/**
	 * Clears the wrap mode for the default category.
	 */
	public void clearWrapMode() {
		clearWrapMode(0);
	}

	/**
	 * Clears the wrap mode for a specified category, setting it back to 0.
	 *
	 * @param colorAdjustType The category for which to clear the wrap mode; 5 and 6 are rejected.
	 */
	public void clearWrapMode(int colorAdjustType) {
		// Types 5 and 6 are rejected here; any other type outside 0 to 4 gives null from
		// getAttributes.
		if ((colorAdjustType == 5) || (colorAdjustType == 6)) {
			throw new ArgumentException();
		}

		getAttributes(colorAdjustType).wrapMode = 0;
		getAttributes(colorAdjustType).wrapEnabled = false;
	}

	/**
	 * Sets the wrap mode for a specified category.
	 *
	 * @param wrap            The wrap mode, from 0 through 3.
	 * @param colorAdjustType The category to which to apply the wrap mode; 5 and 6 are rejected.
	 */
	public void setWrapMode(int wrap, int colorAdjustType) {
		if ((wrap != 0) && (wrap != 1) && (wrap != 2) && (wrap != 3)) {
			throw new ArgumentException();
		}

		if ((colorAdjustType == 5) || (colorAdjustType == 6)) {
			throw new ArgumentException();
		}

		getAttributes(colorAdjustType).wrapMode = wrap;
		getAttributes(colorAdjustType).wrapEnabled = true;
	}

	/**
	 * Used internally.
	 *
	 * @param name The object name
	 */
	public void setName(String name) {
		setName(name, 0);
	}

	/**
	 * Used internally.
	 *
	 * @param name            The object name
	 * @param colorAdjustType The category to which to apply the name.
	 */
	public void setName(String name, int colorAdjustType) {
		getAttributes(colorAdjustType).name = name;
	}

	/**
	 * Used internally.
	 */
	public void clearName() {
		clearName(0);
	}

	/**
	 * Used internally.
	 *
	 * @param colorAdjustType The category whose name is cleared.
	 */
	public void clearName(int colorAdjustType) {
		getAttributes(colorAdjustType).name = null;
	}

	/**
	 * Used internally.
	 *
	 * @param pairs The color pairs.
	 */
	public void setEntries(ColorPair[] pairs) {
		setEntries(pairs, 0);
	}

	/**
	 * Used internally.
	 *
	 * @param pairs           The color pairs.
	 * @param colorAdjustType The category to which to apply the color pairs.
	 */
	public void setEntries(ColorPair[] pairs, int colorAdjustType) {
		getAttributes(colorAdjustType).entries = pairs;
	}

	/**
	 * Used internally.
	 */
	public void clearEntries() {
		clearEntries(0);
	}

	/**
	 * Used internally.
	 *
	 * @param colorAdjustType The category whose color pairs are cleared.
	 */
	public void clearEntries(int colorAdjustType) {
		getAttributes(colorAdjustType).entries = null;
	}

	/**
	 * Used internally.
	 *
	 * @param pairs The color pairs for category 2.
	 */
	public void setEntries2(ColorPair[] pairs) {
		setEntries(pairs, 2);
	}

	/**
	 * Used internally.
	 */
	public void clearEntries2() {
		clearEntries(2);
	}

	/**
	 * Returns a value indicating whether a back color has been set on this object.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Used internally.
	 *
	 * @param colorAdjustType The color mode to store.
	 */
	public void resetBackColor(int colorAdjustType) {
		setBackColor(colorAdjustType, new ArgbColor(), false);
	}

	/**
	 * Used internally.
	 *
	 * @param colorAdjustType The color mode to store.
	 * @param value           The background color.
	 */
	public void setBackColor(int colorAdjustType, ArgbColor value) {
		// The clone is cloned again by the overload when backColor is still null; when it is not
		// null, it is copied into the existing instance.
		setBackColor(colorAdjustType, value.deepClone(), false);
	}

	/**
	 * Used internally.
	 *
	 * @param colorAdjustType The color mode to store.
	 * @param value           The background color.
	 * @param useBackColor    Whether the default category uses the back color.
	 */
	public void setBackColor(int colorAdjustType, ArgbColor value, boolean useBackColor) {
		enabled = true;
		// The category argument is stored as colorMode and is not used to pick an attribute set.
		colorMode = colorAdjustType;

		if (backColor == null) {
			backColor = value.deepClone();
		}
		else {
			value.copyTo(backColor);
		}

		// The flag always goes to the default category, which is replaced by a fresh copy here.
		getAttributes(0).useBackColor = useBackColor;
	}

	/**
	 * Sets the palette and applies the color-key range, gamma and threshold of the category to it.
	 *
	 * @param palette         The palette structure.
	 * @param colorAdjustType Color adjustment type; 0, 5 and 6 are rejected.
	 */
	public void setPalette(Palette palette, int colorAdjustType) {
		if (!palette.isValid()) {
			throw new ArgumentException();
		}

		// Only categories 1 to 4 are accepted; the same palette object is then changed in place.
		if ((colorAdjustType != 6)
				&& (colorAdjustType != 0)
				&& (colorAdjustType != 5)) {
			// When the category was never set, the result is a detached copy, so the palette is
			// changed but the set is not kept.
			AttributeSet attrs = peekAttributes(colorAdjustType);
			attrs.palette = palette;
			// Order matters: color-key transparency first, then gamma on the RGB channels, then
			// the threshold on the gamma-corrected values.
			clampPalette(attrs);
			applyGamma(attrs);
			applyThreshold(attrs);
		}
		else {
			throw new ArgumentException();
		}
	}

	// palette entries inside the color-key range become fully transparent
	private void clampPalette(AttributeSet attrs) {
		// When either bound is empty the color key counts as unset, and the palette is left
		// unchanged.
		if (!attrs.lowColor.isEmpty() && !attrs.highColor.isEmpty()) {
			for (int i = 0; i < attrs.palette.getEntries().length; i++) {
				ArgbColor color = attrs.palette.getEntries()[i];

				if (((color.getBlue() & 0xff) >= (attrs.lowColor.getBlue() & 0xff))
						&& ((color.getBlue() & 0xff) <= (attrs.highColor.getBlue() & 0xff))
						&& ((color.getGreen() & 0xff) >= (attrs.lowColor.getGreen() & 0xff))
						&& ((color.getGreen() & 0xff) <= (attrs.highColor.getGreen() & 0xff))
						&& ((color.getRed() & 0xff) >= (attrs.lowColor.getRed() & 0xff))
						&& ((color.getRed() & 0xff) <= (attrs.highColor.getRed() & 0xff))) {
					// Only alpha changes, to 0; RGB is kept.
					attrs.palette.setEntry(i, ArgbColor.fromArgb(0, (color.getRed() & 0xff), (color.getGreen() & 0xff), (color.getBlue() & 0xff)));
				}
			}
		}
	}

	private void applyGamma(AttributeSet attrs) {
		// Gamma 1 leaves colors as they are, so the loop is skipped; alpha is kept.
		if ((attrs.gamma != 1.0f) && (attrs.gamma > 0)) {
			for (int i = 0; i < attrs.palette.getEntries().length; i++) {
				ArgbColor color = attrs.palette.getEntries()[i];
				attrs.palette.setEntry(i,
						ArgbColor.fromArgb((color.getAlpha() & 0xff), AffineFactory.scaleComponent(color.getRed(), attrs.gamma),
								AffineFactory.scaleComponent(color.getGreen(), attrs.gamma), AffineFactory.scaleComponent(color.getBlue(), attrs.gamma)));
			}
		}
	}

	private void applyThreshold(AttributeSet attrs) {
		if (!attrs.thresholdEnabled) {
			return;
		}

		// bring the threshold into [0, 1] using its fractional part
		float thres = attrs.threshold;
		// Example: -0.25 gives a fraction of 0.75; 2.4 gives 0.4; -3.0 has no fraction and becomes
		// 0 with negativeThreshold set.
		float absThres = Math.abs(thres);
		float positiveComponent = absThres - (int) absThres;

		boolean negativeThreshold = false;
		if (thres < 0) {
			if (positiveComponent == 0) {
				thres = 0;
				negativeThreshold = true;
			}
			else {
				thres = 1 - positiveComponent;
			}
		}

		// A positive value above 1 keeps only its fraction, so 2.4 acts as 0.4, while an exact 2.0
		// gives 0.
		if (thres > 1) {
			if (positiveComponent == 1) {
				thres = 1;
			}
			else {
				thres = positiveComponent;
			}
		}

		// Values below 1 are scaled by 256 and exactly 1 by 255. Example: 0.5 gives 128, and
		// channels at or above 128 become 255.
		if (thres < 1) {
			thres *= 256;
		}
		else {
			thres *= 255;
		}

		for (int i = 0; i < attrs.palette.getEntries().length; i++) {
			ArgbColor color = attrs.palette.getEntries()[i];
			int r = (color.getRed() & 0xff), g = (color.getGreen() & 0xff), b = (color.getBlue() & 0xff);

			// A channel value of 1 always becomes 255. A channel value of 0 stays 0 under a
			// negative whole-number threshold; other channels become 0 below the limit and 255
			// otherwise.
			attrs.palette.setEntry(i, ArgbColor.fromArgb((color.getAlpha() & 0xff), (r == 0) && negativeThreshold ? 0 : (r == 1) ? 255 : (r < thres) ? 0 : 255,
					(g == 0) && negativeThreshold ? 0 : (g == 1) ? 255 : (g < thres) ? 0 : 255, (b == 0) && negativeThreshold ? 0 : (b == 1) ? 255 : (b < thres) ? 0 : 255));
		}
	}

	// --- Inner Classes -----------------------------------------------------------------------------------------------

	public static final class AttributeSet {
		public ColorMatrix2 source;
		public int sourceMode;
		public ColorMatrix2 secondarySource;
		public float threshold;
		public boolean thresholdEnabled = false;
		public float gamma;
		public int wrapMode;
		public boolean wrapEnabled = false;
		public String name;
		public ArgbColor lowColor = new ArgbColor();
		public ArgbColor highColor = new ArgbColor();
		public ColorPair[] entries;
		public boolean useBackColor;
		public Palette palette;
		public boolean flagEnabled;

		/**
		 * Shallow apart from the two key colors, so changing a shared matrix or palette affects
		 * every set that holds it.
		 */
		public AttributeSet copy() {
			AttributeSet attrs = new AttributeSet();

			// Warning: the matrices, "entries" and "palette" refs
			// are shared with this set; only the colors are copied
			attrs.source = source;
			attrs.sourceMode = sourceMode;
			attrs.secondarySource = secondarySource;
			attrs.threshold = threshold;
			attrs.thresholdEnabled = thresholdEnabled;
			attrs.gamma = gamma;
			attrs.wrapMode = wrapMode;
			attrs.wrapEnabled = wrapEnabled;
			attrs.name = name;
			lowColor.copyTo(attrs.lowColor);
			highColor.copyTo(attrs.highColor);
			attrs.entries = entries;
			attrs.useBackColor = useBackColor;
			attrs.palette = palette;
			attrs.flagEnabled = flagEnabled;

			return attrs;
		}
	}
}
