/*
 * Interprets a CSS value as four box edges, built only through create. The AUTO keyword sets the
 * initial flag and gives every edge a fresh auto length. A primitive of type 26 is read as a
 * CssRect whose Quad supplies the edges, flagged complex for a CssInsetRect and simple otherwise.
 * Any other source leaves every flag false and every edge null.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.core.Quad;
import com.aspose.imaging.internal.css5.Locales;

public class BoxValue extends SvgValue
{


	private boolean __initial;

	public boolean isInitial()
	{
		return this.__initial;
	}

	private boolean simple;

	public boolean isSimple()
	{
		return this.simple;
	}

	private boolean complex;

	public boolean isComplex()
	{
		return this.complex;
	}

	private Locales __top;

	public Locales getTop()
	{
		return this.__top;
	}

	private Locales __right;

	public Locales getRight()
	{
		return this.__right;
	}

	private Locales __bottom;

	public Locales getBottom()
	{
		return this.__bottom;
	}

	private Locales __left;

	public Locales getLeft()
	{
		return this.__left;
	}

	private BoxValue(com.aspose.imaging.internal.core.CssValue source)
	{
		super(source);

		// A reference comparison, so only the shared AUTO keyword object takes this branch, not a
		// separately built value with the same text.
		if (source == com.aspose.imaging.internal.core.ColorConstants.CssKeywords.AUTO)
		{
			this.__initial = true;
			this.__top = AutoLength.createAuto();
			this.__right = AutoLength.createAuto();
			this.__bottom = AutoLength.createAuto();
			this.__left = AutoLength.createAuto();
		}
		else if (((PrimitiveValue)getSource()).getType() == 26)
		{
			// Exactly one of complex and simple is set in this branch, and neither is set outside
			// it.
			if (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(source, com.aspose.imaging.internal.css7.CssInsetRect.class))
			{
				this.complex = true;
			}
			else
			{
				this.simple = true;
			}

			// The Quad's first to fourth entries map to top, right, bottom and left, the CSS edge
			// order.
			Quad rect = ((com.aspose.imaging.internal.css7.CssRect)getSource()).getRect();
			this.__top = AutoLength.parse(rect.getFirst());
			this.__right = AutoLength.parse(rect.getSecond());
			this.__bottom = AutoLength.parse(rect.getThird());
			this.__left = AutoLength.parse(rect.getFourth());
		}
	}

	/** 
	 Creates a BoxValue object.
	 @param source The source value.

	*/
	public static BoxValue create(com.aspose.imaging.internal.core.CssValue source)
	{
		return new BoxValue(source);
	}
}
