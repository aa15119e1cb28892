/*
 * Exposes two numeric list entries of a dictionary, Axis and XY, as DoubleList values. Each getter
 * converts the stored object list, and each setter converts the new values back before storing
 * them. The no-argument constructor fills both entries with starting values, while the dictionary
 * constructor wraps existing entries without changing them.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.collections.DoubleList;
import com.aspose.imaging.internal.pdfobjects.EntryConverter;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public final class Adjustments extends PdfDictionary
{
	public final DoubleList getAxis()
	{
		return EntryConverter.toDoubleList((List<Object>)getEntry(List.class, "Axis"));
	}

	public final void setAxis(DoubleList value)
	{
		// The list currently stored under Axis is handed to the converter together with the new
		// values, and the converter's result replaces the entry.
		setEntry("Axis", EntryConverter.fromDoubleList((List<Object>)getEntry(List.class, "Axis"),value));
	}

	public final DoubleList getXY()
	{
		return EntryConverter.toDoubleList((List<Object>) getEntry(List.class, "XY"));
	}

	public final void setXY(DoubleList value)
	{
		setEntry("XY", EntryConverter.fromDoubleList((List<Object>)getEntry(List.class, "XY"),value));
	}


	/**
	 * A new instance starts with Axis = [1, 1, 1] (three values) and XY = [0, 0] (two values).
	 */
	public Adjustments()
	{
		DoubleList axis = new DoubleList();
		axis.add(1);
		axis.add(1);
		axis.add(1);		
		setAxis(axis);
		
		
		DoubleList xy = new DoubleList();
		xy.add(0);
		xy.add(0);
		setXY(xy);

	}

	public Adjustments(Dictionary<String, Object> coreDict)
	{
		super(coreDict);
	}

}
