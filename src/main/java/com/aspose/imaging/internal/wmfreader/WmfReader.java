/*
 * Reads a WMF metafile from an InputStream as a sequence of record objects. open stores the stream
 * and runs parseHeader, which consumes any leading placeable or clipboard headers and then the
 * 18-byte metafile header, and sets remainingBytes to the byte length of the records that follow.
 * Each readRecord call then takes one 6-byte record prefix and its body from the same stream,
 * picks a record class by the 16-bit function code and has it parse the body, lowering
 * remainingBytes as it goes. open must come first; until then remainingBytes is 0 and readRecord
 * returns null.
 */
package com.aspose.imaging.internal.wmfreader;

import com.aspose.imaging.internal.imagingexceptions.ImageException2;
import com.aspose.imaging.internal.binaryutils.BinaryConverter;
import com.aspose.imaging.internal.wmfunknown.UnknownRecord;
import com.aspose.imaging.internal.wmfrecords.HexWriter;
import com.aspose.imaging.internal.wmfbitmaprecords.Record2338;
import com.aspose.imaging.internal.wmfbitmaprecords.Record2368;
import com.aspose.imaging.internal.wmfbitmaprecords.Record2851;
import com.aspose.imaging.internal.wmfbitmaprecords.Record2881;
import com.aspose.imaging.internal.wmfrecords.StretchDibRecord;
import com.aspose.imaging.internal.wmfheaders.ClipboardMetaHeader;
import com.aspose.imaging.internal.wmfheaders.ClipboardMetaHeader16;
import com.aspose.imaging.internal.wmfheaders.ClipboardMetaHeader32;
import com.aspose.imaging.internal.wmfheaders.EmptyMetaHeader;
import com.aspose.imaging.internal.wmfheaders.MetaHeader;
import com.aspose.imaging.internal.wmfheaders.PlaceableHeader;
import com.aspose.imaging.internal.wmfdrawingrecords.Record298;
import com.aspose.imaging.internal.wmfdrawingrecords.Record299;
import com.aspose.imaging.internal.wmfdrawingrecords.Record531;
import com.aspose.imaging.internal.wmfdrawingrecords.Record552;
import com.aspose.imaging.internal.wmfdrawingrecords.Record804;
import com.aspose.imaging.internal.wmfdrawingrecords.Record805;
import com.aspose.imaging.internal.wmfdrawingrecords.Record1048;
import com.aspose.imaging.internal.wmfdrawingrecords.Record1051;
import com.aspose.imaging.internal.wmfdrawingrecords.Record1065;
import com.aspose.imaging.internal.wmfdrawingrecords.Record1313;
import com.aspose.imaging.internal.wmfdrawingrecords.Record1336;
import com.aspose.imaging.internal.wmfdrawingrecords.Record1564;
import com.aspose.imaging.internal.wmfdrawingrecords.Record1565;
import com.aspose.imaging.internal.wmfdrawingrecords.Record2071;
import com.aspose.imaging.internal.wmfdrawingrecords.Record2074;
import com.aspose.imaging.internal.wmfdrawingrecords.Record2096;
import com.aspose.imaging.internal.wmfdrawingrecords.Record2610;
import com.aspose.imaging.internal.wmfescape2.EscapeRecord;
import com.aspose.imaging.internal.wmfobjects.BrushRecord;
import com.aspose.imaging.internal.wmfobjects.ClipRegionRecord;
import com.aspose.imaging.internal.wmfobjects.DeleteObjectRecord;
import com.aspose.imaging.internal.wmfobjects.ExtendedPenRecord;
import com.aspose.imaging.internal.wmfobjects.PaletteRecord;
import com.aspose.imaging.internal.wmfobjectrecords.Record322;
import com.aspose.imaging.internal.wmfobjectrecords.Record505;
import com.aspose.imaging.internal.wmfobjectrecords.Record763;
import com.aspose.imaging.internal.wmfobjectrecords.Record1791;
import com.aspose.imaging.internal.wmfobjects.SelectObjectRecord;
import com.aspose.imaging.internal.wmfstaterecords.Record30;
import com.aspose.imaging.internal.wmfstaterecords.Record53;
import com.aspose.imaging.internal.wmfstaterecords.Record258;
import com.aspose.imaging.internal.wmfstaterecords.Record259;
import com.aspose.imaging.internal.wmfstaterecords.Record260;
import com.aspose.imaging.internal.wmfstaterecords.Record262;
import com.aspose.imaging.internal.wmfstaterecords.Record263;
import com.aspose.imaging.internal.wmfstaterecords.Record264;
import com.aspose.imaging.internal.wmfstaterecords.Record295;
import com.aspose.imaging.internal.wmfstaterecords.Record302;
import com.aspose.imaging.internal.wmfstaterecords.Record513;
import com.aspose.imaging.internal.wmfstaterecords.Record521;
import com.aspose.imaging.internal.wmfstaterecords.Record523;
import com.aspose.imaging.internal.wmfstaterecords.Record524;
import com.aspose.imaging.internal.wmfstaterecords.Record525;
import com.aspose.imaging.internal.wmfstaterecords.Record526;
import com.aspose.imaging.internal.wmfstaterecords.Record527;
import com.aspose.imaging.internal.wmfstaterecords.Record529;
import com.aspose.imaging.internal.wmfstaterecords.Record532;
import com.aspose.imaging.internal.wmfstaterecords.Record544;
import com.aspose.imaging.internal.wmfstaterecords.Record1040;
import com.aspose.imaging.internal.wmfstaterecords.Record1042;
import com.aspose.imaging.internal.wmfstaterecords.Record1045;
import com.aspose.imaging.internal.wmfstaterecords.Record1046;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;

