/*
 * Dictionary holding a Children list, which the default constructor creates empty, plus a child
 * count kept in a plain field rather than as an entry.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public class LineChildren extends PdfDictionary
{
	/**
	 * The default constructor sets this to 0, and the dictionary constructor leaves it at Java's
	 * default of 0.
	 */
	private int _childCount;
	public final int getChildCount()
	{
		return _childCount;
	}

	private void setChildCount(int value)
	{
		_childCount = value;
	}

	public LineChildren()
	{
		_childCount =0;
		setEntry("Children", new List<Object>());
	}
	public LineChildren(Dictionary<String, Object> coreDict)
	{
		super(coreDict);
	}
}
