package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.tiffpixels.TiffStripArgb32Loader;
import com.aspose.imaging.internal.tiffpixels.TiffStripRawLoader;
import com.aspose.imaging.internal.tiffpixels.TiffTileArgb32Loader;
import com.aspose.imaging.internal.tiffpixels.TiffTileRawLoader;
import com.aspose.imaging.internal.tiffrawloader.TiffRawLoader;

/**
 * Reads Argb32 and raw regions through strip or tile loaders that share this reader's buffer.
 */
public class TiffBufferReader extends TiffRawLoader
{
	/**
	 * Each loader receives the array current at its creation, so set it before calling a read
	 * method.
	 */
	private byte[] buffer;

	/**
	 * Initializes a new instance of the {@link TiffBufferReader} class.
	 *
	 * @param directory      The directory.
	 * @param width          The image width.
	 * @param height         The image height.
	 * @param loadOptions    The load options.
	 */
	public TiffBufferReader(TiffOptions directory, int width, int height, LoadOptions loadOptions) {
		super(directory, width, height, loadOptions);
	}

	/**
	 * Gets the buffer.
	 *
	 * @return The buffer.
	 */
	public final byte[] getBuffer() {
		return this.buffer;
	}

	/**
	 * Sets the buffer.
	 *
	 * @param value The buffer to set.
	 */
	public final void setBuffer(byte[] value) {
		this.buffer = value;
	}

	/**
	 * Reads the argb32 pixels.
	 *
	 * @param reader            The reader.
	 * @param rectangle         The rectangle.
	 * @param partialRawLoader  The partial raw loader.
	 */
	@Override
	public void readArgb32Pixels(TiffStreamReader reader, Rectangle rectangle, IPartialArgb32PixelLoader partialRawLoader) {
		// Tiled images use the tile loader and all others use the strip loader.
		final RegionSaver saver = (RegionSaver) (isTiled()
				? new TiffTileArgb32Loader(this, reader, partialRawLoader, this.buffer)
				: new TiffStripArgb32Loader(this, reader, partialRawLoader, this.buffer));

		// Only loaders that are ContextHolders get the directory's stream data packed here.
		if (ValueConverter.is(saver, ContextHolder.class)) {
			((ContextHolder) saver).pack(this.getDirectory().getStreamData());
		}

		RectangleProcessor.processWithListener(rectangle.Clone(), saver, this.getLoadOptions());
	}

	/**
	 * Reads the raw data.
	 *
	 * @param reader         The reader.
	 * @param rectangle      The rectangle.
	 * @param settings       The settings.
	 * @param partialLoader  The partial loader.
	 */
	@Override
	public void readRawData(TiffStreamReader reader, Rectangle rectangle, RawDataSettings settings, IPartialRawDataLoader partialLoader) {
		// Unlike the Argb32 path, the stream data goes to the loader constructor. The tile loader
		// also receives this reader's raw data settings alongside the caller's.
		final RegionSaver saver = isTiled()
				? new TiffTileRawLoader(this, reader, this.buffer, this.getRawDataSettings(), settings, partialLoader, this.getDirectory().getStreamData())
				: new TiffStripRawLoader(this, reader, this.buffer, settings, partialLoader, this.getDirectory().getStreamData());

		RectangleProcessor.processWithListener(rectangle.Clone(), saver, this.getLoadOptions());
	}
}
