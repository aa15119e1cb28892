/*
 * Describes how one text run is drawn: font settings, fill and outline styles, text effects,
 * escapement, spacing and per-run flags. It is built either from a presentation and scale or from
 * a portion's character format. Font getters read the nested FontSettings, and getFont lazily
 * builds a RenderedFont from the name, flags, encoding id, a size from toPixels and the bits of
 * getStyleFlags. The font is cached until setFontName changes the name or withFontSize changes the
 * size. copy gives each clone its own styles, settings, flag holders and bounds, and
 * getLineHeight, getGlyphHeight and toPixels derive sizes from the font size and pointSize.
 */
package com.aspose.slides;

import com.aspose.slides.internal.diagnostics.Assertions;
import com.aspose.slides.internal.drawing.FontFamilyInfo;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.internal.events2.Operators;
import com.aspose.slides.internal.util.CommonHelper;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.ValueHolder;

final class RunStyle implements IGenericCloneable, Cloneable {
	public Portion portion;
	public CharacterFormatData characterFormat;

	/**
	 * A value copy of font name, size, bold, italic and underline. copyTo writes into an existing
	 * instance, copy, clone and Clone return a new one, and CloneTo casts its argument to
	 * FontSettings.
	 */
	static class FontSettings extends CloneableValue {
		public String fontName;
		public float size;
		public boolean bold;
		public boolean italic;
		public boolean underline;

		public FontSettings() {
		}

		/**
		 * Takes size from the format only while it is still NaN, but a non-null format always
		 * overwrites bold and italic. When t is null, a font named "arial black" in any letter
		 * case loses bold, even if the format has just set it.
		 */
		public final void applyFormat(CharacterFormatData format, String t) {
			if (format != null) {
                if (FloatHelper.isNaN(this.size)) {
					this.size = format.getFontHeight();
				}
				this.bold = format.getFontBold();
                this.italic = format.getFontItalic();
			}
			if (t == null)
				if ("arial black".equals(StringHelper.toLower(this.fontName)))
					this.bold = false;
		}

		public void copyTo(FontSettings value) {
			value.fontName = this.fontName;
			value.size = this.size;
			value.bold = this.bold;
			value.italic = this.italic;
			value.underline = this.underline;
		}

		public FontSettings copy() {
			FontSettings result = new FontSettings();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Sizes are compared with ==, so two settings whose size is NaN never match here; equals
		 * checks for the same reference before reaching this.
		 */
		private boolean equalsSettings(FontSettings other) {
			return ObjectHelper.areEqual(other.fontName, this.fontName)
					&& other.size == this.size
					&& other.bold == this.bold
					&& other.italic == this.italic
					&& other.underline == this.underline;
		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectHelper.referenceEquals(null, obj))
				return false;

			if (ObjectHelper.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof FontSettings))
				return false;

			return equalsSettings((FontSettings) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object o) {
			copyTo((FontSettings) o);
		}
	}

	/**
	 * Each RunStyle owns this instance; the constructors copy the caller's settings into it
	 * instead of keeping the caller's object.
	 */
	private FontSettings fontSettings = new FontSettings();
	private boolean shadowFlag;
	private byte capType = 0;
	/**
	 * Filled lazily by getFont. setFontName clears it when the name changes, and withFontSize
	 * clears it in the clone when the size changes, so the next getFont rebuilds it.
	 */
	private RenderedFont cachedFont = null;
	private short escapement;
	/**
	 * Stays NaN until setLineSpacing is called; TextStyleComparer compares and hashes it as it
	 * stands.
	 */
	private float lineSpacing = Float.NaN;
	private float spacing = 0;
	/**
	 * Both constructors overwrite this default, the first with its scale argument and the second
	 * with 72.
	 */
	private float pointSize = 576;
	ShapeFrame frame;
	IReflectionEffectiveData reflectionEffect;
	IGlowEffectiveData glowEffect;
	IOuterShadowEffectiveData outerShadowEffect;
	IInnerShadowEffectiveData innerShadowEffect;
	IOuterShadowEffectiveData directOuterShadow;
	IGlowEffectiveData directGlow;
	private TextLineStyle lineStyle;
	private TextFillStyle fillStyle;
	private byte strikethroughType = 0;

	@Override
	public Object cloneT() {
		return
		copy();
	}

	private byte flags;
	/**
	 * Holds the font name from before the last changeFontName. The second constructor starts it at
	 * the settings' font name, and the first leaves it null.
	 */
	private String previousText;
	private ValueHolder<Boolean> visibleFlags = new ValueHolder<>();
	private ValueHolder<Boolean> enabledFlags = new ValueHolder<>();
	private byte languageId;
	private int encodingId;
	private byte[] rawData;
	public PointF2 bounds = new PointF2();
	private final FontProvider fontProvider;
	final String fontFamily;

