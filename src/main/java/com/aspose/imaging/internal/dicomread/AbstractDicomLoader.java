/*
 * Provides the setup and argument checks shared by the DICOM region loaders. The constructor keeps
 * the stream, the image info and the page loader, and turns the photometric interpretation name
 * into a small code. loadRegion rejects empty rectangles and ones with a negative origin, then
 * passes a clone of the rectangle to the subclass's decodeRegion while holding the image's sync
 * root. Subclasses call validateRegion and validateArguments while they decode.
 */
package com.aspose.imaging.internal.dicomread;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.dicom.DicomImage;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.dicom.DicomPageLoader;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.system.io.Stream;

abstract class AbstractDicomLoader implements RegionLoader
{
	protected final Stream stream;
	protected final DicomImageInfo info;
	protected final DicomPageLoader dataSource;
	// 0 = MONOCHROME1, 1 = MONOCHROME2, 2 = PALETTE COLOR, 3 = RGB
	protected int photometric;
	private static final StringIndexMap photometricNames = new StringIndexMap("MONOCHROME1", "MONOCHROME2",
			"PALETTE COLOR", "RGB");

	protected AbstractDicomLoader(Stream stream, DicomImageInfo info, DicomPageLoader dataSource) {
		this.stream = stream;
		this.info = info;
		this.dataSource = dataSource;
		// indexOf returns the name's position in photometricNames, so the codes follow that list
		// and "RGB" becomes 3; any other result matches no case and leaves photometric at its
		// default of 0, the MONOCHROME1 code.
		switch (photometricNames.indexOf(info.getPhotoInterpretation()))
		{
			case 0:
				photometric = 0;
				break;
			case 1:
				photometric = 1;
				break;
			case 2:
				photometric = 2;
				break;
			case 3:
				photometric = 3;
				break;
		}

	}

	@Override
	public final void loadRegion(DicomImage image, Rectangle rectangle, int frameIndex, IPartialArgb32PixelLoader partialArgb32PixelLoader) {
		if (rectangle.getWidth() <= 0)
		{
			throw new ArgumentOutOfRangeException("rectangle", "The rectangle widht must be positive and more than 0.");
		}

		if (rectangle.getHeight() <= 0)
		{
			throw new ArgumentOutOfRangeException("rectangle", "The rectangle height must be positive and more than 0.");
		}

		if (rectangle.getLeft() < 0)
		{
			throw new ArgumentOutOfRangeException("rectangle", "The rectangle left must be positive.");
		}

		if (rectangle.getTop() < 0)
		{
			throw new ArgumentOutOfRangeException("rectangle", "The rectangle top must be positive.");
		}

		// Decodes are serialized on the image's data stream container sync root, because the
		// DicomPixelLoader subclass moves stream and writes window values into info while it
		// decodes.
		synchronized (image.getDataStreamContainer().getSyncRoot())
		{
			decodeRegion(image,rectangle.Clone(), frameIndex, partialArgb32PixelLoader);
		}
	}

	protected abstract void decodeRegion(DicomImage image, Rectangle rectangle, int frameIndex, IPartialArgb32PixelLoader partialArgb32PixelLoader);

	protected static void validateArguments(int width, int height, byte[] data)
	{
		// Checked before the zero test: 2048 × 2048 × 4 = 16,777,216 exceeds 0xFFFFFF and throws
		// OutOfMemoryException, while 2047 × 2048 × 4 = 16,769,024 passes.
		if (height * width * 4 > 0xFFFFFF)
		{
			throw new OutOfMemoryException("Out of memory.");
		}

		if (width == 0 || height == 0 || data.length < 1)
		{
			throw new ArgumentOutOfRangeException("Arguments imgWidth or imgHeight equals 0 or length array imageData less 1.");
		}
	}

	protected final void validateRegion(Rectangle region, int frameIndex) {
		// Checks size only, so a region no wider or taller than the image passes wherever it is
		// placed.
		if (region.getWidth() > info.getWidth() || region.getHeight() > info.getHeight())
		{
			throw new ArgumentOutOfRangeException("rectangle",
					"Widht and height rectangle must be less or equal width and height image.");
		}
	}
}
