/*
 * Base for strategies that split a text item to fit a given height; source is the LineBreaker that
 * creates splitters for child items.
 */
package com.aspose.imaging.internal.splitters;

import com.aspose.imaging.internal.layout3.LineBreaker;
import com.aspose.imaging.internal.text2.TextItem;

public abstract class SplitterBase
	{
	protected LineBreaker source;

	public abstract TextItem[] split(float space, TextItem item);

	protected SplitterBase(LineBreaker source)
		{
		this.source = source;
		}
	}
