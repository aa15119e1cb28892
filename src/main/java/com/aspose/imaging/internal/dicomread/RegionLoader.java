package com.aspose.imaging.internal.dicomread;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.dicom.DicomImage;

/**
 * Internal interface used to load pixel data for a rectangular region of a DICOM image frame.
 */
interface RegionLoader
{
	/**
	 * Decodes the pixel data for the specified rectangular region of the DICOM image frame.
	 *
	 * @param image         the DICOM image being loaded.
	 * @param rectangle     the rectangle to load (must not be null).
	 * @param frameIndex    the zero-based index of the frame to decode.
	 * @param pixelLoader   the loader to receive decoded ARGB32 pixels.
	 */
	void loadRegion(DicomImage image, Rectangle rectangle, int frameIndex, IPartialArgb32PixelLoader pixelLoader);
}
