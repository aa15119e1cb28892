/*
 * Exposes a fixed string as a sequence of TextItem values; each iteration starts a fresh
 * TextItemIterator over that string.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;

class NamedEnumerable implements IGenericEnumerable<TextItem>
{
	public final String text;

	public NamedEnumerable(String text)
	{
		this.text = text;
	}

	@Override
	public final IGenericEnumerator<TextItem> iterator()
	{
		return new TextItemIterator(this.text);
	}

}
