/*
 * Parses a CDR text record into a CdrText, choosing a layout by the CdrReader version. Versions
 * below 500 read nothing, 500–599 go to readTextLegacy, 600–699 to readCompactText, 1600 and up to
 * readTextWithPosition, and 700–1599 are parsed inline in read. Each path starts from a base style
 * resolved through getStyleCopy. It then overrides font, size, fill and outline, either from
 * per-entry flag bits or, from 1600, from a JSON style description handled by applyStyleData.
 * Per-character descriptor bytes and the text bytes are read next, and most paths turn them into a
 * string with decodeText. The finished CdrText is added to the document's texts map.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.coreexceptions.StreamReadException;
import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.fileformats.cdr.objects.CdrFont;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrOutline;
import com.aspose.imaging.fileformats.cdr.objects.CdrStyle;
import com.aspose.imaging.fileformats.cdr.objects.CdrText;
import com.aspose.imaging.imageloadoptions.CdrLoadOptions;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.RecordReader;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.json.JsonReader2;
import com.aspose.imaging.internal.buffers.ByteArrayWriter;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.pixel.CdrColorConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * The CdrText structure reading class.
 */
public class CdrTextReader extends CdrObjectReader
{
    /**
     * Reads the record into the specified CDR object.
     *
     * @param reader    The reader.
     * @param cdrReader The CDR reader instance.
     * @param entity    The CDR object.
     * @param size      The size.
     */
    @Override
    public  void read(RecordReader reader, CdrReader cdrReader, CdrObject entity, int size)
    {
        CdrText text = ValueConverter.tryCast(entity, CdrText.class);
        Stream stream = reader.getStream();
        // The position is captured before anything is read, so that readTextWithPosition can
        // measure the bytes consumed since the record start.
        long startPosition = stream.getPosition();
        if (text == null)
        {
            return;
        }

        // Versions below 500 leave the object untouched and consume no bytes.
        if (cdrReader.getVersion() < 500)
        {
            return;
        }
        if (cdrReader.getVersion() < 600)
        {
            readTextLegacy(reader, cdrReader, text);
        }
        else if (cdrReader.getVersion() < 700)
        {
            readCompactText(reader, cdrReader, text);
        }
        else if (cdrReader.getVersion() >= 1600)
        {
            readTextWithPosition(reader, cdrReader, text, startPosition);
        }
        else
        {
            if (cdrReader.getVersion() >= 1500)
            {
                // Stream.seek with origin 1 moves forward from the current position throughout
                // this class. Versions 1500 and up have one more header byte here than 700–1499.
                stream.seek(37, 1);
            }
            else
            {
                stream.seek(36, 1);
            }

            // The int is read for every version because it is the left operand of the test. Only
            // below 800 does a nonzero value add 32 more bytes to skip.
            if (reader.readInt() != 0 && cdrReader.getVersion() < 800) 
			{ 
				stream.seek(32, 1); 
			}
            if( cdrReader.getVersion() < 800 ) 
			{ 
				stream.seek(4, 1); 
			} 

            // Despite its name, this value becomes the id of every CdrText produced below and
            // their key in the document's texts map.
            int fontId = reader.readInt();


            stream.seek(48, 1);
            // Here the version test comes first, so the int is consumed only from 800. A nonzero
            // value skips 32 bytes, or 40 from 1300.
            if (cdrReader.getVersion() >= 800 && reader.readInt() != 0)
            {
                stream.seek(32, 1);
                if (cdrReader.getVersion() >= 1300)
                {
                    stream.seek(8, 1);
                }

              

            }

            if( cdrReader.getVersion() >= 1500 ) 
			{ 
				stream.seek(12, 1); 
			}

            // A nonzero value marks complex text. Exactly one block is then read, and the bytes
            // before the block count, along with the count itself, are not present.
            boolean complexText = reader.readInt() != 0;
            int blocksCount = 1;
            if (!complexText)
            {
                // The bytes skipped before the block count are 32 below 800, 28 at 800, 30 from
                // 801 to 1399, and 32 from 1400.
                if( cdrReader.getVersion() >= 800 ) 
				{ 
					stream.seek(4, 1); 
				}

                if( cdrReader.getVersion() > 800 ) 
				{ 
					stream.seek(2, 1); 
				}

                if( cdrReader.getVersion() >= 1400 ) 
				{ 
					stream.seek(2, 1); 
				}

                stream.seek(24, 1);
                if( cdrReader.getVersion() < 800 ) 
				{ 
					stream.seek(8, 1); 
				}

                blocksCount = reader.readInt();
            }

            // Each block needs at least 14 remaining bytes. A short record ends the loop early, so
            // fewer blocks than blocksCount may be produced.
            for (int k = 0; k < blocksCount && reader.remaining() >= 14; k++)
            {
                int styleId = reader.readInt();
                if( cdrReader.getVersion() >= 1300 && complexText ) 
				{ 
					// Complex text from 1300 has one extra byte after the style id.
					stream.seek(1, 1); 
				}

                stream.seek(1, 1);
                int stylesCount = reader.readInt();
                // Each style entry takes at least three bytes, so the claimed count is capped at
                // remaining/3; for example, 90 bytes left caps a claimed 1000 at 30. Negative
                // counts become zero.
                if (stylesCount > reader.remaining() / 3)
                {
                    stylesCount = (int)(reader.remaining() / 3);
                }

                if (stylesCount < 0)
                {
                    stylesCount = 0;
                }

                // If the entry loop stops for lack of bytes, the trailing slots stay null.
                CdrStyle[] blockStyles = new CdrStyle[stylesCount];
                for (int i = 0; i < stylesCount && reader.remaining() >= 3; i++)
                {
                    // intValue is used only by the 1300–1400 padding rules at the end of the
                    // entry.
                    int intValue = reader.readByte() & 0xFF;
                    reader.readByte();
                    byte flag = reader.readByte();
                    byte flagExt = 0;
                    if (cdrReader.getVersion() >= 800)
                    {
                        flagExt = reader.readByte();
                    }
                    // Every entry starts from its own getStyleCopy result for the block's style
                    // id.
                    CdrStyle blockStyle = getStyleCopy(styleId, cdrReader);
                    // Flag bits are tested from low to high and each present field is read in that
                    // order. Bits 2, 8, 16 and 32 carry four-byte fields that are skipped.
                    if ((flag & 0xFF & 1) != 0)
                    {
                        short key = (short) reader.readShort();
                        IntKeyedMap fonts = cdrReader.getDocument().getFonts();
                        // An unknown font key leaves the base font as it is, but the charset short
                        // is still read. A nonzero charset overrides the font's encoding.
                        if (fonts.containsKey(key))
                        {
                            CdrFont font = (CdrFont) fonts.getValue(key);
                            blockStyle.setFontName(font.getFontName());
                            blockStyle.setCharset(font.getEncoding());
                        }
                        short charset = (short) reader.readShort();
                        if (charset != 0)
                        {
                            blockStyle.setCharset(charset);
                        }
                    }

                    if ((flag & 0xFF & 2) != 0)
                    {
                        stream.seek(4, 1);
                    }

                    if ((flag & 0xFF & 4) != 0)
                    {
                        blockStyle.setFontSize(reader.readCoord(cdrReader.getCoordSize()));
                    }

                    if ((flag & 0xFF & 8) != 0)
                    {
                        stream.seek(4, 1);
                    }

                    if ((flag & 0xFF & 16) != 0)
                    {
                        stream.seek(4, 1);
                    }

                    if ((flag & 0xFF & 32) != 0)
                    {
                        stream.seek(4, 1);
                    }


                    if ((flag & 0xFF & 64) != 0)
                    {
                        // An unknown fill id keeps the base fill. From 1500, 48 more bytes follow
                        // the id.
                        int fillId = reader.readInt();
                        if (cdrReader.getDocument().getFills().containsKey(fillId))
                        {
                            blockStyle.setFill((CdrFill) cdrReader.getDocument().getFills().getValue(fillId));
                        }

                        if( cdrReader.getVersion() >= 1500 ) 
						{ 
							stream.seek(48, 1); 
						}
                    }

                    if ((flag & 0xFF & 128) != 0)
                    {
                        int outlineId = reader.readInt();
                        if (cdrReader.getDocument().getOutLines().containsKey(outlineId))
                        {
                            blockStyle.setOutLine((CdrOutline) cdrReader.getDocument().getOutLines().getValue(outlineId));
                        }
                    }

                    // Extended bit 8 carries a counted block from 1300, whose count is doubled to
                    // give bytes (5 gives 10 bytes). Below 1300 it carries a fixed four bytes.
                    if ((flagExt & 0xFF & 8) != 0)
                    {
                        if( cdrReader.getVersion() >= 1300 ) 
						{ 
							stream.seek(reader.readInt() * 2L, 1); 
						} 
						else 
						{ 
							stream.seek(4, 1); 
						} 
                    }

                    // The byte is read only when extended bit 32 is set. A nonzero byte is
                    // followed by 52 skipped bytes.
                    if ((flagExt & 0xFF & 32) != 0 && (reader.readByte() & 0xFF) != 0)
                    {
                        stream.seek(52, 1);
                    }

                    // For versions 1300 to 1400 a further 48 bytes follow in two cases: when
                    // intValue is 2 with a nonzero flagExt, or when intValue is 4 or 0x37 with
                    // flagExt zero.
                    if (intValue == 2 && (flagExt & 0xFF) != 0 && cdrReader.getVersion() >= 1300 && cdrReader.getVersion() <= 1400 )
                    {
                        stream.seek(48, 1);
                    }
                    if (!((flagExt & 0xFF) != 0) && (intValue == 4 || intValue == 0x37) && (cdrReader.getVersion() >= 1300 && cdrReader.getVersion() <= 1400))
                    {
                        stream.seek(48, 1);
                    }
                    
                    blockStyles[i] = blockStyle;
                }

                int unicodeCharsRead = reader.readInt();
                int length = unicodeCharsRead;
                // Descriptors are four bytes each below 1200 and eight bytes from 1200. The count
                // is capped so the reads fit; for example, 40 bytes left at 1300 caps it at 5.
                int unicodeCharBits = (cdrReader.getVersion() >= 1200) ? 64 : 32;
                if (unicodeCharsRead > reader.remaining() / (unicodeCharBits / 8))
                {
                    unicodeCharsRead = (int)(reader.remaining() / (unicodeCharBits / 8));
                }
                byte[] info = new byte[unicodeCharsRead];
                for (int i = 0; i < unicodeCharsRead; i++)
                {
                    int charBits = unicodeCharBits;
                    long value;
                    if (charBits == 32)
                    {
                        value = reader.readInt();
                    }
                    else if (charBits == 64)
                    {
                        value = reader.readLong();
                    }
                    else
                    {
                        value = 0;
                    }
                    // Bit 0 of the stored descriptor is set if bit 16 or bit 0 of the raw value is
                    // set, and decodeText takes two bytes per character for such descriptors. For
                    // example, raw 0x30000 gives 3 | 0 = 3, and raw 0x1 gives 1.
                    info[i] = (byte)((int)(value >> 16) | (int)(value & 1));
                }

                // Below 1200 the byte length is the uncapped descriptor count read above. From
                // 1200 it is a separate int.
                if (cdrReader.getVersion() >= 1200)
                {
                    length = reader.readInt();
                }

                int remaining = (int)reader.remaining();
                if (length > remaining)
                {
                    CdrLoadOptions loadOptions = cdrReader.getLoadOptions();
                    // When load options exist and the data recovery mode is 0, a length past the
                    // record end is an error. Otherwise, including when the options are null, the
                    // length is cut to what remains.
                    if (loadOptions != null && loadOptions.getDataRecoveryMode() == 0)
                    {
                        throw new StreamReadException("Read bytes not equal actual bytes");
                    }
                    length = remaining;
                }

                if (length < 0)
                {
                    length = 0;
                }

                byte[] bytes = new byte[length];
                reader.readBytes(bytes, 0, length);
                String str = decodeText(bytes, info);
                // One byte after the text belongs to the block and is skipped before the next
                // block.
                stream.seek(1, 1);
                // The first block fills the passed-in object and later blocks get new CdrText
                // objects. All of them are added to the texts map under the same id.
                CdrText subText = (k == 0) ? text : new CdrText();
                subText.setId(fontId);
                subText.setStyleId(styleId);
                subText.setText(str);
                subText.setCharDescriptors(info);
                subText.setStyles(blockStyles);
                cdrReader.getDocument().getTexts().add(fontId, subText);
            }

        }
    }

