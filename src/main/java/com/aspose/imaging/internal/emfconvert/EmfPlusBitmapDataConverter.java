/*
 * Converts EMF+ bitmap data objects into raster images by dispatching on their concrete type;
 * compressed images are decoded by loading their stored bytes as an image stream.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.Image;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBaseBitmapData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmapData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCompressedImage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

public final class EmfPlusBitmapDataConverter
{
	private EmfPlusBitmapDataConverter()
	{
	}

	/**
	 * Converts Bitmap data.
	 * 
	 * @param bitmapData
	 *            Base class for bitmap data.
	 * @return RasterImage object
	 */
	public static RasterImage convertBitmapData(EmfPlusBaseBitmapData bitmapData)
	{
		// Raw bitmap data is tested before compressed images; any other type raises
		// NotImplementedException whose message names the runtime type, or says null when no
		// object was given.
		EmfPlusBitmapData rawBitmap = ValueConverter.<EmfPlusBitmapData>tryCast(bitmapData, EmfPlusBitmapData.class);
		if (rawBitmap != null)
		{
			return convertRawBitmapData(rawBitmap);
		}

		EmfPlusCompressedImage compressedBitmap = ValueConverter.<EmfPlusCompressedImage>tryCast(bitmapData, EmfPlusCompressedImage.class);
		if (compressedBitmap != null)
		{
			return decodeCompressedImage(compressedBitmap);
		}

		throw new NotImplementedException(
				StringUtils2.concat(new String[]
				{ "Unknown BitmapData type: ", bitmapData != null ? ObjectUtils.getType(bitmapData).getFullName() : "null" }));
	}

	private static RasterImage convertRawBitmapData(EmfPlusBitmapData bitmapData)
	{
		throw new NotImplementedException();

	}

	private static RasterImage decodeCompressedImage(EmfPlusCompressedImage compressedImage)
	{
		// The image format is detected from the bytes by Image.loadStream, and the cast throws
		// ClassCastException if the decoded image is not a raster image.
		Image image = Image.loadStream(new MemoryStream(compressedImage.getCompressedImageData()));
		return (RasterImage) image;
	}
}
