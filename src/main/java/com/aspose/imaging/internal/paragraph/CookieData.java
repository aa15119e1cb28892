/*
 * Wraps a dictionary whose Photoshop entry holds a TextBoxFormat built from a rectangle, and
 * relays that child's change events to this dictionary. Both constructors end by subscribing to
 * the child, so the photoshop field must be set before that call.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class CookieData extends PdfDictionary
{
	private TextBoxFormat photoshop;
	public final TextBoxFormat getPhotoshop()
	{
		return photoshop;
	}

	private void setPhotoshop(TextBoxFormat value)
	{
		photoshop = value;
	}

	public CookieData()
		
	{
		// Delegates with a new Rectangle so that both creation paths go through the same setup.
		this(new Rectangle());
	}

	public CookieData(Rectangle photoshopRect)
	
	{
		photoshop = new TextBoxFormat(photoshopRect.Clone());
		setEntry("Photoshop", photoshop.getEntries());
		
		attachListeners();
	}

	public CookieData(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		// Reads Photoshop directly from coreDict with get_Item rather than through getEntry. The
		// cast fails with ClassCastException if that key holds something other than a Dictionary.
		photoshop = new TextBoxFormat((Dictionary<String, Object>)coreDict.get_Item("Photoshop"));
		
		attachListeners();
	}
	/**
	 * Passes every changed event raised by the Photoshop child to onChildChanged on this instance,
	 * with the child's sender and args unchanged.
	 */
	private void attachListeners() {
		photoshop.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				CookieData.this.onChildChanged(sender, e);
			}
		});
		

	}
}
