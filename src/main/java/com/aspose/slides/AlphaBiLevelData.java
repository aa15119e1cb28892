/*
 * Wraps an AlphaBiLevel DOM object so its threshold can be read as effective data, compared
 * between wrappers, shown in a name and applied to image data through AlphaBiLevel.apply.
 */
package com.aspose.slides;

final class AlphaBiLevelData extends DomObjectWrapper<AlphaBiLevel> implements IAlphaBiLevelEffectiveData, SlideTransformer, EffectData2
{
	AlphaBiLevelData(AlphaBiLevel domObject)
	{
		super(domObject);
	}

	@Override
	public final float getThreshold()
	{
		// A NaN threshold is reported as 0, so equals, transform and getName all see a plain
		// number and two NaN-threshold wrappers compare equal.
		if (!com.aspose.slides.ms.System.ObjectHelper.areEqual(this.domObject.getThreshold(), Float.NaN))
		{
			return this.domObject.getThreshold();
		}

		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		AlphaBiLevelData alphaBiLevel = (AlphaBiLevelData)(obj instanceof AlphaBiLevelData ? obj : null);
		if (alphaBiLevel == null)
		{
			return false;
		}
		// Equality rests on the effective threshold alone, which fits the constant hashCode
		// inherited from the base class.
		return this.getThreshold() == alphaBiLevel.getThreshold();
	}

	@Override
	public final ImageData transform(ImageData image)
	{
		return AlphaBiLevel.apply(image, this.getThreshold());
	}

	@Override
	public final String getName()
	{
		// The name is the runtime class name, a space, then the formatted effective threshold.
		return com.aspose.slides.ms.System.StringHelper.join(com.aspose.slides.ms.System.ObjectHelper.getType(this).getName(), ' ', com.aspose.slides.ms.System.NumberFormatter.toString(this.getThreshold()));
	}
}
