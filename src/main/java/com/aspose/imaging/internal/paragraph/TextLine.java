/*
 * One text line holding a LineChildren under Lines and a CookieData under Cookie, with weight and
 * offset kept as plain fields rather than entries. Both constructors subscribe to both children
 * last, so change events from either one reach onChildChanged of the line.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class TextLine extends PdfDictionary
{
	private int weight;
	public final int getWeight()
	{
		return weight;
	}

	private void setWeight(int value)
	{
		weight = value;
	}

	private int offset;
	public final int getOffset()
	{
		return offset;
	}

	private void setOffset(int value)
	{
		offset = value;
	}

	private LineChildren lines;
	public final LineChildren getLines()
	{
		return lines;
	}

	private void setLines(LineChildren value)
	{
		lines = value;
	}

	private CookieData cookie;
	public final CookieData getCookie()
	{
		return cookie;
	}

	private void setCookie(CookieData value)
	{
		cookie = value;
	}

	public TextLine()
	{
		// Only this constructor sets weight to 1 and offset to 0, and neither is written as an
		// entry. A line loaded from a dictionary therefore has weight 0.
		weight = 1;
		offset = 0;
		lines = new LineChildren();
		setEntry("Lines", lines.getEntries());
		// CookieData() builds its TextBoxFormat from a new Rectangle, and TextLayout2 then
		// overwrites those bounds for its first line.
		cookie = new CookieData();
		setEntry("Cookie", cookie.getEntries());
		
		attachListeners();
	}

	public TextLine(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		// Both children are read with getEntry, and each cast requires a Dictionary under that
		// key.
		lines = new LineChildren((Dictionary<String, Object>)getEntry(Dictionary.class, "Lines"));
		cookie = new CookieData((Dictionary<String, Object>)getEntry(Dictionary.class, "Cookie"));
		
		attachListeners();
	}
	private void attachListeners() {
		lines.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextLine.this.onChildChanged(sender, e);
			}
		});
		cookie.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextLine.this.onChildChanged(sender, e);
			}
		});
		

	}
}
