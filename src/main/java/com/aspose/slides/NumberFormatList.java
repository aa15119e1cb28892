/*
 * Holds a chart workbook's number format entries in insertion order. It loads them from, and saves
 * them to, numFmt children in the spreadsheetml main namespace of a parent element.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class NumberFormatList implements IGenericEnumerable<NumberFormatEntry>
{
	NumberFormatList(ChartDataWorkbook book)
	{
		workbook = book;
	}

	private List<NumberFormatEntry> listNumberFormat = new List<NumberFormatEntry>();

	public final int getCount()
	{
		return listNumberFormat.size();
	}

	private ChartDataWorkbook workbook;


	final void add(NumberFormatEntry entry)
	{
		listNumberFormat.addItem(entry);
	}

	/**
	 * A null parent leaves the list unchanged; loading appends without clearing, so loading twice
	 * doubles the entries.
	 */
	final void loadFromXml(MarkupElement elmNumFmt)
	{
		if (elmNumFmt == null) return;

		MarkupElement[] elmNumFmts = elmNumFmt.getChildElements("numFmt", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
		for (int i = 0; i < elmNumFmts.length; i++)
		{
			// The cast assumes each numFmt child was created as a NumberFormatElement, as its
			// factory does.
			NumberFormatElement elementNumberFormat = (NumberFormatElement)elmNumFmts[i];
			NumberFormatEntry formatEntry = new NumberFormatEntry();
			formatEntry.setElement(elementNumberFormat);
			listNumberFormat.addItem(formatEntry);
		}
	}

	final void saveToXml(MarkupElement elmNumFmt)
	{
		Iterator iterator = listNumberFormat.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NumberFormatEntry formatEntry = (NumberFormatEntry)iterator.next();
				// One new numFmt child is appended per entry in list order, with its prefix
				// cleared; children already in elmNumFmt are not removed here.
				MarkupElement elementNumberFormat = elmNumFmt.appendChildElement("numFmt", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
				elementNumberFormat.setPrefix("");
				formatEntry.saveElement((NumberFormatElement)elementNumberFormat);
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	@Override
	public final IGenericEnumerator<NumberFormatEntry> iterator()
	{
		return listNumberFormat.iterator();
	}
}
