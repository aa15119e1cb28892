/*
 * Base for filters that compare a parsed length with a state's size. The constructor parses the
 * CSS value once through AutoLength.parse, and subclasses read the result through getReference in
 * matches.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

abstract class RationalValueFilter extends MediaFeatureCriteria
{
	private Locales reference;

	protected RationalValueFilter(String description, CssValue dom)
	{
		super(description, dom);
		reference = AutoLength.parse(dom);
	}

	protected Locales getReference()
	{
		return reference;
	}
}
