package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.compression.BitReaderLzwDecoder;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.fw.TiffStripDecoder;

/**
 * Strip decoder that reads LZW data through BitReaderLzwDecoder, fed by the TiffStripDecoder.
 */
public class TiffIndexReader extends TiffPartialLoader
{
	/**
	 * Read only when prepareDecoder builds the decoder. A later change takes effect the next time
	 * prepareDecoder runs.
	 */
	private int index;
	private BitReaderLzwDecoder reader;

	/**
	 * Initializes a new instance of the {@link TiffIndexReader} class.
	 *
	 * @param directory      The directory.
	 * @param width          The image width.
	 * @param height         The image height.
	 * @param loadOptions    The load options.
	 */
	public TiffIndexReader(TiffOptions directory, int width, int height, LoadOptions loadOptions) {
		super(directory, width, height, loadOptions);
	}

	/**
	 * Gets the index.
	 *
	 * @return The index.
	 */
	public final int getIndex() {
		return this.index;
	}

	/**
	 * Sets the index.
	 *
	 * @param value The index to set.
	 */
	public final void setIndex(int value) {
		this.index = value;
	}

	/**
	 * Prepares the decoder.
	 *
	 * @param decoder The decoder.
	 */
	@Override
	public void prepareDecoder(TiffStripDecoder decoder) {
		// Each call replaces the decoder, discarding its state from earlier strips.
		this.reader = new BitReaderLzwDecoder(decoder, this.index);
		this.reader.initialize();
	}

	/**
	 * Decodes the stream.
	 *
	 * @param strip         The strip.
	 * @param stripLength   The strip length.
	 *
	 * @return Decode status.
	 */
	@Override
	public StripDecodeStatus decodeStream(ByteStore strip, int stripLength) {
		// prepareDecoder must run first, because reader is null until then.
		return this.reader.decodeSegment(strip, stripLength);
	}
}