public final class WmfReader {
	/**
	 * Set by open; parseHeader and readRecord both read from it in sequence, so the headers must
	 * be consumed before any record.
	 */
	private InputStream stream;
	/**
	 * Counts records parsed since open and is used only to build error messages.
	 */
	private int recordIndex;
	/**
	 * Records here are handed out by readRecord, first element first, before anything more is read
	 * from the stream.
	 */
	private ArrayList pendingRecords = new ArrayList();
	/**
	 * Reused for each 6-byte record prefix: a 32-bit size in 16-bit words at offset 0 and a 16-bit
	 * function code at offset 4.
	 */
	private byte[] headerBuffer = new byte[6];
	byte[] buffer = null;
	/**
	 * Bytes of record data still expected according to the metafile header; readRecord subtracts 6
	 * for each prefix plus the body length, and returns null once fewer than 6 remain.
	 */
	long remainingBytes = 0;
	/**
	 * Stays null unless a placeable header with nonzero width and height was read.
	 */
	PlaceableHeader placeableHeader;
	/**
	 * Set only when a clipboard header precedes the metafile header; a later one replaces an
	 * earlier one.
	 */
	ClipboardMetaHeader header;
	MetaHeader metafileHeader;

	public WmfReader() {
		this.stream = null;
	}


	/**
	 * Parses all headers at once, so a stream failure there surfaces from open as ImageException2
	 * rather than from the first readRecord.
	 */
	public void open(InputStream stream) throws ImageException2 {
		if (stream == null)
			throw new InvalidParameterException("Stream cannot be null.");

		this.stream = stream;
		this.recordIndex = 0;
		parseHeader();
	}

