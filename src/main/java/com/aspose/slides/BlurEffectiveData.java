/*
 * Exposes a DOM blur as read-only effective data, reporting an unset (NaN) radius as 0.0,
 * comparing and naming instances by radius and grow, and passing images through unchanged when
 * used as a slide transformer.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Blur effect effective data.
 */

final class BlurEffectiveData extends DomObjectWrapper<Blur> implements IBlurEffectiveData, SlideTransformer, EffectData2
{
	/**
	 * Create wrapper over DOM object.
	 * @param domBlur DOM Blur object.
	 */
	BlurEffectiveData(Blur domBlur)
	{
		super(domBlur);
	}

	@Override
	public final double getRadius()
	{
		// A radius equal to NaN reads as 0.0, so callers never get NaN from this getter.
		return !ObjectHelper.isEqual(domObject.getRadius(), Double.NaN) ? domObject.getRadius() : 0.0;
	}

	@Override
	public final boolean getGrow()
	{
		return domObject.getGrow();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		BlurEffectiveData data = (BlurEffectiveData) ((obj instanceof BlurEffectiveData) ? obj : null);
		if (data == null)
			return false;

		// Goes through the getters, so a NaN radius and a radius of 0.0 compare equal.
		return (getRadius()) == (data.getRadius()) && getGrow() == data.getGrow();
	}

	@Override
	public final ImageData transform(ImageData image)
	{
		// The image is returned unchanged.
		return image;
	}

	@Override
	public final String getName()
	{
		return StringUtil.join(ObjectHelper.getType(this).getName(), ' ', DoubleHelper.toString(getRadius()), ' ',
			getGrow());
	}
}
