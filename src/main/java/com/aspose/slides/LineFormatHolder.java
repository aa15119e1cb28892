/*
 * Holds one line, such as a cell border, in one of three forms: absent (type 0), inline in a
 * LineFormat (type 1), or a theme line style reference given by index and color (type 2).
 * getLineSource resolves the effective line from that type. The holder is the parent of its own
 * LineFormat and ColorFormat.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.TypeChecks;

class LineFormatHolder implements ParentContainer {
	private byte lineType = 0;
	private LineFormat lineFormat;
	private ColorFormat colorFormat;
	private long themeIndex;
	private ParentContainer parent;
	private long modificationCount;

	public final byte getLineType() {
		return this.lineType;
	}

	public final void setLineType(byte value) {
		this.lineType = value;
		markModified();
	}

	public final ILineFormat getLineFormat() {
		return this.lineFormat;
	}

	public final IColorFormat getColorFormat() {
		return this.colorFormat;
	}

	public final long getThemeIndex() {
		return this.themeIndex;
	}

	public final void setThemeIndex(long value) {
		this.themeIndex = value;
		markModified();
	}

	LineFormatHolder(ParentContainer parent) {
		this.parent = parent;
		this.lineFormat = new LineFormat(this);
		this.colorFormat = new ColorFormat(this);
	}

	/**
	 * For type 2 the theme data comes from the slide's createThemeEffective and the index is
	 * narrowed to int; lineData then goes through tryCast against LineFormatEffective. Type 0 and
	 * any other value give null.
	 */
	final LineFormatEffective getLineSource(IBaseSlide shape) {
		switch (lineType) {
			case (byte) 1:
				return lineFormat.getLineEffective();
			case (byte) 2:
				return TypeChecks.tryCast(((ThemeEffectiveData) shape
						.createThemeEffective()).getLineStyle(shape, (int) themeIndex, colorFormat).lineData, LineFormatEffective.class);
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
