/*
 * Searches the entries of the element it holds for the first value that is an SvgRoot. The
 * enumerator is always disposed when it supports IDisposable, whether the search returns a root or
 * null.
 */
package com.aspose.slides.internal.svgdom;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.svg.SvgRoot;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class StyleFinder
{
	/**
	 * Both default sizes are static and shared by every instance; they start at -1.
	 */
	public static float defaultWidth = -1.0f;
	public static float defaultHeight = -1.0f;
	public String id = StringUtil.EMPTY;
	public String title = StringUtil.EMPTY;
	public String description = StringUtil.EMPTY;
	public ElementBase element;
	
	/**
	 * The element field must be set before this is called, or dereferencing it fails. Entries are
	 * checked in enumeration order and the first SvgRoot value is returned; the result is null
	 * when there is none.
	 */
	public final SvgRoot findRoot()
	{
		Iterator iterator = element.getEntries().iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair keyValuePair = (KeyValuePair) iterator.next();
				if (TypeChecks.isInstance(keyValuePair.getValue(), SvgRoot.class))
				{
					return (SvgRoot)((keyValuePair.getValue() instanceof SvgRoot) ? keyValuePair.getValue() : null);
				}
			}
			return null;
		}
		finally
		{
			// the enumerator may hold resources that have to be released
			if (TypeChecks.canCast(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}
}
