/*
 * Decodes Deflate-compressed TIFF strips with a ZlibDecompressor that is created in prepareDecoder
 * and used by each decodeStream call. prepareDecoder must therefore run first.
 */
package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.compression.ZlibDecompressor;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.fw.TiffStripDecoder;

public class TiffRecoveryReader extends TiffPartialLoader
{
	/**
	 * Passed to each new decompressor.
	 */
	private final boolean recovering;
	private ZlibDecompressor decoder;

	private final LoadOptions loadOptions;

	public TiffRecoveryReader(TiffOptions directory, int width, int height, LoadOptions loadOptions, boolean recovering)
	{
		super(directory, width, height, loadOptions);
		this.recovering = recovering;
		this.loadOptions = loadOptions;
	}

	@Override
	public void prepareDecoder(TiffStripDecoder decoder)
	{
		this.decoder = new ZlibDecompressor(decoder, this.recovering);
	}

	@Override
	public StripDecodeStatus decodeStream(ByteStore strip, int stripLength)
	{
		boolean allowUnknown = false;
		if (this.loadOptions != null)
		{
			// Unknown data is allowed only when the recovery mode equals 0. With null load options
			// it stays disallowed.
			allowUnknown = this.loadOptions.getDataRecoveryMode() == 0;
		}

		// Each call decompresses into the strip starting at index 0, up to stripLength bytes.
		return this.decoder.decompress(strip, 0, stripLength, allowUnknown);
	}
}
