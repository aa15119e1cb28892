package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.graphics.ArgbColor;

/**
 The text record style
 
*/
class TextStyle
{
	/**
	 Enumerates text PaintOrder
	 */
	static final class PaintOrder extends com.aspose.imaging.system.Enum
	{
		static
		{
			// Registers the constants by name with the Enum registry when the class is
			// initialized.
			com.aspose.imaging.system.Enum.register(new PaintOrderRegistration());
		}

		/**
		 * The constructor is private, so only the constants are used.
		 */
		private PaintOrder( )
		{
		}

		/**
		 Fill Stroke Text
		 
		*/
		public static final int FILL_STROKE_TEXT = 0;

		/**
		 Fill Text
		 
		*/
		public static final int FILL_TEXT = 1;

		/**
		 Stroke Text
		 
		*/
		public static final int STROKE_TEXT = 2;

		private static final class PaintOrderRegistration extends com.aspose.imaging.system.Enum.SimpleEnum
		{
			PaintOrderRegistration()
			{
				// These names must match the constant values they map to, for lookups by name.
				super(PaintOrder.class, Integer.class);
				addConstant("FillStrokeText", FILL_STROKE_TEXT);
				addConstant("FillText", FILL_TEXT);
				addConstant("StrokeText", STROKE_TEXT);
			}
		}
	}

	/**
	 The font weight
	 
	*/
	int fontWeight;

	/**
	 The font family
	 
	*/
	String fontFamily = "Times New Roman";

	/**
	 The bold
	 
	*/
	boolean bold = false;

	/**
	 The italic
	 
	*/
	boolean italic = false;

	/**
	 The font size
	 
	*/
	float fontSize = 12.001f;

	/**
	 The under line
	 
	*/
	boolean underline;

	/**
	 The lines through
	 
	*/
	boolean lineThrough;

	/**
	 The letter spacing
	 
	*/
	float letterSpacing = 0;

	/**
	 The word spacing
	 
	*/
	float wordSpacing = 0;

	/**
	 The fill color.
	 
	*/
	ArgbColor fill = ArgbColor.getDefaultTextColor().copy();

	/**
	 The fill opacity
	 
	*/
	float fillOpacity = 1.f;

	/**
	 The stroke color.
	 
	*/
	ArgbColor stroke = ArgbColor.getDefaultTextColor().copy();

	/**
	 The over line
	 
	*/
	boolean overline;

	/**
	 The capitalized
	 
	*/
	boolean capitalized;

	/**
	 The subscript
	 
	*/
	boolean subscript;

	/**
	 The epsilon.
	 
	*/
	float epsilon = 0.001f;
}