	/**
	 * Scans leading headers 4 bytes at a time, keeping the bytes already read in buffer, with
	 * offset marking where the next header begins, so the 4 detection bytes become the start of
	 * whichever header they belong to.
	 */
	private void parseHeader() throws ImageException2 {
		try {
			byte[] buffer = new byte[0];
			int offset = 0;
			while (true) {
				try {
					buffer = readExactly(buffer, offset, 4);
					offset = 0;
					// placeable metafile key 0x9AC6CDD7
					if (BinaryConverter.toInt16(buffer, 0) == (short) 0xcdd7
							&& BinaryConverter.toInt16(buffer, 2) == (short) 0x9ac6) {
						// The 4 key bytes stay as the first bytes of the 22-byte placeable header,
						// so only 18 more are read.
						buffer = readExactly(buffer, offset, 22);
						offset = 0;

						PlaceableHeader p = new PlaceableHeader();
						int n = p.read(buffer, offset);
						// A placeable header with zero width or height is still consumed but is
						// discarded.
						if (p.bounds.getWidth() != 0
								&& p.bounds.getHeight() != 0) {
							placeableHeader = p;
						}
						offset += n;
					} else if (!(BinaryConverter.toInt16(buffer, 0) >= 0 && BinaryConverter
							.toInt16(buffer, 0) <= 2) || BinaryConverter.toInt16(buffer, 2) != 9) {
						if (BinaryConverter.toInt16(buffer, 0) > 0
								&& BinaryConverter.toInt16(buffer, 0) <= 8) {

							ClipboardMetaHeader m = null;
							int n = 0;
							// A second 16-bit value of 0 selects the 16-byte ClipboardMetaHeader32
							// layout and any other value the 8-byte ClipboardMetaHeader16, both
							// counting the 4 bytes already read.
							if (BinaryConverter.toInt16(buffer, 2) == 0) {
								buffer = readExactly(buffer, offset, 16);
								m = new ClipboardMetaHeader32();
							} else {
								buffer = readExactly(buffer, offset, 8);
								m = new ClipboardMetaHeader16();
							}
							offset = 0;
							n = m.read(buffer, offset);
							header = m;
							offset += n;
						} else {
							break;
						}
					} else {
						// the metafile header starts here
						break;
					}
				} catch (ImageException2 e) {
					// An ImageException2 during the scan ends it, and the metafile header is then
					// read from the current buffer and offset.
					break;
				}
			}
			MetaHeader m = new MetaHeader();
			// After a break the 4 detection bytes begin the 18-byte header, so only 14 more come
			// from the stream.
			int n = m.read(readExactly(buffer, offset, 18), 0);
			metafileHeader = m;
			offset += n;
			// The two header counts are subtracted and then doubled to turn 16-bit words into
			// bytes; for example, 100 and 9 leave 91 words, which is 182 bytes of records.
			remainingBytes = metafileHeader.getFileSize()
					- metafileHeader.getSizeInWords();
			remainingBytes *= 2;
		} catch (IOException e) {
			throw new ImageException2(
					"IOException occured during metafile reading", e);
		}
		return;
	}

	/**
	 * Returns a new array holding the bytes of buffer from offset onward, topped up from the
	 * stream to length bytes; if buffer already holds at least length bytes past offset, nothing
	 * is read and the whole remainder is returned. An offset past the end of buffer first skips
	 * the excess in the stream, e.g. length 4 and offset 6 skip 2.
	 */
	private byte[] readExactly(byte[] buffer, int offset, int length)
			throws IOException {
		if (buffer.length - offset >= length) {
			byte[] resultBuffer = new byte[buffer.length - offset];
			int k = 0;
			for (int i = offset; i < buffer.length; i++)
				resultBuffer[k++] = buffer[i];
			fillBuffer(resultBuffer, k, length - k);
			return resultBuffer;
		} else {
			byte[] resultBuffer = new byte[length];
			int readByte = buffer.length - offset;
			if (readByte < 0)
				stream.skip(-readByte);
			int k = 0;
			for (int i = offset; i < buffer.length; i++)
				resultBuffer[k++] = buffer[i];

			fillBuffer(resultBuffer, k, length - k);
			return resultBuffer;
		}
	}

