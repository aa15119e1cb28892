/*
 * Picks the transfer syntax UID string that goes into the file meta header, based on the
 * compression settings in DicomOptions. Compression types 0, 2 and 3 map directly to a fixed UID,
 * while type 1 defers to the JPEG compression mode. Any unknown type or mode throws
 * NotSupportedException naming the enum constant. The same type values also decide two other
 * things: in DicomWriter, whether an offset table is written (any type but 0), and in
 * ColorEncodingFactory, the RGB layout (type 3).
 */
package com.aspose.imaging.internal.dicomwriting;

import com.aspose.imaging.fileformats.dicom.CompressionType;
import com.aspose.imaging.fileformats.jpeg.JpegCompressionMode;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.EnumExtensions;

public final class TransferSyntaxUids {
	public static String getTransferSyntaxUid(DicomOptions options) {
		if (options == null)
			throw new ArgumentNullException("options");

		switch (options.getCompression().getType()) {
		case 0: {
			return "1.2.840.10008.1.2.1";
		}
		case 1: {
			// Type 1 takes its UID from the JPEG options held in the compression settings.
			return getJpegTransferSyntaxUid(options.getCompression().getJpeg());
		}
		case 2: {
			return "1.2.840.10008.1.2.4.91";
		}
		case 3: {
			return "1.2.840.10008.1.2.5";
		}
		default: {
			throw new NotSupportedException(StringUtils2.format("Compression type '{0}' is not supported",
					new Object[] { EnumExtensions.toString(CompressionType.class, options.getCompression().getType()) }));
		}
		}
	}

	private static String getJpegTransferSyntaxUid(JpegOptions options) {
		switch (options.getCompressionType()) {
		case 0: {
			return "1.2.840.10008.1.2.4.50";
		}
		case 1: {
			return "1.2.840.10008.1.2.4.70";
		}
		// JPEG modes 1 and 2 give the same UID.
		case 2: {
			return "1.2.840.10008.1.2.4.70";
		}
		case 3: {
			return "1.2.840.10008.1.2.4.81";
		}
		default: {
			throw new NotSupportedException(StringUtils2.format("Compression type '{0}' is not supported",
					new Object[] { EnumExtensions.toString(JpegCompressionMode.class, options.getCompressionType()) }));
		}
		}
	}

	private TransferSyntaxUids() {
	}
}