	public final byte getLanguageId() {
		return this.languageId;
	}

	public final short getEscapement() {
		return this.escapement;
	}

	public final TextFillStyle getFillStyle() {
		return this.fillStyle;
	}

	public final void setFillStyle(TextFillStyle value) {
		this.fillStyle = value;
	}

	public final TextLineStyle getLineStyle() {
		return this.lineStyle;
	}

	public final com.aspose.slides.internal.fs.ArgbColor getFillSnapshot()
	{
		return
		this.fillStyle.getForeColor2();
	}

	public final void setFillSource(com.aspose.slides.internal.fs.ArgbColor value)
	{
		this.fillStyle = new TextFillStyle(value.copy());
	}

	/**
	 * Picks the colour source in this order: inherited outer shadow, then direct outer shadow,
	 * else a fresh copy of the default colour. Both shadow fields are cast to OuterShadowData.
	 */
	public final com.aspose.slides.internal.fs.ArgbColor getEffectiveFillSource() {
		if (this.outerShadowEffect != null)
			return ((OuterShadowData) this.outerShadowEffect).getShadowColor();
		else if (this.directOuterShadow != null)
			return ((OuterShadowData) this.directOuterShadow).getShadowColor();
		else
            return com.aspose.slides.internal.fs.ArgbColor.getDefaultColor().copy();
	}

	public final com.aspose.slides.internal.fs.ArgbColor getFillState() {
		return getFillSnapshot();
	}

	public final boolean isBold() {
		return this.fontSettings.bold;
	}

	public final boolean isItalic() {
		return this.fontSettings.italic;
	}

	public final boolean hasShadow() {
		return this.shadowFlag;
	}

	private boolean dirty;

	final boolean isDirty() {
		return this.dirty;
	}

	final void setDirty(boolean value) {
		this.dirty = value;
	}

	public final boolean isUnderline() {
		return this.fontSettings.underline;
	}

	public final byte getCapType() {
		return this.capType;
	}

	/**
	 * Asserts the stored value is not -1. The default is 0, and the second constructor stores only
	 * positive values from the format.
	 */
	public final byte getStrikethroughType() {
		Assertions.assertCondition(this.strikethroughType != -1);
		return this.strikethroughType;
	}

	public final void setStrikethroughType(byte value) {
		this.strikethroughType = value;
	}

	public final short getRoundedFontSize() {
		return Operators.toShort(this.fontSettings.size, 13);
	}

	public final float getFontSize() {
		return this.fontSettings.size;
	}

	public final float getSpacing() {
		return this.spacing;
	}

	public final String getFontName() {
		return this.fontSettings.fontName;
	}

	/**
	 * Clears the cached font only when the name really differs, so setting the same name again
	 * keeps the cached RenderedFont.
	 */
	public final void setFontName(String value) {
		if (!StringHelper.areEqual(this.fontSettings.fontName, value))
			this.cachedFont = null;
		this.fontSettings.fontName = value;
	}

	public final byte getFlags() {
		return this.flags;
	}

	public final int getEncodingId() {
		return this.encodingId;
	}

	public final byte[] getRawData() {
		return this.rawData;
	}

	private float[] glyphWidths;

	public final float[] getGlyphWidths() {
		return this.glyphWidths;
	}

	public final void setGlyphWidths(float[] value) {
		this.glyphWidths = value;
	}

	public final ValueHolder<Boolean> getVisibleFlags() {
		return this.visibleFlags;
	}

	IBaseSlide slide;

	public final void copyVisibleFlags(ValueHolder<Boolean> source) {
		source.copyTo(this.visibleFlags);
	}

	public final ValueHolder<Boolean> getEnabledFlags() {
		return this.enabledFlags;
	}

	public final void copyEnabledFlags(ValueHolder<Boolean> source) {
		source.copyTo(this.enabledFlags);
	}

	public final RunStyle copy() {
		return (RunStyle) this.clone2();
	}

	/**
	 * Always returns a new clone. Only when the size differs does the clone get the new size and
	 * lose its cached font; an equal size keeps the font that clone2 carried over.
	 */
	public final RunStyle withFontSize(float value) {
		if (this.fontSettings.size != value) {
			RunStyle result = (RunStyle) this.clone2();
			result.fontSettings.size = value;
			result.cachedFont = null;
			return result;
		}

		return this.copy();
	}

	final float getLineSpacing() {
		return this.lineSpacing;
	}

	final void setLineSpacing(float value) {
		this.lineSpacing = value;
	}

	final String getPreviousText() {
		return this.previousText;
	}

	/**
	 * True only after changeFontName has stored a previous name that differs from the current one.
	 */
	final boolean isFontChanged() {
		return this.previousText != null && !StringHelper.areEqual(this.previousText, this.fontSettings.fontName);
	}

