package com.aspose.imaging.internal.tiffmetadata;

import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tagvalues.LongArrayValue;
import com.aspose.imaging.internal.tagvalues.RationalArrayValue;
import com.aspose.imaging.internal.tagvalues.UndefinedTagValue;
import com.aspose.imaging.internal.tagvalues.UnsignedShortTagValue;
import com.aspose.imaging.internal.tiff3.IfdWriter;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/// <summary>
/// TIFF/Exif image file directory
/// </summary>
public final class TiffImageDirectory extends com.aspose.imaging.internal.tiffmetadata.TiffExifDirectory
{
	public static final int LIMIT = 65528;
	/// <summary>
	/// Raster image to write
	/// </summary>
	private RasterImage2 rasterImage;

	public TiffImageDirectory()
	{
	}

	public TiffImageDirectory(TiffTagValue[] ifd0)
	{
		super(ifd0);
	}

	public TiffImageDirectory(TiffTagValue[] ifd0, TiffTagValue[] exif, TiffTagValue[] gpsIfd)
	{
		super(ifd0, exif, gpsIfd);
	}

	/// <summary>
	/// A string containing the name of the camera owner, photographer or image creator
	/// </summary>
	public String getArtist()
	{
		return getStringValue(TiffTag.ARTIST);
	}

	public void setArtist(String value)
	{
		setValue(TiffTag.ARTIST, value, -1);
	}

	/// <summary>
	/// Gets the number of bits per component
	/// </summary>
	public int[] getBitsPerSample()
	{
		return getIntArrayValue(TiffTag.BITS_PER_SAMPLE);
	}

	public void setBitsPerSample(int[] value)
	{
		setValue(TiffTag.BITS_PER_SAMPLE, value, -1);
	}

	/// <summary>
	/// Gets the compression scheme used on the image data
	/// </summary>
	public int getCompression()
	{
		return getIntValue(TiffTag.COMPRESSION, 0);
	}

	public void setCompression(int value)
	{
		setValue(TiffTag.COMPRESSION, value, -1);
	}

	/// <summary>
	/// Gets Copyright notice
	/// </summary>
	public String getCopyright()
	{
		return getStringValue(TiffTag.COPYRIGHT);
	}

	public void setCopyright(String value)
	{
		setValue(TiffTag.COPYRIGHT, value, -1);
	}

	/// <summary>
	/// Gets date and time of image creation
	/// </summary>
	public String getDateTime()
	{
		return getStringValue(TiffTag.DATE_TIME);
	}

	public void setDateTime(String value)
	{
		setValue(TiffTag.DATE_TIME, value, -1);
	}

	/// <summary>
	/// Gets information about the image
	/// </summary>
	public String getImageDescription()
	{
		return getStringValue(TiffTag.IMAGE_DESCRIPTION);
	}

	public void setImageDescription(String value)
	{
		setValue(TiffTag.IMAGE_DESCRIPTION, value, -1);
	}

	/// <summary>
	/// Gets the number of rows (pixel height) of the image
	/// </summary>
	public long getImageLength()
	{
		return readLongValue(TiffTag.IMAGE_LENGTH);
	}

	public void setImageLength(long value)
	{
		setValue(TiffTag.IMAGE_LENGTH, value, -1);
	}

	/// <summary>
	/// Gets the number of columns (pixel width) of the image
	/// </summary>
	public long getImageWidth()
	{
		return readLongValue(TiffTag.IMAGE_WIDTH);
	}

	public void setImageWidth(long value)
	{
		setValue(TiffTag.IMAGE_WIDTH, value, -1);
	}

	/// <summary>
	/// Gets a string containing the name of the scanner or camera manufacturer
	/// </summary>
	public String getMake()
	{
		return getStringValue(TiffTag.MAKE);
	}

	public void setMake(String value)
	{
		setValue(TiffTag.MAKE, value, -1);
	}

	/// <summary>
	/// Gets a string containing the name of the scanner or camera model
	/// </summary>
	public String getModel()
	{
		return getStringValue(TiffTag.MODEL);
	}

	public void setModel(String value)
	{
		setValue(TiffTag.MODEL, value, -1);
	}

	/// <summary>
	/// The orientation of the image in relation to the frame of reference
	/// </summary>
	public int getOrientation()
	{
		return getIntValue(TiffTag.ORIENTATION, 1) & 0xffff;
	}

	public void setOrientation(int value)
	{
		setValue(TiffTag.ORIENTATION, value, -1);
	}

	/// <summary>
	/// The color space of the image data
	/// </summary>
	public int getPhotometricInterpretation()
	{
		return getIntValue(TiffTag.PHOTOMETRIC_INTERPRETATION, 0);
	}

	public void setPhotometricInterpretation(int value)
	{
		setValue(TiffTag.PHOTOMETRIC_INTERPRETATION, value, -1);
	}

	/// <summary>
	/// How the components of each pixel are stored
	/// </summary>
	public int getPlanarConfiguration()
	{
		return getIntValue(TiffTag.PLANAR_CONFIGURATION, 0);
	}

