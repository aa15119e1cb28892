/*
 * Maps a directory's compression value to a TiffRowDecoder of the given size and applies
 * per-compression setup. The returned codec's decodeRow takes pixel rows and writes bytes to a
 * BufferedByteWriter, as TiffFrame2's scanline sink does when saving. For the value 7 the passed
 * directory itself is changed: rows per strip is set to the height and two tags are added, so
 * callers see the changed options afterward.
 */
package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tagvalues.SignedShortTagValue;
import com.aspose.imaging.internal.tagvalues.UnsignedShortTagValue;
import com.aspose.imaging.internal.tiffenums.TiffCompressions;
import com.aspose.imaging.internal.options2.TiffDirectory;

class TiffRowCodecFactory
{

	/**
	 * The options argument must be non-null, since it is dereferenced at once; width and height go
	 * to the codec unchecked.
	 */
	public static TiffRowDecoder createRowCodec(TiffDirectory options, int width, int height)
	{
		TiffRowDecoder codec;
		switch (options.getCompression())
		{
			case 1:
				codec = new com.aspose.imaging.internal.tiff4.CcittGroup4Decoder(options, width, height);
				break;
			case 2:
			case 3:
			case 4:
				codec = new com.aspose.imaging.internal.tiff4.CcittDecoder(options, width, height);
				break;
			case 5:
				// The setters receive the fill order, the samples per pixel, the first
				// bits-per-sample entry, width times samples per pixel (width 100 with 3 samples
				// gives 300), and 8.
				com.aspose.imaging.internal.tiff4.DeflateDecoder deflate = new com.aspose.imaging.internal.tiff4.DeflateDecoder(options, width, height);
				deflate.setRows(options.getFillOrder());
				deflate.setPredictor(ValueConverter.toInt(options.getSamplesPerPixel(), 8));
				deflate.setBitsPerPixel(ValueConverter.toInt(options.getBitsPerSample()[0], 8));
				deflate.setRowsPerStrip(width * ValueConverter.toInt(options.getSamplesPerPixel(), 8));
				deflate.setColors(8);
				codec = deflate;
				break;
			case 7:
				// The rows-per-strip change is read back by TiffScanlineSink right after this
				// returns, so its strip writer puts all rows into one strip for this compression.
				options.setRowsPerStrip(ValueConverter.toUnsignedInt(height, 9));

				SignedShortTagValue subFormat = new SignedShortTagValue(530);
				subFormat.setValues(new short[] { 2, 2 });

				UnsignedShortTagValue exBpp = new UnsignedShortTagValue(284);
				exBpp.setValues(new int[] { 1 });

				options.addTag(subFormat);
				options.addTag(exBpp);

				codec = new com.aspose.imaging.internal.tiff4.LzwDecoder(options, width, height);
				break;
			case 8:
			case (int) 32946:
				int bitsPerSample = 1;
				com.aspose.imaging.internal.tiff4.FlateDecoder gDeflate = new com.aspose.imaging.internal.tiff4.FlateDecoder(
						options, width, height, true);
				// Unlike the case-5 branch, the raw directory values are passed without
				// conversion.
				gDeflate.setStripRows(options.getSamplesPerPixel());
				gDeflate.setRowsLeft(options.getBitsPerSample()[0]);
				gDeflate.setStripSize(width * options.getSamplesPerPixel());
				codec = gDeflate;
				break;
			case (int) 0x8005:
				codec = new com.aspose.imaging.internal.tiff4.PackBitsDecoder(options, width, height);
				break;
			default:
				// Unknown values throw, naming the compression through the TiffCompressions enum.
				throw new ArgumentOutOfRangeException(StringUtils2.concat(new String[] { "codec not supported - Codec #",
						com.aspose.imaging.system.Enum.getName(TiffCompressions.class, options.getCompression()) }));
		}

		return codec;
	}

}
