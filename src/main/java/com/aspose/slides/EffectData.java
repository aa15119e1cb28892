/*
 * Base for effect data with local and effective forms: subclasses compute the effective value from
 * parent and local data, and equals defers to isEffectivelyEqual.
 */
package com.aspose.slides;

abstract class EffectData<TLocalData, TEffectiveData extends EffectData<TLocalData, TEffectiveData>> implements EffectData2
{
	abstract void computeEffective(EffectData2 parent, TLocalData localData);

	void applyToSlide(IBaseSlide slide, RenderContext2 renderContext)
	{
	}

	void clearSlide(IBaseSlide slide)
	{
	}

	@Override
	public final int hashCode()
	{
		return 23454;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean equals(Object obj)
	{
		EffectData other;
		try
		{
			// A null or non-EffectData argument makes equals return false without calling
			// isEffectivelyEqual.
			other = (EffectData)obj;
		}
		catch (ClassCastException e)
		{
			com.aspose.slides.internal.markup.CommonUtils.ignoreException(e);
			other = null;
		}
		if (other == null)
		{
			return false;
		}
		return this.isEffectivelyEqual((TEffectiveData)other);
	}

	abstract boolean isEffectivelyEqual(TEffectiveData other);
}
