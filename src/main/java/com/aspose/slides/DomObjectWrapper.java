/*
 * Base for wrappers holding a required DOM object: construction throws on null, and every instance
 * returns the same hash code.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

abstract class DomObjectWrapper<TDomObject>
{
	protected final TDomObject domObject;

	protected DomObjectWrapper(TDomObject domObject)
	{
		if (domObject == null)
		{
			throw new ArgumentNullException("parent");
		}
		this.domObject = domObject;
	}

	@Override
	public final int hashCode()
	{
		return 23454;
	}

	public final void applyToSlide(IBaseSlide slide, RenderContext2 renderContext)
	{
	}
}
