/*
 * Decodes a JPEG 2000 image region by region and hands the packed ARGB pixels to a partial ARGB32
 * loader. loadPartialArgb32Pixels wraps the requested bounds in a RegionDecoder, and
 * RectangleProcessor drives that RegionDecoder through its saveRegion method. Each saveRegion call
 * rewinds the image's data stream, builds a new codestream and decoder context, reads the header,
 * decodes, settles the colour-space code, converts the components to pixels (optionally through an
 * ICC row transform) and passes the buffer segments to the loader. Raw data is not offered:
 * isRawDataAvailable returns false and both raw members throw.
 */
package com.aspose.imaging.internal.jpeg2000codec;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.Jpeg2000Exception;
import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000CustomException;
import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000Image;
import com.aspose.imaging.imageloadoptions.Jpeg2000LoadOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.DateTime;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.icc.IccProfile;
import com.aspose.imaging.internal.jpeg2000.Codestream;
import com.aspose.imaging.internal.jpeg2000.DecodedImage;
import com.aspose.imaging.internal.jpeg2000.DecodingRegion;
import com.aspose.imaging.internal.jpeg2000.ImageComponent;
import com.aspose.imaging.internal.jpeg2000.Jpeg2000Decoder;
import com.aspose.imaging.internal.pixelconversion.CmykPixelDecoder;
import com.aspose.imaging.internal.pixelconversion.RgbPixelDecoder;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.streams3.OffsetStream;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class Jpeg2000RasterLoader extends DisposableObject implements IRasterImageArgb32PixelLoader
{
	/**
	 * Only its decoding region is used: saveRegion writes each region's bounds into it.
	 */
	private Jpeg2000DecoderContext image;
	/**
	 * Passed into each RegionDecoder, where saveRegion replaces it with a codestream built over
	 * the image stream.
	 */
	private Codestream codestream;
	/**
	 * May be null; the decoder's per-tile limit and the overall timeout then use their defaults.
	 */
	private Jpeg2000LoadOptions loadOptions;

	/**
	 * saveRegion reads the data stream, the buffer factory and the start time from this image.
	 */
	private Jpeg2000Image image2;

	public Jpeg2000RasterLoader(Jpeg2000Image image)
	{
		this.image2 = image;
	}

	public Jpeg2000RasterLoader( Codestream codestream, Jpeg2000DecoderContext image)
	{
		this.codestream = codestream;
		this.image = image;
	}

	public final Jpeg2000Image getImage()
	{
		return image2;
	}

	public final void setImage(Jpeg2000Image value)
	{
		image2 = value;
	}

	@Override
	public final  boolean isRawDataAvailable()
	{
		return false;
	}

	@Override
	public final RawDataSettings getRawDataSettings()
	{
		throw new NotImplementedException();
	}

	public final Jpeg2000LoadOptions getLoadOptions()
	{
		return loadOptions;
	}

	public final void setLoadOptions(Jpeg2000LoadOptions value)
	{
		loadOptions = value;
	}

	@Override
	public final void loadPartialArgb32Pixels(Rectangle bounds, IPartialArgb32PixelLoader loader)
	{
		// A new RegionDecoder is made for each call and disposed in finally even when processing
		// throws.
		RegionDecoder regionDecoder = new RegionDecoder(image2, codestream, image, loadOptions, bounds, loader);
		try
		{
			RectangleProcessor.processWithListener(bounds, regionDecoder, loadOptions);
		}
		finally
		{
			regionDecoder.dispose();
		}
	}

	@Override
	public final void loadRawData(Rectangle bounds, RawDataSettings rawDataSettings, IPartialRawDataLoader dataLoader)
	{
		throw new NotImplementedException();
	}

	/**
	 * Implements RegionSaver: each region it receives is clipped to the original bounds, decoded
	 * from scratch and delivered. Its dispose has no work to do.
	 */
	private static class RegionDecoder implements RegionSaver, IDisposable
	{
		private final Jpeg2000DecoderContext decoder;
		private final Jpeg2000Image image;
		private final IPartialArgb32PixelLoader loader;
		/**
		 * Filled from the caller's rectangle by CloneTo in the constructor; saveRegion intersects
		 * every region with it.
		 */
		private final Rectangle bounds = new Rectangle();
		private Codestream codestream;

		private final Jpeg2000LoadOptions loadOptions;

		RegionDecoder(Jpeg2000Image image, Codestream codestream, Jpeg2000DecoderContext decoder, Jpeg2000LoadOptions loadOptions, Rectangle bounds, IPartialArgb32PixelLoader loader)
		{
			this.image = image;
			this.codestream = codestream;
			this.decoder = decoder;
			bounds.CloneTo(this.bounds);
			this.loader = loader;
			this.loadOptions = loadOptions;
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final void saveRegion(Rectangle region)
		{
			DecodedImage decodedImage = null;
			try
			{
				// The clock is restarted on each call, so the overall limit in isTimedOut applies
				// to each region rather than to the whole image.
				image.setStartTime(DateTime.getNow());

				// Regions outside the requested bounds produce nothing. For example, bounds
				// (0,0,100,100) and region (150,0,50,50) have an empty intersection, so the method
				// returns early.
				Rectangle decodeArea = Rectangle.intersect(bounds, region);
				if (decodeArea.isEmpty())
				{
					return;
				}

				decodedImage = new DecodedImage();

				// The shared stream is rewound before it is wrapped. The OffsetStream exists only
				// for this call and is disposed in the inner finally.
				image.getDataStreamContainer().getStream().seek(0L, 0);
				Stream offsetStream = new OffsetStream(image.getDataStreamContainer().getStream());
				try
				{
					// A fresh codestream and decoder context are built for every region, so no
					// decoding state carries over between calls.
					codestream = new Codestream(offsetStream, 1 * 1024 * 1024);
					Jpeg2000DecoderContext decoder = new Jpeg2000DecoderContext(offsetStream, image.getBufferFactory(), loadOptions);

					DecodedImage[] decodedImages = { decodedImage };
					// readHeader and decodeImage report failure by returning false and hand back
					// the image through a one-element array. Because of the negation, headerResult
					// is true on failure.
					boolean headerResult = !decoder.getDecoder().readHeader(codestream, decoder.getDecoder().getState(), decodedImages);
					decodedImage = decodedImages[0];
					if (headerResult)
					{
						throw new Jpeg2000CustomException("ERROR : failed to read the header");
					}

					// The clipped bounds go into the outer context's decoding region
					// (this.decoder), with right and bottom exclusive (left + width, top +
					// height). The local decoder does the reading and decoding.
					DecodingRegion region2 = this.decoder.getDecodingBuffer();
					int left = decodeArea.getLeft();
					int height = decodeArea.getHeight();
					int top = decodeArea.getTop();
					int width = decodeArea.getWidth();

					region2.setLeft(left);
					region2.setTop(top);
					region2.setRight(left + width);
					region2.setBottom(top + height);

					// applyRegion limits decoding only when the region differs from the full
					// bounds; when they match, the whole image is decoded.
					if (!bounds.equals(region))
					{
						Jpeg2000Decoder.applyRegion(decoder.getDecoder().getState(), decodedImage, region2.getLeft(), region2.getTop(), region2.getRight(), region2.getBottom());
					}

					// Checking between stages makes an overlong decode throw before the next
					// costly step starts.
					checkTimeout(image);

					decodedImages[0] = decodedImage;
					boolean decodeResult = !decoder.getDecoder().decodeImage(decoder.getDecoder().getState(), codestream, decodedImages, image.getBufferFactory());
					decodedImage = decodedImages[0];
					if (decodeResult)
					{
						throw new Jpeg2000CustomException("ERROR : failed to decode image");
					}

					decoder.getDecoder().flushTiles();

					checkTimeout(image);

					decoder.getDecoder().closeDecoding(decoder.getDecoder().getState(), codestream);

					ImageComponent[] components = decodedImage.getComponents();
					// A colour-space code of 3 gets the buffer factory as allocator. After that
					// the code is relabelled: 3 when there are exactly three components, the first
					// is subsampled equally in X and Y, and the second has X subsampling other
					// than 1; 2 for one or two components; 5 for four or more components whose
					// code is still -1. Other cases keep their code.
					if (decodedImage.getColorSpace() == 3)
					{
						decodedImage.setAllocator(image.getBufferFactory());
					}

					if (decodedImage.getColorSpace() != 3 && ((long)decodedImage.getComponentCount() & 0xFFFFFFFFL) == 3L && components[0].getSubsamplingX() == components[0].getSubsamplingY() && ((long)components[1].getSubsamplingX() & 0xFFFFFFFFL) != 1L)
					{
						decodedImage.setColorSpace(3);
					}
					else
					{
						if (((long)decodedImage.getComponentCount() & 0xFFFFFFFFL) <= 2L)
						{
							decodedImage.setColorSpace(2);
						}
						else
						{
							if (((long)decodedImage.getComponentCount() & 0xFFFFFFFFL) >= 4L && decodedImage.getColorSpace() == -1)
							{
								decodedImage.setColorSpace(5);
							}
						}
					}

					MemoryStream memoryStream = null;
					IRowBuffer rowBuffer = null;
					boolean isCmyk = false;
					boolean isRgb = false;
					// A row transform is only tried when an ICC profile is embedded.
					// createProfileTransform returns null for a profile that is neither CMYK nor
					// RGB or that fails its probe.
					if (decodedImage.getIccProfile() != null)
					{
						memoryStream = new MemoryStream(decodedImage.getIccProfile());

						boolean[] isCmyk_out = { isCmyk }, isRgb_out = { isRgb };
						rowBuffer = createProfileTransform(memoryStream, region, loadOptions, isCmyk_out, isRgb_out);
						isCmyk = isCmyk_out[0];
						isRgb = isRgb_out[0];
					}

					// The tile buffer covers only decodeArea, so every write is indexed relative
					// to its top-left corner.
					IntBuffer2 tilePixels = image.getBufferFactory().createBuffer(decodeArea.Clone());
					try
					{
						int imageWidth = (int) components[0].getWidth();
						int imageHeight = (int) components[0].getHeight();

						int x;
						int y;

						// The colour path needs at least three components, with the first three
						// sharing subsampling and precision. Anything else with components falls
						// to the grey path below.
						if (((long)decodedImage.getComponentCount() & 0xFFFFFFFFL) >= 3L && components[0].getSubsamplingX() == components[1].getSubsamplingX() && components[1].getSubsamplingX() == components[2].getSubsamplingX() && components[0].getSubsamplingY() == components[1].getSubsamplingY() && components[1].getSubsamplingY() == components[2].getSubsamplingY() && components[0].getPrecision() == components[1].getPrecision() && components[1].getPrecision() == components[2].getPrecision())
						{
							// Without a usable transform, the colour-space code decides: 5 picks
							// the CMYK branch and anything else picks RGB. With a transform the
							// ICC flags decide, and a profile flagged as neither, or as CMYK with
							// fewer than four components, throws.
							boolean useColorSpace = rowBuffer != null && rowBuffer.hasData();
							boolean isCmyk2 = useColorSpace ? isCmyk : decodedImage.getColorSpace() == 5;
							boolean isRgb2 = useColorSpace ? isRgb : decodedImage.getColorSpace() != 5;
							if (isRgb2)
							{
								fillRgbPixels(decodeArea.Clone(), imageWidth, tilePixels, decodedImage);
							}
							else if (isCmyk2 && ((long)decodedImage.getComponentCount() & 0xFFFFFFFFL) >= 4L)
							{
								// fillWithRgb equals useColorSpace. With a profile the four bands
								// are packed raw for the CMYK row buffer; without one they are
								// converted to RGB inside fillArgbPixels.
								fillArgbPixels(decodeArea.Clone(), imageWidth, useColorSpace, tilePixels, decodedImage);
							}
							else
							{
								throw new Jpeg2000Exception("The embedded ICC profile has an invalid color space");
							}

							if (useColorSpace)
							{

								// The row buffer is applied to every segment before the delivery
								// loop below hands the segments to the loader.
								Iterator bufferSegmentArrayEnum = tilePixels.getSegments(false).iterator();
								try
								{
									while (bufferSegmentArrayEnum.hasNext())
									{
										BufferSegment segment = (BufferSegment) bufferSegmentArrayEnum.next();
										rowBuffer.fillRow(segment.getInts(), segment.bounds);
									}
								}
								finally
								{
									if (ValueConverter.isDisposable(bufferSegmentArrayEnum, IDisposable.class))
									{
										((IDisposable) bufferSegmentArrayEnum).dispose();
									}
								}
							}
						}
						else if (((long)decodedImage.getComponentCount() & 0xFFFFFFFFL) > 0L)
						{
							// Grey path: component 0 gives the grey level, and component 1 gives
							// alpha only when exactly two components exist. pos1 and pos2 shift
							// precisions above 8 down to 8 bits; for example, 12-bit data gets a
							// shift of 4.
							int pos1 = 0;
							if (((long)components[0].getPrecision() & 0xFFFFFFFFL) > 8L)
							{
								pos1 = components[0].getPrecision() - 8;
							}

							int pos2 = 0;
							boolean twoComponents = ((long)decodedImage.getComponentCount() & 0xFFFFFFFFL) == 2L;
							if (twoComponents && ((long)components[1].getPrecision() & 0xFFFFFFFFL) > 8L)
							{
								pos2 = components[1].getPrecision() - 8;
							}

							// rightBound is the exclusive bottom row and rowEnd the exclusive
							// right column.
							int rightBound = decodeArea.getBottom();

							int rowEnd = decodeArea.getRight();

							IntSequence someIntArray1 = components[0].getData();

							IntSequence someIntArray2 = null;

							if (twoComponents)
							{
								someIntArray2 = components[1].getData();
							}

							// Limiting reads to the shorter of the two bands means a short band
							// skips pixels instead of being over-read.
							int dataLength = someIntArray1.getLength();
							if (twoComponents)
							{
								dataLength = MathUtils.min(dataLength, someIntArray2.getLength());
							}

							for (y = decodeArea.getTop(); y < rightBound; y++)
							{
								int baseIndex = y * imageWidth;
								for (x = decodeArea.getLeft(); x < rowEnd; x++)
								{
									int baseIndex2 = baseIndex + x;
									// source rows are read bottom-up
									int srcIndexV = imageWidth * imageHeight - (baseIndex2 / imageWidth + 1) * imageWidth + baseIndex2 % imageWidth;
									// Example: imageWidth 4, imageHeight 3 and pixel (1,0) give
									// baseIndex2 1 and srcIndexV 12 - 4 + 1 = 9, which is row 2,
									// column 1. An out-of-range index leaves that pixel unwritten.
									if (srcIndexV < 0 || srcIndexV >= dataLength)
									{
										continue;
									}


									// Signed samples are offset by 2^(precision-1) so they become
									// non-negative; for example, an 8-bit signed -128 becomes 0.
									int num11 = someIntArray1.readInt(srcIndexV) + ((((long)components[0].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[0].getPrecision() - 1)): 0);
									// Shift to 8 bits and round with the next lower bit. With pos1
									// 4, 2040 gives 127 plus (2040 >> 3) % 2 = 1, so 128. With
									// pos1 0, Java treats the shift count -1 as 31, so
									// non-negative values get no rounding bump. The result is
									// clamped to 0..255.
									num11 = (num11 >> pos1) + (num11 >> pos1 - 1) % 2;
									if (num11 > 255)
									{
										num11 = 255;
									}
									else if (num11 < 0)
									{
										num11 = 0;
									}

									// 0xFF000000: fully opaque alpha with zero colour bytes, used
									// unless a second component supplies alpha.
									int alpha = -16777216;
									if (twoComponents)
									{
										alpha = someIntArray2.readInt(srcIndexV) + ((((long)components[1].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[1].getPrecision() - 1)): 0);
										alpha = (alpha >> pos2) + (alpha >> pos2 - 1) % 2;
										// The rounded second component moves into the alpha byte.
										alpha <<= 24;
									}

									// Grey is copied into the red, green and blue bytes.
									int color = alpha | (num11 << 16) | (num11 << 8) | num11;


									int column = x - decodeArea.getLeft();
									// Destination rows are flipped. With decodeArea top 0 and
									// height 3, y 0 writes buffer row 2.
									tilePixels.writeInt((decodeArea.getBottom() - y -1) * decodeArea.getWidth() + column, color);
								}
							}
						}

						// Each segment goes to the loader with its bounds, its top-left corner and
						// its exclusive bottom-right corner.
						checkTimeout(image);
						Iterator bufferSegmentArrayEnum = tilePixels.getSegments(true).iterator();
						try
						{
							while (bufferSegmentArrayEnum.hasNext())
							{
								BufferSegment segment = (BufferSegment) bufferSegmentArrayEnum.next();
								loader.process(segment.bounds, segment.getInts(), segment.bounds.getLocation(), new Point(segment.bounds.getRight(), segment.bounds.getBottom()));
							}
						}

						finally
						{
							if (ValueConverter.isDisposable(bufferSegmentArrayEnum, IDisposable.class))
							{
								((IDisposable) bufferSegmentArrayEnum).dispose();
							}
						}
					}
					finally
					{
						// The tile buffer is released even if conversion or delivery throws.
						if (tilePixels != null)
						{
							tilePixels.dispose();
						}
					}

					// The profile stream and row buffer are released once the pixels have been
					// delivered.
					if (memoryStream != null)
					{
						memoryStream.dispose();
					}

					if (rowBuffer != null)
					{
						rowBuffer.dispose();
					}
				}
				finally
				{
					offsetStream.dispose();
				}
			}
			catch (RuntimeException e)
			{
				// Any runtime failure that happens after the limit has passed is reported as a
				// timeout, and the start time is reset to MinValue. Otherwise the original
				// exception is rethrown unchanged.
				if (isTimedOut(image))
				{
					image.setStartTime(DateTime.MinValue.Clone());
					throw new Jpeg2000Exception("Decoding timeout has expired");
				}
				else
				{
					throw e;
				}
			}
			finally
			{
				// Component data buffers are disposed whether or not decoding succeeded, as long
				// as a DecodedImage was created, i.e. the intersection was not empty.
				if (decodedImage != null)
				{
					if (decodedImage.getComponents() != null)
					{
						for (ImageComponent decodedImageComponent : decodedImage.getComponents())
						{
							if (decodedImageComponent.getData() != null)
							{
								decodedImageComponent.getData().dispose();
							}
						}
					}
				}
			}
		}

		/**
		 * Loads the profile only to read its CMYK and RGB flags, then unloads it. The results come
		 * back through one-element arrays.
		 */
		private static void readColorSpaceFlags(Stream srcProfile, boolean[] isCmyk, boolean[] isRgb)
		{
			if (srcProfile == null)
			{
				throw new ArgumentNullException("srcProfile");
			}

			IccProfile iccProfile = new IccProfile();
			iccProfile.load(srcProfile);
			isCmyk[0] = iccProfile.isCmyk();
			isRgb[0] = iccProfile.isRgb();
			iccProfile.unload();
		}

		/**
		 * Picks a CMYK or RGB pixel decoder from the profile's flags. The last argument is true
		 * when the buffer factory is not single-segment. Both flags are cleared first, so a null
		 * stream yields false and false.
		 */
		private IRowBuffer createProfileTransform(Stream srcProfile, Rectangle destinationRectangle, LoadOptions loadOptions, boolean[] isCmyk, boolean[] isRgb)
		{
			IRowBuffer rowBuffer = null;
			isCmyk[0] = false;
			isRgb[0] = false;
			try
			{
				if (srcProfile != null)
				{
					boolean[] isCmyk_out = {isCmyk[0]}, isRgb_out = {isRgb[0]};
					readColorSpaceFlags(srcProfile, isCmyk_out, isRgb_out);
					isCmyk[0] = isCmyk_out[0];
					isRgb[0] = isRgb_out[0];
					if (isCmyk[0])
					{
						rowBuffer = new CmykPixelDecoder(srcProfile, loadOptions, destinationRectangle, !image.getBufferFactory().isSingleSegment());
					}
					else if (isRgb[0])
					{
						rowBuffer = new RgbPixelDecoder(srcProfile, loadOptions, destinationRectangle, !image.getBufferFactory().isSingleSegment());
					}

					if (rowBuffer != null)
					{
						// probe the transform once; an unusable profile is dropped
						rowBuffer.fillRow(new int[1], (new Rectangle(0, 0, 1, 1)).Clone());
					}
				}
			}
			catch (Throwable exception)
			{
				// Any Throwable, including one from the probe, disposes the transform if one was
				// made and yields null, so the caller falls back to the colour-space code.
				if (rowBuffer != null)
				{
					rowBuffer.dispose();
				}
				return null;
			}
			return rowBuffer;
		}

		private boolean isTimedOut(Jpeg2000Image image)
		{
			// Elapsed milliseconds since saveRegion set the start time, compared with the overall
			// limit from the options or the default. The per-tile limit is separate and is given
			// to the decoder.
			double totalMilliseconds = DateTime.getNow().subtract(image.getStartTime().Clone()).getTotalMilliseconds();
			long timeout = loadOptions != null ? loadOptions.getMaximumDecodingTime() : Jpeg2000LoadOptions.getDefaultMaximumDecodingTime();
			if (totalMilliseconds > timeout)
			{
				return true;
			}
			return false;
		}

		private void checkTimeout(Jpeg2000Image image)
		{
			if (isTimedOut(image))
			{
				throw new Jpeg2000Exception("The decoding timeout has expired");
			}
		}

		/**
		 * Packs components 0–2 as red, green and blue, and component 3 as alpha when there are
		 * more than three components. Source index is y * imageWidth + x, read top-down. Pixels
		 * are written one after another from index 0. Positions at or past the shortest band are
		 * skipped and do not advance index.
		 */
		private static void fillRgbPixels(Rectangle destinationRectangle, int imageWidth, IntSequence tilePixels, DecodedImage bitmap)
		{
			boolean hasAlphaChannel = ((long)bitmap.getComponentCount() & 0xFFFFFFFFL) > 3L;

			int intensityPos0 = 0;
			int intensityPos1 = 0;
			int intensityPos2 = 0;
			int alphaPos = 0;
			ImageComponent[] components = bitmap.getComponents();
			// Each shift brings a precision above 8 down to 8 bits; precisions of 8 or less are
			// used unshifted.
			if (((long)components[0].getPrecision() & 0xFFFFFFFFL) > 8L)
			{
				intensityPos0 = components[0].getPrecision() - 8;
			}
			if (((long)components[1].getPrecision() & 0xFFFFFFFFL) > 8L)
			{
				intensityPos1 = components[1].getPrecision() - 8;
			}
			if (((long)components[2].getPrecision() & 0xFFFFFFFFL) > 8L)
			{
				intensityPos2 = components[2].getPrecision() - 8;
			}

			if (hasAlphaChannel)
			{
				alphaPos = components[3].getPrecision() - 8;
			}

			int index = 0;
			IntSequence bandPixels1 = components[0].getData();
			IntSequence bandPixels2 = components[1].getData();
			IntSequence bandPixels3 = components[2].getData();
			IntSequence alphaPixels = null;

			if (hasAlphaChannel)
			{
				alphaPixels = components[3].getData();
			}

			int rightBound = destinationRectangle.getBottom();

			int rowEnd = destinationRectangle.getRight();

			int min = MathUtils.min(bandPixels1.getLength(), MathUtils.min(bandPixels2.getLength(), bandPixels3.getLength()));
			if (hasAlphaChannel)
			{
				min = MathUtils.min(min, alphaPixels.getLength());
			}
			for (int y = destinationRectangle.getTop(); y < rightBound; y++)
			{
				int baseIndex = y * imageWidth;
				for (int x = destinationRectangle.getLeft(); x < rowEnd; x++)
				{
					// Opaque by default when there is no alpha band or the position is out of
					// range.
					int num16 = -16777216;
					int baseIndex2 = baseIndex + x;
					if (hasAlphaChannel && baseIndex2 < min)
					{
						num16 = alphaPixels.readInt(baseIndex2) + ((((long)components[3].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[3].getPrecision() - 1)): 0);
						num16 = (num16 >> alphaPos) + (num16 >> alphaPos - 1) % 2;
						num16 <<= 24;
					}

					if (baseIndex2 < min)
					{
						int red = bandPixels1.readInt(baseIndex2) + ((((long)components[0].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[0].getPrecision() - 1)): 0);
						// The same offset, shift and round as the grey path; for example, 10-bit
						// 1020 with shift 2 gives 255 + (1020 >> 1) % 2 = 255.
						red = (red >> intensityPos0) + (red >> intensityPos0 - 1) % 2;
						int green = bandPixels2.readInt(baseIndex2) + ((((long)components[1].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[1].getPrecision() - 1)): 0);
						green = (green >> intensityPos1) + (green >> intensityPos1 - 1) % 2;
						int blue = bandPixels3.readInt(baseIndex2) + ((((long)components[2].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[2].getPrecision() - 1)): 0);
						blue = (blue >> intensityPos2) + (blue >> intensityPos2 - 1) % 2;

						if (red > 255)
						{
							red = 255;
						}
						else if (red < 0)
						{
							red = 0;
						}

						if (green > 255)
						{
							green = 255;
						}
						else if (green < 0)
						{
							green = 0;
						}

						if (blue > 255)
						{
							blue = 255;
						}
						else if (blue < 0)
						{
							blue = 0;
						}

						// Alpha sits in the high byte, then red, green and blue.
						int color = num16 | (red << 16) | (green << 8) | blue;
						tilePixels.writeInt(index++, color);
					}
				}
			}
		}

		/**
		 * Takes four bands plus an optional fifth band as alpha. With fillWithRgb the bands are
		 * clamped and packed raw, band 1 highest, for a later row transform. Otherwise they are
		 * inverted and scaled by the fourth band to give RGB.
		 */
		private static void fillArgbPixels(Rectangle destinationRectangle, int imageWidth, boolean fillWithRgb, IntSequence tilePixels, DecodedImage bitmap)
		{
			boolean hasAlphaChannel = ((long)bitmap.getComponentCount() & 0xFFFFFFFFL) > 4L;
			int intensityPos0 = 0;
			int intensityPos1 = 0;
			int intensityPos2 = 0;
			int intensityPos3 = 0;
			int alphaPos = 0;
			ImageComponent[] components = bitmap.getComponents();
			IntSequence bandPixels1 = components[0].getData();
			IntSequence bandPixels2 = components[1].getData();
			IntSequence bandPixels3 = components[2].getData();
			IntSequence bandPixels4 = components[3].getData();
			IntSequence alphaPixels = null;

			if (hasAlphaChannel)
			{
				alphaPixels = components[4].getData();
			}

			// Every band is read at the same index, so the shortest band limits all positions.
			// Out-of-range positions are skipped without advancing index.
			int min = MathUtils.min(MathUtils.min(bandPixels1.getLength(), bandPixels2.getLength()), MathUtils.min(bandPixels3.getLength(), bandPixels4.getLength()));
			if (hasAlphaChannel)
			{
				min = MathUtils.min(min, alphaPixels.getLength());
			}

			if (((long)components[0].getPrecision() & 0xFFFFFFFFL) > 8L)
			{
				intensityPos0 = components[0].getPrecision() - 8;
			}
			if (((long)components[1].getPrecision() & 0xFFFFFFFFL) > 8L)
			{
				intensityPos1 = components[1].getPrecision() - 8;
			}
			if (((long)components[2].getPrecision() & 0xFFFFFFFFL) > 8L)
			{
				intensityPos2 = components[2].getPrecision() - 8;
			}
			if (((long)components[3].getPrecision() & 0xFFFFFFFFL) > 8L)
			{
				intensityPos3 = components[3].getPrecision() - 8;
			}

			if (hasAlphaChannel)
			{
				alphaPos = components[4].getPrecision() - 8;
			}

			int index = 0;
			int rightBound = destinationRectangle.getBottom();

			int rowEnd = destinationRectangle.getRight();

			int x;
			if (fillWithRgb)
			{
				for (int y = destinationRectangle.getTop(); y < rightBound; y++)
				{
					int baseIndex = y * imageWidth;
					for (x = destinationRectangle.getLeft(); x < rowEnd; x++)
					{
						int baseIndex2 = baseIndex + x;
						if (baseIndex2 >= min)
						{
							continue;
						}

						int red = bandPixels1.readInt(baseIndex2) + ((((long)components[0].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[0].getPrecision() - 1)): 0);
						red = (red >> intensityPos0) + (red >> intensityPos0 - 1) % 2;
						int green = bandPixels2.readInt(baseIndex2) + ((((long)components[1].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[1].getPrecision() - 1)): 0);
						green = (green >> intensityPos1) + (green >> intensityPos1 - 1) % 2;
						int blue = bandPixels3.readInt(baseIndex2) + ((((long)components[2].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[2].getPrecision() - 1)): 0);
						blue = (blue >> intensityPos2) + (blue >> intensityPos2 - 1) % 2;
						int alpha = bandPixels4.readInt(baseIndex2) + ((((long)components[3].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[3].getPrecision() - 1)): 0);
						alpha = (alpha >> intensityPos3) + (alpha >> intensityPos3 - 1) % 2;

						if (red > 255)
						{
							red = 255;
						}
						else if (red < 0)
						{
							red = 0;
						}

						if (green > 255)
						{
							green = 255;
						}
						else if (green < 0)
						{
							green = 0;
						}

						if (blue > 255)
						{
							blue = 255;
						}
						else if (blue < 0)
						{
							blue = 0;
						}

						if (alpha > 255)
						{
							alpha = 255;
						}
						else if (alpha < 0)
						{
							alpha = 0;
						}

						// In this branch band 1 goes in the high byte and band 4 in the low byte,
						// which is the order the row buffer expects for CMYK input.
						int color = (red << 24) | (green << 16) | (blue << 8) | alpha;
						tilePixels.writeInt(index++, color);
					}
				}

			}
			else
			{
				for (int y = destinationRectangle.getTop(); y < rightBound; y++)
				{
					int baseIndex = y * imageWidth;
					for (x = destinationRectangle.getLeft(); x < rowEnd; x++)
					{
						int num16 = -16777216;
						int baseIndex2 = baseIndex + x;
						if (baseIndex2 >= min)
						{
							continue;
						}
						if (hasAlphaChannel)
						{
							// Fifth-band alpha is offset, shifted to 8 bits and moved into the
							// high byte.
							num16 = alphaPixels.readInt(baseIndex2) + ((((long)components[4].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[3].getPrecision() - 1)): 0);
							num16 = (num16 >> alphaPos) + (num16 >> alphaPos - 1) % 2;
							num16 <<= 24;
						}

						int color1 = bandPixels1.readInt(baseIndex2) + ((((long)components[0].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[0].getPrecision() - 1)): 0);
						color1 = (color1 >> intensityPos0) + (color1 >> intensityPos0 - 1) % 2;
						int color2 = bandPixels2.readInt(baseIndex2) + ((((long)components[1].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[1].getPrecision() - 1)): 0);
						color2 = (color2 >> intensityPos1) + (color2 >> intensityPos1 - 1) % 2;
						int color3 = bandPixels3.readInt(baseIndex2) + ((((long)components[2].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[2].getPrecision() - 1)): 0);
						color3 = (color3 >> intensityPos2) + (color3 >> intensityPos2 - 1) % 2;
						int color4 = bandPixels4.readInt(baseIndex2) + ((((long)components[3].getSignedFlag() & 0xFFFFFFFFL) > 0L) ?(1 << (components[3].getPrecision() - 1)): 0);
						color4 = (color4 >> intensityPos3) + (color4 >> intensityPos3 - 1) % 2;
						// Inversion and key scaling. For example, bands 0, 255, 255, 0 give red
						// 255 * 255 / 255 = 255, green 0 and blue 0, a pure red pixel.
						int red = 255 - color1;
						int green = 255 - color2;
						int blue = 255 - color3;
						int key = 255 - color4;
						red = red * key / 255;
						green = green * key / 255;
						blue = blue * key / 255;

						// Clamping keeps out-of-range band values within 0..255 after inversion.
						if (red > 255)
						{
							red = 255;
						}
						else if (red < 0)
						{
							red = 0;
						}

						if (green > 255)
						{
							green = 255;
						}
						else if (green < 0)
						{
							green = 0;
						}

						if (blue > 255)
						{
							blue = 255;
						}
						else if (blue < 0)
						{
							blue = 0;
						}

						int color = num16 | (red << 16) | (green << 8) | blue;
						tilePixels.writeInt(index++, color);
					}
				}
			}
		}
	}
}
