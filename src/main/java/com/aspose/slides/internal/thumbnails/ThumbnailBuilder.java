/*
 * Rewrites thumbnail and preview data stored in record and chunk documents. The two render methods
 * load a record document from a stream and replace the image data of its picture records, either
 * with a freshly drawn 256 by 256 bitmap or with pictures taken from an auxiliary stream. They
 * also fill its string records with text wrapped to the document header's width, re-append some
 * records, and serialize the result to a byte array. The two preview methods scan a record or
 * chunk document for picture and text entries and return the collected titles through a
 * one-element array. When only a few pictures are found, they return the last picture encoded as
 * an icon; otherwise they return the input bytes. wrapText, encodeBitmap, readBitmapBytes and
 * applyText are the helpers these paths share.
 */
package com.aspose.slides.internal.thumbnails;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.chunks.Chunk;
import com.aspose.slides.internal.chunks.TextChunk;
import com.aspose.slides.internal.chunkfiles.ChunkDocument;
import com.aspose.slides.internal.pictures.PictureData;
import com.aspose.slides.internal.records.PictureRecord;
import com.aspose.slides.internal.records.StringRecord;
import com.aspose.slides.internal.records.Record;
import com.aspose.slides.internal.recordfiles.RecordDocument;
import com.aspose.slides.internal.readers.ChunkReader;
import com.aspose.slides.internal.readers.RecordReader;
import com.aspose.slides.internal.drawing.Graphics;
import com.aspose.slides.internal.drawing.Image;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.SolidBrush;
import com.aspose.slides.internal.drawing.Font;
import com.aspose.slides.internal.drawing.StringFormat;
import com.aspose.slides.internal.drawing.Rectangle;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.Strings;

import java.util.Iterator;

