/*
 * Holds the two integer codes for the correction status and registers them with display names in
 * the shared Enum registry when the class loads, so codes can be mapped to names.
 */
package com.aspose.imaging.internal.exif;

import com.aspose.imaging.system.Enum;

/**
 * Specifies correction status.
 */
public final class CorrectionStatus extends Enum
{
	/**
	 * No correction.
	 */
    public static final int withoutCorrection = 0x0;
	/**
	 * Correction Applied.
	 */
    public static final int correctionApplied = 0x1;

	static
	{
		// Registration runs once, in the static initializer, on first use of the class.
		Enum.register(new SimpleEnum(CorrectionStatus.class, Integer.class)
		{
			{
				addConstant("WithoutCorrection", withoutCorrection);
				addConstant("CorrectionApplied", correctionApplied);
			}
		});
	}

	private CorrectionStatus()
	{
	}
}
