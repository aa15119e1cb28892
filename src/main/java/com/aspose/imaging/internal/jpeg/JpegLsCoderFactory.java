/*
 * Base for segment writers with two static helpers: createBandCoder wraps a buffer in a RowWriter
 * sized per band, and createScanCoder builds a context model and a BitWriter and returns a
 * RegularModeDecoder carrying the preset parameters.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.internal.binaryio.ByteStore;

public abstract class JpegLsCoderFactory
{
	public abstract void writeSegment(JpegMarkerWriter writer);

	public static ChannelSink createBandCoder(int bitsPerSample, ByteStore buffer, int width, CodingParameters codingParams, int bandHeight)
	{
		// Rounds getNearLimit up to whole bytes, e.g. 12 gives 2.
		int bytesPerSample = (codingParams.getNearLimit() + 7) / 8;

		return new RowWriter(buffer, width, bytesPerSample, bandHeight * bytesPerSample);
	}

	protected static RegularModeDecoder createScanCoder(JpegMarkerWriter writer, CodingParameters codingParams, JpegLsPresetCodingParameters presetParams)
	{

		ContextModel contextModel = RegularDecoderBase.createModel(codingParams);
		BitWriter bitWriter = new BitWriter(writer);

		RegularModeDecoder decoder = new RegularModeDecoder(contextModel, codingParams, bitWriter);
		decoder.setPresetParameters(presetParams);

		return decoder;
	}

}
