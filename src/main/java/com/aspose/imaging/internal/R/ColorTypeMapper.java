package com.aspose.imaging.internal.R;

import com.aspose.imaging.fileformats.dicom.ColorType;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.system.EnumExtensions;

/**
 * Maps DICOM {@code ColorType} values to numeric codes.
 */
public final class ColorTypeMapper
{
	private ColorTypeMapper()
	{
	}

	/**
	 * Converts a {@code ColorType} value to a sample code.
	 * <ul>
	 *   <li>0 → 0</li>
	 *   <li>2 → 4</li>
	 * </ul>
	 *
	 * @param colorType {@code ColorType} value (0 or 2)
	 * @return sample code
	 */
	public static int toSampleCode(final int colorType)
	{
		// Only 0 and 2 have a sample code; the caller must map or reject 1 before calling this.
		switch (colorType)
		{
			case 0:
				return 0;
			case 2:
				return 4;
			// Any other value, including 1, is rejected here, although toChannelCode accepts 1.
			default:
				throw new NotSupportedException(StringExtensions.format(
						"Color type '{0}' is not supported",
						new Object[]{EnumExtensions.toString(ColorType.class, colorType)}));
		}
	}

	/**
	 * Converts a {@code ColorType} value to a channel code.
	 * <ul>
	 *   <li>0 → 1</li>
	 *   <li>1 → 2</li>
	 *   <li>2 → 3</li>
	 * </ul>
	 *
	 * @param colorType {@code ColorType} value (0, 1 or 2)
	 * @return channel code
	 */
	public static int toChannelCode(final int colorType)
	{
		switch (colorType)
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			// Values outside 0..2 throw; the message gives the ColorType name for the value, so it
			// stays readable.
			default:
				throw new NotSupportedException(StringExtensions.format(
						"Color type '{0}' is not supported",
						new Object[]{EnumExtensions.toString(ColorType.class, colorType)}));
		}
	}
}
