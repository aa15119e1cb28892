/*
 * Registers a fixed set of GIF block decoders once, at class load, and picks the first one that
 * accepts a given stream. findDecoder wraps the source in an OffsetStream, probes the decoders
 * from the last registered to the first, and returns the match or null when none accepts.
 */
package com.aspose.slides.internal.imaging2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.gif2.GifApplicationExtensionReader;
import com.aspose.slides.internal.codecs.GifGraphicsBlockReader;
import com.aspose.slides.internal.codecs.GifHeaderReader;
import com.aspose.slides.internal.gif2.GifImageDescriptorReader;
import com.aspose.slides.internal.codecs.GifTrailerReader;
import com.aspose.slides.internal.streams.Stream2;

public class CodecRegistry
{
	/**
	 * Registration order matters because findDecoder probes from the end of this list, so the
	 * entry added last is tried first.
	 */
	private static final List<FormatDecoder> decoders = new List<FormatDecoder>();

	static
	{
		decoders.addItem(new GifImageDescriptorReader());
		decoders.addItem(new GifApplicationExtensionReader());
		decoders.addItem(new GifHeaderReader());
		decoders.addItem(new GifGraphicsBlockReader());
		decoders.addItem(new GifTrailerReader());
	}

	public static FormatDecoder findDecoder(Stream2 srcStream)
	{
		FormatDecoder decoder = null;

		OffsetStream input = new OffsetStream(srcStream);

		try
		{
			// With these five entries, index 4 (GifTrailerReader) is probed first and index 0
			// (GifImageDescriptorReader) last.
			for (int i = decoders.size() - 1; i >= 0; i--)
			{
				FormatDecoder current = decoders.get_Item(i);

				// Each probe may consume bytes, so every decoder starts from the same position
				// whatever the previous probe read.
				input.rewind();

				if (current.canDecode(input))
				{
					decoder = current;
					break;
				}
			}

			input.rewind();

			return decoder;
		}
		finally
		{
			if (input != null)
			{
				input.dispose();
			}
		}
	}
}
