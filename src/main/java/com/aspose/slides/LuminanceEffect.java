/*
 * Exposes the brightness and contrast of a wrapped luminance record, with NaN read as 0, and
 * adjusts image bytes with a linear map built from both values. Equality compares the two
 * effective values, and the name lists them after the type name.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

//Implimentation of Luminance Effect (L)
final class LuminanceEffect extends DomObjectWrapper<Luminance> implements ILuminanceEffectiveData, SlideTransformer, EffectData2
{
	LuminanceEffect(Luminance toWrap)
	{
		super(toWrap);
	}

	@Override
	public final float getBrightness()
	{
		if (!ObjectHelper.isEqual(domObject.getBrightness(), Float.NaN))
		{
			return domObject.getBrightness();
		}

		return 0;
	}

	@Override
	public final float getContrast()
	{
		if (!ObjectHelper.isEqual(domObject.getContrast(), Float.NaN))
			return domObject.getContrast();

		return 0;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		
		LuminanceEffect other = TypeChecks.tryCast(obj, LuminanceEffect.class);
		if (other == null)
		{
			return false;
		}
		return this.getBrightness() == other.getBrightness() &&
			this.getContrast() == other.getContrast();
	}

	@Override
	public final ImageData transform(ImageData data)
	{
		// Offset l and bias k come from brightness; at brightness 0, l is -127.5 and k is 127.5.
		float l = ((getBrightness() / 100) / 2 - 0.5f) * 255;
		float k = l + 255;
		// The slope comes from contrast. At contrast 0 it is tan(pi/4) = 1, so with brightness 0
		// each byte maps to 1 * (-127.5 + v) + 127.5 = v and the image is unchanged.
		float f = (float)MathHelper.tan((double)Math.PI * (getContrast() / 100 + 1) / 4);

		// Bytes are taken in groups of four. The first three of each group are remapped and
		// clamped to 0..255, and the fourth is left as is, so the array length is expected to be a
		// multiple of four.
		for (int i = 0; i < data.getBytes().length; i += 4)
		{
			data.getBytes()[i + 2] = TypeChecks.convertToByte(CommonUtils.clampFloat(
					f * (l + (data.getBytes()[i + 2] & 0xFF)) + k,
					0,
					255
			), 13);
			data.getBytes()[i + 1] = TypeChecks.convertToByte(CommonUtils.clampFloat(
					f * (l + (data.getBytes()[i + 1] & 0xFF)) + k,
					0,
					255
			), 13);
			data.getBytes()[i] = TypeChecks.convertToByte(CommonUtils.clampFloat(
					f * (l + (data.getBytes()[i] & 0xFF)) + k,
					0,
					255
			), 13);
		}
		return data;
	}

	@Override
	public final String getName()
	{
		return StringUtil.formatParts(ObjectHelper.getType(this).getName(), ' ',
			SingleHelper.toString(getBrightness()), ' ',
			SingleHelper.toString(getContrast()), ' ');
	}
}