	/**
	 * Call this before restoreFontName. Restoring without it sets the name to whatever
	 * previousText holds, which is null for a style built by the first constructor.
	 */
	final void changeFontName(String value) {
		this.previousText = this.fontSettings.fontName;
		this.setFontName(value);
	}

	final void restoreFontName() {
		this.setFontName(this.previousText);
	}

	public RunStyle(Presentation presentation, float scale, FontSettings settings) {
		settings.copyTo(this.fontSettings);
		this.shadowFlag = false;
		this.escapement = 0;
		this.fillStyle = new TextFillStyle(com.aspose.slides.internal.fs.ArgbColor.getDefaultColor().copy());
		this.fontProvider = presentation.getFontProvider();
		this.fontFamily = presentation.getRenderingOptions().getDefaultRegularFont();
		this.pointSize = scale;
        // stateToken is initialised at its declaration, and that runs before this constructor
        // body, so copying the empty colour into it here is valid.
        com.aspose.slides.internal.fs.ArgbColor.getEmptyColor().copyTo(this.stateToken);
	}

	public RunStyle(Portion portion, CharacterFormatData format,
                    FontSettings settings, byte flag,
                    byte framenumber, byte[] rawBytes,
					String postscriptname, PointF2 sourceRect, BaseSlide slide,
					ShapeContext shape, byte language_id) {
		// Requires a non-null slide, whose owner presentation supplies the font provider, and a
		// non-null sourceRect. With a null format, only font settings, flags, encoding, raw data,
		// bounds and language are set, and the fill stays at the default colour.
		settings.copyTo(this.fontSettings);
		this.shadowFlag = false;
		this.escapement = 0;
		this.fillStyle = new TextFillStyle(com.aspose.slides.internal.fs.ArgbColor.getDefaultColor().copy());
		this.portion = portion;
		this.fontProvider = slide.getOwnerPresentation().getFontProvider();
		this.pointSize = 72.0F;
		this.previousText = settings.fontName;
		this.fontFamily = postscriptname;
		this.flags = flag;
		// Masks the signed byte into 0..255; a framenumber of (byte) -1 gives encodingId 255.
		this.encodingId = framenumber & 255;
		this.rawData = rawBytes;
		this.languageId = language_id;
		sourceRect.copyTo(this.bounds);
		this.characterFormat = format;
		if (format != null) {
            this.spacing = format.getSpacing();
            this.capType = format.getTextCapType();
            // Moves the escapement 0.001 away from zero before rounding, so a stored 33.4999
            // becomes 33.5009 and rounds to 34 instead of 33.
            this.escapement = Operators.toShort(
													MathHelper.round(format.getEscapement() + (format.getEscapement() >= 0 ? 0.001F : -0.001F)),
                    14);
			// Puts a frame at the source rect's x and y, with zero for the other values. The fill
			// and line styles each receive their own clone of it.
			ShapeFrame mockShapeFrame = new ShapeFrame(0, 0, sourceRect.x, sourceRect.y, (byte) 0, (byte) 0, 0);
			StyleContext styleRef = new StyleContext(
                    mockShapeFrame.cloneT(), null, null, slide, shape);
            this.fillStyle = new TextFillStyle(styleRef, format.getFillFormat(), (byte) 1);
            this.lineStyle = new TextLineStyle(
                    new StyleContext(
					mockShapeFrame.cloneT(),
					null, null, slide, shape), format.getLineFormat());
			// Only a positive strikethrough type replaces the default of 0.
			if (format.getStrikethroughType() > 0)
                this.strikethroughType = format.getStrikethroughType();

            this.outerShadowEffect = format.getEffectFormat().getOuterShadowEffect();
            this.directOuterShadow = format.directEffectFormat.getOuterShadowEffect();
            this.reflectionEffect = format.getEffectFormat().getReflectionEffect();
            this.glowEffect = format.getEffectFormat().getGlowEffect();
            this.directGlow = format.directEffectFormat.getGlowEffect();
            this.innerShadowEffect = format.getEffectFormat().getInnerShadowEffect();
            // Either outer shadow, inherited or direct, turns shadowFlag on.
            if (this.outerShadowEffect != null || this.directOuterShadow != null)
				this.shadowFlag = this.outerShadowEffect != null || this.directOuterShadow != null ? true : true;

            // With shape effects, reflection comes from the direct effect format instead. The
            // frame is taken from the nearest GeometryShape parent of the portion, and findParent
            // must fill r[0] before it is dereferenced.
            if (format.usesShapeEffects) {
				this.reflectionEffect = format.directEffectFormat.getReflectionEffect();
                GeometryShape[] r = new GeometryShape[1];
                ParentFinder.findParent(GeometryShape.class, portion, r);
				this.frame = r[0].getRenderData().getTransformFrame();
				this.hasGeometry = true;
			}
        }
		this.slide = slide;
	}

