package com.aspose.imaging.internal.constants;

/**
 * Mode values are 0 to 2, with none being 0.
 */
public class Modes
{
	// The mode value 0.
	public static final int modeNone = 0;

	// The mode value 1.
	public static final int modeRead = 1;

	// The mode value 2.
	public static final int modeWrite = 2;
}
