/*
 * Holds render and export settings as public mutable fields with defaults such as quality 85, 96
 * dpi and a page margin of 72, and copies them through Object.clone.
 */
package com.aspose.slides;

class RenderContext3 implements IGenericCloneable, Cloneable {
	public boolean copyOfSettings;
	public boolean fitToPage = false;

	public float scale = 3000000;
	public IWarningCallback warningCallback;

	public byte quality = 85;
	public float dpi = 96;
	public boolean embedFonts = false;
	public Matrix3 colorMode = null;
	public ShapeFormatListener exportFormat;
	public boolean includeNotes = false;
	public int pageMargin = 72;
	public boolean includeHidden = true;

	public boolean useCompression = true;
	public boolean exportAsImage;

	public final RenderContext3 copy() {
		return (RenderContext3) cloneSettings();
	}

	/**
	 * Object.clone makes a shallow copy, so warningCallback, colorMode and exportFormat are shared
	 * between the original and the copy.
	 */
	protected Object cloneSettings() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Object cloneT() {
		return copy();
	}
}
