package com.aspose.imaging.internal.tiffutils;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.jpeg.FrameComponent;

/**
 * The TIFF YCbCr layouts.
 */
public final class TiffYCbCrLayouts {

	private TiffYCbCrLayouts() {	}

	/**
	 * Creates the YCbCr set of components.
	 *
	 * @param yCbCrSubsampling The TIFF Tag value of YCbCrSubsampling.
	 * @return The YCbCr set of components.
	 */
	public static FrameComponent[] createYCbCrComponents(int[] yCbCrSubsampling)
	{
		// Exactly two entries are required: the horizontal and vertical factors of the luma
		// component.
		if (yCbCrSubsampling.length != 2)
			throw new FrameworkException("Invalid value of TIFF Tag YCbCrSubsampling.");
		// The factors are narrowed to byte, so values above 127 wrap to negative.
		final byte upperFactor = (byte)yCbCrSubsampling[0];
		final byte lowerFactor = (byte)yCbCrSubsampling[1];
		// Luma (id 1) carries the sampling factors; the chroma components (ids 2 and 3) are fixed
		// at 1x1 and use tables 1 and 2.
		return new FrameComponent[]
		{
			new FrameComponent((byte)1, upperFactor, lowerFactor, (byte)0, (byte)0, (byte)0),
			new FrameComponent((byte)2, (byte)1, (byte)1, (byte) 0, (byte)1, (byte)0),
			new FrameComponent((byte)3, (byte)1, (byte)1, (byte) 0, (byte)2, (byte)0)
		};
	}
}
