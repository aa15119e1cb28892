/*
 * Reads a Windows metafile from a stream as a sequence of typed record objects. open attaches the
 * stream and calls readHeader, which consumes an optional placeable header and any preamble
 * records, then the meta header. The meta header's sizes set remaining, the count of record bytes
 * still expected. Each readRecord call then takes one 6-byte record header, reads that record's
 * parameter bytes, chooses a record class from the function code and lets it parse them.
 * readRecord depends on open having positioned the stream and set remaining; the header getters
 * return null until open succeeds.
 */
package com.aspose.slides.internal.wmf;

import com.aspose.slides.internal.bitmap.BitBltRecord;
import com.aspose.slides.internal.wmf.bitmap.DibBitBltRecord;
import com.aspose.slides.internal.wmf.bitmap.DibStretchBltRecord;
import com.aspose.slides.internal.bitmap.StretchBltRecord;
import com.aspose.slides.internal.wmf.bitmap.StretchDibRecord;
import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.escape.EscapeRecord;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.wmf.raw.UnknownRecord;
import com.aspose.slides.internal.placeable.EofRecord;
import com.aspose.slides.internal.placeable.LongPreambleRecord;
import com.aspose.slides.internal.placeable.MetaHeader;
import com.aspose.slides.internal.wmf.placeable.PlaceableHeader;
import com.aspose.slides.internal.placeable.PreambleRecord;
import com.aspose.slides.internal.placeable.ShortPreambleRecord;
import com.aspose.slides.internal.points.ArcRecord;
import com.aspose.slides.internal.points.ChordRecord;
import com.aspose.slides.internal.points.EllipseRecord;
import com.aspose.slides.internal.points.ExtTextOutRecord;
import com.aspose.slides.internal.points.FillRegionRecord;
import com.aspose.slides.internal.points.FrameRegionRecord;
import com.aspose.slides.internal.points.InvertRegionRecord;
import com.aspose.slides.internal.points.LineToRecord;
import com.aspose.slides.internal.points.PaintRegionRecord;
import com.aspose.slides.internal.points.PatBltRecord;
import com.aspose.slides.internal.points.PieRecord;
import com.aspose.slides.internal.points.PolyPolygonRecord;
import com.aspose.slides.internal.points.PolygonRecord;
import com.aspose.slides.internal.points.PolylineRecord;
import com.aspose.slides.internal.wmf.base.RectangleRecord;
import com.aspose.slides.internal.points.RoundRectRecord;
import com.aspose.slides.internal.points.TextOutRecord;
import com.aspose.slides.internal.records4.CreateBrushIndirectRecord;
import com.aspose.slides.internal.records4.CreateFontIndirectRecord;
import com.aspose.slides.internal.records4.CreatePaletteRecord;
import com.aspose.slides.internal.records4.CreatePatternBrushRecord;
import com.aspose.slides.internal.records4.CreatePenIndirectRecord;
import com.aspose.slides.internal.records4.CreateRegionRecord;
import com.aspose.slides.internal.records4.DeleteObjectRecord;
import com.aspose.slides.internal.records4.DibCreatePatternBrushRecord;
import com.aspose.slides.internal.records4.SelectClipRegionRecord;
import com.aspose.slides.internal.records4.SelectObjectRecord;
import com.aspose.slides.internal.state.ExcludeClipRectRecord;
import com.aspose.slides.internal.state.IntersectClipRectRecord;
import com.aspose.slides.internal.state.MoveToRecord;
import com.aspose.slides.internal.state.OffsetClipRgnRecord;
import com.aspose.slides.internal.state.OffsetViewportOrgRecord;
import com.aspose.slides.internal.state.OffsetWindowOrgRecord;
import com.aspose.slides.internal.state.RealizePaletteRecord;
import com.aspose.slides.internal.state.RestoreDcRecord;
import com.aspose.slides.internal.state.SaveDcRecord;
import com.aspose.slides.internal.state.ScaleViewportExtRecord;
import com.aspose.slides.internal.state.ScaleWindowExtRecord;
import com.aspose.slides.internal.state.SetBkColorRecord;
import com.aspose.slides.internal.state.SetBkModeRecord;
import com.aspose.slides.internal.state.SetMapModeRecord;
import com.aspose.slides.internal.state.SetPolyFillModeRecord;
import com.aspose.slides.internal.state.SetRop2Record;
import com.aspose.slides.internal.state.SetStretchBltModeRecord;
import com.aspose.slides.internal.state.SetTextAlignRecord;
import com.aspose.slides.internal.state.SetTextCharExtraRecord;
import com.aspose.slides.internal.state.SetTextColorRecord;
import com.aspose.slides.internal.state.SetViewportExtRecord;
import com.aspose.slides.internal.state.SetViewportOrgRecord;
import com.aspose.slides.internal.state.SetWindowExtRecord;
import com.aspose.slides.internal.state.SetWindowOrgRecord;
import com.aspose.slides.internal.wmfbase.WmfRecord;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;

