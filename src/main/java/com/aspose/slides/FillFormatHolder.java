/*
 * Holds a fill as absent (type 0), inline in a FillFormat (type 1), or a reference to a theme fill
 * style given by index plus color (type 2). getFillSource and getFillPicture resolve the effective
 * fill by that type. Inline fills come from the FillFormat; theme references go through
 * ThemeEffectiveData with the stored index and color. The holder is the parent of its own
 * FillFormat and ColorFormat.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.TypeChecks;

class FillFormatHolder implements ParentContainer {
	private byte fillType = 0;
	private FillFormat fillFormat;
	private ColorFormat colorFormat;
	private long themeIndex;
	private ParentContainer parent;
	private long modificationCount;

	public final long getThemeIndex() {
		return this.themeIndex;
	}

	public final void setThemeIndex(long value) {
		this.themeIndex = value;
		markModified();
	}

	public final IFillFormat getFillFormat() {
		return this.fillFormat;
	}

	public final IColorFormat getColorFormat() {
		return this.colorFormat;
	}

	public final byte getFillType() {
		return this.fillType;
	}

	public final void setFillType(byte value) {
		this.fillType = value;
		markModified();
	}

	FillFormatHolder(ParentContainer parent) {
		this.parent = parent;
		this.fillFormat = new FillFormat(this);
		this.colorFormat = new ColorFormat(this);
		// A new holder has no fill, so both resolvers return null until a type is set.
		this.fillType = 0;
	}

	/**
	 * Type 0 and unknown types give null. For type 2, themeSupport must be a ThemeEffectiveData,
	 * and the long index is narrowed to int.
	 */
	final IFillParamSource getFillSource(IBaseSlide sld, IThemeEffectiveData themeSupport) {
		switch (fillType) {
			case (byte) 1:
				return fillFormat;
			case (byte) 2:
				return ((ThemeEffectiveData) themeSupport).getFillStyle(sld,
						(int) themeIndex, colorFormat);
			default:
				return null;
		}
	}

	/**
	 * Unlike getFillSource, this gets the theme from the slide's createThemeEffective. It passes
	 * the theme style's fillData through tryCast against FillColorData.
	 */
	final FillColorData getFillPicture(IBaseSlide shape) {
		switch (fillType) {
			case (byte) 1:
				return fillFormat.getFillEffective();
			case (byte) 2:
				return TypeChecks.tryCast(((ThemeEffectiveData) shape
						.createThemeEffective()).getFillStyle(shape, (int) themeIndex, colorFormat).fillData, FillColorData.class);
			default:
				return null;
		}
	}
	@Override
	public final ParentContainer getParent_Immediate() {
		return this.parent;
	}
	private void markModified() {
		this.modificationCount++;
	}
}