	/**
	 * Parses the 1600+ layout: a header, a base style and style overrides described as JSON and
	 * applied by applyStyleData, then an eight-byte descriptor array and length-prefixed text
	 * bytes.
	 */
	private static void readTextWithPosition(RecordReader reader, CdrReader cdrReader, CdrText text, long startPosition)
	{
		int type = reader.readInt();
		Stream stream = reader.getStream();
		stream.seek(41, 1);
		int id = reader.readInt();
		stream.seek(48, 1);

		// For type 0 the skipped block is a length plus 4 bytes. Below 1700 the length counts
		// two-byte units, so 10 becomes 20 bytes.
		if (type == 0)
		{
			stream.seek(28, 1);

			int textLength = reader.readInt();
			if (cdrReader.getVersion() < 1700)
			{
				textLength *= 2;
			}

			stream.seek(4L + textLength, 1);
		}
		else
		{
			int count = reader.readInt();
			// A count of 1 is followed by 48 bytes (twelve four-byte fields), and any other count
			// by 8. Four more bytes follow in both cases.
			if (count == 1)
			{
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
				stream.seek(4, 1);
			}
			else
			{
				stream.seek(8, 1);
			}

			stream.seek(4, 1);
		}

		int styleId = reader.readInt();
		if (type != 0)
		{
			stream.seek(1, 1);
		}

		stream.seek(1, 1);
		int textLength = reader.readInt();
		// From 1700, a length of exactly 4 is followed by 60 bytes and then the real length.
		if (cdrReader.getVersion() < 1700)
		{
			textLength *= 2;
		}
		else if (textLength == 4)
		{
			stream.seek(60, 1);
			textLength = reader.readInt();
		}

		CdrStyle style = getStyleCopy(styleId, cdrReader);
		// The base style's JSON is applied before the overrides, and every override starts as a
		// copy of the result.
		applyStyleData(reader, cdrReader, textLength, style);

		int count = reader.readInt();
		// If count times 8 exceeds the bytes consumed since the record start, or the product is
		// negative, the method returns without filling or registering the text. For example, 300
		// bytes consumed allows a count of up to 37.
		long curStyleSize = stream.getPosition() - startPosition;
		long calcStyleSize = count * 8L;
		if (calcStyleSize < 0L || curStyleSize < calcStyleSize)
		{
			return;
		}

		CdrStyle[] styles = new CdrStyle[count];
		// Each override needs at least 17 remaining bytes. If the loop ends early, the later slots
		// stay null.
		for (int i = 0; i < count && reader.remaining() >= 17; i++)
		{
			styles[i] = style.copy();
			stream.seek(4, 1);
			byte b = reader.readByte();
			int stylePart = b & 0xFF;
			stream.seek(1, 1);
			// Bit 4 of the part byte adds a counted block whose count is doubled to give bytes.
			if ((stylePart & 4) != 0)
			{
				stream.seek(reader.readInt() * 2, 1);
			}

			textLength = reader.readInt();
			if (cdrReader.getVersion() < 1700)
			{
				textLength *= 2;
			}

			applyStyleData(reader, cdrReader, textLength, styles[i]);
		}

		int len = reader.readInt();
		// Descriptors are eight bytes each, capped to what remains, and only the low byte of each
		// is kept.
		if (len > reader.remaining() / 8L)
		{
			len = (int)(reader.remaining() / 8L);
		}

		if (len < 0)
		{
			len = 0;
		}

		byte[] info = new byte[len];
		for (int i = 0; i < len; i++)
		{
			info[i] = (byte)reader.readLong();
		}

		len = reader.readInt();
		byte[] bytes = new byte[len];
		
		// Unlike the inline path, a short read of the text bytes here always throws, whatever the
		// load options.
		if (reader.readBytes(bytes, 0, len) != len)
		{
			throw new StreamReadException("Readed bytes not equal actual bytes");
		}

		String textStr = decodeText(bytes, info);
		text.setId(id);
		text.setStyleId(styleId);
		text.setText(textStr);
		text.setCharDescriptors(info);
		text.setStyles(styles);
		cdrReader.getDocument().getTexts().add(id, text);
	}

