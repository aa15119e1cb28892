/*
 * Never divides anything: split returns the item alone whatever the space, which LengthSplitter
 * treats as a span that cannot be split.
 */
package com.aspose.imaging.internal.splitters;

import com.aspose.imaging.internal.layout3.LineBreaker;
import com.aspose.imaging.internal.text2.TextItem;

public class PassThroughSplitter extends SplitterBase
	{
	public PassThroughSplitter(LineBreaker source)
		{
		super(source);
		}

	@Override
	public TextItem[] split(float space, TextItem item)
		{
		return new TextItem[] { item };
		}
	}
