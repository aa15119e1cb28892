/*
 * Keeps an effect setting in one of three forms: nothing (type 0, the start value), inline effects
 * in an EffectFormat (type 1), or a theme style reference made of a color and a style index (type
 * 2). EffectFormatSerializer sets these fields when reading and uses them when writing.
 */
package com.aspose.slides;

class EffectFormatHolder implements ParentContainer {
	private byte effectType = 0;
	private EffectFormat effectFormat;
	private ColorFormat colorFormat;
	private long styleIndex;
	private ParentContainer parent;
	private long modificationCount;

	public final byte getEffectType() {
		return this.effectType;
	}

	public final void setEffectType(byte value) {
		this.effectType = value;
		markModified();
	}

	public final IEffectFormat getEffectFormat() {
		return this.effectFormat;
	}

	public final IColorFormat getColorFormat() {
		return this.colorFormat;
	}

	public final long getStyleIndex() {
		return this.styleIndex;
	}

	public final void setStyleIndex(long value) {
		this.styleIndex = value;
		markModified();
	}

	/**
	 * Passing this as the parent makes both sub-formats report this holder as their container; the
	 * holder's own parent comes from getParent_Immediate.
	 */
	EffectFormatHolder(ParentContainer parent) {
		this.parent = parent;
		this.effectFormat = new EffectFormat(this);
		this.colorFormat = new ColorFormat(this);
	}

	@Override
	public final ParentContainer getParent_Immediate() {
		return this.parent;
	}
	private void markModified() {
		this.modificationCount++;
	}
}
