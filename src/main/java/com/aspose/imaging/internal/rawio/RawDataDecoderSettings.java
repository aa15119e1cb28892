/*
 * Extends RawDataSettings with a settable RawStreamDecoder, so the settings can carry a decoder
 * alongside the other raw options.
 */
package com.aspose.imaging.internal.rawio;

import com.aspose.imaging.RawDataSettings;

public class RawDataDecoderSettings extends RawDataSettings
{
	private RawStreamDecoder decoder;

	public RawStreamDecoder getDecoder()
	{
		return this.decoder;
	}

	public void setDecoder(RawStreamDecoder value)
	{
		this.decoder = value;
	}
}
