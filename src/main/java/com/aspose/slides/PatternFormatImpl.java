/*
 * Holds a pattern fill as a style byte plus foreground and background ColorFormat objects, and
 * renders it as a tile image. Changes made through the style setter, assign and loadFrom bump a
 * private counter. getVersion sums that counter with both color versions, so a change to the style
 * or either color shows up in the combined value. The slide and presentation components are
 * resolved lazily from the parent container and cached once a non-null result comes back.
 */
package com.aspose.slides;

import java.awt.Color;
import java.awt.image.BufferedImage;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.runtime.TypeChecks;

class PatternFormatImpl implements IPatternFormat, IDomContainer {
	private final ColorFormat foreColor;
	private final ColorFormat backColor;
	private byte patternStyle;
	private ParentContainer parent;
	private IPresentationComponent presentationComponent;
	private ISlideComponent slideComponent;
	private long version;
	/**
	 * Built through the private constructor, so its style is (byte) 255, and every instance made
	 * by the public constructor starts with that style.
	 */
	static final PatternFormatImpl DEFAULT_INSTANCE = new PatternFormatImpl();

	PatternFormatImpl(ParentContainer parent, ColorFormat foreColor, ColorFormat backColor) {
		this.parent = parent;
		this.foreColor = foreColor;
		this.backColor = backColor;
		this.patternStyle = DEFAULT_INSTANCE.getPatternStyle();
	}

	private PatternFormatImpl() {
		this.patternStyle = (byte) 255;
		this.foreColor = new ColorFormat(this, 7);
		this.backColor = new ColorFormat(this, 7);
	}

	@Override
	public final byte getPatternStyle() {
		return patternStyle;
	}

	@Override
	public final void setPatternStyle(byte value) {
		patternStyle = value;

		incrementVersion();
	}

	@Override
	public final IColorFormat getForeColor() {
		return foreColor;
	}

	@Override
	public final IColorFormat getBackColor() {
		return backColor;
	}

	@Override
	public final BufferedImage getTileImage(java.awt.Color background, java.awt.Color foreground) {
		return Bitmap.toBufferedImage(renderBicolorTile(ArgbColor.fromColor(background), ArgbColor.fromColor(foreground)));
	}

	Bitmap renderBicolorTile(ArgbColor background, ArgbColor foreground) {
		// Both colors come straight from the arguments with no slide lookup, unlike
		// renderMonoTile.
		return PatternFormat.renderTile(false, patternStyle, background.toArgb(), foreground.toArgb());
	}

	@Override
	public final BufferedImage getTileImage(java.awt.Color styleColor) {
		return Bitmap.toBufferedImage(renderMonoTile(ArgbColor.fromColor(styleColor)));
	}

	Bitmap renderMonoTile(ArgbColor styleColor) {
		// The slide is null when no slide component resolves. The given style color is passed to
		// both stored colors when they are resolved before rendering.
		IBaseSlide slide = getSlide();
		Color2 color = new Color2(styleColor.toArgb());
		return PatternFormat.renderTile(false, patternStyle, backColor.resolveColor(slide, color).toArgb(),
				foreColor.resolveColor(slide, color).toArgb());
	}

	/**
	 * Changes the style and colors without touching this object's own counter. assign performs the
	 * same copy and adds the increment.
	 */
	final void copyFrom(IPatternFormat patternFormat) {
		this.patternStyle = patternFormat.getPatternStyle();
		foreColor.assign(patternFormat.getForeColor());
		backColor.assign(patternFormat.getBackColor());
	}

	final void assign(IPatternFormat patternFormat) {
		copyFrom(patternFormat);
		this.incrementVersion();
	}

	final void loadFrom(IPatternFormatEffectiveData patternFormat) {
		this.patternStyle = patternFormat.getPatternStyle();
		// The casts assume the effective data is a PatternEffectiveData; other implementations
		// raise ClassCastException.
		this.foreColor.loadArgb(((PatternEffectiveData) patternFormat).getForeColorValue().toArgb());
		this.backColor.loadArgb(((PatternEffectiveData) patternFormat).getBackColorValue().toArgb());
		incrementVersion();
	}

	final ISlideComponent getSlideComponent() {
		if (this.slideComponent == null) {
			// The one-element array serves as an out parameter for the resolver. If it stays null,
			// the next call tries again.
			ISlideComponent[] slideHolder = new ISlideComponent[] { slideComponent };
			ComponentResolver.resolve(ISlideComponent.class, this.parent,
					slideHolder);
			this.slideComponent = slideHolder[0];
		}

		return this.slideComponent;
	}

	final IBaseSlide getSlide() {
		ISlideComponent slideComponent = getSlideComponent();
		return slideComponent != null ? slideComponent.getSlide() : null;
	}

	@Override
	public final long getVersion() {
		// Each term is masked to unsigned 32 bits and the sum wraps the same way. For example, 3 +
		// 5 + 2 gives 10, and 4294967295 + 1 + 0 gives 0.
		return (((version & 4294967295L) + (foreColor.getVersion() & 4294967295L) & 4294967295L)
				+ (backColor.getVersion() & 4294967295L) & 4294967295L);
	}

	private void incrementVersion() {
		this.version += 1;
	}

	@Override
	public final ParentContainer getParent_Immediate() {
		return parent;
	}

	@Override
	public final IPresentationComponent getParent_IPresentationComponent() {
		if (this.presentationComponent == null) {
			IPresentationComponent[] presentationHolder = new IPresentationComponent[] { presentationComponent };
			ComponentResolver.resolve(IPresentationComponent.class, this.parent,
					presentationHolder);
			this.presentationComponent = presentationHolder[0];
		}

		return this.presentationComponent;
	}

	@Override
	public boolean equals(Object obj) {
		IPatternFormat other = TypeChecks.safeCast(obj, IPatternFormat.class);
		// Objects that are not pattern formats fall back to identity comparison through
		// Object.equals.
		if (other == null)
			return super.equals(obj);

		if (!this.foreColor.equals(other.getForeColor()))
			return false;

		if (!this.backColor.equals(other.getBackColor()))
			return false;

		if (this.patternStyle != other.getPatternStyle())
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// A constant hash keeps equal instances in the same bucket whatever their colors or style.
		return 23456;
	}
}
