/*
 * Declares four horizontal text alignment codes as int constants, from 0 to 3. It registers them
 * with the Enum base so that each code maps to a display name.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.system.Enum;

public final class TextAlignment extends Enum
	{
		public static final int LEFT = 0;
		public static final int CENTER = 1;
		public static final int RIGHT = 2;
		public static final int JUSTIFY = 3;

		/**
		 * Registration runs once, when the class is loaded, so the names are known before any
		 * lookup through Enum.
		 */
		static
		{
			register(new TextAlignmentValues());
		}

		private static final class TextAlignmentValues extends Enum.SimpleEnum
		{
			TextAlignmentValues()
			{
				super(TextAlignment.class, Integer.class);

				addConstant("Left", LEFT);
				addConstant("Center", CENTER);
				addConstant("Right", RIGHT);
				addConstant("Justify", JUSTIFY);
			}
		}

		private TextAlignment()
		{

		}
	}
