/*
 * Brush2 is the base of a brush hierarchy in which each brush keeps an integer kind, fixed when a
 * subclass calls the protected constructor, that toString matches against the BrushType codes.
 * toString picks its text format by that kind and gets the matching subclass through
 * ValueConverter.tryCast, so the output depends on both the stored kind and the object's runtime
 * class. createTransparentBrush builds a solid brush from Color2.Transparent.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.drawing2d.HatchStyle2;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class Brush2
{
	/**
	 * Kind code compared with the five BrushType values in toString; any other value makes
	 * toString throw.
	 */
	private final int type;

	protected Brush2(int type)
	{
		this.type = type;
	}

	/**
	 * Returns a new SolidBrush2 on every call, holding Color2.Transparent, whose packed value is
	 * 0.
	 */
	public static Brush2 createTransparentBrush()
	{
		return new SolidBrush2(Color2.Transparent);
	}
		
	public int getType()
	{
		return this.type;
	}

	@Override
	public String toString()
	{
		String value = StringUtils2.EMPTY;

		// Each case casts this object to the class for its kind; when tryCast yields null, value
		// stays the empty string, so a brush whose kind and class disagree prints nothing instead
		// of failing.
		switch (this.type)
		{
			case BrushType.Solid:
				SolidBrush2 solidBrush = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this, SolidBrush2.class);
				if (solidBrush != null)
					value =	StringUtils2.format("DrSolidBrush Color = \"{0}\"",  new Object[] { solidBrush.getColor() });
				break;

			case BrushType.Hatch:
				HatchBrushInfo hatchBrush = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this, HatchBrushInfo.class);
				if (hatchBrush != null)
					value =	StringUtils2.format("DrHatchBrush BackgroundColor = \"{0}\", ForegroundColor = \"{1}\" HatchStyle \"{2}\"", new Object[] {hatchBrush.getBackgroundColor(), hatchBrush.getForegroundColor(), HatchStyle2.toString(HatchStyle2.class, hatchBrush.getHatchStyle())});
				break;

			case BrushType.Texture:
				TextureBrushInfo textureBrush = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this, TextureBrushInfo.class);
				if (textureBrush != null)
					value =	StringUtils2.format("DrTextureBrush", new Object[0]);
				break;

			case BrushType.LinearGradient:
				LinearBrushInfo linearBrush = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this, LinearBrushInfo.class);
				if (linearBrush != null)
					value =	StringUtils2.format("DrLinearGradientBrush StartColor = \"{0}\", StartPoint = \"{1}\", EndColor = \"{2}\", EndPoint = \"{3}\"", new Object[] {
						linearBrush.getStartColor(), linearBrush.getStartPoint(),
						linearBrush.getEndColor(), linearBrush.getEndPoint() });
				break;

			case BrushType.PathGradient:
				PathBrushInfo pathBrush = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this, PathBrushInfo.class);
				if (pathBrush != null)
					value =	StringUtils2.format("DrPathGradientBrush CenterColor = \"{0}\", CenterPoint = \"{1}\"", new Object[] {
						pathBrush.getCenterColor(), pathBrush.getCenterPoint() });
				break;

			// The constructor accepts any int, so a kind outside 0 to 4 only surfaces here as
			// ArgumentOutOfRangeException.
			default:
				throw new ArgumentOutOfRangeException();
		}

		return value;
	}
}