public final class WmfReader {

	/**
	 * Set by open; every read after the header comes from this stream.
	 */
	private InputStream input;
	/**
	 * Counts records parsed successfully since open, so an error message gives the zero-based
	 * position of the record that failed.
	 */
	private int recordNumber;
	/**
	 * Records queued here are handed out by readRecord first, in order, before anything more is
	 * read from the stream.
	 */
	private ArrayList pending = new ArrayList();
	/**
	 * Reused for every record: four bytes of size in 16-bit words, then two bytes of function
	 * code, both little-endian.
	 */
	private byte[] recordHeader = new byte[6];

	byte[] buffer = null;
	/**
	 * Bytes of record data left according to the meta header; readRecord returns null once fewer
	 * than 6 remain.
	 */
	long remaining = 0;
	
	/**
	 * Kept only when the placeable header's bounds have nonzero width and height; otherwise it
	 * stays null.
	 */
	PlaceableHeader placeableHeader;
	/**
	 * The last preamble record readHeader parsed.
	 */
	PreambleRecord lastRecord;
	MetaHeader metaHeader;
	
	
	/// <summary>
    /// Creates a reader with no stream attached.
    /// </summary>
    public WmfReader() {
		input = null;
	}

    /// <summary>
    /// Reinitializes this instance using the specified stream.
    /// </summary>
    public void open(InputStream stream) throws EmfParseException {
		if (stream == null)
			throw new InvalidParameterException("Stream cannot be null.");
		
		this.input = stream;
		// Resetting the counter makes error messages count records from the start of the new
		// stream.
		recordNumber = 0;

		// The header must be consumed here so the stream is positioned at the first record when
		// readRecord is called.
		readHeader();
	}
	
    private void readHeader() throws EmfParseException {
		try {
			// An empty buffer with i at 0 makes the first readBuffer call read exactly 4 fresh
			// bytes.
			byte[] buf = new byte[0];
			int i = 0;
			try {
	    		while (true) {
	    			// readBuffer carries over any bytes after i that the previous parse did not
	    			// use, then tops up to 4, so bytes already read are not lost.
	    			buf = readBuffer(buf, i, 4);
	    			i = 0;
	    			
	                short dw1 = BinaryReader.readShort(buf, i);
	                short dw2 = BinaryReader.readShort(buf, i + 2);
	
	                // placeable metafile key
	                if (dw1 == -12841 && dw2 == -25914) {
	                    // The 4 key bytes already read are copied to the front, so these 22 bytes
	                    // include them.
	                    buf = readBuffer(buf, i, 22);
	                    i = 0;
	
	                    PlaceableHeader ph = new PlaceableHeader();
	                    // i advances by what the header consumed; any leftover bytes carry into
	                    // the next pass.
	                    i += ph.readPlaceableHeader(buf, i);
	
	                    if (ph.bounds.getWidth() != 0 && ph.bounds.getHeight() != 0)
		                    placeableHeader = ph;
	                }
	                else if (dw1 < 0 || dw1 > 2 || dw2 != 9) {
	    	    		// Words that do not match the pattern first 0 to 2 and second 9 are tried
	    	    		// as a preamble when the first word is 1 to 8. A second word of 0 selects
	    	    		// the 16-byte long form and any other value the 8-byte short form; e.g.
	    	    		// words 3 and 0 read a LongPreambleRecord. Any other first word ends the
	    	    		// scan.
	    	    		if (dw1 > 0 && dw1 <= 8) {
			    			PreambleRecord r;
			                if (dw2 == 0) {
			    				buf = readBuffer(buf, i, 16);
			    				r = new LongPreambleRecord();
			                }
			                else {
			    				buf = readBuffer(buf, i, 8);
			    				r = new ShortPreambleRecord();
			                }
			    			i = 0;
		                	i += r.read(buf, i);
		                	lastRecord = r;
		    			}
		    			else
		    				break;
	                }
	                else
	                	break;
	    		}
			}
			catch (EmfParseException e) {
				// a preamble that fails to parse ends the preamble scan
			}

			{
    			// The meta header is read starting with the bytes just checked. After a parse
    			// failure, i was reset to 0 before the parse, so it starts at the beginning of the
    			// buffer that failed.
    			buf = readBuffer(buf, i, 18);
    			i = 0;

    			MetaHeader mh = new MetaHeader();
    			i += mh.read(buf, i);

	    		metaHeader = mh;
	    		
				// Both sizes count 16-bit words, so doubling gives bytes; e.g. a file size of 1000
				// and header size of 9 leave 1982 bytes of records.
				remaining = metaHeader.getFileSize() - metaHeader.getHeaderSize();
				remaining *= 2;
			}
		}
		catch (IOException ex) {
			// Stream errors, including an early end, are rethrown as parse errors.
			throw new EmfParseException("IOException occured during metafile reading", ex);
		}
    }