	public void setPlanarConfiguration(int value)
	{
		setValue(TiffTag.PLANAR_CONFIGURATION, value, -1);
	}

	/// <summary>
	/// Chromaticities of the primaries of the image
	/// </summary>
	public LongRational[] getPrimaryChromaticities()
	{
		return getRationalArray(TiffTag.PRIMARY_CHROMATICITIES);
	}

	public void setPrimaryChromaticities(LongRational[] value)
	{
		setValue(TiffTag.PRIMARY_CHROMATICITIES, value, -1);
	}

	/// <summary>
	/// Reference black and white point values
	/// </summary>
	public LongRational[] getReferenceBlackWhite()
	{
		return getRationalArray(TiffTag.REFERENCE_BLACK_WHITE);
	}

	public void setReferenceBlackWhite(LongRational[] value)
	{
		setValue(TiffTag.REFERENCE_BLACK_WHITE, value, -1);
	}

	/// <summary>
	/// The units of measurement
	/// </summary>
	public int getResolutionUnit()
	{
		return getIntValue(TiffTag.RESOLUTION_UNIT, 2) & 0xffff;
	}

	public void setResolutionUnit(int value)
	{
		setValue(TiffTag.RESOLUTION_UNIT, value, -1);
	}

	/// <summary>
	/// The number of components per pixel
	/// </summary>
	public int getSamplesPerPixel()
	{
		return getIntValue(TiffTag.SAMPLES_PER_PIXEL, 0);
	}

	public void setSamplesPerPixel(int value)
	{
		setValue(TiffTag.SAMPLES_PER_PIXEL, value, -1);
	}

	/// <summary>
	/// A string containing the name of the scanner program used to create the TIFF.
	/// </summary>
	public String getSoftware()
	{
		return getStringValue(TiffTag.SOFTWARE);
	}

	public void setSoftware(String value)
	{
		setValue(TiffTag.SOFTWARE, value, -1);
	}

	/// <summary>
	/// Raster image to write
	/// </summary>
	public RasterImage2 getRasterImage()
	{
		return rasterImage;
	}

	public void setRasterImage(RasterImage2 value)
	{
		rasterImage = value;
	}


	/// <summary>
	/// Gets the transfer function of the image
	/// </summary>
	public int[] getTransferFunction()
	{
		return getIntArrayValue(TiffTag.TRANSFER_FUNCTION);
	}

	public void setTransferFunction(int[] value)
	{
		setValue(TiffTag.TRANSFER_FUNCTION, value, -1);
	}

	/// <summary>
	/// Gets the number of informational pixels per unit in the X direction
	/// </summary>
	public LongRational getXResolution()
	{
		return getRational(TiffTag.X_RESOLUTION);
	}

	public void setXResolution(LongRational value)
	{
		setValue(TiffTag.X_RESOLUTION, value, -1);
	}

	/// <summary>
	/// The matrix coefficients for transformation 
	/// </summary>
	public LongRational[] getYCbCrCoefficients()
	{
		return getRationalArray(TiffTag.YCBCR_COEFFICIENTS);
	}

	public void setYCbCrCoefficients(LongRational[] value)
	{
		setValue(TiffTag.YCBCR_COEFFICIENTS, value, -1);
	}

	/// <summary>
	/// The position of subsampled chrominance components relative to luminance samples
	/// </summary>
	public int getYCbCrPositioning()
	{
		return getIntValue(TiffTag.YCBCR_POSITIONING, 1) & 0xffff;
	}

	public void setYCbCrPositioning(int value)
	{
		setValue(TiffTag.YCBCR_POSITIONING, value, -1);
	}

	/// <summary>
	/// The sampling ratio of chrominance components in relation to the luminance component
	/// </summary>
	public int[] getYCbCrSubSampling()
	{
		return getIntArrayValue(TiffTag.YCBCR_SUB_SAMPLING);
	}

	public void setYCbCrSubSampling(int[] value)
	{
		setValue(TiffTag.YCBCR_SUB_SAMPLING, value, -1);
	}

	/// <summary>
	/// The number of informational pixels per unit in the Y direction
	/// </summary>
	public LongRational getYResolution()
	{
		return getRational(TiffTag.Y_RESOLUTION);
	}

	public void setYResolution(LongRational value)
	{
		setValue(TiffTag.Y_RESOLUTION, value, -1);
	}

