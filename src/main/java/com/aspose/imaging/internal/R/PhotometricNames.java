package com.aspose.imaging.internal.R;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.dicomenums.PhotometricInterpretation;
import com.aspose.imaging.system.EnumExtensions;

/**
 * Maps a photometric interpretation constant to its DICOM tag string value.
 */
public final class PhotometricNames
{
	private PhotometricNames()
	{
	}

	/**
	 * Returns the DICOM tag value string for a given {@code PhotometricInterpretation} code.
	 *
	 * <ul>
	 *   <li>0 → {@code "MONOCHROME2"}</li>
	 *   <li>1 → {@code "RGB"}</li>
	 *   <li>2 → {@code "YBR_FULL"}</li>
	 * </ul>
	 *
	 * @param value {@code PhotometricInterpretation} constant
	 * @return DICOM tag value
	 */
	public static String getPhotometricName(final int value)
	{
		// Codes 0..2 are the only supported ones; any other code throws NotSupportedException.
		switch (value)
		{
			case 0:
				return "MONOCHROME2";

			case 1:
				return "RGB";

			case 2:
				return "YBR_FULL";

			default:
				throw new NotSupportedException(StringExtensions.format(
						"Photometric interpretation '{0}' is not supported",
						new Object[]{EnumExtensions.toString(PhotometricInterpretation.class, value)}));
		}
	}
}