	// Reads the textual style description and applies its font, outline, fill and paragraph settings.
	private static void applyStyleData(RecordReader reader, CdrReader cdrReader, int len, CdrStyle style)
	{
		// The length is capped to the remaining bytes. Below 1700 the text is in two-byte units,
		// so an odd cap is rounded down; for example, 7 bytes remaining gives 6.
		if (len > reader.remaining())
		{
			len = (int)reader.remaining();
			if (cdrReader.getVersion() < 1700 && (len & 1) != 0)
			{
				len--;
			}
		}

		if (len < 0)
		{
			len = 0;
		}

		byte[] bytes = new byte[len];
		// When nothing is read the style is left as it was, without the default outline and fill
		// set below.
		if (reader.readBytes(bytes, 0, len) == 0)
		{
			return;
		}

		String xml;
		// Below 1700 the description is decoded with the Unicode encoding, and from 1700 as UTF-8.
		if (cdrReader.getVersion() < 1700)
		{
			xml = AsciiEncoding2.getUnicode().getString(bytes);
		}
		else
		{
			xml = AsciiEncoding2.getUtf8().getString(bytes);
		}

		JsonReader2 xmlReader = new JsonReader2(xml);
		// Outline and fill are made non-null before the "character" check, so any non-empty
		// description leaves the style with both set, even when it has no character section.
		if (style.getOutLine() == null)
		{
			style.setOutLine(new CdrOutline());
		}

		if (style.getFill() == null)
		{
			style.setFill(new CdrFill());
		}

		if (!xmlReader.hasPath("character"))
		{
			return;
		}

		if (xmlReader.hasPath("character.latin"))
		{
			style.setFontName(xmlReader.getValue("character.latin.font"));
			style.setCharset((short)CdrPaintConverter.parseIntOrDefault(xmlReader.getValue("character.latin.charset"), 0));
			// The size is divided by 254000 before toPixels; for example, 304800 gives 1.2. The
			// parse default is 0 for every numeric field here.
			style.setFontSize(CdrPaintConverter.toPixels(CdrPaintConverter.parseIntOrDefault(xmlReader.getValue("character.latin.size"), 0) / 254000.0));
			style.setFontWeight(CdrPaintConverter.parseIntOrDefault(xmlReader.getValue("character.latin.weight"), 0));
		}

		if (xmlReader.hasPath("character.outline"))
		{
			CdrOutline ol = style.getOutLine();
			ol.setLineType((short)0);
			// The width uses the same divisor without toPixels, so 127000 gives 0.5. The parsed
			// color then gets an ARGB value through the reader's profile streams.
			ol.setLineWidth(CdrPaintConverter.parseIntOrDefault(xmlReader.getValue("character.outline.width"), 0) / 254000.0);
			ol.setColor(CdrColorConverter.parseCdrColor(xmlReader.getValue("character.outline.color")));

			ol.getColor().setRgbColorValue(CdrColorConverter.cdrColorToArgb(ol.getColor(), cdrReader.getProfileStreams()));
		}

		if (xmlReader.hasPath("character.fill"))
		{
			CdrFill fill = style.getFill();
			fill.setFillType((short)CdrPaintConverter.parseIntOrDefault(xmlReader.getValue("character.fill.type"), 0));
			// Colors are read only for a nonzero fill type. The secondary color may be null and is
			// converted only when present.
			if (fill.getFillType() != 0)
			{
				fill.setColor1(CdrColorConverter.parseCdrColor(xmlReader.getValue("character.fill.primaryColor")));
				fill.getColor1().setRgbColorValue(CdrColorConverter.cdrColorToArgb(fill.getColor1(), cdrReader.getProfileStreams()));

				fill.setColor2(CdrColorConverter.parseCdrColor(xmlReader.getValue("character.fill.secondaryColor")));
				if (fill.getColor2() != null)
				{
					fill.getColor2()
							.setRgbColorValue(CdrColorConverter.cdrColorToArgb(fill.getColor2(), cdrReader.getProfileStreams()));
				}
			}
		}

		if (xmlReader.hasPath("character.paragraph"))
		{
			style.setAlign(CdrPaintConverter.parseIntOrDefault(xmlReader.getValue("character.paragraph.justify"), 0));
		}
	}