	/**
	 * Loops because InputStream.read may deliver fewer bytes than asked, and stops only when count
	 * bytes are in place; if the stream ends first it throws IOException, and a count of 0 or less
	 * reads nothing.
	 */
	private void fillBuffer(byte[] buffer, int offset, int count)
			throws IOException {
		int end = offset + count;
		int i = offset;
		if (count > 0) {
			int currentBytesRead;
			for (i = offset; i < end; i += currentBytesRead) {
				currentBytesRead = stream.read(buffer, i, end - i);
				if (currentBytesRead < 0)
					throw new IOException("Unexpected end of file.");
			}
		}
	}

	/**
	 * Grows the array by doubling from at most 8192 bytes up to length, filling each part before
	 * growing, so a huge size in a record prefix only costs memory as real data arrives, and a
	 * truncated stream fails in fillBuffer first. For length 20000 the array goes 8192, 16384,
	 * 20000; length 0 returns an empty array.
	 */
	private byte[] readBody(int length) throws IOException {
		byte[] body = new byte[Math.min(length, 8192)];
		int filled = 0;
		while (filled < length) {
			if (filled == body.length)
				body = Arrays.copyOf(body,
						(int) Math.min((long) body.length * 2, length));
			fillBuffer(body, filled, body.length - filled);
			filled = body.length;
		}
		return body;
	}

