/*
 * Packs files into one stream laid out as the ASCII "PAK" signature, then the current time in
 * milliseconds as 8 bytes, then a 4-byte entry count. Each entry follows with a 4-byte name
 * length, the UTF-8 name, a 4-byte compressed length and the compressed bytes.
 * ResourceEntries.readAll and find read this same layout.
 */
package com.aspose.imaging.internal.resources4;

import com.aspose.imaging.internal.compression.CompressionStream;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.ArrayList;
import java.util.List;

public class PakWriter {
	public static final String SIGNATURE = "PAK";
	public static void write(String[] fileNames, Stream output) {
		List<ResourceEntry> resourceEntries = new ArrayList<ResourceEntry>();
		try {
			for (String fileName : fileNames) {
				FileStream dataContainer = FileUtils2
						.openRead(fileName);
				// Only the file name, without its directories, becomes the entry name.
				resourceEntries.add(new ResourceEntry(PathResolver
						.getFileName(fileName),
						dataContainer));
			}
			write(resourceEntries, output);
		} finally {
			// The opened files are closed whether or not writing succeeds.
			for (ResourceEntry entry : resourceEntries) {
				entry.getStream().close();
			}
		}
		output.flush();
	}

	public static void write(List<ResourceEntry> resourceEntries, Stream output) {
		output.write(AsciiEncoding2.getAscii().getBytes(SIGNATURE), 0, SIGNATURE.length());
		output.write(ByteConverter.getInt64Bytes(System.currentTimeMillis()), 0, 8);
		output.write(ByteConverter.getInt32Bytes(resourceEntries.size()), 0, 4);
		for (ResourceEntry entry : resourceEntries) {
			output.write(ByteConverter.getInt32Bytes(entry.getName().length()), 0, 4);
			output.write(AsciiEncoding2.getUtf8().getBytes(entry.getName()), 0,
					entry.getName().length());
			writeCompressed(entry.getStream(), output);
		}
		output.flush();
	}

	private static void writeCompressed(Stream inStream, Stream outStream) {
		MemoryStream memStream = new MemoryStream();
		try {
			// Compressing into memory first yields the length that must precede the data, and
			// compressTo closes its compression stream before returning. The rewind lets copyAll
			// read from the start.
			compressTo(inStream, memStream);
			memStream.setPosition(0);
			outStream
					.write(ByteConverter.getInt32Bytes((int) memStream.getLength()), 0,
							4);
			ResourceEntries.copyAll(memStream, outStream);
		} finally {
			memStream.close();
		}
	}

	private static void compressTo(Stream input, Stream output) {
		final boolean leaveOpen = true;
		Stream zipStream = new CompressionStream(output, 0, 9, leaveOpen);
		try {
			ResourceEntries.copyAll(input, zipStream);
		} finally {
			zipStream.close();
		}
	}
}
