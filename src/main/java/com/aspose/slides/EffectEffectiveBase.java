/*
 * Base for resolved effect data that also transforms slides. Subclasses must supply applyToSlide
 * and may override setFrom, which does nothing here.
 */
package com.aspose.slides;

abstract class EffectEffectiveBase<TLocalData, TEffectiveData extends EffectiveBase<TLocalData, TEffectiveData>> extends com.aspose.slides.EffectiveBase<TLocalData, TEffectiveData> implements com.aspose.slides.IEffectEffectiveData, SlideTransformer
{
	EffectEffectiveBase(TLocalData reference)
	{
		super(reference);
	}

	@Override
	void setFrom(com.aspose.slides.EffectData2 parentEffective, TLocalData reference)
	{
	}

	@Override
	public abstract void applyToSlide(com.aspose.slides.IBaseSlide slide, RenderContext2 context);

	/**
	 * The name comes from the effect info looked up for this instance.
	 */
	@Override
	public String getName()
	{
		return com.aspose.slides.ms.System.ObjectHelper.getEffectInfo(this).getName();
	}
}