	public byte[] toBytes()
	{
		TiffStreamReader2 writer = new TiffStreamReader2(new MemoryStream());
		List<TiffTagValue> ifd0 = new List<TiffTagValue>(ArrayFactory.copy(getFirstItems()));
		List<TiffTagValue> exif = new List<TiffTagValue>(ArrayFactory.copy(getSecondItems()));
		TiffTagValue[] gpsIfd = getThirdItems();
		addMissingEntries(ifd0, exif);
		IfdWriter ifdWriter0 = new IfdWriter(ifd0.toArray(new TiffTagValue[0]), exif.toArray(new TiffTagValue[0]), gpsIfd);
		IfdWriter.writeHeader(writer);
		long ifdByteCount0 = ifdWriter0.getByteCount();
        long startOffset = ValueConverter.toUnsignedInt(writer.getPosition(), 11);
        long endOffset = ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(startOffset, 10) + ValueConverter.toUnsignedInt(ifdByteCount0, 10), 10);
        ifdWriter0.write(writer, endOffset, rasterImage == null);
		if (rasterImage != null)
		{
			TiffTagValue[] ifd1 = new TiffTagValue[6];
			UnsignedShortTagValue compression = new UnsignedShortTagValue(259);
			compression.setValues(new int[] { 6 });
			RationalArrayValue xResolution = new RationalArrayValue(282);
			xResolution.setRationals(new LongRational[] { new LongRational(72L, 1L) });
			RationalArrayValue yResolution = new RationalArrayValue(283);
			yResolution.setRationals(new LongRational[] { new LongRational(72L, 1L) });
			UnsignedShortTagValue resolutionUnit = new UnsignedShortTagValue(296);
			resolutionUnit.setValues(new int[] { 2 });
			LongArrayValue jpegOffset = new LongArrayValue(513);
			jpegOffset.setLongs(new long[] { 0 });
			LongArrayValue jpegByteCount = new LongArrayValue(514);
			jpegByteCount.setLongs(new long[] { 0 });
			ifd1[0] = compression;
			ifd1[1] = xResolution;
			ifd1[2] = yResolution;
			ifd1[3] = resolutionUnit;
			ifd1[4] = jpegOffset;
			ifd1[5] = jpegByteCount;
			IfdWriter ifdWriter1 = new IfdWriter(ifd1, null, null);
			long ifdByteCount1 = ifdWriter1.getByteCount();
            // the JPEG data follows IFD1, aligned to 4 bytes
            long ifdPointerPositionOffset = ValueConverter.toUnsignedInt(writer.getPosition(), 11);
            long ifdOffset1 = ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ifdPointerPositionOffset, 10) + ValueConverter.toUnsignedInt(ifdByteCount1, 10), 10);
            long padding = 4 - ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ifdOffset1, 10) % 4, 10);
            if (ValueConverter.toUnsignedInt(padding, 10) != 4)
			{
                ifdOffset1 = ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ifdOffset1, 10) + ValueConverter.toUnsignedInt(padding, 10), 10);
			}
			writer.writeLongAt(ifdOffset1 & 0xFFFFFFFFL, 0);
			rasterImage.setPixelSource(SubStream.wrap(writer));
            long finalPosition = ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(writer.getPosition(), 11), 10) - ValueConverter.toUnsignedInt(ifdOffset1, 10), 10);
			jpegOffset.setLongs(new long[] { ifdOffset1 });
			jpegByteCount.setLongs(new long[] { finalPosition });
            long ifdWriteOffset = ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ifdOffset1, 10) + ValueConverter.toUnsignedInt(finalPosition, 10), 10);
            // write jpeg metadata
			writer.writeLongAt(ifdPointerPositionOffset & 0xFFFFFFFFL, 0);
			ifdWriter1.write(writer, ifdWriteOffset, true);
		}
		return writer.toArray();
	}

	private void addMissingEntries(List<TiffTagValue> ifd0, List<TiffTagValue> exif)
	{
		if (!containsEntry(TiffTag.X_RESOLUTION))
		{
			RationalArrayValue tag0 = new RationalArrayValue(282);
			tag0.setRationals(new LongRational[] { new LongRational(96L) });
			ifd0.addItem(tag0);
		}
		if (!containsEntry(TiffTag.Y_RESOLUTION))
		{
			RationalArrayValue tag0 = new RationalArrayValue(283);
			tag0.setRationals(new LongRational[] { new LongRational(96L) });
			ifd0.addItem(tag0);
		}
		if (!containsEntry(TiffTag.RESOLUTION_UNIT))
		{
			UnsignedShortTagValue tag0 = new UnsignedShortTagValue(296);
			tag0.setValues(new int[] { 2 });
			ifd0.addItem(tag0);
		}
		if (!containsEntry(TiffTag.YCBCR_POSITIONING))
		{
			UnsignedShortTagValue tag0 = new UnsignedShortTagValue(531);
			tag0.setValues(new int[] { 1 });
			ifd0.addItem(tag0);
		}

		if (!containsEntry(TiffTag.EXIF_VERSION))
		{
			UndefinedTagValue tag0 = new UndefinedTagValue(36864);
			tag0.setData(new byte[] { '0', '2', '3', '0' });
			exif.addItem(tag0);
		}

		if (!containsEntry(TiffTag.COMPONENTS_CONFIGURATION))
		{
			UndefinedTagValue tag0 = new UndefinedTagValue(37121);
			tag0.setData(new byte[] { 1, 2, 3, 0 });
			exif.addItem(tag0);
		}

		if (!containsEntry(TiffTag.COLOR_SPACE))
		{
			UnsignedShortTagValue tag0 = new UnsignedShortTagValue(40961);
			tag0.setValues(new int[] { 1 });
			exif.addItem(tag0);
		}
	}
}
