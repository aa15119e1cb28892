/*
 * Decodes one rectangle of a scan and passes it on in a target pixel format. encodeRegion checks
 * the optional memory limit and decodes the scan through the ScanDecoder. renderRegion then
 * converts the decoded 8-bit planes with a BlockConverter built by prepareTransform and hands the
 * result to the BlockProcessor. prepareTransform chooses PlanarToPacked when the color model is
 * unchanged, profile-based converters for color models 4 and 5, and ConverterRegistry for any
 * other change.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging3.FlushPolicy;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.SharedStreamCache;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg2.ScanDecoder;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.pixelconvert2.CmykToRgb;
import com.aspose.slides.internal.pixelconvert2.CmykToRgbConverter;
import com.aspose.slides.internal.pixelconvert2.ColorConverter;
import com.aspose.slides.internal.pixelconvert2.ConverterRegistry;
import com.aspose.slides.internal.pixelconvert2.PlanarToPacked;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.RegionEncoder;

public class TileRenderer implements RegionEncoder
{
	private final ScanDecoder context;

	private final BlockProcessor output;

	private final ScanSettings writer;

	/**
	 * Holds the target render settings, falling back to the decoder's own settings when none are
	 * given.
	 */
	private final RenderSettings table;

	/**
	 * True only when explicit settings were given and their output color model differs from the
	 * decoder's.
	 */
	private final boolean colorSpaceChanged;

	public TileRenderer(ScanDecoder context, BlockProcessor output, RenderSettings table, ScanSettings writer, LoadOptions2 loadOptions)
	{
		this.context = context;
		this.output = output;
		this.writer = writer;

		if (table == null)
		{
			this.table = this.context.getRenderSettings();
			colorSpaceChanged = false;
		}
		else
		{
			this.table = table;
			colorSpaceChanged = this.context.getRenderSettings().getOutput().getColorModel() != table.getOutput().getColorModel();
		}

		if (loadOptions != null)
		{
			setSource(loadOptions);
		}
	}

	@Override
	public final void encodeRegion(IntRectangle rect)
	{
		// A limit of 0 or less turns the check off; otherwise the region's pixel count times
		// TypeChecks.sizeOf(9) must not exceed the limit.
		if (FlushPolicy.getMemoryLimit() > 0 && rect.getWidth() * rect.getHeight() * TypeChecks.sizeOf(9) > FlushPolicy.getMemoryLimit())
		{
			throw new OutOfMemoryException();
		}

		// prepare runs on the scan before decodeScan fills the decoder's output planes, which
		// renderRegion then reads.
		context.getReader().getScan().prepare();
		context.decodeScan(context.getReader().getScan(), rect.copy());

		// The same rectangle is both source and destination, so the shifted rectangle in
		// renderRegion starts at 0,0: (16, 32, 8, 8) becomes (0, 0, 8, 8).
		renderRegion(context.getOutputPlanes(), rect.copy(), rect.copy());
	}

	/**
	 * Stays null unless load options were given, and is passed to each converter's initialization.
	 */
	private Object sharedCache;

	private void setSource(LoadOptions2 loadOptions)
	{
		sharedCache = loadOptions.getSharedCache();
	}

	private void renderRegion(byte[][] planes, IntRectangle source, IntRectangle destination)
	{
		IntRectangle shifted = source.copy();
		shifted.offset(-destination.getX(), -destination.getY());

		BlockConverter converter = prepareTransform(source.copy(), destination.copy());

		byte[][] components = converter.toBytes(planes, shifted.copy());

		// The block is written at the source rectangle, with the source's top-left corner and its
		// right and bottom edges as the two corner points.
		output.writeBlock(source.copy(), components, source.getLocation().copy(), new IntPoint2(source.getRight(), source.getBottom()));
	}

	private BlockConverter prepareTransform(IntRectangle source, IntRectangle destination)
	{
		IntRectangle shifted = source.copy();
		shifted.offset(-destination.getX(), -destination.getY());

		PixelFormat2 sourceFormat = context.getRenderSettings().getOutput();
		PixelFormat2 targetFormat = table.getOutput();

		// the decoded planes always hold 8 bits per channel
		int[] depths = new int[sourceFormat.getChannelCount()];
		for (int i = 0; i < depths.length; i++)
		{
			depths[i] = 8;
		}

		// Keeps the source color model and name but declares 8-bit channels, matching what the
		// decoder produces.
		PixelFormat2 eightBitFormat = new PixelFormat2(depths, sourceFormat.getColorModel(), sourceFormat.getName());

		if (colorSpaceChanged)
		{
			if (eightBitFormat.getColorModel() == 4)
			{
				// The writer's profiles are used only when set and default profiles are not
				// requested; otherwise the defaults from ShortConstants are used.
				Stream2 inputStream = writer.getInputProfile() != null && !writer.useDefaultProfiles() ? writer.getInputProfile().getStream() : ShortConstants.getDefaultInputProfile().getStream();
				Stream2 outputStream = writer.getOutputProfile() != null && !writer.useDefaultProfiles() ? writer.getOutputProfile().getStream() : ShortConstants.getDefaultOutputProfile().getStream();

				StreamWrapper inputWrapper = new StreamWrapper(inputStream);
				StreamWrapper outputWrapper = new StreamWrapper(outputStream);

				try
				{
					CmykToRgbConverter converter = new CmykToRgbConverter();

					// Source stride is width times source channels, and target stride is width
					// times target channels: 8 pixels going from 4 channels to 3 gives 32 and 24.
					converter.initialize(destination.getWidth(),destination.getHeight(),destination.getWidth() * eightBitFormat.getChannelCount(),null,eightBitFormat,shifted.copy(),null,targetFormat,shifted.getWidth() * targetFormat.getChannelCount(),0, null, null, 0, sharedCache);
					converter.setProfileStreams(inputWrapper, outputWrapper, true, true);

					return new BlockConverter(converter, targetFormat.getChannelCount(), destination.getWidth());
				}
				finally
				{
					// Runs after the converter is built, and also when building it throws,
					// removing both profile wrappers from the shared stream cache.
					SharedStreamCache instance = (SharedStreamCache)SharedStreamCache.getInstance();

					instance.removeFromCache(inputWrapper);
					instance.removeFromCache(outputWrapper);
				}
			}

			// Same steps as above for color model 5, with CmykToRgb in place of
			// CmykToRgbConverter.
			if (context.getRenderSettings().getOutput().getColorModel() == 5)
			{
				Stream2 inputStream = writer.getInputProfile() != null && !writer.useDefaultProfiles() ? writer.getInputProfile().getStream() : ShortConstants.getDefaultInputProfile().getStream();
				Stream2 outputStream = writer.getOutputProfile() != null && !writer.useDefaultProfiles() ? writer.getOutputProfile().getStream() : ShortConstants.getDefaultOutputProfile().getStream();

				StreamWrapper inputWrapper = new StreamWrapper(inputStream);
				StreamWrapper outputWrapper = new StreamWrapper(outputStream);

				try
				{
					CmykToRgb converter = new CmykToRgb();

					converter.initialize(destination.getWidth(),destination.getHeight(),destination.getWidth() * eightBitFormat.getChannelCount(),null,eightBitFormat,shifted.copy(),null,targetFormat,shifted.getWidth() * targetFormat.getChannelCount(),0, null, null, 0, sharedCache);
					converter.setProfileStreams(inputWrapper, outputWrapper, true, true);

					return new BlockConverter(converter, targetFormat.getChannelCount(), destination.getWidth());
				}
				finally
				{
					SharedStreamCache instance = (SharedStreamCache)SharedStreamCache.getInstance();

					instance.removeFromCache(inputWrapper);
					instance.removeFromCache(outputWrapper);
				}
			}

			// Any other color model change goes through the registry, the only path here that
			// passes the target palette.
			ColorConverter converter = ConverterRegistry.createConverter(destination.getWidth(),destination.getHeight(),eightBitFormat.getChannelCount() * destination.getWidth(),null,eightBitFormat,shifted.copy(),table.getPalette(),targetFormat,shifted.getWidth() * targetFormat.getChannelCount(),0, null, null, 0, sharedCache);

			return new BlockConverter(converter, targetFormat.getChannelCount(), destination.getWidth());
		}
		else
		{
			// With an unchanged color model the planes are only repacked, and no profiles are
			// involved.
			ColorConverter converter = new PlanarToPacked();

			converter.initialize(destination.getWidth(),destination.getHeight(),destination.getWidth() * eightBitFormat.getChannelCount(),null,eightBitFormat,shifted.copy(),null,targetFormat,shifted.getWidth() * targetFormat.getChannelCount(),0, null, null, 0, sharedCache);

			return new BlockConverter(converter, targetFormat.getChannelCount(), destination.getWidth());
		}
	}
}
