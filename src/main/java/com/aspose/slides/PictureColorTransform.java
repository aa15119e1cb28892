/*
 * Maps a colour through a numbered picture colour mode. The class holds no state of its own, so
 * copyTo does nothing, a copy is just a new instance, and any two instances compare equal.
 */
package com.aspose.slides;

class PictureColorTransform extends com.aspose.slides.internal.runtime.CloneableValue
{
	public PictureColorTransform()
	{
	}

	/**
	 * Modes 0, 1, 2 and 9 return directly: empty, transparent, the colour unchanged, or black or
	 * white. Modes 3 to 6 shade by -0.3, -0.5, 0.3 and 0.5, and any other mode reaches shade with
	 * modifier 0. Modes 7 and 8 are first replaced through chooseBrightnessMode.
	 */
	public static com.aspose.slides.internal.fs.ArgbColor transform(int mode, com.aspose.slides.internal.fs.ArgbColor color)
	{
		if (mode == 7 || mode == 8)
		{
			mode = chooseBrightnessMode(color.toArgbColor(), mode);
		}

		float modifier = 0;
		switch (mode)
		{
			case 0:
				return com.aspose.slides.internal.fs.ArgbColor.empty().toArgbColor();
			case 1:
				return com.aspose.slides.internal.util.ColorPalette2.transparent();
			case 2:
				return color;

			case 3:
				modifier = -0.3f;
				break;
			case 4:
				modifier = -0.5f;
				break;
			case 5:
				modifier = 0.3f;
				break;
			case 6:
				modifier = 0.5f;
				break;

			case 9:
				return pickContrastColor(color.toArgbColor());

			default:
				break;
		}

		return ColorUtil.shade(color.toArgbColor(), modifier);
	}

	/**
	 * Colours brighter than 0.4 map 7 to 3 and 8 to 4, which are the negative modifiers, and the
	 * rest map 7 to 5 and 8 to 6. Example: mode 8 on a colour of brightness 0.2 becomes 6, a 0.5
	 * shade.
	 */
	private static int chooseBrightnessMode(com.aspose.slides.internal.fs.ArgbColor argbColor, int autoMode)
	{
		if (!(argbColor.getBrightness() > 0.4f))
		{
			return autoMode == 7 ? 5 : 6;
		}
		else
		{
			return autoMode == 7 ? 3 : 4;
		}
	}

	/**
	 * Black for colours brighter than 0.4, white otherwise.
	 */
	private static com.aspose.slides.internal.fs.ArgbColor pickContrastColor(com.aspose.slides.internal.fs.ArgbColor argbColor)
	{
		if (argbColor.getBrightness() > 0.4f)
		{
			return com.aspose.slides.internal.fs.ArgbColor.black().toArgbColor();
		}
		else
		{
			return com.aspose.slides.internal.fs.ArgbColor.white().toArgbColor();
		}
	}

	public void copyTo(com.aspose.slides.PictureColorTransform destObject)
	{
	}

	public com.aspose.slides.PictureColorTransform copy()
	{
		com.aspose.slides.PictureColorTransform clone = new com.aspose.slides.PictureColorTransform();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(com.aspose.slides.PictureColorTransform other)
	{
		return true;
	}

	@Override
	public boolean equals(Object other)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, other))
			return false;
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, other))
			return true;
		if (!(other instanceof com.aspose.slides.PictureColorTransform))
			return false;
		return isEqualTo((com.aspose.slides.PictureColorTransform)other);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object destObject)
	{
		copyTo((com.aspose.slides.PictureColorTransform)destObject);
	}

}
