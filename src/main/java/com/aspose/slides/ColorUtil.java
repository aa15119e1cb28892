/*
 * Lightens or darkens a color by a tint factor, inside a stateless cloneable value type whose
 * instances all compare equal and whose copies carry no data.
 */
package com.aspose.slides;

class ColorUtil extends com.aspose.slides.internal.events2.CloneableValue {
	public static com.aspose.slides.internal.fs.ArgbColor applyTint(com.aspose.slides.internal.fs.ArgbColor c, float tint) {
		// A zero tint returns the same instance, unchanged.
		if (tint == 0) return c;

		float r = (float)(c.getRed() & 0xFF), g = (float)(c.getGreen() & 0xFF), b = (float)(c.getBlue() & 0xFF);

		// A negative tint scales toward black and a positive one moves toward white: red 100
		// becomes 50 with tint -0.5 and 100 + 155 * 0.5 = 177.5 with tint 0.5, before the integer
		// conversion. Alpha is kept as it is.
		if (tint < 0)
		{
			r *= (1 + tint);
			g *= (1 + tint);
			b *= (1 + tint);
		}
		else
		{

			r = r + (255 - r) * tint;
			g = g + (255 - g) * tint;
			b = b + (255 - b) * tint;
		}

		return com.aspose.slides.internal.fs.ArgbColor.fromArgb(c.getAlpha() & 0xFF,
				com.aspose.slides.internal.events2.NumberConverter.toInt(r, 13),
				com.aspose.slides.internal.events2.NumberConverter.toInt(g, 13),
				com.aspose.slides.internal.events2.NumberConverter.toInt(b, 13));
	}



	public void copyFrom(ColorUtil src)
	{
	}

	public ColorUtil copy()
	{
		ColorUtil res = new ColorUtil();
		copyFrom(res);
		return res;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(ColorUtil other)
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) return false;
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) return true;

		if (!(obj instanceof ColorUtil)) return false;

		return isEqualTo((ColorUtil)obj);

	}

	public ColorUtil()
	{
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyFrom((ColorUtil)target);
	}
}