	/**
	 * Parses the 500–599 layout, which has short ids, block entries with presence bits, and
	 * eight-byte character entries. Each character entry holds one text byte, and the text is
	 * decoded as UTF-8 without decodeText.
	 */
	private static void readTextLegacy(RecordReader reader, CdrReader cdrReader, CdrText text)
	{
		reader.getStream().seek(4, 1);
		short curTextId = (short)reader.readShort();
		reader.getStream().seek(4, 1);
		short curTextStyle = (short)reader.readShort();
		short blocksCount = (short)reader.readShort();
		// Blocks count as 34 bytes for the cap, so 100 bytes left caps the count at 2. A negative
		// count becomes 0.
		if (blocksCount > reader.remaining() / 34)
		{
			blocksCount = (short)(reader.remaining() / 34);
		}

		if (blocksCount < 0)
		{
			blocksCount = 0;
		}

		// Styles are stored at even indices, so the array holds twice the block count.
		CdrStyle[] styles = new CdrStyle[2 * blocksCount];
		for (int blockIndex = 0; blockIndex < blocksCount && reader.remaining() >= 34; blockIndex++)
		{
			CdrStyle style = getStyleCopy(curTextStyle, cdrReader);
			int info = reader.readByte() & 0xFF;
			reader.getStream().seek(1, 1);
			// For each optional field, a clear bit means its slot is skipped instead of read.
			if ((info & 1) != 0)
			{
				short key = (short)(reader.readByte() & 0xFF);
				IntKeyedMap fonts = cdrReader.getDocument().getFonts();
				if (fonts.containsKey(key))
				{
					CdrFont font = (CdrFont) fonts.getValue(key);
					style.setFontName(font.getFontName());
					style.setCharset(font.getEncoding());
				}

				short charset = (short)(reader.readByte() & 0xFF);
				if (charset != 0)
				{
					style.setCharset(charset);
				}
			}
			else
			{
				reader.getStream().seek(2, 1);
			}

			reader.getStream().seek(6, 1);
			if ((info & 4) != 0)
			{
				style.setFontSize(reader.readCoord(cdrReader.getCoordSize()));
			}
			else
			{
				reader.getStream().seek(2, 1);
			}

			reader.getStream().seek(2, 1);
			if ((info & 16) != 0)
			{
				int key = reader.readInt();
				if (cdrReader.getDocument().getFills().containsKey(key))
				{
					style.setFill((CdrFill) cdrReader.getDocument().getFills().getValue(key));
				}
			}

			else
			{
				reader.getStream().seek(4, 1);
			}

			if ((info & 32) != 0)
			{
				int key = reader.readInt();
				if (cdrReader.getDocument().getOutLines().containsKey(key))
				{
					style.setOutLine((CdrOutline) cdrReader.getDocument().getOutLines().getValue(key));
				}
			}

			else
			{
				reader.getStream().seek(4, 1);
			}

			reader.getStream().seek(14, 1);
			styles[2 * blockIndex] = style;
		}

		// Each character entry is 8 bytes: 4 skipped, the text byte, 1 skipped, and a short whose
		// bits 3 to 10 become the descriptor. For example, 0x0048 gives 9.
		short unicodeCharsRead = (short)reader.readShort();
		if (unicodeCharsRead > reader.remaining() / 8)
		{
			unicodeCharsRead = (short)(reader.remaining() / 8);
		}

		byte[] bytes = new byte[unicodeCharsRead];
		byte[] info = new byte[unicodeCharsRead];
		for (int i = 0; i < unicodeCharsRead; i++)
		{
			reader.getStream().seek(4, 1);
			bytes[i] = reader.readByte();
			reader.getStream().seek(1, 1);
			info[i] = (byte)(0xFF & (reader.readShort() >> 3));
		}

		// The descriptors are stored on the text but are not used for decoding here.
		String curText = AsciiEncoding2.getUtf8().getString(bytes);
		text.setId(curTextId);
		text.setStyleId(curTextStyle);
		text.setText(curText);
		text.setCharDescriptors(info);
		text.setStyles(styles);
		cdrReader.getDocument().getTexts().add(curTextId, text);
	}