public class ThumbnailBuilder
{
	/**
	 * The returned bytes are the whole rewritten document; the stream passed in is only read.
	 */
	public static byte[] renderShapeThumbnail(Image shape, String text, com.aspose.slides.internal.io.Stream stream)
	{
		PictureRecord escherPict = null;
		List<Record> containedRecords = new List<Record>();
		List<StringRecord> textRecords = new List<StringRecord>();
		com.aspose.slides.internal.fs.Bitmap bitmap = null;
		MemoryStream resultStream = new MemoryStream();

		if (shape != null)
		{
			final int renderingWidth = 256;
			final int renderingHeight = 256;
			// The bitmap exists only when shape is non-null, and picture handling below requires
			// it, so a null shape leaves every picture record untouched and sets none aside.
			bitmap = new com.aspose.slides.internal.fs.Bitmap(renderingWidth, renderingHeight, 2498570);
			Graphics g = Graphics.create(bitmap);
			try
			{
				// The background is painted white before the shape is drawn over it, stretched
				// from its full size onto the full 256 by 256 area.
				g.fillResource(new SolidBrush(com.aspose.slides.internal.drawing.Color.getWhite().getColor()), new Rectangle(0, 0, renderingWidth, renderingHeight));
				g.drawBlend(shape, new Rectangle(0, 0, renderingWidth, renderingHeight), new Rectangle(0, 0, shape.getWidth(), shape.getHeight()), 2);
			}
			finally
			{
				if (g != null)
					g.dispose();
			}

		}

		RecordReader reader = new RecordReader(stream);
		try
		{
			RecordDocument doc = (RecordDocument) reader.load();

			// wrapText returns no lines for null or empty text, one line if the text fits the
			// width, and otherwise two lines.
			List<String> lines = wrapText(text, doc.getDocumentHeader().getSize().getWidth());

			for (Iterator iterator = doc.getRecords().iterator(); iterator.hasNext();)
			{

				Record rec = (Record) iterator.next();
				PictureRecord record = com.aspose.slides.internal.runtime.Operators.cast(rec, PictureRecord.class);
				if (record != null && bitmap != null)
				{
					// A kind-1 picture is left unchanged and skipped here, then appended again
					// after the text records.
					if (record.getPicture().getHeader().getKind() == 1)
					{
						escherPict = record;
						continue;
					}
					// The old pixel length must be read before setSymbol replaces the picture,
					// because the offset update needs the size difference; for example, 1000 old
					// bytes and 3000 new bytes raise the stored offset by 1000.
					int oldLength = record.getPicture().getPixels().length;
					PictureData image = encodeBitmap(bitmap);
					// grow the length by half the change in picture data size
					record.setThird2((record.getOffset() & 0xFFFFFFFFL) + ((image.getPixels().length - oldLength) / 2 & 0xFFFFFFFFL) & 0xFFFFFFFFL);
					record.setSymbol(image);
					record.setPropertyValue(204);
					record.setSecond2((short) bitmap.getWidth());
					record.setFirst2((short) bitmap.getHeight());
				}

				StringRecord text_record = com.aspose.slides.internal.runtime.Operators.cast(rec, StringRecord.class);
				if (text_record != null)
					textRecords.addItem(text_record);
			}

			// With no lines, every collected string record is appended again unchanged. Otherwise
			// the first records receive the lines in order, so non-empty text needs at least two
			// string records in the document; with a single line, record 1 is appended instead.
			if (lines.size() == 0)
				for (Iterator iterator1 = textRecords.iterator(); iterator1.hasNext();)
				{
					StringRecord str_recd = (StringRecord) iterator1.next();
					doc.getRecords().addRecord(str_recd);
				}
			else
			{
				for (int i = 0; i < lines.size(); i++)
					applyText(textRecords.get_Item(i), lines.get_Item(i));

				if (lines.size() == 1)
					doc.getRecords().addRecord(textRecords.get_Item(1));
			}

			if (escherPict != null)
				doc.getRecords().addRecord(escherPict);
			doc.writeTo(resultStream);
			return resultStream.toArray();
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	/**
	 * First reads picture data from auxiliaryStream, then rewrites the document in writeToStream
	 * with it and with the wrapped text, and returns the serialized bytes.
	 */
	public static byte[] renderTextThumbnail(String text, com.aspose.slides.internal.io.Stream auxiliaryStream, com.aspose.slides.internal.io.Stream writeToStream)
	{
		com.aspose.slides.internal.pictures.PictureData escherTitle = null;
		com.aspose.slides.internal.pictures.PictureData escherNonTitle = null;
		new List<Record>();
		List<StringRecord> textRecords = new List<StringRecord>();
		MemoryStream resultStream = new MemoryStream();

		RecordReader prereader = new RecordReader(auxiliaryStream);
		try
		{
			// For type 2881 records, kind-1 pictures become the title picture and all others the
			// non-title picture; when several match, the last one wins.
			for (Iterator localIterator = ((RecordDocument) prereader.load()).getRecords().iterator(); localIterator.hasNext();)
			{
				Record rec = (Record) localIterator.next();

				if (rec.getRecordType() == 2881)
				{
					PictureRecord record = com.aspose.slides.internal.runtime.Operators.cast(rec, PictureRecord.class);
					if (record.getPicture().getHeader().getKind() == 1)
						escherTitle = record.getPicture();
					else
						escherNonTitle = record.getPicture();
				}
			}
		}
		finally
		{
			if (prereader != null)
				prereader.dispose();
		}

		RecordReader reader = new RecordReader(writeToStream);
		try
		{

			RecordDocument doc = (RecordDocument) reader.load();

			List<String> lines = wrapText(text, doc.getDocumentHeader().getSize().getWidth());

			for (Iterator iterator = doc.getRecords().iterator(); iterator.hasNext();)
			{
				Record rec = (Record) iterator.next();
				PictureRecord record = com.aspose.slides.internal.runtime.Operators.cast(rec, PictureRecord.class);

				if (record != null)
				{
					// A kind-1 record is skipped entirely when no title picture was found, so it
					// is neither changed nor checked as a string record.
					if (record.getPicture().getHeader().getKind() == 1)
					{
						if (escherTitle == null)
							continue;
						record.setSymbol(escherTitle);
					}
					else
					{
						if (escherNonTitle != null)
							record.setSymbol(escherNonTitle);
					}
					// This test uses the raw text, not the wrapped lines, so null and empty text
					// both set the three fixed values.
					if (Strings.isNullOrEmpty(text))
					{
						record.setFourth2((short) 0x52);
						record.setFifth((short) 0x60);
						record.setSixth((short) 0);
					}
				}
				StringRecord text_record = com.aspose.slides.internal.runtime.Operators.cast(rec, StringRecord.class);
				if (text_record != null)
					textRecords.addItem(text_record);
			}

			if (lines.size() == 0)
				for (Iterator iterator1 = textRecords.iterator(); iterator1.hasNext();)
				{
					StringRecord str_recd = (StringRecord) iterator1.next();
					doc.getRecords().addRecord(str_recd);
				}
			else
			{
				for (int i = 0; i < lines.size(); i++)
					applyText(textRecords.get_Item(i), lines.get_Item(i));

				if (lines.size() == 1)
					doc.getRecords().addRecord(textRecords.get_Item(1));
			}

			doc.writeTo(resultStream);
			return resultStream.toArray();
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	/**
	 * text must have at least one element; text[0] is cleared and then receives the joined titles.
	 * Pictures come from type 2881 records and titles from type 2610 records decoded with code
	 * page 1252.
	 */
	public static byte[] buildPreview(MemoryStream previewStream, String[] text)
	{
		text[0] = "";

		List<com.aspose.slides.internal.fs.Bitmap> smallThumbnails = new List<com.aspose.slides.internal.fs.Bitmap>();
		List<String> titles = new List<String>();

		RecordReader reader = new RecordReader(previewStream);
		try
		{
			RecordDocument doc = (RecordDocument) reader.load();

			for (Iterator iterator = doc.getRecords().iterator(); iterator.hasNext();)
			{
				Record rec = (Record) iterator.next();

				if (rec.getRecordType() == 2881)
					smallThumbnails.addItem(com.aspose.slides.internal.runtime.Operators.cast(rec, PictureRecord.class).getPicture().toBitmap(null));
				if (rec.getRecordType() == 2610)
				{
					StringRecord shortrec = com.aspose.slides.internal.runtime.Operators.cast(rec, StringRecord.class);
					String str = Encoding.getEncoding(1252).getString(shortrec.getData());

					if (!Strings.isNullOrEmpty(str))
					{
						// Only one trailing NUL is dropped, for example "Title\0" becomes "Title";
						// titles that decode to empty are skipped.
						if (str.charAt(str.length() - 1) == 0)
							str = Strings.substring(str, 0, str.length() - 1);
						titles.addItem(str);
					}
				}
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}

		// With more than two titles, text[0] stays empty; for example, ["A","B"] gives "AB" and
		// three titles give "".
		if (titles.size() <= 2)
			for (Iterator iterator1 = titles.iterator(); iterator1.hasNext();)
			{
				String title = (String) iterator1.next();
				text[0] = Strings.concat(text[0], title);
			}

		if (smallThumbnails.size() <= 2 && smallThumbnails.size() != 0)
		{
			MemoryStream result = new MemoryStream();
			// The icon is written from the last bitmap before the loop below disposes it along
			// with the others.
			smallThumbnails.get_Item(smallThumbnails.size() - 1).drawImage(result, ImageFormat.getIcon());
			for (Iterator iterator2 = smallThumbnails.iterator(); iterator2.hasNext();)
			{
				com.aspose.slides.internal.fs.Bitmap smallBitmap = (com.aspose.slides.internal.fs.Bitmap) iterator2.next();
				smallBitmap.dispose();
			}
			return result.toArray();
		}

		// With no thumbnails or more than two, the bitmaps are still disposed and the input
		// stream's bytes are returned.
		for (Iterator iterator = smallThumbnails.iterator(); iterator.hasNext();)
		{
			com.aspose.slides.internal.fs.Bitmap smallBitmap = (com.aspose.slides.internal.fs.Bitmap) iterator.next();
			smallBitmap.dispose();
		}

		return previewStream.toArray();
	}

	/**
	 * Does the same as buildPreview on a chunk document. Pictures come from type 114 chunks and
	 * titles from type 84 chunks, decoded with the default encoding and without NUL stripping. An
	 * icon is produced only when exactly one picture is found, and that bitmap is normalized
	 * first.
	 */
	public static byte[] buildPreviewWithLabels(MemoryStream previewStream, String[] text)
	{
		text[0] = "";

		List<com.aspose.slides.internal.fs.Bitmap> smallThumbnails = new List<com.aspose.slides.internal.fs.Bitmap>();
		List<String> titles = new List<String>();

		ChunkReader reader = new ChunkReader(previewStream);
		try
		{
			ChunkDocument doc = (ChunkDocument) reader.load();

			for (Iterator iterator = doc.getRecords().iterator(); iterator.hasNext();)
			{
				Chunk rec = (Chunk) iterator.next();

				if (rec.getRecordType() == 114)
					smallThumbnails.addItem(com.aspose.slides.internal.runtime.Operators.cast(rec, com.aspose.slides.internal.chunks.PictureChunk.class).getPicture().toBitmap(null));
				if (rec.getRecordType() == 84)
				{
					TextChunk str = com.aspose.slides.internal.runtime.Operators.cast(rec, TextChunk.class);
					titles.addItem(Encoding.getDefault().getString(str.getText().getData()));
				}
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}

		if (titles.size() <= 2)
			for (Iterator iterator1 = titles.iterator(); iterator1.hasNext();)
			{
				String title = (String) iterator1.next();
				text[0] = Strings.concat(text[0], title);
			}

		if (smallThumbnails.size() == 1)
		{
			MemoryStream result = new MemoryStream();
			smallThumbnails.get_Item(smallThumbnails.size() - 1).normalize();
			smallThumbnails.get_Item(smallThumbnails.size() - 1).drawImage(result, ImageFormat.getIcon());
			return result.toArray();
		}
		return previewStream.toArray();
	}

	/**
	 * Measures each growing prefix of text and breaks when its width exceeds the given width,
	 * producing at most two lines; text past the second break is dropped.
	 */
	private static List<String> wrapText(String text, int width)
	{
		List<String> splits = new List<String>();
		String currentLine = "";
		float maxWidth = width;
		float currentLineWidth = 0;

		if (Strings.isNullOrEmpty(text))
			return splits;

		Graphics drawing = Graphics.create(new com.aspose.slides.internal.fs.Bitmap(200, 200));
		StringFormat format = new StringFormat(StringFormat.createGenericTypographic());
		format.setFormatFlags(format.getFormatFlags() | 0x0800);
		for (int i = 0; i < text.length(); i++)
		{
			currentLine = Strings.append(currentLine, text.charAt(i));
			// The measured width of the whole current line is recomputed after each added
			// character and compared with maxWidth.
			currentLineWidth = drawing.loadFonts(currentLine, new Font("Segue UI", 8), new PointF(0, 0), format).getWidth();

			// Example: if "abcd" fits but "abcde" overflows at i = 4, i drops to 3, the first line
			// is "abcd", and the loop re-adds 'e' as the start of the second line.
			if (currentLineWidth > maxWidth)
			{
				if (Strings.endsWith(currentLine, " ") && splits.size() == 0)
				{
					if (text.charAt(i) == ' ')
						// The overflowing character is a space: drop it.
						i--;
					else
					{
						while (text.charAt(i) != ' ')
							// Step back to the last space to break between words.
							i--;
					}
				}
				else
					// Step back before the overflowing character.
					i--;
				if (splits.size() != 0)
				{
					// currentLine starts right after the first line, so this length drops only the
					// overflowing character; the loop then stops.
					splits.addItem(Strings.substring(currentLine, 0, i - (splits.get_Item(0)).length() + 1));
					break;
				}
				else
				{
					splits.addItem(Strings.substring(text, 0, i + 1));
					currentLine = "";
					currentLineWidth = 0;
				}
			}
		}

		// The unbroken remainder becomes the last line: the whole text when it never overflowed,
		// or the text after the first break. After two breaks, nothing is added.
		if (splits.size() == 0)
			splits.addItem(currentLine);
		else if (splits.size() == 1)
			splits.addItem(currentLine);

		return splits;
	}

	/**
	 * Wraps the bitmap's 24-bit pixel bytes in a PictureData with a 40-byte info header, one plane
	 * and an empty palette; the image size is the pixel byte count.
	 */
	private static com.aspose.slides.internal.pictures.PictureData encodeBitmap(com.aspose.slides.internal.fs.Bitmap bitmap)
	{
		com.aspose.slides.internal.pictures.PictureData escherPicture = new PictureData();
		byte[] pixels = readBitmapBytes(bitmap);
		com.aspose.slides.internal.pictures.BitmapInfoHeader header = new com.aspose.slides.internal.pictures.BitmapInfoHeader();
		header.setBitCount(24);
		header.setHeaderSize(40);
		header.setPlanes(1);
		header.setWidth(bitmap.getWidth());
		header.setHeight(bitmap.getHeight());
		header.setImageSize(pixels.length & 0xFFFFFFFFL);

		escherPicture.setHeader(header);
		escherPicture.setPalette(new byte[0]);
		escherPicture.setPixels(pixels);

		return escherPicture;
	}

	/**
	 * Locks the bitmap and copies getFlags() times height bytes. It keeps the first three of every
	 * four bytes per pixel and writes rows bottom-up, so output row 0 comes from source row height
	 * - 1.
	 */
	private static byte[] readBitmapBytes(com.aspose.slides.internal.fs.Bitmap bitmap)
	{
		com.aspose.slides.internal.imaging.BitmapData bitmapData = null;
		try
		{
			bitmapData = bitmap.lockBits(new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()), 1, bitmap.getPixelFormat());
			int bufferSize = bitmapData.getFlags() * bitmap.getHeight();
			byte[] sourcePixelBuffer = new byte[bufferSize];
			// Three output bytes per four source bytes; for example, a 16-byte buffer gives a
			// 12-byte result.
			byte[] sourceBuffer = new byte[(bufferSize / 4) * 3];
			com.aspose.slides.internal.interop.Marshal.readBytes(bitmapData.getPixelBuffer(), sourcePixelBuffer, 0, bufferSize);

			// Row offsets use getHeight() as the number of pixels per row, so this copy assumes a
			// square bitmap, such as the 256 by 256 one built in renderShapeThumbnail.
			for (int i = 0, k = bitmap.getHeight() - 1; i < bitmap.getHeight(); i++, k--)
			{
				for (int j = 0; j < bitmap.getWidth(); j++)
				{
					sourceBuffer[(i * bitmap.getHeight() + j) * 3] = sourcePixelBuffer[(k * bitmap.getHeight() + j) * 4];
					sourceBuffer[(i * bitmap.getHeight() + j) * 3 + 1] = sourcePixelBuffer[(k * bitmap.getHeight() + j) * 4 + 1];
					sourceBuffer[(i * bitmap.getHeight() + j) * 3 + 2] = sourcePixelBuffer[(k * bitmap.getHeight() + j) * 4 + 2];
				}
			}
			return sourceBuffer;
		}
		finally
		{
			if (bitmapData != null)
				bitmap.unlockBits(bitmapData);
		}
	}

	/**
	 * Replaces the record's text, its code page 1252 bytes and its character count, then updates
	 * its size field.
	 */
	private static void applyText(StringRecord textRecord, String text)
	{
		// Example: "Hello" encodes to 5 bytes, which is odd, so 5 + 22 + 1 = 28 and 14 is stored
		// as the number.
		int headerSize = 22;

		textRecord.setSymbol(text);
		textRecord.setData(Encoding.getEncoding(1252).getBytes(text));
		textRecord.setThird((short) text.length());
		// length in words: data rounded up to even plus the header
		textRecord.setNumber(((textRecord.getData().length % 2 > 0 ? textRecord.getData().length + headerSize + 1 : textRecord.getData().length + headerSize) & 0xFFFFFFFFL) / 2 & 0xFFFFFFFFL);
	}
}
