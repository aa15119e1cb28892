/*
 * Decodes 16-bit single-sample DICOM frames into opaque gray ARGB32 pixels. decodeRegion first
 * scans the whole frame in calculateRawRange to find out whether rescaled samples go negative. The
 * page loader then feeds chunks into a ClippingRawLoader, which decodes each chunk with
 * decodeSamples and forwards only the part inside the requested region. decodeSamples rescales the
 * samples, inverts MONOCHROME1 and re-encodes them as two bytes each; applyWindow maps those
 * through a 65536-entry window table. The signed flag, window centre and window width are written
 * back into the shared info, so later chunks and calls reuse them.
 */
package com.aspose.imaging.internal.dicomread;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.dicom.DicomImage;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dicom.DicomPageLoader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbFallbackLoader;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.helpers.WriteContext;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

class DicomPixelLoader extends AbstractDicomLoader
{
	// Bounds of intermediate raw pixel data
	private int rawMin;
	/**
	 * recordRawValue restarts these at each decodeSamples call, so they cover one chunk;
	 * applyWindow uses them to fill in a window width of about zero or a centre that is out of
	 * range.
	 */
	private int rawMax;

	// Bounds of resulting pixel data
	private int scaledMin;
	/**
	 * calculateRawRange sets these over the whole frame, and its scaledMin decides info's signed
	 * flag; recordScaledValue later restarts them for each chunk.
	 */
	private int scaledMax;

	// Set once the window centre in info has been moved for signed data
	private boolean windowCentreShifted;

	public DicomPixelLoader(Stream stream, DicomImageInfo info, DicomPageLoader dataSource)
	{
		super(stream, info, dataSource);
	}

