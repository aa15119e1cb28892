/*
 * Decodes a rectangle of a JPEG image in groups of horizontal bands and passes the pixels to an
 * IPartialRawDataLoader. saveRegion locks and rewinds the shared reader, registers this object as
 * a scan listener and decodes the scan, then for each band group checks a memory estimate, sets
 * tileRect and bufferRect, builds the converter in initDecoder, sizes the component buffers and
 * has the source decode the group. loadFromSource converts each component's samples and emitRegion
 * turns them into target-format rows wrapped in a RegionBuffer. tileRect and bufferRect are shared
 * state, so both must be set before initDecoder or emitRegion read them.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.buffers.ArrayFactory;
import com.aspose.imaging.internal.buffers.TypedArray;
import com.aspose.imaging.internal.conversion.Console;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.helpers.ImageSourceHolder;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.CopyConverter;
import com.aspose.imaging.internal.pixelconvert.IccCmykToRgbConverter;
import com.aspose.imaging.internal.pixelconvert.IccInvertedCmykConverter;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.pixelconvert.YcckToRgbConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.io.Stream;

public class JpegRegionLoader implements RegionSaver
{
	/**
	 * Image area covered by the allocated band buffers: full tile width, from the top of the
	 * group's first band through its last band.
	 */
	private Rectangle tileRect = new Rectangle();
	/**
	 * Part of the request inside the current band group, in image coordinates; overwritten in
	 * place for each group.
	 */
	private final Rectangle bufferRect = new Rectangle();
	/**
	 * True only when caller-supplied settings name a pixel format other than the decoder's own;
	 * with null settings the decoder's settings are used unchanged.
	 */
	private final boolean needsConversion;
	private final JpegScanDecoder source;
	private final IPartialRawDataLoader rawLoader;
	private final ImageSourceHolder streamSource;
	private final RawDataSettings settings;
	/**
	 * One-element buffer given to every PixelDecoder and released when saveRegion finishes.
	 */
	private final TypedArray<Byte> sampleBuffer;
	private Object loadContext;
	private PixelDecoder pixelSink;
	private LoadOptions loadOptions;
	/**
	 * Must be set before saveRegion is called, since both the budget check and the finally block
	 * use it.
	 */
	private BufferFactory progressMonitor;

	public final BufferFactory getProgressMonitor()
	{
		return this.progressMonitor;
	}

	public final void setProgressMonitor(BufferFactory value)
	{
		this.progressMonitor = value;
	}

	public JpegRegionLoader(JpegScanDecoder source, IPartialRawDataLoader rawLoader, RawDataSettings settings,
			ImageSourceHolder streamSource, LoadOptions loadOptions)
	{
		this.source = source;
		this.rawLoader = rawLoader;
		this.streamSource = streamSource;
		RawDataSettings rawDataSettings = settings;
		if (rawDataSettings == null) {
			rawDataSettings = this.source.getRawDataSettings();
		}
		this.settings = rawDataSettings;
		this.needsConversion = settings != null
				&& this.source.getRawDataSettings().getPixelDataFormat().getPixelFormat() != settings.getPixelDataFormat().getPixelFormat();
		if (loadOptions != null) {
			this.applyLoadOptions(loadOptions);
			this.loadOptions = loadOptions;
		}

		this.sampleBuffer = ArrayFactory.newArray(byte.class, 1);
	}

	@Override
	public void saveRegion(Rectangle rectangle)
	{
		try {
			ScanDecoder2 scanDecoder = this.source.getSource();
			IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
			// The reader's stream sync root guards the whole decode, which starts from a rewound
			// stream.
			synchronized (scanDecoder.getReader().getSyncRoot()) {
				scanDecoder.getReader().reset();
				this.source.addScanListener(this);
				// decode the scan data covering the requested area
				this.source.decodeScanData(scanDecoder.getReader(), rectangle, -1, -1, -1, false);
				this.source.setupScanProgress();

				// Clips the request to a box of getMaxSamplingX by getMaxSamplingY, each read as
				// unsigned 16-bit.
				Rectangle intersect = Rectangle.intersect(new Rectangle(0, 0, scanDecoder.getFrame().getMaxSamplingX() & 0xffff, scanDecoder.getFrame().getMaxSamplingY() & 0xffff), rectangle);

				// Band buffer width: getMaxSamplingX aligned up by IntMath.alignUp to a step of 8
				// * frame getHeight().
				int tile = IntMath.alignUp(scanDecoder.getFrame().getMaxSamplingX() & 0xffff, 8 * scanDecoder.getFrame().getHeight());
				// Band height is 8 * getRestartInterval rows; max, the frame's last band index, is
				// 6 for 100 rows in 16-row bands.
				int tile2 = 8 * scanDecoder.getFrame().getRestartInterval();
				int max = IntMath.divideCeil(scanDecoder.getFrame().getMaxSamplingY() & 0xffff, tile2) - 1;


				int top = intersect.getTop();
				int bottom = intersect.getBottom();
				// index and max2 bound the current band group and lastIndex the last band the
				// clipped area touches; e.g. 16-row bands and rows 10..70 give index 0, max2 4 and
				// bandCount 5.
				int index = intersect.getTop() / tile2;
				int max2 = IntMath.divideCeil(intersect.getBottom(), tile2) - 1;
				int lastIndex = max2;
				int bandCount = max2 - index + 1;
				Rectangle rectangle2 = new Rectangle();
				int left = intersect.getLeft();
				int width = intersect.getWidth();
				while (top < bottom) {
					if (top % 100 == 0 && monitor.isInterrupted()) {
						throw new OperationInterruptedException("The operation has been interrupted.");
					}

					try {
						rectangle2.setLeft(left);
						rectangle2.setTop(top);
						rectangle2.setWidth(width);
						rectangle2.setHeight(bottom - top);
						// The budget is half of the reservation made for this loader, limited by
						// BufferUtils.getMaxAllocation; a non-positive result skips the check.
						int limit = BufferFactory.limit((int)progressMonitor.reserve(this) / 2, BufferUtils.getMaxAllocation());
						if (limit > 0) {
							final long required = estimateMemory(index, max2, max, tile, tile2, rectangle2);
							if (required > limit) {
								// A multi-band group over budget raises OutOfMemoryException; a
								// single band only logs a warning and is decoded anyway.
								if (index != max2) {
									throw new OutOfMemoryException();
								}

								Console.writeFormat(
										"WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.",
										limit, tile, tile2, required);
							}
						}

						// Both rectangles must be set before initDecoder, which sizes the
						// converter from tileRect and offsets bufferRect into it.
						this.tileRect = new Rectangle(0, index * tile2, tile, bandCount * tile2);
						rectangle2.CloneTo(this.bufferRect);
						this.initDecoder();
						// Each component buffer holds bandCount * tile * tile2 bytes for this
						// group.
						this.allocateBuffers(bandCount, tile, tile2);
						this.source.decodeRegion(index, max2, max, rectangle2);
						progressMonitor.commit();
					} catch (OutOfMemoryError error) {
						// release the component buffers and retry with half as many bands
						byte[][] values = this.source.getComponentData();
						if (values != null) {
							int componentCount = scanDecoder.getFrame().getComponents().length;

							for (int i = 0; i < componentCount; ++i) {
								values[i] = null;
							}
						}

						// The group shrinks from the same top: e.g. 5 bands at index 0 become 2,
						// so max2 is 1 and bottom is min(32, 70) = 32; a single band that still
						// fails rethrows the error.
						if (bandCount > 1) {
							bandCount >>= 1;
							max2 = index + bandCount - 1;
							TraceWriter.assertTrue(max2 <= lastIndex);
							bottom = MathUtils.min((max2 + 1) * tile2, intersect.getBottom());
						} else {
							throw error;
						}

						// top is not advanced, so the same rows are retried with the smaller
						// group.
						continue;
					}

					// The next group starts at a band boundary with the same bandCount, clamped to
					// lastIndex: from top 32 it spans 32..64, then from 64 only band 4 remains,
					// ending at 70.
					top = bottom;
					if (top < intersect.getBottom()) {
						index = top / tile2;
						max2 = index + bandCount - 1;
						if (max2 > lastIndex) {
							max2 = lastIndex;
							bandCount = lastIndex - index + 1;
						}

						bottom = MathUtils.min((max2 + 1) * tile2, intersect.getBottom());
					}
				}
			}
		} finally {
			// Runs on success and on failure, releasing the listener, the sample buffer and the
			// memory reservation.
			this.source.removeScanListener(this);
			sampleBuffer.release();
			progressMonitor.release(this);
			progressMonitor.commit();
		}
	}

	/**
	 * Estimates bytes for a band group as the sum of component sample buffers, per-component block
	 * storage at 16 bytes per unit, output samples for the requested area and, when converting, a
	 * target-format copy of that output.
	 */
	private long estimateMemory(int start, int end, int maxIndex, int width, int tileHeight, Rectangle rectangle)
	{
		ScanDecoder2 scanDecoder = source.getSource();
		int bandCount = end - start + 1;
		FrameComponent[] components = scanDecoder.getFrame().getComponents();
		int length = components.length;
		// One byte per sample for each component, e.g. 2 bands of 1024 x 16 with 3 components give
		// 98,304.
		long sampleBytes = (long)bandCount * width * tileHeight * length;
		long blockBytes = 0L;
		int blockFactor = 16;
		int componentIndex = 0;

		for (int count = components.length; componentIndex < count; ++componentIndex) {
			FrameComponent frameComponent = components[componentIndex];
			blockBytes += (frameComponent.getVerticalSampling() & 0xffL) * bandCount * ((frameComponent.getHorizontalSampling() & 255) * scanDecoder.getComponentIndex()) * blockFactor;
		}

		Rectangle area;
		// getRestartInterval is passed as mcusPerRow, so BandRegions uses the same 8 *
		// getRestartInterval band height as tile2; the area runs from the first band's top to the
		// last band's bottom.
		Rectangle firstBand = BandRegions.getBandRectangle(start, maxIndex, scanDecoder.getFrame().getRestartInterval(), rectangle);
		Rectangle lastBand = BandRegions.getBandRectangle(end, maxIndex, scanDecoder.getFrame().getRestartInterval(), rectangle);
		area = new Rectangle(firstBand.getX(), firstBand.getY(), lastBand.getWidth(), lastBand.getBottom() - firstBand.getTop());

		long outputBytes = (long)area.getWidth() * area.getHeight() * length;
		long conversionBytes = 0L;
		if (needsConversion) {
			PixelDataFormat sourceFormat = source.getRawDataSettings().getPixelDataFormat();
			// Scales the output by target over source channels, e.g. 3000 bytes going from 3 to 4
			// channels gives 4000.
			conversionBytes = settings.getPixelDataFormat().getChannelsCount() * outputBytes / sourceFormat.getChannelsCount();
		}

		return sampleBytes + blockBytes + outputBytes + conversionBytes;
	}

	public void onRegionSkipped(Object sourceObject, int boxIndex, Rectangle region)
	{
	}

	public void loadFromSource(Object sourceObject, int boxIndex)
	{
		JpegScanDecoder propertyValue = ValueConverter.tryCast(sourceObject, JpegScanDecoder.class);
		if (propertyValue == null) {
			return;
		}

		byte[][] componentData = propertyValue.getComponentData();
		// Profile conversion runs first because emitRegion reads the converted arrays.
		convertComponents(componentData);
		emitRegion(componentData);
	}

	private void applyLoadOptions(LoadOptions loadOptions)
	{
		loadContext = loadOptions.getUserData();
	}

	private void convertComponents(byte[][] componentData)
	{
		FrameComponent[] components = source.getSource().getFrame().getComponents();
		for (int i = 0; i < components.length; ++i) {
			FrameComponent component1 = components[i];
			int width = tileRect.getWidth();
			int height = tileRect.getHeight();
			// Each component array is replaced by its profile's conversion over the whole tile;
			// index i follows frame component order, as in allocateBuffers.
			componentData[i] = component1.getProfile().convert(componentData[i], width, height);
		}
	}

	private void emitRegion(byte[][] componentData)
	{
		Rectangle rectangle = bufferRect.Clone();
		// Makes bufferRect relative to the tile, e.g. top 40 in a tile starting at row 32 becomes
		// 8.
		rectangle.offset(-tileRect.getX(), -tileRect.getY());

		byte[] samples = pixelSink.decodeRows(componentData, rectangle);
		RegionBuffer buffer = new RegionBuffer(samples, bufferRect, settings.getPixelDataFormat().getChannelsCount(), rawLoader);
		RectangleProcessor.processWithListener(bufferRect, buffer, loadOptions);
	}

	/**
	 * Builds pixelSink for the current tileRect and bufferRect: the source stride is tile width *
	 * channels * precision / 8, e.g. 1024 * 3 * 8 / 8 = 3072 bytes, and the destination stride is
	 * bufferRect width * target channels.
	 */
	public void initDecoder()
	{
		Rectangle rectangle = bufferRect.Clone();
		rectangle.offset(-tileRect.getX(), -tileRect.getY());

		PixelDataFormat sourceFormat = source.getRawDataSettings().getPixelDataFormat();
		PixelDataFormat format = settings.getPixelDataFormat();

		if (needsConversion) {
			PixelRowConverter converter;
			// Pixel format 5 uses IccInvertedCmykConverter when a fallback or target profile
			// stream is held and streamSource isn't enabled, otherwise YcckToRgbConverter.
			if (sourceFormat.getPixelFormat() == 5) {
				StreamContainer srcContainer = null;
				StreamContainer dstContainer = null;
				boolean flag = false;

				Stream stream;
				if (streamSource.getFallbackSource() != null && !streamSource.isEnabled() || streamSource.getSource() != null && !streamSource.isEnabled()) {
					// Profile streams default to the RSWOP source and sRGB target profiles when no
					// usable stream is held.
					stream = streamSource.getFallbackSource() != null && !streamSource.isEnabled() ? streamSource.getFallbackSource().getStream() : IccProfiles.getRswopProfile().getStream();
					Stream targetStream = streamSource.getSource() != null && !streamSource.isEnabled() ? streamSource.getSource().getStream() : IccProfiles.getSrgbProfile().getStream();
					srcContainer = new StreamContainer(stream);
					dstContainer = new StreamContainer(targetStream);
					converter = new IccInvertedCmykConverter();
					flag = true;
				} else {
					converter = new YcckToRgbConverter();
				}

				try {
					converter.initialize(tileRect.getWidth(), tileRect.getHeight(), tileRect.getWidth() * sourceFormat.getChannelsCount() * (source.getSource().getFrame().getPrecision() & 255) / 8, null, sourceFormat, rectangle, null, format, rectangle.getWidth() * format.getChannelsCount(), 0, null, null, 0, loadContext);
					if (flag) {
						((IccInvertedCmykConverter)converter).initializeConverter(srcContainer, dstContainer, true, true);
					}

					pixelSink = new PixelDecoder(converter, format.getChannelsCount(), tileRect.getWidth(), sampleBuffer);
				} finally {
					// Profile containers are closed once initialization ends, whether it succeeded
					// or not; flag is set only on the ICC path.
					if (flag) {
						StreamUtils.close(srcContainer);
						StreamUtils.close(dstContainer);
					}
				}
			} else if (sourceFormat.getPixelFormat() == 4) {
				// Pixel format 4 always goes through IccCmykToRgbConverter, with the same profile
				// defaults as above.
				Stream stream = streamSource.getFallbackSource() != null && !streamSource.isEnabled() ? streamSource.getFallbackSource().getStream() : IccProfiles.getRswopProfile().getStream();
				Stream targetStream = streamSource.getSource() != null && !streamSource.isEnabled() ? streamSource.getSource().getStream() : IccProfiles.getSrgbProfile().getStream();
				StreamContainer srcContainer = new StreamContainer(stream);
				StreamContainer dstContainer = new StreamContainer(targetStream);

				try {
					IccCmykToRgbConverter converter2 = new IccCmykToRgbConverter();
					converter2.initialize(tileRect.getWidth(), tileRect.getHeight(), tileRect.getWidth() * sourceFormat.getChannelsCount() * (source.getSource().getFrame().getPrecision() & 255) / 8, null, sourceFormat, rectangle, null, format, rectangle.getWidth() * format.getChannelsCount(), 0, null, null, 0, loadContext);
					converter2.initializeConverter(srcContainer, dstContainer, true, true);
					pixelSink = new PixelDecoder(converter2, format.getChannelsCount(), tileRect.getWidth(), sampleBuffer);
				} finally {
					StreamUtils.close(srcContainer);
					StreamUtils.close(dstContainer);
				}
			} else {
				// Other formats get a registry converter, the only path that passes the target
				// color palette.
				converter = ConverterRegistry.convert(tileRect.getWidth(), tileRect.getHeight(), tileRect.getWidth() * sourceFormat.getChannelsCount() * (source.getSource().getFrame().getPrecision() & 255) / 8, null, sourceFormat, rectangle, settings.getColorPalette(), format, rectangle.getWidth() * format.getChannelsCount(), 0, null, null, 0, loadContext);
				pixelSink = new PixelDecoder(converter, format.getChannelsCount(), tileRect.getWidth(), sampleBuffer);
			}
		} else {
			PixelRowConverter converter3 = new CopyConverter();
			converter3.initialize(tileRect.getWidth(), tileRect.getHeight(), tileRect.getWidth() * sourceFormat.getChannelsCount() * (source.getSource().getFrame().getPrecision() & 255) / 8, null, sourceFormat, rectangle, null, format, rectangle.getWidth() * format.getChannelsCount(), 0, null, null, 0, loadContext);
			pixelSink = new PixelDecoder(converter3, format.getChannelsCount(), tileRect.getWidth(), sampleBuffer);
		}
	}

	private void allocateBuffers(int bandCount, int width, int tileHeight)
	{
		ScanDecoder2 scanDecoder = source.getSource();
		// Created lazily with ten slots, so at most ten components fit, and kept on the source
		// across passes.
		byte[][] componentData = source.getComponentData();
		if (componentData == null) {
			componentData = new byte[10][];
			source.setComponentData(componentData);
		}

		int length = width * tileHeight * bandCount;
		FrameComponent[] components = scanDecoder.getFrame().getComponents();

		for (int i = 0; i < components.length; ++i) {
			FrameComponent component = components[i];
			// Arrays of at least length bytes are reused, e.g. 1024 x 16 x 2 bands = 32,768;
			// smaller or missing ones are replaced.
			if (componentData[i] == null || componentData[i].length < length) {
				componentData[i] = new byte[length];
			}

			component.setStride(0);
		}
	}

	/**
	 * Holds converted pixels for bounds, in rows of bounds width with channels bytes per pixel,
	 * and forwards any requested part to the loader.
	 */
	static class RegionBuffer implements RegionSaver
	{
		private final byte[] data;
		private final Rectangle bounds = new Rectangle();
		private final int channels;
		private final IPartialRawDataLoader loader;

		public RegionBuffer(byte[] data, Rectangle bounds, int channels, IPartialRawDataLoader loader)
		{
			this.data = data;
			bounds.CloneTo(this.bounds);
			this.channels = channels;
			this.loader = loader;
		}

		@Override
		public void saveRegion(Rectangle rectangle)
		{
			int height = rectangle.getHeight();
			byte[] area;
			if (rectangle.getX() == bounds.getX() && rectangle.getY() == bounds.getY() && rectangle.getWidth() == bounds.getWidth() && height == bounds.getHeight()) {
				area = data;
				loader.process(rectangle, area, new Point(rectangle.getX(), rectangle.getY()), new Point(rectangle.getRight(), rectangle.getBottom()));
			} else {
				// copy the requested sub-rectangle row by row
				area = new byte[rectangle.getWidth() * height * channels];
				// E.g. bounds at (0, 16) with width 100 and 3 channels, request at (10, 20): start
				// is (4 * 100 + 10) * 3 = 1230, each row advances 300 bytes and copies width * 3;
				// the request must lie within bounds.
				int srcPos = ((rectangle.getY() - bounds.getY()) * bounds.getWidth() + (rectangle.getX() - bounds.getX())) * channels;
				int destPos = 0;
				int stride = bounds.getWidth() * channels;
				int length = rectangle.getWidth() * channels;

				for (int row = 0; row < height; ++row) {
					System.arraycopy(data, srcPos, area, destPos, length);
					srcPos += stride;
					destPos += length;
				}

				loader.process(rectangle, area, new Point(rectangle.getX(), rectangle.getY()), new Point(rectangle.getRight(), rectangle.getBottom()));
			}
		}
	}
}
