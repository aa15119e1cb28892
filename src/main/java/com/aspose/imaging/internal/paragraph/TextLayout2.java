/*
 * Builds or wraps a list of TextLine objects kept in a PdfArray and mirrored into the dictionary,
 * and relays the array's change events to onChildChanged. A new layout gets one line whose box
 * bounds span the given rectangle measured from the origin.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.collections.DoubleList;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfArray;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Holds the text line runs under "Children", both when built new and when loaded from a
 * dictionary.
 */
public class TextLayout2 extends PdfDictionary
{
	private PdfArray<TextLine> runs;
	/**
	 * The Rectangle constructor sets this to 0, and the dictionary constructor leaves Java's
	 * default of 0.
	 */
	private int count;

	public final int getCount()
	{
		return count;
	}

	private void setCount(int value)
	{
		count = value;
	}

	public final PdfArray<TextLine> getRuns()
	{
		return runs;
	}
	public TextLayout2(Rectangle box)
	{
		count =0;
		runs = new PdfArray<TextLine>();
		TextLine line = new TextLine();
		// The bounds are [0, 0, width, height], so a 200 x 100 box gives [0, 0, 200, 100]. The
		// box's own position is not used.
		DoubleList ir = new DoubleList();
		ir.add(0);
		ir.add(0);
		ir.add(box.getWidth());
		ir.add(box.getHeight());		
		// Goes through the line's CookieData to its TextBoxFormat, replacing the bounds that
		// CookieData built from an empty Rectangle.
		line.getCookie().getPhotoshop().setBoxBounds(ir);
		runs.addItem2(line);
		// Called after the line is added, so that the list stored under Children contains it.
		setEntry("Children", runs.toObjects());
		attachListeners();
	}
	public TextLayout2(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		// Each Children item is wrapped as a TextLine using the class token, and the cast requires
		// a List under that key.
		runs = new PdfArray<TextLine>(TextLine.class, (List<Object>)(getEntry(List.class, "Children")));
		
		attachListeners();
	}
	private void attachListeners() {
		runs.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextLayout2.this.onChildChanged(sender, e);
			}
		});
		

	}
}
