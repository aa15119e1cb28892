package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codecs2.GifParser;
import com.aspose.imaging.internal.codecs2.JpegParser;
import com.aspose.imaging.internal.codecs2.PngParser;
import com.aspose.imaging.internal.codecs2.TiffReader;
import com.aspose.imaging.internal.codec4.TransformFactory;
import com.aspose.imaging.system.io.Stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a list of decoders; only the first registered decoder is consulted.
 */
public class DecoderChain implements TransformFactory {
	/**
	 * Shared by every instance and filled once when the class loads; the order matters, since only
	 * the first entry is consulted.
	 */
	private static final List<TransformFactory> loaders = new ArrayList<TransformFactory>();

	static {
		loaders.add(new TiffReader());
		loaders.add(new JpegParser());
		loaders.add(new PngParser());
		loaders.add(new GifParser());
	}

	@Override
	public PixelRaster createTransform(SubStream bitsSubStream, PixelColorSettings settings) {
		Iterator<TransformFactory> iterator = loaders.iterator();

		// the result of the first decoder is returned as it is
		if (iterator.hasNext()) {
			// The decoder's result, which may be null, is passed back as it is and no other loader
			// is tried.
			return iterator.next().createTransform(bitsSubStream, settings);
		}

		return null;
	}

	/**
	 * Loads a stream into the decoder chain
	 */
	public PixelRaster decode(Stream stream) {

		SubStream bitsSubStream = new SubStream(stream);
		PixelColorSettings settings = new PixelColorSettings();

		return createTransform(bitsSubStream, settings);
	}
}
