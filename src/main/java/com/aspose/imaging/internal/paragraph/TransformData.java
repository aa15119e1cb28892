/*
 * Holds three two-value points as the DoubleList entries TransformPoint0, TransformPoint1 and
 * TransformPoint2, plus a mode kept as a plain field. Getters convert the stored object list on
 * each call. Setters pass the stored list and the new values to EntryConverter and store the
 * result.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.collections.DoubleList;
import com.aspose.imaging.internal.pdfobjects.EntryConverter;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public class TransformData extends PdfDictionary
{
	/**
	 * mode is 1 after the default constructor and Java's default 0 after the dictionary
	 * constructor, and it is never written as an entry.
	 */
	private int mode;
	public final int getMode()
	{
		return mode;
	}

	private void setMode(int value)
	{
		mode = value;
	}

	public final DoubleList getTransformPoint0()
	{
		return EntryConverter.toDoubleList((List<Object>)getEntry(List.class, "TransformPoint0"));
	}
	public final void setTransformPoint0(DoubleList value)
	{
		setEntry("TransformPoint0", EntryConverter.fromDoubleList((List<Object>)getEntry(List.class, "TransformPoint0"),value));
	}

	public final DoubleList getTransformPoint1()
	{
		return EntryConverter.toDoubleList((List<Object>)getEntry(List.class, "TransformPoint1"));
	}
	public final void setTransformPoint1(DoubleList value)
	{
		setEntry("TransformPoint1", EntryConverter.fromDoubleList((List<Object>)getEntry(List.class, "TransformPoint1"),value));
	}

	public final DoubleList getTransformPoint2()
	{
		return EntryConverter.toDoubleList((List<Object>)getEntry(List.class, "TransformPoint2"));
	}
	public final void setTransformPoint2(DoubleList value)
	{
		setEntry("TransformPoint2", EntryConverter.fromDoubleList((List<Object>)getEntry(List.class, "TransformPoint2"),value));
	}

	/**
	 * The default points are (1, 0), (0, 1) and (0, 0), in that order.
	 */
	public TransformData()
	{
		mode = 1;
		
		DoubleList startPoint = new DoubleList();
		startPoint.add(1);
		startPoint.add(0);
		setTransformPoint0(startPoint);
		
		DoubleList middlePoint = new DoubleList();
		middlePoint.add(0);
		middlePoint.add(1);
		setTransformPoint1(middlePoint);
		
		DoubleList lastPoint = new DoubleList();
		lastPoint.add(0);
		lastPoint.add(0);
		setTransformPoint2(lastPoint);

	}

	/**
	 * Wraps coreDict without reading anything from it, and the getters read the point entries on
	 * each call.
	 */
	public TransformData(Dictionary<String, Object> coreDict)
	{
		super(coreDict);
	}
}