	/**
	 * Parses the 600–699 layout, where block entries count as 58 bytes for the cap and each
	 * character entry holds one text byte.
	 */
	private static void readCompactText(RecordReader reader, CdrReader cdrReader, CdrText text)
	{
		int type = reader.readInt();
		Stream stream = reader.getStream();
		stream.seek(32, 1);
		int curTextId = reader.readInt();
		stream.seek(48, 1);
		stream.seek(4, 1);

		// Type 0 has 8 extra header bytes before the style id.
		if (type == 0)
		{
			stream.seek(8, 1);
		}

		int curTextStyle = reader.readInt();

		int blocksCount = reader.readInt();
		// For example, 120 bytes left caps the count at 2, and a negative count becomes 0.
		if (blocksCount > reader.remaining() / 58)
		{
			blocksCount = (int)(reader.remaining() / 58);
		}

		if (blocksCount < 0)
		{
			blocksCount = 0;
		}

		// Styles are stored at even indices, so the array holds twice the block count.
		CdrStyle[] styles = new CdrStyle[2 * blocksCount];
		for (int blockIndex = 0; blockIndex < blocksCount && reader.remaining() >= 58; blockIndex++)
		{
			CdrStyle style = getStyleCopy(curTextStyle, cdrReader);
			int info = reader.readByte() & 0xFF;
			stream.seek(3, 1);
			// When bit 1 is set, the entry holds a font key short, a charset byte and one padding
			// byte; otherwise those 4 bytes are skipped. Unlike readTextLegacy, nothing is skipped
			// for fill or outline when their bits are clear.
			if ((info & 1) != 0)
			{
				int key = reader.readShort();
				IntKeyedMap fonts = cdrReader.getDocument().getFonts();
				if (fonts.containsKey(key))
				{
					CdrFont font = (CdrFont) fonts.getValue(key);
					style.setFontName(font.getFontName());
					style.setCharset(font.getEncoding());
				}

				int charset = reader.readByte() & 0xFF;
				stream.seek(1, 1);
				if (charset != 0)
				{
					style.setCharset((short)charset);
				}
			}
			else
			{
				stream.seek(4, 1);
			}

			stream.seek(4, 1);
			if ((info & 4) != 0)
			{
				style.setFontSize(reader.readCoord(cdrReader.getCoordSize()));
			}
			else
			{
				stream.seek(4, 1);
			}

			stream.seek(44, 1);
			if ((info & 16) != 0)
			{
				int key = reader.readInt();
				if (cdrReader.getDocument().getFills().containsKey(key))
				{
					style.setFill((CdrFill) cdrReader.getDocument().getFills().getValue(key));
				}
			}

			if ((info & 32) != 0)
			{
				int key = reader.readInt();
				if (cdrReader.getDocument().getOutLines().containsKey(key))
				{
					style.setOutLine((CdrOutline) cdrReader.getDocument().getOutLines().getValue(key));
				}
			}

			// Only even indices are filled, as in readTextLegacy, so the odd slots stay null.
			styles[2 * blockIndex] = style;
		}

		int unicodeCharsRead = reader.readInt();
		// Each character entry counts as 12 bytes for this cap.
		if (unicodeCharsRead > reader.remaining() / 12)
		{
			unicodeCharsRead = (int)(reader.remaining() / 12);
		}

		byte[] bytes = new byte[unicodeCharsRead];
		byte[] info = new byte[unicodeCharsRead];
		for (int i = 0; i < unicodeCharsRead; i++)
		{
			stream.seek(4, 1);
			bytes[i] = reader.readByte();
			stream.seek(5, 1);
			// Shifting left by one clears bit 0 of every descriptor, so decodeText treats all of
			// these characters as single-byte ASCII. For example, 0x05 becomes 0x0A.
			info[i] = (byte)((reader.readByte() & 0xFF) << 1);
		}

		String curText = decodeText(bytes, info);
		text.setId(curTextId);
		text.setStyleId(curTextStyle);
		text.setText(curText);
		text.setCharDescriptors(info);
		text.setStyles(styles);
		cdrReader.getDocument().getTexts().add(curTextId, text);
	}

