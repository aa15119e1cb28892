/*
 * Works out which of two header families a stream starts with, builds the matching JPEG 2000
 * decoder, and gives that decoder a coding context holding a fresh decoding region at layer 0 and
 * resolution 0. The constructors must call readFileHeader first, because createDecoder switches on
 * the decoderType value it stores. The constructor that takes a region runs the basic constructor
 * first and then swaps in the caller's region for the default one. readFileHeader is static, so
 * other code can also use it as a format check that does not throw.
 */
package com.aspose.imaging.internal.jpeg2000codec;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000CustomException;
import com.aspose.imaging.imageloadoptions.Jpeg2000LoadOptions;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArrayHelper;
import com.aspose.imaging.internal.jpeg2000.AlternateDecoder;
import com.aspose.imaging.internal.jpeg2000.CodingContext;
import com.aspose.imaging.internal.jpeg2000.DecoderState;
import com.aspose.imaging.internal.jpeg2000.DecodingRegion;
import com.aspose.imaging.internal.jpeg2000.Jpeg2000Decoder;
import com.aspose.imaging.internal.jpeg2000.StandardDecoder;
import com.aspose.imaging.system.io.Stream;

public class Jpeg2000DecoderContext
{
	private int decoderType;
	private Jpeg2000Decoder decoder;

	public Jpeg2000DecoderContext(Stream stream, BufferFactory bufferFactory, LoadOptions loadOptions)
	{
		// readFileHeader returns the type through a one-element array, so the field is copied in
		// and the detected value copied back. Passing true makes an unrecognised header throw
		// instead of returning false.
		int[] p = new int[1];
		p[0] = decoderType;
		readFileHeader(stream, true, p);
		decoderType = p[0];

		// tryCast gives null when the options are absent or are not JPEG 2000 options, and
		// createDecoder then falls back to its built-in per-tile time.
		decoder = createDecoder(ValueConverter.tryCast(loadOptions, Jpeg2000LoadOptions.class));
		decoder.setBufferFactory(bufferFactory);
		initDecoder();
	}

	public Jpeg2000DecoderContext(Stream stream, BufferFactory bufferFactory, DecodingRegion region, Jpeg2000LoadOptions loadOptions)
	{
		this(stream, bufferFactory, loadOptions);
		// This runs after the chained constructor, so it overwrites the empty region that
		// initDecoder installed.
		getDecoder().getState().getCodingContext().setRegion(region);
	}

	public Jpeg2000Decoder getDecoder()
	{
		return decoder;
	}

	public void setDecoder(Jpeg2000Decoder value)
	{
		decoder = value;
	}

	public DecodingRegion getDecodingBuffer()
	{
		return getDecoder().getState().getCodingContext().getRegion();
	}

	// decoderType: 1 for a JP2 signature, 0 for a raw codestream (SOC/SIZ markers)
	public static boolean readFileHeader(Stream stream, boolean throwException, int[] decoderType)
	{
		final byte[] J2kHeader1 = {(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x0C, (byte)0x6A, (byte)0x50, (byte)0x20, (byte)0x20, (byte)0x0D, (byte)0x0A, (byte)0x87, (byte)0x0A};
		final byte[] J2kHeader1_1 = {(byte)0x0D, (byte)0x0A, (byte)0x87, (byte)0x0A};
		final byte[] J2kHeader2 = {(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x0C};
		final byte[] J2kHeader2_1 = {(byte)0xFF, (byte)0x4F, (byte)0xFF, (byte)0x51};

		// The stream is rewound before and after the read so callers find it at offset 0. If the
		// stream holds fewer than 12 bytes, the unread tail of fileHeader stays zero.
		decoderType[0] = 0;
		stream.seek(0L, 0);
		byte[] fileHeader = new byte[J2kHeader1.length];

		stream.read(fileHeader, 0, fileHeader.length);
		stream.seek(0L, 0);
		byte[] header = new byte[4];

		System.arraycopy(fileHeader, 0, header, 0, header.length);
		// Type 1 when all 12 bytes equal the long table or the first 4 bytes equal either short
		// table; type 0 when the first 4 bytes equal J2kHeader2_1. The checks run in that order,
		// so the first match wins.
		if (ArrayHelper.bytesEqual(fileHeader, J2kHeader1) || ArrayHelper.bytesEqual(header, J2kHeader1_1) || ArrayHelper.bytesEqual(header, J2kHeader2))
		{
			decoderType[0] = 1;
		}
		else if (ArrayHelper.bytesEqual(header, J2kHeader2_1))
		{
			decoderType[0] = 0;
		}
		else
		{
			if (throwException)
			{
				throw new com.aspose.imaging.internal.Exceptions.Exception("File header is invalid or is not supported. Supported jp2 and j2k headers.");
			}
			else
			{
				return false;
			}
		}

		return true;
	}


	private Jpeg2000Decoder createDecoder(Jpeg2000LoadOptions loadOptions)
	{
		// Without JPEG 2000 options the per-tile limit is 130. Any decoderType other than 0 or 1
		// throws.
		int decodingTime = loadOptions == null ? 130 : loadOptions.getMaximumDecodingTimeForTile();
		switch (decoderType)
		{
			case 0:
				return new StandardDecoder(decodingTime);
			case 1:
				return new AlternateDecoder(decodingTime);
			default:
				throw new Jpeg2000CustomException("No appropriated decoder for decoding found.");
		}
	}


	private void initDecoder()
	{
		final DecoderState state = getDecoder().getState();
		if (state.getCodingContext() == null)
		{
			state.setCodingContext(new CodingContext());
		}

		// Every call installs a new region, while an existing coding context is kept and only
		// created when missing.
		state.getCodingContext().setRegion(new DecodingRegion());
		DecodingRegion region = state.getCodingContext().getRegion();
		region.setLayer(0);
		region.setResolution(0);
	}
}
