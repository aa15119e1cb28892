/*
 * Keeps an ordered list of CellFormat records. readFrom fills it from the xf children of a markup
 * element, and writeTo writes the records back as xf children in the same order, so a record's
 * list position is also its index for getFormat.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class CellFormatTable implements IGenericEnumerable<CellFormat>
{
    private List<CellFormat> formats = new List<CellFormat>();
    private ChartDataWorkbook workbook;

    CellFormatTable(ChartDataWorkbook workbook)
    {
        this.workbook = workbook;
    }

    public final int count()
    {
        return formats.size();
    }

    public final CellFormat getFormat(int index)
    {
        return formats.get_Item(index);
    }

    /**
     * Appends format and returns the position of its first matching entry. If the same instance
     * already sits at index 0, adding it again returns 0 while count becomes 2.
     */
    final int addFormat(CellFormat format)
    {
        formats.addItem(format);
        return formats.indexOf(format);
    }

    /**
     * A null element is ignored. Otherwise each xf child is appended after any records already
     * held, so calling this twice on the same element doubles the list.
     */
    final void readFrom(MarkupElement element)
    {
        if (element == null)
        {
            return;
        }
        MarkupElement[] elements = element.getChildElements("xf", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");

        for (MarkupElement tempElement : elements)
        {
            // Each xf child must be a CellXf instance, or this cast throws ClassCastException.
            CellXf cellXf = (CellXf) tempElement;

            CellFormat format = new CellFormat();
            format.loadFrom(cellXf);
            formats.addItem(format);
        }
    }

    final void writeTo(MarkupElement element)
    {
        Iterator<CellFormat> iterator = formats.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CellFormat format = iterator.next();
                MarkupElement tempElement = element.appendChildElement("xf", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                tempElement.setPrefix("");
                // The cast assumes that the element appended for xf is a CellXf. Records are
                // written in list order, which keeps each record's index stable across a
                // read-write cycle.
                format.saveTo((CellXf) tempElement);
            }
        }
        finally
        {
            // Disposes the iterator on every exit, including when a cast or a save throws partway
            // through the loop.
            if (TypeChecks.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public final IGenericEnumerator<CellFormat> iterator()
    {
        return formats.iterator();
    }
}