	// Decodes the bytes in runs of equal descriptors; a descriptor with bit 0 set marks two-byte characters.
	private static String decodeText(byte[] bytes, byte[] info)
	{
		// previousInfo starts at 0, so leading characters whose descriptor is 0 go straight into
		// the buffer without a flush.
		byte previousInfo = 0;
		ByteArrayWriter buffer = new ByteArrayWriter();
		String text0 = StringUtils2.EMPTY;
		// i walks the descriptors and j walks the bytes, and the loop stops when either runs out.
		// For example, with info {0,0,1} and four bytes, the first two bytes are flushed as ASCII
		// when descriptor 1 appears. The last two are then taken together and flushed with the
		// Unicode encoding after the loop.
		for (int i = 0, j = 0; i < info.length && j < bytes.length; i++)
		{
			// A change of descriptor flushes the buffer using the previous descriptor's encoding.
			if ((info[i] & 0xFF) != (previousInfo & 0xFF))
			{
				String text1 = StringUtils2.EMPTY;
				if (buffer.size() > 0)
				{
					if ((previousInfo & 0xFF & 1) != 0)
					{
						text1 = StringUtils2.concat(text1, AsciiEncoding2.getUnicode().getString(buffer.toByteArray()));
					}
					else
					{
						text1 = StringUtils2.concat(text1, AsciiEncoding2.getAscii().getString(buffer.toByteArray()));
					}
				}

				text0 = StringUtils2.concat(text0, text1);
				buffer.reset();
				previousInfo = info[i];
			}

			buffer.write(bytes[j++]);
			// A second byte is taken only when one remains, so an odd trailing byte is buffered
			// alone.
			if ((previousInfo & 0xFF & 1) != 0 && j < bytes.length)
			{
				buffer.write(bytes[j++]);
			}
		}


		// This flushes the final run, which the loop never flushes itself.
		String text1 = StringUtils2.EMPTY;
		if (buffer.size() > 0)
		{
			if ((previousInfo & 0xFF & 1) != 0)
			{
				text1 = StringUtils2.concat(text1, AsciiEncoding2.getUnicode().getString(buffer.toByteArray()));
			}
			else
			{
				text1 = StringUtils2.concat(text1, AsciiEncoding2.getAscii().getString(buffer.toByteArray()));
			}
		}

		String result = StringUtils2.concat(text0, text1);

		// Every carriage return is expanded to a carriage return followed by a line feed.
		return StringUtils2.replace(result, "\r", "\r\n");
	}

    /**
     * Returns copy() of the document style with this id, or a new default CdrStyle when the id is
     * absent, so an unknown style id is not an error.
     */
    private static CdrStyle getStyleCopy(int style, CdrReader cdrReader)
    {
        IntKeyedMap styles = cdrReader.getDocument().getStyles();
        if (styles.containsKey(style))
        {
            CdrStyle curStyle = (CdrStyle) styles.getValue(style);

            return curStyle.copy();

        }
        else
        {
            return new CdrStyle();
        }
    }
}
