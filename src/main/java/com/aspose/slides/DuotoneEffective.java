/*
 * Resolved duotone effect that recolours an image by placing each pixel's brightness on the line
 * between two colours. Each colour lives in a lazily created ColorHolder2. setFrom copies the
 * parent's holders and then applies the local Duotone's colour formats, and applyToSlide hands the
 * slide and render context to both holders. transform reads the holders' effective colours and
 * rewrites the pixel buffer in place.
 */
package com.aspose.slides;

import java.awt.Color;

final class DuotoneEffective extends com.aspose.slides.EffectEffectiveBase<com.aspose.slides.Duotone, com.aspose.slides.DuotoneEffective> implements com.aspose.slides.IDuotoneEffectiveData
{
	/**
	 * Created on first use by getColor1Data or getColor2Data, so a direct read, as in getName, may
	 * find null.
	 */
	ColorHolder2 color1Data;

	ColorHolder2 color2Data;

	/**
	 * Shared default with both colours black and no referenced Duotone.
	 */
	static final com.aspose.slides.DuotoneEffective DEFAULT = createDefault();

	DuotoneEffective(com.aspose.slides.Duotone reference)
	{
		super(reference);
	}

	@Override
	public final Color getColor1()
	{
		return com.aspose.slides.internal.fs.ArgbColor.toColor(getEffectiveColor1());
	}
	com.aspose.slides.internal.fs.ArgbColor getEffectiveColor1()
	{
		return getColor1Data().getColor();
	}

	@Override
	public final Color getColor2()
	{
		return com.aspose.slides.internal.fs.ArgbColor.toColor(getEffectiveColor2());
	}
	com.aspose.slides.internal.fs.ArgbColor getEffectiveColor2()
	{
		return getColor2Data().getColor();
	}

	static com.aspose.slides.DuotoneEffective createDefault()
	{
		com.aspose.slides.DuotoneEffective effective = new com.aspose.slides.DuotoneEffective(null);
		effective.getColor1Data().setColor(com.aspose.slides.internal.fs.ArgbColor.black().toArgbColor());
		effective.getColor2Data().setColor(com.aspose.slides.internal.fs.ArgbColor.black().toArgbColor());
		return effective;
	}

	/**
	 * Copies holder contents rather than the holder objects; data must be a DuotoneEffective or
	 * the cast throws.
	 */
	final void copyFrom(com.aspose.slides.EffectData2 data)
	{
		com.aspose.slides.DuotoneEffective src = (com.aspose.slides.DuotoneEffective)data;

		getColor1Data().copyFrom(src.getColor1Data());
		getColor2Data().copyFrom(src.getColor2Data());
	}

	@Override
	void setFrom(com.aspose.slides.EffectData2 parentEffective, com.aspose.slides.Duotone duotone)
	{
		copyFrom(parentEffective);

		getColor1Data().setColorFormat((ColorFormat)duotone.getColor1());
		getColor2Data().setColorFormat((ColorFormat)duotone.getColor2());
	}

	@Override
	public void applyToSlide(com.aspose.slides.IBaseSlide slide, RenderContext2 context)
	{
		getColor1Data().applyToSlide(slide, context);
		getColor2Data().applyToSlide(slide, context);
	}

	@Override
	boolean isEqualTo(com.aspose.slides.DuotoneEffective other)
	{
		if (other == null)
			return false;

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals((com.aspose.slides.DuotoneEffective)this, other))
			return true;

		return getColor1Data().equals(other.getColor1Data()) && getColor2Data().equals(other.getColor2Data());
	}

	/**
	 * Without an original the holders start empty and are created on demand.
	 */
	static com.aspose.slides.DuotoneEffective create(com.aspose.slides.Duotone reference, com.aspose.slides.DuotoneEffective original)
	{
		com.aspose.slides.DuotoneEffective effective = new com.aspose.slides.DuotoneEffective(reference);

		if (original != null)
		{
			effective.copyFrom(original);
		}

		return effective;
	}

	final ColorHolder2 getColor1Data()
	{
		if (this.color1Data == null)
		{
			this.color1Data = new ColorHolder2();
		}
		return this.color1Data;
	}

	final ColorHolder2 getColor2Data()
	{
		if (this.color2Data == null)
		{
			this.color2Data = new ColorHolder2();
		}
		return this.color2Data;
	}

	@Override
	public PixelBuffer transform(PixelBuffer u)
	{
		// Per channel the output runs from colour 1 at brightness 0 to colour 2 at brightness 1,
		// so start values and differences are computed once, reading each channel as 0..255
		// through & 0xFF.
		com.aspose.slides.internal.fs.ArgbColor argb1 = getEffectiveColor1().toArgbColor();
		com.aspose.slides.internal.fs.ArgbColor argb2 = getEffectiveColor2().toArgbColor();

		int red1 = ((int)argb1.getRed()) & 0xFF;
		int dr = (((int)argb2.getRed()) & 0xFF) - red1;

		int green1 = ((int)argb1.getGreen()) & 0xFF;
		int dg = (((int)argb2.getGreen()) & 0xFF) - green1;

		int blue1 = ((int)argb1.getBlue()) & 0xFF;
		int db = (((int)argb2.getBlue()) & 0xFF) - blue1;

		// Pixels take four bytes, with blue at i, green at i+1 and red at i+2; the byte at i+3 is
		// left untouched. Example: with black and white, a pure green pixel gives 255 * 0.7151 /
		// 255 = 0.7151, so each channel becomes 0 + 255 * 0.7151 = 182.35 before toByteChannel.
		for (int i = 0, l = u.getPixelData().length; i < l; i += 4)
		{
			// Use the Rec. 709 coefficients for brightness calculation.
			float value = (((int)u.getPixelData()[i + 2]) & 0xFF) * 0.2126f // R
				+ (((int)u.getPixelData()[i + 1]) & 0xFF) * 0.7151f // G
				+ (((int)u.getPixelData()[i]) & 0xFF) * 0.0722f; // B
			value /= 255.0f;

			u.getPixelData()[i + 2] = com.aspose.slides.internal.runtime.TypeChecks.toByteChannel(red1 + dr * value, 13);
			u.getPixelData()[i + 1] = com.aspose.slides.internal.runtime.TypeChecks.toByteChannel(green1 + dg * value, 13);
			u.getPixelData()[i] = com.aspose.slides.internal.runtime.TypeChecks.toByteChannel(blue1 + db * value, 13);
		}

		return u;
	}

	@Override
	public String getName()
	{
		// Appends each colour holder's text to the base name, using an empty string for a holder
		// not yet created.
		return com.aspose.slides.ms.System.StringUtil.join(super.getName(), ' ', (color1Data != null ? color1Data.toString() : ""), ' ', (color2Data != null ? color2Data.toString() : ""));
	}

}
