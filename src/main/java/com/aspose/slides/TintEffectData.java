/*
 * Presents a Tint as effective data, reporting hue and amount with NaN raw values read as 0. It
 * applies the tint to an image and builds a name from the type name and both values. Equality uses
 * the same effective values, so two tints whose raw values differ only as NaN versus 0 compare
 * equal.
 */
package com.aspose.slides;

/**
* Represents the effective data for Tint effect.
**/
final class TintEffectData extends DomObjectWrapper<Tint> implements ITintEffectiveData, SlideTransformer, EffectData2
{
	TintEffectData(Tint tint)
	{
		super(tint);
	}

	@Override
	public final float getHue()
	{
	    // NaN is compared through ObjectHelper.areEqual rather than ==, because NaN == NaN is
	    // false in Java.
	    if (!com.aspose.slides.ms.System.ObjectHelper.areEqual(domObject.getRawHue(), Float.NaN))
	        return domObject.getRawHue();
	    else
	        return 0;
	}

	@Override
	public final float getAmount()
    {
        if (!com.aspose.slides.ms.System.ObjectHelper.areEqual(domObject.getRawAmount(), Float.NaN))
            return domObject.getRawAmount();
        else
            return 0;
    }

	@Override
	public boolean equals(Object obj) {
	    if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
	        return true;

	    TintEffectData d = com.aspose.slides.internal.lang.TypeChecks.as(obj, TintEffectData.class);
	    if (d == null)
	        return false;

	    // Compares effective values. For example, raw hue NaN against raw hue 0 gives 0 == 0, so
	    // the two objects are equal.
	    return getHue() == d.getHue() && getAmount() == d.getAmount();
	}

	@Override
	public final ImageData transform(ImageData image)
	{
		// Amount is passed before hue to Tint.applyTint, and both are the NaN-to-0 effective
		// values.
		return Tint.applyTint(image, getAmount(), getHue());
	}

    @Override
    public final String getName()
    {
        // The name is the full type name, a space, hue, a space and amount. It changes whenever
        // either effective value changes, and NaN raw values give the same name as 0.
        return com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.ObjectHelper.getType(this).getFullName(),
                ' ', com.aspose.slides.ms.System.SingleHelper.toString(getHue()),
                ' ', com.aspose.slides.ms.System.SingleHelper.toString(getAmount()));
    }
}
