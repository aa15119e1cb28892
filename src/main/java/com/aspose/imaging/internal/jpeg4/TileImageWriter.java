/*
 * Decodes a JPEG slice in bands of block rows and hands the pixels to a RowWriter. prepareRow
 * clips the slice to the frame, allocates one buffer per component for tileCount block rows,
 * registers two handlers on the JpegScanDecoder and calls decodeRange over the slice. onImageData
 * copies each decoded row into its slot and grows pendingRect; onTileComplete writes the band once
 * it is full or the last row arrives. On OutOfMemoryError the decode step shrinks first, then the
 * band height halves.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder;
import com.aspose.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.imaging.internal.jpegcommon.JpegMath;
import com.aspose.imaging.internal.pixelconversion2.CachedMappingConverter;
import com.aspose.imaging.internal.pixelconversion2.FormatConverter;
import com.aspose.imaging.internal.pixelconversion2.PixelConverter;
import com.aspose.imaging.internal.pixelconversion2.PixelConverterFactory;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

class TileImageWriter implements RowPreparer
{
	/**
	 * One-based index of the block row last reported by the handlers, counted from firstRow; it
	 * picks the buffer slot and decides when a band is complete.
	 */
	private int currentRow = 0;
	/**
	 * One buffer per frame component, each holding tileCount block rows; onTileComplete may
	 * replace them with what fill leaves in its wrapper.
	 */
	private byte[][] tileBuffers = new byte[JpegConstants.MAX_COMPONENTS][];
	/**
	 * Block rows buffered per written band; starts as the slice's row count and is halved after an
	 * out-of-memory failure, never below 1.
	 */
	private int tileCount = 1;
	/**
	 * Total block rows in the frame, used by onTileComplete to flush a short final band.
	 */
	private int blockHeight = 0;
	private int firstRow = 0;
	/**
	 The source image
	 */
	private final JpegScanDecoder imageSource;
	/**
	 The target image writer
	 */
	private final RowWriter pixelSink;
	private final JpegImage2 writeOptions;
	private final RawDataSettings2 colorModel;

	/**
	 Initializes a new instance of the <see cref="TileImageWriter"/> class.
	 
	 @param input The source image
	 @param output The target image
	 @param colorModel The target pixel format
	 */
	public TileImageWriter(JpegScanDecoder input, RowWriter output, RawDataSettings2 colorModel, JpegImage2 writeOptions)
	{
		this.imageSource = input;
		this.pixelSink = output;
		this.writeOptions = writeOptions;
		// Without an explicit color model the scan header is the target and convertColors stays
		// false, so pixels pass through unchanged.
		this.colorModel = (colorModel != null)? colorModel:this.imageSource.getScanHeader();
		this.convertColors = (colorModel != null) && (this.imageSource.getScanHeader().getPixelFormat().getFormatId() != colorModel.getPixelFormat().getFormatId());
	}
	
	/**
	 * Area covered by the rows buffered since the last write; reset on the first row of each band
	 * and extended downward for later rows.
	 */
	private Rectangle2 pendingRect = new Rectangle2();

	/**
	 Prepares the raw row data.
	 
	 @param slice The slice.
	 */
	@Override
	public void prepareRow(/*ref */Rectangle2 slice)
	{
		boolean oom = true; // Out Of Memory
		imageSource.getState().getReader().reset();
		try {
			Rectangle2 slice1 = new Rectangle2(slice.getX(), slice.getY(), slice.getWidth(), slice.getHeight());
			imageSource.readScan(imageSource.getState().getReader(), slice1.copy(), -1, -1, -1, false);
			imageSource.updateRowCount();
			// The slice is clipped to the frame rectangle and copied back into the caller's slice
			// object, so the caller sees the clipped bounds.
			Rectangle2.intersect(new Rectangle2(0, 0,
					ValueConverter.convert(Integer.valueOf(imageSource.getState().getFrameHeader().getHSampling()), 8),
					ValueConverter.convert(Integer.valueOf(imageSource.getState().getFrameHeader().getLineCount()), 8)),
					slice.copy()).copyTo(slice);
	
			// Block row holding the slice's top edge; with vertical sampling 2 each block row
			// spans 16 lines, so y = 40 gives row 2.
			int startRow = slice.getLocation().getY() / (imageSource.getState().getFrameHeader().getVSampling() * 8);
			blockHeight = JpegMath.ceilDiv(ValueConverter.convert(Integer.valueOf(imageSource.getState().getFrameHeader().getLineCount()), 8),
					imageSource.getState().getFrameHeader().getVSampling() * 8);
			int rowCount = JpegMath.ceilDiv(slice.getHeight(), imageSource.getState().getFrameHeader().getVSampling() * 8);
			tileCount = rowCount; // Write by lines
	
			int blockWidth = JpegMath.roundUp(ValueConverter.convert(Integer.valueOf(imageSource.getState().getFrameHeader().getHSampling()), 8),
					8 * imageSource.getState().getFrameHeader().getHeight());
			int blockStride = 8 * imageSource.getState().getFrameHeader().getVSampling();
	
			do
			{
				currentRow = 0;
	
				try
				{
					/* Alloc used components */
					for (int index = 0; index < imageSource.getState().getFrameHeader().getComponents().length; index++)
					{
						tileBuffers[index] = new byte[tileCount * blockWidth * blockStride];
					}
		
					int rowsLeft = rowCount;
					int rowStep = rowsLeft;
					// rowStep becomes the largest divisor of tileCount not above rowCount; e.g.
					// rowCount 6 with tileCount halved to 3 tries 6, 5, 4 and stops at 3.
					while ((tileCount % rowStep) != 0)
					{
						rowStep--;
					}
		
					firstRow = startRow;
					int fromRow = startRow;
					int endRow = fromRow + ((rowsLeft > rowStep) ? rowStep : rowsLeft) - 1;
		
					EventHandler onImageData = new EventHandler<JpegScanDecoder.BlockDataEventArgs>() {
						@Override
						public void invoke(Object sender, JpegScanDecoder.BlockDataEventArgs e) {
							onImageData(sender, e);
						}
					};
		
					EventHandler onTileComplete = new EventHandler<JpegScanDecoder.ScanRangeEventArgs>() {
						@Override
						public void invoke(Object sender, JpegScanDecoder.ScanRangeEventArgs e) {
							onTileComplete(sender, e);
						}
					};
		
					boolean decoded = false;
					while (!decoded)
					{
						try
						{
							imageSource.dataHandlers.add(onImageData);
							imageSource.endHandlers.add(onTileComplete);
							do
							{
								imageSource.decodeRange(fromRow, endRow, blockHeight - 1, slice.copy());
		
								// Moves to the next chunk; the last chunk is cut to the rows left,
								// e.g. 7 rows at step 3 decode as 3, 3, 1.
								rowsLeft -= (rowsLeft > rowStep) ? rowStep : rowsLeft;
								fromRow = endRow + 1;
								endRow = fromRow + ((rowsLeft > rowStep) ? rowStep : rowsLeft) - 1;
							} while (rowsLeft != 0);
							decoded = true;
						} catch (java.lang.OutOfMemoryError e1) { // OutOfMemory Exception
							// Retry with a smaller step to prevent OutMemory exception
							if (rowStep == 1) throw e1;
							rowsLeft = rowCount;
							rowStep--;
							// Steps down to the next divisor of tileCount and restarts from
							// startRow; with tileCount 6 a failed step 6 skips 5 and 4 and becomes
							// 3.
							for (rowStep = MathUtils.max(1, rowStep); (tileCount % rowStep) != 0; rowStep--)
							{
							}
							fromRow = startRow;
							endRow = fromRow + ((rowsLeft > rowStep) ? rowStep : rowsLeft) - 1;
						} finally {
							// Handlers are removed after every attempt, so a retry that adds them
							// again never leaves them registered twice.
							imageSource.dataHandlers.remove(onImageData);
							imageSource.endHandlers.remove(onTileComplete);
						}
					}
					oom = false; // Complete
				} catch (java.lang.OutOfMemoryError e2) {
					// Halve the number of buffered rows and try again
					if (tileCount == 1) throw e2;
					// Halves the band height and drops the buffers so the next pass allocates
					// smaller ones; at one row the error escapes to the outermost catch.
					tileCount >>= 1;
					for (int index = 0; index < imageSource.getState().getFrameHeader().getComponents().length; index++)
					{
						tileBuffers[index] = null;
					}
				}
			} while (oom);
		} catch (java.lang.OutOfMemoryError e) {
			// An out-of-memory error that no retry avoided is reported as a CodecBaseException
			// with the original as its cause.
			throw new CodecBaseException("Cannot allocate image in memory. Image size exceeds memory size", e);
		}
	}

	/**
	 Handles the ImageData event of the imageSource control.
	 
	 @param sender The source of the event.
	 @param e The <see cref="BlockDataEventArgs"/> instance containing the event data.
	 @exception ArgumentNullException When the block data is null.
	 */
	private void onImageData(Object sender, JpegScanDecoder.BlockDataEventArgs e)
	{
		currentRow = e.getIndex() - firstRow + 1;

		if (e.getBlocks() == null)
		{
			throw new ArgumentNullException("e.ImageData");
		}

		if (e.getBlocks().length == 0)
		{
			return;
		}

		/* Count used components */
		int cCount = 0;
		for (byte[] buffer :e.getBlocks())
		{
			if (buffer != null)
			{
				cCount++;
			}
		}

		int currentSize = e.getBlocks()[0].length;
		// step is 1 on the first row of each band (row 1, tileCount + 1, ...), which starts a
		// fresh pendingRect below.
		int step = currentRow % tileCount;
		for (int i = 0; i < cCount; i++)
		{
			ComponentInfo current = imageSource.getState().getFrameHeader().getComponents()[i];
			// Each slot is scaled by the component's vertical factor over the frame's; with
			// 1024-byte blocks, factor 1 of 2, tileCount 4 and currentRow 3, slot 2 starts at 1024
			// and takes 512 bytes.
			int destStart = (tileCount == 1 ? 0 : (currentRow - 1) % tileCount) * currentSize * (current.getVFactor()& 0xff)
					/ imageSource.getState().getFrameHeader().getVSampling();

			int destLen = currentSize * (current.getVFactor()& 0xff) / imageSource.getState().getFrameHeader().getVSampling();

			ByteArrayUtils.copy(e.getBlocks()[i], 0, tileBuffers[i], destStart, destLen);

		}
		Rectangle2 rc = e.getBounds();
		// With a one-row band step is always 0, hence the tileCount check; otherwise a row only
		// extends the height when it reaches lower.
		if (step == 1 || tileCount == 1)
		{
			pendingRect = new Rectangle2(rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
		}
		else
		{
			if (pendingRect.getBottom() < rc.getBottom())
			{
				pendingRect.setHeight(pendingRect.getHeight() + rc.getHeight());
			}
		}
	}

	/**
	 Handles the OnTileComplete event of the imageSource control.
	 
	 @param sender The source of the event.
	 @param e The <see cref="ScanRangeEventArgs"/> instance containing the event data.
	 */
	private void onTileComplete(Object sender, JpegScanDecoder.ScanRangeEventArgs e)
	{
		currentRow = e.getLastRow() - firstRow + 1;
		// Flushes when the band is full or the reported row equals the frame's block row count, so
		// a short final band is still written.
		if (currentRow % tileCount == 0 || currentRow == blockHeight)
		{
			// The buffers are wrapped in a one-element array so fill can swap them; the possibly
			// new array is kept afterwards.
			byte[][][] data = new byte[][][]{tileBuffers};

			fillTiles(data);
			writeTile(data, pendingRect.copy());
			tileBuffers = data[0];
		}
	}

	
	private final boolean convertColors;

	/**
	 Fills the tiles.
	 
	 @param tiles The tiles.
	 */
	private void fillTiles(byte[][][] tiles)
	{
		for (ComponentInfo current : imageSource.getState().getFrameHeader().getComponents())
		{
			imageSource.getImageData().getComponentData(current).fill(tiles);
		}
	}

	/**
	 Writes the tile.
	 
	 @param tiles The tiles.
	 @param rect The bounding rectangle.
	 */
	private void writeTile(byte[][][] tiles, Rectangle2 rect)
	{
		JpegFrameHeader frameHeader = imageSource.getState().getFrameHeader();

		int hSampling = frameHeader.getHSampling();
		int blockStride = JpegMath.roundUp(hSampling, 8 * frameHeader.getHeight());

		/* Only used components */
		int cCount = frameHeader.getComponents().length;

		byte[] data = new byte[rect.getHeight() * rect.getWidth() * cCount];

		int index = 0;

		for (int ty = 0; ty < (rect.getBottom()- rect.getTop()); ty++)
		{
			for (int tx = rect.getLeft(); tx < rect.getRight(); tx++)
			{
				for (int c = 0; c < cCount; c++)
				{
					// Output is pixel-interleaved with one byte per component, rows counted from
					// the band's top and columns from rect's left edge.
					data[index++] = tiles[0][c][ty * blockStride + tx];
				}
			}
		}
		

		if (convertColors)
		{
			RenderSettings format = imageSource.getScanHeader().getPixelFormat();
			RenderSettings targetFormat = format;

			// For format id 5 every byte is inverted, repacked through FormatConverter into
			// cmyk32, then mapped to rgb24 through the two profile streams.
			if (format.getFormatId() == 5)
			{
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte) (255 - (data[i] & 0xff));
				}

				byte[] cmyk32 = new byte[data.length];
				new FormatConverter(rect.getWidth(), rect.getHeight(),
						rect.getWidth() * RenderSettings.cmykSource().getBytesPerPixel(), format,
						rect.copy(), RenderSettings.cmyk32(), hSampling * RenderSettings.cmyk32().getBytesPerPixel()
						).convert(rect.copy(), data, 0, cmyk32, 0);

				// Four input bytes per pixel become three, e.g. a 10x2 rectangle with four
				// components gives 80 bytes in and 60 out.
				byte[] yck = new byte[(data.length / 4) * 3];

				// The writeOptions XMP block and EXIF thumbnail streams serve as profiles only
				// while present and not dirty; otherwise the bundled SWOP and sRGB profiles are
				// loaded.
				Stream cmykProfile1 = (writeOptions.getXmpBlock() != null && !writeOptions.isDirty()) ? writeOptions.getXmpBlock().getStream() : IccProfiles.loadSwopProfile().getStream();
				Stream srgbProfile = (writeOptions.getExifThumbnail() != null && !writeOptions.isDirty()) ? writeOptions.getExifThumbnail().getStream() : IccProfiles.loadSrgbProfile().getStream();

				new CachedMappingConverter(rect.getWidth(), rect.getHeight(),
						rect.getWidth() * RenderSettings.cmyk32().getBytesPerPixel(),
						format,
						rect.copy(),
						RenderSettings.rgb24(),
						rect.getWidth() * RenderSettings.rgb24().getBytesPerPixel(),
						new SubStream(cmykProfile1), new SubStream(srgbProfile)).convert(rect.copy(), cmyk32, 0, yck, 0);
				data = yck;
				targetFormat = RenderSettings.convertedRgb();
			}
			else if (format.getFormatId() == 4)
			{
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte) (255 - (data[i] & 0xff));
				}
				Stream cmykProfile1 = (writeOptions.getXmpBlock() != null && !writeOptions.isDirty()) ? writeOptions.getXmpBlock().getStream() : IccProfiles.loadSwopProfile().getStream();
				Stream srgbProfile1 = (writeOptions.getExifThumbnail() != null && !writeOptions.isDirty()) ? writeOptions.getExifThumbnail().getStream() : IccProfiles.loadSrgbProfile().getStream();

				byte[] yck = new byte[(data.length / 4) * 3];
				new CachedMappingConverter(rect.getWidth(), rect.getHeight(),
						rect.getWidth() * RenderSettings.cmyk32().getBytesPerPixel(),
						format,
						rect.copy(),
						RenderSettings.rgb24(),
						rect.getWidth() * RenderSettings.rgb24().getBytesPerPixel(), new SubStream(cmykProfile1), new SubStream(srgbProfile1)).convert(rect.copy(), data, 0, yck, 0);
				data = yck;
				targetFormat = RenderSettings.convertedRgb();
			}

			// A format id other than 5 or 4 reaches here unchanged, with targetFormat still the
			// scan's own format.
			PixelConverter converter = PixelConverterFactory.create(
					rect.getWidth(),
					rect.getHeight(),
					(frameHeader.getPrecision() & 0xff) / 8 * targetFormat.getBytesPerPixel() * rect.getWidth(),
					null,
					targetFormat,
					rect,
					colorModel.getPixelSource(),
					colorModel.getPixelFormat(),
					colorModel.getPixelFormat().getBytesPerPixel() * rect.getWidth(),
					0,
					null,
					null,
					0);

			// Output size scales the input by the ratio of bytes per pixel, e.g. 60 bytes at 3 per
			// pixel into a 4-byte format gives 80.
			byte[] cm = new byte[(colorModel.getPixelFormat().getBytesPerPixel() * data.length) / targetFormat.getBytesPerPixel()];
			converter.convert(rect.copy(), data, 0, cm, 0);

			pixelSink.writeRow(rect.copy(), cm, rect.getLocation(),
					new Point2(rect.getRight(), rect.getBottom()));
		}
		else
		{
			pixelSink.writeRow(rect.copy(), data, rect.getLocation(),
					new Point2(rect.getRight(), rect.getBottom()));
		}
	}


}