	/**
	 * Returns a buffer that starts with src's bytes from i onward and holds at least len bytes,
	 * reading only the shortfall from input. If i is already past the end of src, the excess is
	 * skipped in the stream first; e.g. a 22-byte src with i at 24 skips 2 bytes and then reads 4.
	 * When src already has enough unread bytes, those are returned as they are, possibly more than
	 * len.
	 */
	private byte[] readBuffer(byte[] src, int i, int len) throws IOException {
		byte[] buf;

		if (src.length - i < len) {
			buf = new byte[len];
			int unreadLength = src.length - i;
			if (unreadLength < 0)
				input.skip(-unreadLength);
			
			int j = 0;
			while (i < src.length)
				buf[j++] = src[i++];

			fillBuffer(buf, j, len - j);
		}
		else {
			buf = new byte[src.length - i];

			int j = 0;
			while (i < src.length)
				buf[j++] = src[i++];

			fillBuffer(buf, j, len - j);
		}

		return buf;
	}

	/**
	 * Loops because InputStream.read may return fewer bytes than asked. It fills buf from i up to
	 * i + len and throws IOException if the stream ends first; a len of zero or less reads
	 * nothing.
	 */
	private void fillBuffer(byte[] buf, int i, int len) throws IOException {
		int offset = i;
		int total = offset + len;
		if (offset < total) {
			do {
				int count = input.read(buf, offset, total - offset);
				if (count < 0)
					throw new IOException("Unexpected end of file.");	
				offset += count;
			} while (offset < total);
		}
	}

	private byte[] readData(int len) throws IOException {
		// Starting at no more than 8192 bytes and doubling as the array fills means a record's
		// claimed size is not allocated all at once. E.g. len 20000 grows through 8192 and 16384
		// to 20000. The result holds exactly len bytes; len 0 gives an empty array, and an early
		// end throws IOException.
		byte[] buf = new byte[Math.min(len, 8192)];
		int offset = 0;
		while (offset < len) {
			if (offset == buf.length)
				buf = Arrays.copyOf(buf, (int) Math.min((long) buf.length * 2, len));
			int count = input.read(buf, offset, buf.length - offset);
			if (count < 0)
				throw new IOException("Unexpected end of file.");
			offset += count;
		}
		return buf;
	}