	/**
	 * Object.clone first copies every field by reference. This method then gives the copy its own
	 * line and fill styles, font settings, flag holders and bounds. cachedFont, characterFormat,
	 * effects, rawData, glyphWidths and stateToken stay shared with the original.
	 */
	protected Object clone2() {
		try {
			RunStyle r = (RunStyle) super.clone();
			if (this.lineStyle != null)
				r.lineStyle = this.lineStyle.copy();
			if (this.fillStyle != null)
				r.fillStyle = this.fillStyle.copy();
			if (this.fontSettings != null)
				r.fontSettings = this.fontSettings.copy();
			if (this.cachedFont != null)
				r.cachedFont = this.cachedFont;
			r.previousText = this.previousText == null ? null : new String(this.previousText);
			if (this.visibleFlags != null)
                r.visibleFlags = this.visibleFlags.copy();
            if (this.enabledFlags != null)
                r.enabledFlags = this.enabledFlags.copy();
            if (this.bounds != null)
                r.bounds = this.bounds.copy();
			return r;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	final RenderedFont getFont() {
		// Runs only when the cache is empty. The size is toPixels(pointSize), and capType 1 asks
		// the provider to simulate small caps.
		if (this.cachedFont == null) {
			float size = this.toPixels(this.pointSize);
			boolean simulateSmallCaps = this.capType == 1;
			try {
				this.cachedFont = this.fontProvider.getFont(this.getFontName(), this.flags,
						this.encodingId, size,
						FontStyleResolver.resolve(this.getFontName(), this.getStyleFlags()),
						simulateSmallCaps);
			} catch (RuntimeException e) {
				// On a runtime failure the error goes to CommonHelper.handleException and Arial is
				// requested instead. This path passes the raw style flags without
				// FontStyleResolver.
				CommonHelper.handleException(e);
				this.cachedFont = this.fontProvider.getFont("Arial", this.flags,
						this.encodingId, size, this.getStyleFlags(), simulateSmallCaps);
			}
		}

		return this.cachedFont;
	}

	final boolean hasFontFamily(String name) {
		return this.fontProvider.findFont(name) != null;
	}

	final float getLineHeight() {
		// Font size times 1.2, scaled by pointSize/72. Size 10 gives 12 with pointSize 72 and 24
		// with pointSize 144.
		return this.getFontSize() * 1.2F * this.pointSize / 72.0F;
	}

	final float getScaledPointSize() {
		return toPixels(this.pointSize);
	}

	final float toPixels(float value) {
		// Scales font size by value/96, with a factor of 0.66 when escapement is non-zero. Size 20
		// with value 96 gives 20 without escapement and 13.2 with it.
		float eps = this.getEscapement() == 0 ? 1.0F : 0.66F;
		return this.getFontSize() * eps * value / 96.0F;
	}

	final float getGlyphHeight() {
		String fname = this.getFontName();
		// Tries the run's font family, then Arial. If both fail, it returns half the rendered
		// font's metrics height.
		FontFamilyInfo fontFamily = null;

		try {
			fontFamily = new FontFamilyInfo(fname);
		} catch (RuntimeException e) {
			CommonHelper.handleException(e);

			try {
                fontFamily = new FontFamilyInfo("Arial");
			} catch (RuntimeException e1) {
				CommonHelper.handleException(e1);
				return this.getFont().getMetrics().getHeight() / 2.0F;
			}
		}

		int fontStyle = this.getStyleFlags();
		float rv;

        // Line height times ascent over em height, later halved. Line height 12 with ascent 1500
        // and em 2000 gives 9, and 4.5 is returned.
        rv = (this.getLineHeight() * fontFamily.getAscent(fontStyle))
                / fontFamily.getEmHeight(fontStyle);

        fontFamily.dispose();

		return rv / 2.0F;
	}

	final int getStyleFlags() {
		// Packs bold as 1, italic as 2 and underline as 4; bold with underline gives 5.
		int fontStyle = 0;
		if (this.isBold())
			fontStyle |= 1;

		if (this.isItalic())
			fontStyle |= 2;

		if (this.isUnderline())
			fontStyle |= 4;

		return fontStyle;
	}

	final boolean hasReflectionEffect() {
		return this.reflectionEffect != null;
	}

	final boolean hasGlowEffect() {
		return this.glowEffect != null || this.directGlow != null;
	}

	final boolean hasInnerShadowEffect() {
		return this.innerShadowEffect != null;
	}

	final boolean hasOuterShadowEffect() {
		// Checks only the direct outer shadow, while hasGlowEffect counts both the inherited and
		// the direct value.
		return this.directOuterShadow != null;
	}

	boolean hasGeometry;
    public final com.aspose.slides.internal.fs.ArgbColor stateToken = new com.aspose.slides.internal.fs.ArgbColor();
}
