/*
 * Wraps a StyleCache that must not be null and exposes it together with its name-keyed shape and
 * paragraph dictionaries. Each getter reads straight through to the cache on every call.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;

class StylesAccessor
{
	private final StyleCache styles;
	
	public StylesAccessor(StyleCache styles)
	{
		if (styles == null)
			throw new ArgumentNullException("stylesContext");

		this.styles = styles;
	}

	public final StyleCache getStyles()
	{
		return styles;
	}

	public final Dictionary<String, Shape> getShapes()
	{
		return styles.getShapesByName();
	}

	public final Dictionary<String, Paragraph> getParagraphs()
	{
		return styles.getParagraphsByName();
	}
}