	/// <summary>
	/// Returns the next record in the metafile, or null if eof has been reached.
	/// </summary>
	public synchronized WmfRecord readRecord() throws EmfParseException {
		// Queued records go out first, and the stream is not touched while any remain.
		if (!pending.isEmpty()) {
			WmfRecord rec = (WmfRecord)pending.get(0);
			pending.remove(0);

			return rec;
		} else {
			WmfRecord record = null;
			// With 3 or fewer bytes left, record stays null and null is returned.
			if (remaining > 3) {
				try {
					// Fewer than 6 bytes cannot hold a record header, so this also ends reading.
					if (remaining < 6)
						return null;
					
					int n = 0, count = 0;
					// Reads until all 6 header bytes are in or read returns 0 or -1. Once n is 6
					// the requested length is 0, read returns 0, and the loop ends.
					do {
						count = input.read(recordHeader, n, recordHeader.length - n);
						if (count > 0)
							n += count;
					} while (count > 0);
					
					remaining -= 6;
					
					// Fewer than 4 bytes counts as a clean end, while 4 or 5 bytes means a header
					// cut short, which is an error.
					if (n < 4)
						return null;
					else if (n != 6) {
						throw new EmfParseException("Unexpected end of file.");
					}
					
					int size = BinaryReader.readInt(recordHeader, 0);
					// A size of zero ends the record stream and yields null.
					if (size == 0)
						return null; //EOF
					short funk = BinaryReader.readShort(recordHeader, 4);
					
					// get record parms
					int dataLen = size * 2 - 6;
					// size counts 16-bit words including the 6-byte header: size 3 gives no
					// parameter bytes and size 7 gives 8. Sizes 1 and 2 go negative and are
					// rejected.
					if (dataLen < 0)
						throw new EmfParseException("File broken.");

					// Parameter bytes are read before the record type is chosen, so even an
					// unknown record is fully consumed and the next header lines up.
					byte[] buff = readData(dataLen);
					remaining -= dataLen;

					// Each listed function code maps to one record class; any other code becomes
					// an UnknownRecord constructed with that code.
					switch (funk) {
						case 0: 
							record = new EofRecord();
							break;
						case 30: 
							record = new SaveDcRecord();
							break;
						case 53: 
							record = new RealizePaletteRecord();
							break;
						case 247: 
							record = new CreatePaletteRecord();
							break;
						case 258: 
							record = new SetBkModeRecord();
							break;
						case 259: 
							record = new SetMapModeRecord();
							break;
						case 260: 
							record = new SetRop2Record();
							break;
						case 262: 
							record = new SetPolyFillModeRecord();
							break;
						case 263: 
							record = new SetStretchBltModeRecord();
							break;
						case 264: 
							record = new SetTextCharExtraRecord();
							break;
						case 295: 
							record = new RestoreDcRecord();
							break;
						case 298: 
							record = new InvertRegionRecord();
							break;
						case 299: 
							record = new PaintRegionRecord();
							break;
						case 300: 
							record = new SelectClipRegionRecord();
							break;
						case 301: 
							record = new SelectObjectRecord();
							break;
						case 302: 
							record = new SetTextAlignRecord();
							break;
						case 322: 
							record = new DibCreatePatternBrushRecord();
							break;
						case 496: 
							record = new DeleteObjectRecord();
							break;
						case 505: 
							record = new CreatePatternBrushRecord();
							break;
						case 513: 
							record = new SetBkColorRecord();
							break;
						case 521: 
							record = new SetTextColorRecord();
							break;
						case 523: 
							record = new SetWindowOrgRecord();
							break;
						case 524: 
							record = new SetWindowExtRecord();
							break;
						case 525: 
							record = new SetViewportOrgRecord();
							break;
						case 526: 
							record = new SetViewportExtRecord();
							break;
						case 527: 
							record = new OffsetWindowOrgRecord();
							break;
						case 529: 
							record = new OffsetViewportOrgRecord();
							break;
						case 531: 
							record = new LineToRecord();
							break;
						case 532: 
							record = new MoveToRecord();
							break;
						case 544: 
							record = new OffsetClipRgnRecord();
							break;
						case 552: 
							record = new FillRegionRecord();
							break;
						case 762: 
							record = new CreatePenIndirectRecord();
							break;
						case 763: 
							record = new CreateFontIndirectRecord();
							break;
						case 764: 
							record = new CreateBrushIndirectRecord();
							break;
						case 804: 
							record = new PolygonRecord();
							break;
						case 805: 
							record = new PolylineRecord();
							break;
						case 1040: 
							record = new ScaleWindowExtRecord();
							break;
						case 1042: 
							record = new ScaleViewportExtRecord();
							break;
						case 1045: 
							record = new ExcludeClipRectRecord();
							break;
						case 1046: 
							record = new IntersectClipRectRecord();
							break;
						case 1048: 
							record = new EllipseRecord();
							break;
						case 1051: 
							record = new RectangleRecord();
							break;
						case 1065: 
							record = new FrameRegionRecord();
							break;
						case 1313: 
							record = new TextOutRecord();
							break;
						case 1336: 
							record = new PolyPolygonRecord();
							break;
						case 1564: 
							record = new RoundRectRecord();
							break;
						case 1565: 
							record = new PatBltRecord();
							break;
						case 1574: 
							record = new EscapeRecord();
							break;
						case 1791: 
							record = new CreateRegionRecord();
							break;
						case 2071: 
							record = new ArcRecord();
							break;
						case 2074: 
							record = new PieRecord();
							break;
						case 2096: 
							record = new ChordRecord();
							break;
						case 2338: 
							record = new BitBltRecord();
							break;
						case 2368: 
							record = new DibBitBltRecord();
							break;
						case 2610: 
							record = new ExtTextOutRecord();
							break;
						case 2851: 
							record = new StretchBltRecord();
							break;
						case 2881: 
							record = new DibStretchBltRecord();
							break;
						case 3907: 
							record = new StretchDibRecord();
							break;
						default:
							record = new UnknownRecord(funk);
					}

					// The record parses its own parameters from the whole buffer.
					record.read(buff, 0, buff.length);

					// Incremented only after a successful parse, so the number in an error message
					// is the failing record's zero-based index.
					recordNumber++;
				} catch (IOException ex) {
					// I/O, parse and index errors are all rethrown as EmfParseException, carrying
					// the record number and the original cause.
					throw new EmfParseException("Error reading Wmf record number " + recordNumber, ex);
				} catch (EmfParseException ex) {
					throw new EmfParseException("Error reading Wmf record number " + recordNumber, ex);
				} catch (IndexOutOfBoundsException ex) {
					throw new EmfParseException("Error reading Wmf record number " + recordNumber, ex);
				}
			}

			return record;
		}
	}
	
	/**
	 * Null if there was no placeable header or its bounds had zero width or height.
	 */
	public PlaceableHeader getPlaceableHeader() {
		return placeableHeader;
	}
	
	/**
	 * Set by open; null before it.
	 */
	public MetaHeader getMetaHeader() {
		return metaHeader;
	}

}
