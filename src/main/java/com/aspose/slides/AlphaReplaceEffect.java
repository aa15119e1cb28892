/*
 * Exposes the alpha value of a wrapped alpha-replace record as effective data, reporting 0 when
 * the record holds NaN, and applies that value to image data through the record's static alpha
 * routine. Equality and the display name are both built from the effective value.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

//Implimentation of Alpha Replace Effect (A)
final class AlphaReplaceEffect extends DomObjectWrapper<AlphaReplace> implements IAlphaReplaceEffectiveData, SlideTransformer, EffectData2
{
	AlphaReplaceEffect(AlphaReplace toWrap)
	{
		super(toWrap);
	}

	@Override
	public final float getAlpha()
	{
		// NaN marks an unset alpha, so it is reported as 0 rather than passed on.
		if (!ObjectHelper.isEqual(domObject.getAlpha(), Float.NaN))
		{
			return domObject.getAlpha();
		}

		return 0;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		
		AlphaReplaceEffect other = TypeChecks.tryCast(obj, AlphaReplaceEffect.class);
		if (other == null)
		{
			return false;
		}
		return this.getAlpha() == other.getAlpha();
	}

	@Override
	public final ImageData transform(ImageData data)
	{
		return AlphaReplace.applyAlpha(data, getAlpha());
	}

	@Override
	public final String getName()
	{
		return StringUtil.formatParts(ObjectHelper.getType(this).getName(), ' ', SingleHelper.toString(getAlpha()));
	}
}
