package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.conversion.ConvertHelper;
import com.aspose.slides.internal.formats.ImageFormatDetector;
import com.aspose.slides.internal.drawing5.ImageUtils;
import com.aspose.slides.internal.metafiles.MetafileReader;
import com.aspose.slides.internal.streams.MemoryStream2;

/** 
 Converts metafile images so that they can be embedded into SWF.
 Images that are already in a supported format are returned unchanged.
*/
public class MetafileConverter
{
	/** 
	 Converts the metafile image.
	 @param sourceBytes The source image bytes.
	 @param viewingFlags The conversion flags.
	 @return The converted image bytes, or the placeholder image bytes if conversion fails.
	*/
	public static byte[] convert(byte[] sourceBytes, int viewingFlags)
	{
		// Formats the detector reports as 5 or 7 are passed through as the same array, without
		// copying.
		if (isSupportedFormat(sourceBytes))
		{
			return sourceBytes;
		}

		try
		{
			MetafileReader binaryReader = new MetafileReader(sourceBytes);
			try
			{
				return convertRecords(binaryReader, viewingFlags);
			}
			finally
			{
				// The reader is disposed even when conversion throws.
				binaryReader.dispose();
			}
		}
		catch (RuntimeException e)
		{
			return ImageUtils.getNoImageBytes();
		}
	}

	private static byte[] convertRecords(MetafileReader reader, int viewingFlags)
	{
		MemoryStream2 resourceStream = new MemoryStream2();
		switch (reader.getFormat())
		{
			// These format codes match the pass-through set in isSupportedFormat and are copied
			// as-is; every other format is converted using the viewing flags.
			case 5:
			case 7:
			{
				reader.copyTo(resourceStream, reader.getFormat());
				break;
			}
			default:
			{
				reader.convertTo(resourceStream, viewingFlags);
				break;
			}
		}

		return ConvertHelper.toArray(resourceStream);
	}

	private static boolean isSupportedFormat(byte[] imageBytes)
	{
		switch (ImageFormatDetector.detectFormat(imageBytes))
		{
			case 5:
			case 7:
				return true;
			default:
				return false;
		}
	}
}
