/*
 * Turns the color type chosen in DicomOptions into a fixed ColorEncoding. DicomWriter builds it
 * once in its constructor and then shares it with HeaderBuilder and RleFrameSource.
 */
package com.aspose.imaging.internal.dicomwriting;

import com.aspose.imaging.fileformats.dicom.ColorType;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.EnumExtensions;

public final class ColorEncodingFactory {
	public static ColorEncoding forOptions(DicomOptions options) {
		if (options == null)
			throw new ArgumentNullException("options");
		// Only color types 0, 1 and 2 are supported; any other value throws NotSupportedException
		// naming the ColorType constant.
		switch (options.getColorType()) {
		case 0: {
			return gray8();
		}
		case 1: {
			return gray16();
		}
		case 2: {
			return rgb8(options);
		}
		default: {
			throw new NotSupportedException(
					StringUtils2.format("Color type '{0}' is not supported", new Object[] { EnumExtensions.toString(ColorType.class, options.getColorType()) }));
		}
		}
	}

	private static ColorEncoding gray8() {
		// In every encoding here the last argument is one less than the one before it: 7 after 8,
		// 15 after 16.
		return new ColorEncoding(0, 0, 0, 1, 8, 8, 7);
	}

	private static ColorEncoding gray16() {
		return new ColorEncoding(0, 0, 0, 1, 16, 16, 15);
	}

	/**
	 * With compression type 3 the first two arguments are 2 and 1; with any other type they are 1
	 * and 0. The remaining arguments are the same in both cases.
	 */
	private static ColorEncoding rgb8(DicomOptions options) {
		// Compression type 3 selects a planar layout
		return new ColorEncoding(
				options.getCompression().getType() == 3 ? 2 : 1,
				options.getCompression().getType() == 3 ? 1 : 0,
				0,
				3, 8, 8, 7);
	}

	private ColorEncodingFactory() {
	}
}