	@Override
	protected void decodeRegion(DicomImage image, Rectangle region, int frameIndex, IPartialArgb32PixelLoader pixelLoader)
	{
		// validate region
		validateRegion(region, frameIndex);

		// The frame scan has to run first because it sets the signed flag that decodeSamples and
		// applyWindow read; it also moves the stream, which is why the next line repositions it.
		this.calculateRawRange(frameIndex);

		this.stream.setPosition(info.getOffset());

		switch (this.photometric)
		{
			case 0: // MONOCHROME1
			case 1: // MONOCHROME2
			case 2: // PALETTE COLOR
				this.decodeCompressed(image, region, frameIndex, pixelLoader);
				break;
			case 3: // RGB
				throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and " +
					"BitsAllocatedequal 16 and when PhotometricInterpretation equals RGB is not supported.");
		}
	}

	private void decodeCompressed(DicomImage image, Rectangle region, int frameIndex, IPartialArgb32PixelLoader pixelLoader)
	{
		IPartialArgb32PixelLoader loader = pixelLoader;
		if (RasterHelper.isEvaluation(image))
		{
			loader = new ArgbFallbackLoader(image, pixelLoader);
		}

		try
		{
			ClippingRawLoader clippedLoader = new ClippingRawLoader(loader, region,
																		   new ClippingRawLoader.PixelDecoder()
																		   {
																			   @Override
																			   public int[] decodeToArgb(Rectangle r, byte[] raw)
																			   {
																				   return DicomPixelLoader.this.decodeSamples(r, raw);
																			   }
																		   }, getDefaultBitDepth());
			// A source that needs raw data feeds clippedLoader's bytes directly; any other source
			// produces ARGB32, which Argb32ToRawAdapter packs back into bytes before clippedLoader
			// decodes them.
			if (dataSource.requiresRawData())
			{
				dataSource.load(region, frameIndex, null, clippedLoader);
			}
			else
			{
				Argb32ToRawAdapter adapter = new Argb32ToRawAdapter(clippedLoader, info);
				dataSource.load(region, frameIndex, adapter, null);
			}
		}
		finally
		{
			ArgbFallbackLoader fallbackLoader = ValueConverter.tryCast(loader, ArgbFallbackLoader.class);
			if (fallbackLoader != null)
			{
				fallbackLoader.dispose();
			}
		}
	}

	private int[] decodeSamples(Rectangle region, byte[] pixels)
	{
		// Each pixel is two bytes, low byte first, read as unsigned whatever the
		// PixelRepresentation, so pixels must hold at least width × height × 2 bytes.
		int pixelCount = region.getWidth() * region.getHeight();
		int[] result = new int[pixelCount];
		int sampleIndex = 0;
		double rescaleSlope = info.getRescaleSlope();
		double rescaleIntercept = info.getRescaleIntercept();

		for (int i = 0; i < pixelCount; i++)
		{
			int pixelIndex = i * 2;
			int sample = (pixels[pixelIndex + 1] & 0xff) << 8 | (pixels[pixelIndex] & 0xff);
			int scaledSample = ValueConverter.toInt(sample * rescaleSlope + rescaleIntercept);

			// Invert the rescaled sample for MONOCHROME1 (inverse gray scale)
			if (this.photometric == 0)
			{
				// 65535 − x mirrors the 16-bit range, so a rescaled 1000 becomes 64535.
				scaledSample = 256 * 256 - 1 - scaledSample;
			}

			recordScaledValue(sampleIndex++, scaledSample, result);
		}

		byte[] rawresult = new byte[result.length * 2];
		int index = 0;
		// Adding Short.MAX_VALUE lifts negative values into the unsigned table range: −100 becomes
		// 32667.
		if (info.getSignedImage())
		{
			for (int r : result)
			{
				recordRawValue(index, ByteConverter.getInt32Bytes(r + Short.MAX_VALUE), rawresult);
				index += 2;
			}
		}
		else
		{
			for (int r : result)
			{
				recordRawValue(index, ByteConverter.getInt32Bytes(r), rawresult);
				index += 2;
			}
		}
		return this.decodeMonochrome(region.getWidth(), region.getHeight(), rawresult);
	}

	private int[] decodeMonochrome(int width, int height, byte[] inPixels)
	{
		AbstractDicomLoader.validateArguments(width, height, inPixels);

		int[] pixels = null;

		switch (this.photometric)
		{
			case 0: // MONOCHROME1
			case 1: // MONOCHROME2
				pixels = this.toArgb(width, height, inPixels);
				break;

			case 2: // PALETTE COLOR
				throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and " +
					"BitsAllocatedequal 16 and when PhotometricInterpretation equals PALETTE COLOR is not supported.");

			case 3: // RGB
				throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and " +
					"BitsAllocatedequal 8 and when PhotometricInterpretation equals RGB" +
					" is not supported.");
		}

		return pixels;
	}

	private byte[] applyWindow(int width, int height, byte[] inPixels)
	{
		if (info.getSignedImage() && !windowCentreShifted)
		{
			// Subtracting Short.MIN_VALUE adds 32768 to the centre. It changes info itself, so it
			// is done only once.
			windowCentreShifted = true;
			info.setWindowCentre(info.getWindowCentre() - Short.MIN_VALUE);
		}

		// Because the replacement width is stored in info, later chunks keep the width taken from
		// the first chunk's raw range, unless that range was zero.
		if (MathUtils.abs(info.getWindowWidth()) < 0.001)
		{
			info.setWindowWidth((double) rawMax - rawMin);
		}

		// For example, rawMin 200 and rawMax 1000 give a centre of 600.
		if (info.getWindowCentre() == 0 || rawMin > info.getWindowCentre() || rawMax < info.getWindowCentre())
		{
			info.setWindowCentre((rawMax + rawMin) / 2d);
		}

		int buffSize = 256 * 256; // 16 bits
		// wLi is the upper edge of the window and wL0 lies one rounded width below it: a centre of
		// 1000 with a width of 200 gives wLi 1100 and wL0 900.
		int wLi = Base64Encoder.roundToInt(info.getWindowCentre() + 0.5 * info.getWindowWidth());
		int wL0 = wLi - Base64Encoder.roundToInt(info.getWindowWidth());

		int range = wLi - wL0;
		if (range < 1)
		{
			range = 1;
		}

		double coeff = (double)0xFF / range;

		byte[] temp = new byte[buffSize], table = temp;
		int argb;

		// Entries at or below wL0 are 0 and entries at or above wLi are 0xFF, with a linear ramp
		// between them: for wL0 900 and range 200, coeff is 1.275, so entry 980 is 80 × 1.275 =
		// 102.
		for (int i = 0; i < buffSize; i++)
		{
			if (i <= wL0)
				argb = 0;
			else if (i >= wLi)
				argb = -1;
			else
				argb = ValueConverter.toUnsignedByte(((i - wL0) * coeff));

			table[i] = (byte)argb;
		}

		int pos = 0;
		byte[] outPixels = new byte[height * width * 4];
		for (int h = 0; h < height; h++)
		{
			for (int w = 0; w < width; w++)
			{
				// pos grows by four per pixel, so 2 × (pos / 4) is the pixel's first input byte;
				// the two bytes form a little-endian table index, and the single result byte fills
				// all four output slots.
				int lookup = ((inPixels[2 * (pos / 4) + 1] & 0xff) << 8) + (inPixels[2 * (pos / 4)] & 0xff);
				byte pixel = (byte)table[lookup];
				outPixels[pos++] = pixel;
				outPixels[pos++] = pixel;
				outPixels[pos++] = pixel;
				outPixels[pos++] = pixel;
			}
		}

		return outPixels;
	}

	private int[] toArgb(int width, int height, byte[] raw)
	{
		byte[] data = this.applyWindow(width, height, raw);
		int i = 0, j = 0;
		int[] retVal = new int[height * width];
		for (int h = 0; h < height; h++)
		{
			for (int w = 0; w < width; w++)
			{
				// applyWindow gives four equal bytes per pixel, so r, g and b come out equal and
				// alpha is forced to 0xFF.
				int r = 0xFF & data[j + 1];
				int g = 0xFF & data[j + 2];
				int b = 0xFF & data[j + 3];

				retVal[i] = 0xFF << 24 | r << 16 | g << 8 | b;
				j += 4;
				i++;
			}
		}

		return retVal;
	}

	private void calculateRawRange(int frameIndex)
	{
		switch (this.photometric)
		{
			case 0: // MONOCHROME1
			case 1: // MONOCHROME2
			case 2: // PALETTE COLOR
				try
				{
					Rectangle region = new Rectangle(0, 0, info.getWidth(), info.getHeight());
					// beginLoading returns the chunk whose size bounds the read buffer, and the
					// outer finally pairs it with endLoading.
					Rectangle chunk = dataSource.getContext().beginLoading(2, region, this);
					int planeSize = info.getWidth() * info.getHeight();
					// Frames are stored back to back at two bytes per sample, so frame n starts n
					// × width × height × 2 bytes after the data offset.
					this.stream.setPosition(info.getOffset() + frameIndex * planeSize * 2L);

					int maxPixels = chunk.getWidth() * chunk.getHeight();
					byte[] pixels = new byte[maxPixels * 2];
					Iterator<Rectangle> item = WriteContext.splitRectangle(region, chunk).iterator();
					boolean first = true;
					try
					{
						while (item.hasNext())
						{
							Rectangle r = item.next();

							int index = 0, raw = 0;
							// Samples are read in stream order, one chunk-sized read per split
							// rectangle; count is the number of whole 16-bit samples read, and an
							// odd last byte is dropped.
							int count = this.stream.read(pixels, 0, maxPixels * 2) >> 1;

							while (index < count)
							{
								// PixelRepresentation 0 reads unsigned little-endian 16-bit
								// samples; any other value reads signed little-endian 16-bit
								// samples.
								if (info.getPixelRepresentation() == 0)
								{
									raw = ValueConverter.toInt((double)((pixels[(index << 1) + 1] & 0xff) << 8
										| (pixels[(index << 1)] & 0xff))
										* info.getRescaleSlope() + info.getRescaleIntercept());
								}
								else
								{
									// The signed read of the bytes 0x9C, 0xFF gives −100 (with
									// slope 1 and intercept 0), where the unsigned read gives
									// 65436.
									raw = ValueConverter.toInt(
										(short)(((pixels[(index << 1) + 1] & 0xff) << 8) | (pixels[index << 1] & 0xff))
											* info.getRescaleSlope() + info.getRescaleIntercept());
								}

								// Invert the raw sample if photometric interpretation is
								// MONOCHROME1 (inverse gray scale)
								if (this.photometric == 0)
								{
									raw = 256 * 256 - 1 - raw;
								}

								// The first sample of the frame starts the minimum and maximum;
								// later chunks add to them.
								if (first)
								{
									first = false;
									scaledMin = raw;
									scaledMax = raw;
								}
								else
								{
									if (scaledMin > raw)
									{
										scaledMin = raw;
									}

									if (scaledMax < raw)
									{
										scaledMax = raw;
									}
								}

								index++;
							}
						}
					}
					finally
					{
						if (ValueConverter.isDisposable(item, IDisposable.class))
							((IDisposable)item).dispose();
					}

					// The image is treated as signed when any rescaled sample in the frame is
					// negative.
					info.setSignedImage(scaledMin < 0);
				}
				finally
				{
					dataSource.getContext().endLoading(this);
				}
				break;
			case 3: // RGB
				throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 16 and when PhotometricInterpretation equals RGB is not supported.");
		}
	}

	/**
	 * Becomes ClippingRawLoader's bytesPerSample, the multiplier used in its transform.
	 */
	private static int getDefaultBitDepth(){return 14;}
	/**
	 * Index 0 restarts the bounds, so after decodeSamples they describe only the current chunk and
	 * replace the frame-wide values.
	 */
	private void recordScaledValue(int index, int raw, int[] result)
	{
		if (index == 0)
		{
			scaledMin = raw;
			scaledMax = raw;
		}
		else
		{
			if (scaledMin > raw)
			{
				scaledMin = raw;
			}

			if (scaledMax < raw)
			{
				scaledMax = raw;
			}
		}

		result[index] = raw;
	}

	private void recordRawValue(int index, byte[] raw, byte[] result)
	{
		// The bounds use the whole int, while only the first two of its four bytes are stored;
		// applyWindow reads those back as a little-endian 16-bit value.
		int leftMost = ByteConverter.readInt32Raw(raw, 0);
		if (index == 0)
		{
			rawMin = leftMost;
			rawMax = leftMost;
		}
		else
		{
			if (rawMin > leftMost)
			{
				rawMin = leftMost;
			}

			if (rawMax < leftMost)
			{
				rawMax = leftMost;
			}
		}

		result[index] = raw[0];
		result[index + 1] = raw[1];
	}

	/**
	 * Decodes each raw chunk in full through PixelDecoder and passes to target only the ARGB32
	 * pixels that overlap the requested region; chunks with no overlap return before any decoding.
	 */
	private static class ClippingRawLoader implements IPartialRawDataLoader, LongTransform
	{
		public abstract static class PixelDecoder
		{
			public abstract int[] decodeToArgb(Rectangle r, byte[] raw);
		}

		private final IPartialArgb32PixelLoader target;
		private final Rectangle region = new Rectangle();
		private final PixelDecoder decoder;
		private final int bytesPerSample;

		public ClippingRawLoader(IPartialArgb32PixelLoader target, Rectangle region, PixelDecoder decoder,
								int bitDepth)
		{
			this.target = target;
			region.CloneTo(this.region);
			this.decoder = decoder;
			this.bytesPerSample = bitDepth;
		}

		@Override
		public final void process(Rectangle frameRectangle, byte[] inputData, Point point, Point point1)
		{
			process(frameRectangle, inputData, point, point1, null);
		}
		@Override
		public final void process(Rectangle rect, byte[] data, Point pdnData, Point pdnGrid, LoadOptions loadOptions)
		{
			Rectangle intersection = Rectangle.intersect(rect, region);
			int w = intersection.getWidth();
			int h = intersection.getHeight();

			if (w <= 0 || h <= 0)
			{
				return;
			}

			int[] argb = this.decoder.decodeToArgb(rect, data);
			int[] actual;
			if (!Rectangle.op_Equality(intersection, rect))
			{
				actual = new int[w * h];
				// Rows are copied starting from the intersection's offset inside rect, both in
				// column and in row.
				int num = (intersection.getTop() - rect.getTop()) * rect.getWidth()
					+ intersection.getLeft() - rect.getLeft();
				int r = 0;
				// With rect at (0, 0) and 100 wide, and the overlap starting at (10, 5), num is 5
				// × 100 + 10 = 510 and row k is copied from 510 + k × 100.
				for (int row = 0; row < h; row++)
				{
					System.arraycopy(argb, num + row * rect.getWidth(), actual, r++ * w, w);
				}
			}
			else
			{
				actual = argb;
			}

			this.target.process(intersection, actual, intersection.getLocation(),
									  new Point(intersection.getRight(), intersection.getBottom()));
		}

		@Override
		public final long transform(long dataLength)
		{
			return (long)this.bytesPerSample * dataLength;
		}
	}

	/**
	 * Packs each ARGB32 pixel into (BitsAllocated + 7) / 8 bytes and forwards the bytes to the raw
	 * loader, which decodes them again.
	 */
	private static class Argb32ToRawAdapter implements IPartialArgb32PixelLoader, LongTransform
	{
		private final IPartialRawDataLoader rawLoader;
		private final DicomImageInfo info;

		public Argb32ToRawAdapter(IPartialRawDataLoader rawLoader, DicomImageInfo info)
		{
			this.rawLoader = rawLoader;
			this.info = info;
		}

		@Override
		public final void process(Rectangle rectangle, int[] argb32Pixels, Point p1, Point p2)
		{
			rawLoader.process(rectangle, this.toRawBytes(argb32Pixels), p1, p2);
		}

		@Override
		public final long transform(long length)
		{
			// The wrapped loader's own transform is added when it has one: with 16 bits allocated
			// and a multiplier of 14, a length of 100 gives 100 × 2 + 100 × 14 = 1600.
			long retVal = length * ((this.info.getBitsAllocated() + 7) / 8);
			LongTransform transform = ValueConverter.tryCast(this.rawLoader, LongTransform.class);
			if (transform != null)
			{
				retVal += transform.transform(length);
			}
			return retVal;
		}

		private byte[] toRawBytes(int[] argb32Values)
		{
			int bps = (this.info.getBitsAllocated() + 7) / 8;
			byte[] raw = new byte[argb32Values.length * bps];

			int i, j;
			i = j = 0;
			while (i < argb32Values.length)
			{
				// Red goes into the first byte and green into the second.
				raw[j] = (byte)((argb32Values[i] >> 16) & 0xff);
				// With 16 bits bps is 2, so red and green become the low and high bytes that
				// decodeSamples reads; at one byte only red is kept, and from three bytes up blue
				// goes into the last byte while any bytes between stay zero.
				if (bps > 1)
				{
					raw[j + 1] = (byte)((argb32Values[i] >> 8) & 0xff);
					if (bps > 2)
					{
						raw[j + (bps - 1)] = (byte)(argb32Values[i] & 0xff);
					}
				}

				i++;
				j += bps;
			}

			return raw;
		}
	}


}
