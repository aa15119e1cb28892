/*
 * Counts the slides an export with these options would include: every slide when hidden slides are
 * exported, otherwise only the slides that are not hidden.
 */
package com.aspose.slides;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 
 Counts exported slides in presentation.
 */
class VisibleSlideCounter
{
	public static int countExportedSlides(final ISlideCollection slides, final IXamlOptions options)
	{
		// Null options fail at once with ArgumentNullException, before any slide is read.
		if (options == null)
		{
			throw new ArgumentNullException(
				com.aspose.slides.ms.System.StringUtil.format("You should to set  in the '{0}' class a required parameter '{1}'!", "XamlOptions", "options"));
		}

		int count = 0;

		Iterator iterator = slides.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ISlide slide = (ISlide) iterator.next();
				if (options.getExportHiddenSlides() || slide.getHidden() == false)
				{
					count += 1;
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally if it implements IDisposable.
			if (TypeChecks.isCastable(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return count;
	}
}
