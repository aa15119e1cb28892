/*
 * Opens a file or wraps a Java input stream, then asks the decoder chain whether it is a TIFF
 * whose active frame uses compression 5 without JPEG tables. Such data is decoded and its pixels
 * written into a new in-memory TIFF; any other stream, including one that fails to decode, is
 * rewound and returned as is.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.Exceptions.IO.InvalidDataException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiff3.TiffFrame2;
import com.aspose.imaging.internal.tiff3.TiffMultiPageImage;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

/**
 * Re-encodes TIFF streams whose active frame uses compression 5 and has no JPEG tables;
 * other streams are returned rewound.
 */
public class StreamConverter {

	public static Stream loadFile(String file) {
		return normalize(new FileStream(file, 3));
	}

	public static Stream loadStream(InputStream iStream) {
		Stream implStream = Stream.fromJava(iStream);
		return normalize(implStream);
	}

	public static Stream normalize(Stream source) {
		if (!needsConversion(source)) {
			source.setPosition(0);
			return source;
		}

		// needsConversion has read from the source, so decoding must restart at the beginning.
		source.setPosition(0);
		Stream reencoded = reencode(source);
		return reencoded;
	}

	private static Stream reencode(Stream source) {
		SubStream bitsSubStream = new SubStream(source);

		DecoderChain dec = new DecoderChain();
		PixelColorSettings settings = new PixelColorSettings();

		PixelRaster imp = dec.createTransform(bitsSubStream, settings);

		// Only a TIFF result can be re-encoded; anything else, including null, fails with
		// InvalidDataException.
		if (!(imp instanceof TiffMultiPageImage)) {
			throw new InvalidDataException();
		}

		TiffMultiPageImage img = (TiffMultiPageImage) imp;

		int width = img.getWidth();
		int height = img.getHeight();

		TiffFrame2 save = new TiffFrame2(new TiffDirectory(12), width, height);
		TiffMultiPageImage img2 = new TiffMultiPageImage(save);

		// pixels is row-major: with width 4, pixel (1, 2) is at index 1 + 4 * 2 = 9.
		int[] pixels = img.loadPixels(img.getColorData());
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				save.setPixel(x, y, pixels[x + width * y]);
			}
		}
		//Now, actually prepare the file to be streamed.
		Stream stream = new MemoryStream();
		img2.save(stream);
		// Rewound so the caller reads the new TIFF from its start.
		stream.setPosition(0);
		return stream;
	}

	private static boolean needsConversion(Stream source) {
		DecoderChain dec = new DecoderChain();

		// only a TIFF with compression 5 and no JPEG tables needs re-encoding
		try {
			PixelRaster base = dec.decode(source);
			try {
				if (!(base instanceof TiffMultiPageImage)) {
					return false;
				}

				TiffMultiPageImage img = (TiffMultiPageImage) base;

				TiffDirectory dir = img.getActiveFrame().getOptions();

				if ((dir.getCompression() != 5) || (dir.getJpegTables() != null)) {
					return false;
				}
			}
			finally {
				base.dispose();
			}
		}
		catch (Exception x) {
			// Any decode failure counts as needing no conversion, so normalize returns the
			// original stream rewound.
			return false;
		}
		return true;
	}
}