	/**
	 * Synchronized so concurrent callers cannot interleave the prefix and body reads of different
	 * records. It returns null at the end of the records: when too few bytes remain by the
	 * header's count, when the stream ends before 4 prefix bytes, or on a prefix with size 0.
	 */
	public synchronized HexWriter readRecord() throws ImageException2 {
		HexWriter record = null;

		if (!pendingRecords.isEmpty()) {
			HexWriter r = (HexWriter) pendingRecords.get(0);
			pendingRecords.remove(0);
			return r;
		}

		if (remainingBytes <= 3)
			return null;

		try {
			if (remainingBytes < 6)
				return null;

			int totalBytesRead = 0;
			// Reads until read returns 0 or -1, since a single call may deliver only part of the
			// prefix; once the prefix is full, the zero-length read returns 0 and ends the loop.
			while (true) {
				int bytesRead = stream.read(headerBuffer, totalBytesRead,
						headerBuffer.length - totalBytesRead);
				if (bytesRead > 0)
					totalBytesRead += bytesRead;
				else
					break;
			}

			remainingBytes -= 6;
			// Fewer than 4 bytes is treated as the end of the stream, while 4 or 5 bytes means a
			// cut-off prefix and raises an error.
			if (totalBytesRead < 4)
				return null;
			else if (totalBytesRead != 6) {
				throw new ImageException2("Unexpected end of file.");
			}

			int recordSize = BinaryConverter.toInt32(headerBuffer, 0);

			if (recordSize == 0)
				return null;

			short function = (short) BinaryConverter.toInt16(headerBuffer, 4);

			// Computed in long so a large size cannot overflow: size 5 gives a 4-byte body and
			// size 3 an empty one, while size 1, size 2 or a negative size gives a negative length
			// and is rejected.
			long dataLength = (long) recordSize * 2 - 6;
			if (dataLength < 0 || dataLength > Integer.MAX_VALUE)
				throw new ImageException2("File broken.");

			byte[] body = readBody((int) dataLength);

			remainingBytes -= body.length;
			// The body is already consumed, so an unrecognized function code becomes an
			// UnknownRecord that keeps the code, and the stream still sits at the next record's
			// prefix.
			switch (function) {
			case 0:
				record = new EmptyMetaHeader();
				break;
			case 30:
				record = new Record30();
				break;
			case 53:
				record = new Record53();
				break;
			case 247:
				record = new PaletteRecord();
				break;
			case 258:
				record = new Record258();
				break;
			case 259:
				record = new Record259();
				break;
			case 260:
				record = new Record260();
				break;
			case 262:
				record = new Record262();
				break;
			case 263:
				record = new Record263();
				break;
			case 264:
				record = new Record264();
				break;
			case 295:
				record = new Record295();
				break;
			case 298:
				record = new Record298();
				break;
			case 299:
				record = new Record299();
				break;
			case 300:
				record = new ClipRegionRecord();
				break;
			case 301:
				record = new SelectObjectRecord();
				break;
			case 302:
				record = new Record302();
				break;
			case 322:
				record = new Record322();
				break;
			case 496:
				record = new DeleteObjectRecord();
				break;
			case 505:
				record = new Record505();
				break;
			case 513:
				record = new Record513();
				break;
			case 521:
				record = new Record521();
				break;
			case 523:
				record = new Record523();
				break;
			case 524:
				record = new Record524();
				break;
			case 525:
				record = new Record525();
				break;
			case 526:
				record = new Record526();
				break;
			case 527:
				record = new Record527();
				break;
			case 529:
				record = new Record529();
				break;
			case 531:
				record = new Record531();
				break;
			case 532:
				record = new Record532();
				break;
			case 544:
				record = new Record544();
				break;
			case 552:
				record = new Record552();
				break;
			case 762:
				record = new ExtendedPenRecord();
				break;
			case 763:
				record = new Record763();
				break;
			case 764:
				record = new BrushRecord();
				break;
			case 804:
				record = new Record804();
				break;
			case 805:
				record = new Record805();
				break;
			case 1040:
				record = new Record1040();
				break;
			case 1042:
				record = new Record1042();
				break;
			case 1045:
				record = new Record1045();
				break;
			case 1046:
				record = new Record1046();
				break;
			case 1048:
				record = new Record1048();
				break;
			case 1051:
				record = new Record1051();
				break;
			case 1065:
				record = new Record1065();
				break;
			case 1313:
				record = new Record1313();
				break;
			case 1336:
				record = new Record1336();
				break;
			case 1564:
				record = new Record1564();
				break;
			case 1565:
				record = new Record1565();
				break;
			case 1574:
				record = new EscapeRecord();
				break;
			case 1791:
				record = new Record1791();
				break;
			case 2071:
				record = new Record2071();
				break;
			case 2074:
				record = new Record2074();
				break;
			case 2096:
				record = new Record2096();
				break;
			case 2338:
				record = new Record2338();
				break;
			case 2368:
				record = new Record2368();
				break;
			case 2610:
				record = new Record2610();
				break;
			case 2851:
				record = new Record2851();
				break;
			case 2881:
				record = new Record2881();
				break;
			case 3907:
				record = new StretchDibRecord();
				break;
			default:
				record = new UnknownRecord(function);
				break;
			}

			// An IndexOutOfBoundsException thrown while a record parses its body is wrapped below,
			// like the I/O errors.
			record.read(body, 0, body.length);

			// Incremented only after a record parses, so the number in an error message is the
			// zero-based position of the record that failed.
			recordIndex++;
			return record;
		} catch (IOException e) {
			throw new ImageException2(("Error reading Wmf record number "
					+ recordIndex),e);
		} catch (ImageException2 e) {
			throw new ImageException2(("Error reading Wmf record number "
					+ recordIndex),e);
		} catch (IndexOutOfBoundsException e) {
			throw new ImageException2(("Error reading Wmf record number "
					+ recordIndex),e);
		}
	}

	/**
	 * Gets PlaceableHeader of current WMf file
	 * 
	 * @return the placeableHeader
	 */
	public PlaceableHeader getPlaceableHeader() {
		return placeableHeader;
	}

	/**
	 * Gets Header of current WMF file
	 * 
	 * @return the header
	 */
	public ClipboardMetaHeader getHeader() {
		return header;
	}

	/**
	 * Metafile header of current WMF file
	 * 
	 * @return the metafileHeader
	 */
	public MetaHeader getMetafileHeader() {
		return metafileHeader;
	}
}
