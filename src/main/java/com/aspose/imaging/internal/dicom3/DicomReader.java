/*
 * Parses a DICOM stream element by element into a DicomImageInfo. readElements skips an optional
 * 128-byte preamble when the DICM marker follows it, then calls readTag for each element to decode
 * its tag, value representation and length. It sends known tags to small readers that store image
 * properties and add "description: value" lines through addElement and formatElement. Parsing
 * stops at the tag handled by readPixelData, or when an element runs past the stream end. The
 * fields tag, valueRepresentation and valueLength describe the element just read and are shared by
 * every per-element method, so reading is strictly sequential.
 */
package com.aspose.imaging.internal.dicom3;

import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.dicom.DicomPageLoader;
import com.aspose.imaging.internal.dicom2.DicomTag;
import com.aspose.imaging.internal.dicom2.DicomTags;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.byteorder.BigEndianReader;
import com.aspose.imaging.internal.byteorder.EndianReader;
import com.aspose.imaging.internal.byteorder.LittleEndianReader;
import com.aspose.imaging.system.io.Stream;

/**
 * Owns one stream and one DicomImageInfo for its lifetime. openDataSet must run before
 * getDataSetReader returns anything useful.
 */
public class DicomReader
{
    private final Stream stream;
    private final DicomImageInfo imageInfo;
    /**
     * Set by readTransferSyntax. Once set, readTag switches valueReader to big-endian when it next
     * reads a group value of 2048.
     */
    private boolean useStreamReader;
    /**
     * Little-endian from construction. Every value, length and string is read through it, and
     * setValueReader replaces it with a new reader instead of changing its byte order.
     */
    private EndianReader valueReader;
    /**
     * Latched true when a value would run past the stream end, after which readElements returns
     * false. No code here ever clears it.
     */
    private boolean endOfData;
    /**
     * Latched by readElements once a tag header ends at an odd stream position, and never cleared.
     * While it is set, readTag keeps a length of 13 unchanged instead of turning it into 10.
     */
    private boolean oddOffset;
    /**
     * Byte count from the stream start to just after the header of the tag handled by
     * readPixelData.
     */
    private int headerLength;
    /**
     * Set by readTag when the length is -1 on any tag other than 2145386512. While it is set,
     * readElements sends every tag to addElement, until formatElement clears it on one of the two
     * delimiter tags.
     */
    private boolean undefinedLength;
    /**
     * The group sits in the upper 16 bits and the element in the lower 16 bits.
     */
    private int tag;
    /**
     * Holds the two VR characters packed big-endian into 16 bits, or 0x2D2D when the VR was not
     * recognised.
     */
    private int valueRepresentation;
    private int valueLength;
    /**
     * Stays null until openDataSet has run.
     */
    private DicomPageLoader dataSetReader;

    /**
     * Starts little-endian with no transfer syntax seen. Nothing is read until openDataSet,
     * readElements or isDicomStream is called.
     */
    public DicomReader(Stream inputStream, DicomImageInfo dicomImageInfo)
    {
        this.stream = inputStream;
        this.imageInfo = dicomImageInfo;
        this.useStreamReader = false;
        this.setValueReader(true);
    }

    public final DicomPageLoader getDataSetReader()
    {
        return dataSetReader;
    }

    /**
     * The order matters: readElements fills imageInfo, which DicomPageLoader.create needs, and
     * leaves the stream where readPageTable then starts reading. The page table is read even when
     * readElements returned false, and that false is still returned.
     */
    public final boolean openDataSet()
    {
        boolean b = readElements();
        dataSetReader = DicomPageLoader.create(imageInfo);
        dataSetReader.readPageTable(stream);
        return b;
    }

    /**
     * Returns true only when the loop ends, which happens only when readPixelData returns false,
     * as it always does. So true means that tag was reached, and false means the stream ran out
     * first.
     */
    public final boolean readElements()
    {
        // Reset on every call so that these defaults hold for files that leave out those elements.
        this.tag = -1;
        this.imageInfo.setSamplesPerPixel(1);
        this.imageInfo.setPhotoInterpretation(StringExtensions.Empty);
        boolean readFlag = true;
        // Reads the four bytes after the 128-byte preamble. If they are not DICM, parsing restarts
        // at offset 0 as a stream with no preamble.
        this.stream.seek(128, 0);
        if (!"DICM".equals(valueReader.readString(4)))
        {
            this.stream.seek(0, 0);
        }
        while (readFlag)
        {
            this.readTag();
            // A tag header that ends exactly at the stream end has no value left to read, so
            // parsing fails.
            if (this.stream.getPosition() == this.stream.getLength())
            {
                return false;
            }
            if ((this.stream.getPosition() & 1) != 0)
            {
                this.oddOffset = true;
            }
            // Inside an undefined-length run the switch is skipped, even for tags it would handle.
            // formatElement clears the flag when a delimiter tag passes through.
            if (this.undefinedLength)
            {
                this.addElement(this.tag, null);
                if (this.endOfData)
                {
                    // the element ran past the end of the stream
                    return false;
                }
            }
            else
            {
                // The readPixelData tag is exempt because its handler never reads the value.
                // Example: position 1000, valueLength 50 and stream length 1040 fail this check,
                // because 1050 is greater than 1040.
                if (this.tag != 2145386512 && !this.hasValueInStream())
                {
                    // the element runs past the end of the stream
                    this.endOfData = true;
                    return false;
                }
                // Each handler must consume exactly the element's value so that the stream lands
                // on the next tag header. The UInt16 handlers assume a two-byte value.
                switch (this.tag)
                {
                    case 524384:
                        this.readStringElement();
                        break;
                    case 2625616:
                        this.readWindowCentre();
                        break;
                    case 2625617:
                        this.readWindowWidth();
                        break;
                    case 2625618:
                        this.readRescaleIntercept();
                        break;
                    case 2625619:
                        this.readRescaleSlope();
                        break;
                    case 2145386512:
                        // Always false, so this is the only case that ends the loop with a true
                        // result.
                        readFlag = this.readPixelData();
                        break;
                    // Both tags share one text handler.
                    case 1572944:
                    case 1573000:
                        this.readLookupText();
                        break;
                    case 2621446:
                        this.readPlanarConfiguration();
                        break;
                    case 131088:
                        // The transfer syntax can switch later reads to big-endian, so it is
                        // handled as soon as it appears.
                        if (!this.readTransferSyntax())
                        {
                            return false;
                        }

                        break;
                    case 2621442:
                        this.readSamplesPerPixel();
                        break;
                    case 2621444:
                        this.readPhotometricInterpretation();
                        break;
                    case 2621456:
                        this.readRows();
                        break;
                    case 2621457:
                        this.readColumns();
                        break;
                    case 2621448:
                        this.readDoubleElement();
                        break;
                    case 2621488:
                        this.readTextElement();
                        break;
                    case 2621696:
                        this.readBitsAllocated();
                        break;
                    case 2621699:
                        this.readPixelRepresentation();
                        break;
                    case 2626049:
                        this.readRedPalette();
                        break;
                    case 2626050:
                        this.readGreenPalette();
                        break;
                    case 2626051:
                        this.readBluePalette();
                        break;
                    // Tags not listed here are formatted by VR in formatElement, which reads or
                    // skips their value bytes. Most sequence values are the exception: they are
                    // left in place, and their nested elements are parsed as ordinary tags.
                    default:
                        this.addElement(this.tag, null);
                        if (this.endOfData)
                        {
                            // the element ran past the end of the stream
                            return false;
                        }

                        break;
                }
            }
        }

        return true;
    }

    /**
     * Accepts either a first tag of 524288 with length 4, or the DICM marker at offset 128. The
     * stream is left wherever the last check stopped reading. readElements seeks on its own
     * afterwards.
     */
    public final boolean isDicomStream()
    {
        this.readTag();
        if (this.tag == 524288 && this.valueLength == 4)
        {
            return true;
        }
        this.stream.seek(128, 0);
        return "DICM".equals(valueReader.readString(4));
    }

    /**
     * Returns the empty string so that a caller can latch endOfData and return a result in one
     * step; addElement discards empty results.
     */
    private String markEndOfData()
    {
        this.endOfData = true;
        return StringExtensions.Empty;
    }

    /**
     * A negative length always fails. Example: position 100, length 20 and stream length 110 give
     * false.
     */
    private boolean hasValueInStream()
    {
        return this.valueLength >= 0
                && this.stream.getPosition() + this.valueLength <= this.stream.getLength();
    }

    /**
     * Discards the previous reader. Both readers read from the same stream.
     */
    private void setValueReader(boolean isLittleEndian)
    {
        if (isLittleEndian)
        {
            valueReader = new LittleEndianReader(this.stream);
        }
        else
        {
            valueReader = new BigEndianReader(this.stream);
        }
    }

    /**
     * Reads the four bytes after the tag, packs the first two into valueRepresentation, and
     * returns the element length decoded by decodeInt or readInt32. Unrecognised codes are marked
     * 0x2D2D, so that formatElement later takes the VR from DicomTags.
     */
    private int readValueRepresentation()
    {
        byte[] buf = new byte[4];
        this.stream.read(buf, 0, 4);
        // Example: the bytes 0x55 and 0x53 give 0x5553, which is 21843, the US case.
        this.valueRepresentation = ((buf[0] & 0xff) << 8) + ((buf[1] & 0xff));
        switch (valueRepresentation)
        {
            case 16709: // AE
            case 16723: // AS
            case 16724: // AT
            case 17235: // CS
            case 17473: // DA
            case 17491: // DS
            case 17492: // DT
            case 17988: // FD
            case 17996: // FL
            case 18771: // IS
            case 19535: // LO
            case 19540: // LT
            case 20558: // PN
            case 21076: // RT
            case 21320: // SH
            case 21324: // SL
            case 21331: // SS
            case 21332: // ST
            case 21581: // TM
            case 21833: // UI
            case 21836: // UL
            case 21843: // US
            case 16191:
                return valueReader.decodeInt(buf, 2);
            case 20290: // OB
            case 20311: // OW
            case 21329: // SQ
            case 21838: // UN
            case 21844: // UT
                // When byte 2 or 3 is zero, a separate 32-bit length follows these four bytes.
                // Otherwise these five codes fall through and are treated as invalid.
                if ((buf[2] & 0xff) == 0 || (buf[3] & 0xff) == 0)
                {
                    return valueReader.readInt32();
                }

            // Fall through.
            default:
                // Invalid value representation
                valueRepresentation = 0x2D2D;
                return valueReader.decodeInt(buf, 4);
        }
    }

    /**
     * Reads the group and the element as two UInt16 values, then the VR and the length, leaving
     * the stream at the first byte of the value. Returns false only when the packed tag is -1,
     * that is, when both halves are 0xFFFF.
     */
    private boolean readTag()
    {
        boolean result = false;
        int group = valueReader.readUInt16();
        // The reader switches between the group and the element, so the element half of this same
        // tag is already read big-endian.
        if (group == 2048 && useStreamReader)
        {
            setValueReader(false);
        }
        // Example: group 0x0001 and element 0x0002 give 65538.
        tag = (group << 16) | valueReader.readUInt16();
        this.valueLength = readValueRepresentation();
        switch (this.valueLength)
        {
            case 13:
                if (!oddOffset)
                {
                    valueLength = 10;
                }
                break;
            // A length of -1 becomes 0, so no value bytes are read for it. undefinedLength is
            // latched for every tag except the one handled by readPixelData.
            case -1:
                this.valueLength = 0;
                undefinedLength = tag != 2145386512;
                break;
        }

        if (this.tag != -1)
        {
            result = true;
        }

        return result;
    }

    /**
     * Builds the "description: text" line for the current element. When text is null, it also
     * reads the element's value bytes, or skips them. It returns the empty string on overrun and
     * on delimiter tags, and when text is null, also for tags missing from DicomTags or values
     * that give no text.
     */
    private String formatElement(int tagValue, String text)
    {
        DicomTag item;

        if (this.valueLength < 0)
        {
            this.endOfData = true;
            return StringExtensions.Empty;
        }
        if (this.stream.getPosition() + this.valueLength > this.stream.getLength())
        {
            this.endOfData = true;
            return StringExtensions.Empty;
        }

        // The two delimiter tags end an undefined-length run.
        if (tagValue == -73715 || tagValue == -73507)
        {
            undefinedLength = false; // item or sequence delimiter

            return StringExtensions.Empty;
        }

        item = DicomTags.find(tagValue);
        // An element that had no valid VR takes the dictionary's VR, so its value is decoded by
        // type below. For example, a dictionary VR of US makes the value read as UInt16 values.
        if (item != null && item.vr != null && this.valueRepresentation == 0x2D2D)
        {
            this.valueRepresentation = item.vr.packed;
        }

        if (text != null)
        {
            // The caller has already read the value in this case. A tag missing from DicomTags
            // still yields a line, with an empty description before the colon.
            return StringExtensions.format("{0}: {1}", new Object[]{item != null ? item.description : StringExtensions.Empty, text});
        }

        switch (this.valueRepresentation)
        {
            case 0x2D2D: // Invalid VR value.
            case 0x4145: // String types.
            case 0x4153:
            case 0x4154:
            case 0x4353:
            case 0x4441:
            case 0x4453:
            case 0x4454:
            case 0x4953:
            case 0x4c4f:
            case 0x4c54:
            case 0x504e:
            case 0x5348:
            case 0x5354:
            case 0x544d:
            case 0x5549:
                if (this.stream.getPosition() + this.valueLength > this.stream.getLength())
                {
                    return this.markEndOfData();
                }
                text = valueReader.readString(this.valueLength);
                break;
            // 0x4644 and 0x464c are the FD and FL codes labelled above. Their bytes are skipped
            // one at a time and give no text, so nothing is added for them.
            case 0x4644:
                for (int i = 0; i < this.valueLength; ++i)
                {
                    if (this.stream.getPosition() + 1 > this.stream.getLength())
                    {
                        return this.markEndOfData();
                    }
                    valueReader.readByte();
                }

                break;
            case 0x464c:
                for (int i = 0; i < this.valueLength; ++i)
                {
                    if (this.stream.getPosition() + 1 > this.stream.getLength())
                    {
                        return this.markEndOfData();
                    }
                    valueReader.readByte();
                }

                break;
            case 0x5351:
                text = StringExtensions.Empty;
                // The value bytes are skipped only for tag 8913408 or for tags with an odd group
                // number. Other sequences keep their bytes in the stream, so the loop in
                // readElements reads the nested elements as tags.
                if (tagValue == 8913408 || ((tagValue >> 16) & 1) == 1)
                {
                    String[] tmpArray = new String[1];
                    if (this.skipValue(tmpArray))
                    {
                        text = tmpArray[0];
                    }
                    else
                    {
                        return tmpArray[0];
                    }
                }

                break;
            // A two-byte value gives one number. Longer values give numbers separated by spaces,
            // e.g. a length of 6 gives three numbers, each followed by a space.
            case 0x5553:
                if (this.valueLength == 2)
                {
                    if (this.stream.getPosition() + 2 > this.stream.getLength())
                    {
                        return this.markEndOfData();
                    }
                    text = Base64Encoder.toText(valueReader.readUInt16());
                }
                else
                {
                    text = StringExtensions.Empty;
                    int count = this.valueLength / 2;
                    for (int i = 0; i < count; i++)
                    {
                        if (this.stream.getPosition() + 2 > this.stream.getLength())
                        {
                            return this.markEndOfData();
                        }
                        text = StringExtensions.concat(text, StringExtensions.concatAll(new String[]{Base64Encoder.toText(valueReader.readUInt16()), " "}));
                    }
                }

                break;
            // Any other VR is skipped unread and gives empty text, so nothing is added.
            default:
                String[] tempArray = new String[1];
                if (this.skipValue(tempArray))
                {
                    text = tempArray[0];
                }
                else
                {
                    return tempArray[0];
                }

                break;
        }

        String defaultName = StringExtensions.Empty;
        // On this path, only tags found in DicomTags that have non-empty text produce a line.
        if (item != null && !StringExtensions.isNullOrEmpty(text))
        {
            defaultName = StringExtensions.format("{0}: {1}", new Object[]{item.description, text});
        }

        return defaultName;
    }

    /**
     * Reads and discards valueLength bytes one at a time, checking the stream end before each
     * byte. The array carries the resulting text out: empty in both cases, with false and
     * endOfData set on overrun.
     */
    private boolean skipValue(String[] text)
    {
        for (int i = 0; i < this.valueLength; ++i)
        {
            if (this.stream.getPosition() + 1 > this.stream.getLength())
            {
                text[0] = this.markEndOfData();
                return false;
            }

            valueReader.readByte();
        }

        text[0] = StringExtensions.Empty;
        return true;
    }

    /**
     * Only non-empty results are added, so elements that format to nothing leave the info list
     * unchanged.
     */
    private void addElement(int tagValue, String text)
    {
        String s = this.formatElement(tagValue, text);
        if (!StringExtensions.areEqual(s, StringExtensions.Empty))
        {
            this.imageInfo.getDicomInfoList().addItem(s);
        }
    }

    /**
     * The number is passed as text, so formatElement reads no further bytes for this element.
     */
    private void addIntElement(int tagValue, int value)
    {
        this.addElement(tagValue, Base64Encoder.toText(value));
    }

    /**
     * Example: 10 stored bytes plus 5 new ones give a 15-byte array, with the new bytes starting
     * at index 10.
     */
    private void appendHeaderBytes(byte[] bytesIn)
    {
        if (imageInfo.getDicomHeaderInfoByBytes() == null)
        {
            imageInfo.setDicomHeaderInfoByBytes(bytesIn);
        }
        else
        {
            final byte[] bytesBeginPart = imageInfo.getDicomHeaderInfoByBytes();
            imageInfo.setDicomHeaderInfoByBytes(new byte[bytesBeginPart.length + bytesIn.length]);

            System.arraycopy(bytesBeginPart, 0, imageInfo.getDicomHeaderInfoByBytes(), 0, bytesBeginPart.length);
            System.arraycopy(bytesIn, 0, imageInfo.getDicomHeaderInfoByBytes(), bytesBeginPart.length, bytesIn.length);
        }
    }

    /**
     * Always returns true. The comparison is ordinal: "1.2.840.10008.1.2.4.50" sorts after
     * "1.2.840.10008.1.2.2", because 4 is greater than 2 at the first difference, so it sets
     * useStreamReader. "1.2.840.10008.1.2.1" does not set it.
     */
    private boolean readTransferSyntax()
    {
        boolean result = true;

        String s = valueReader.readString(this.valueLength);
        addElement(this.tag, s);
        if (StringExtensions.compareOrdinal(s, "1.2.840.10008.1.2.2") >= 0)
        {
            this.useStreamReader = true;
        }

        imageInfo.copyHelperTo(DicomTransferSyntax.findByUid(s));
        return result;
    }

    private void readStringElement()
    {
        final String s = valueReader.readString(this.valueLength);
        addElement(this.tag, s);
    }

    /**
     * Parsed with the en-US culture, so a dot is the decimal separator. Only values above 1 change
     * the frame count: "12" sets 12, while "1" leaves the earlier value.
     */
    private void readDoubleElement()
    {
        final String s = valueReader.readString(this.valueLength);
        addElement(this.tag, s);
        double temp = Base64Encoder.parseDouble(s, new CultureInfo("en-US"));
        if (temp > 1)
        {
            imageInfo.setNumberOfFrames(ValueConverter.toInt(temp));
        }
    }

    /**
     * Reads two bytes whatever valueLength says, as do the other UInt16 readers below. The stored
     * value is then added to the info list as text.
     */
    private void readSamplesPerPixel()
    {
        imageInfo.setSamplesPerPixel(valueReader.readUInt16());
        addIntElement(this.tag, imageInfo.getSamplesPerPixel());
    }

    /**
     * The trimmed text is both stored and added to the info list.
     */
    private void readPhotometricInterpretation()
    {
        imageInfo.setPhotoInterpretation(StringExtensions.trim(valueReader.readString(this.valueLength)));
        addElement(this.tag, imageInfo.getPhotoInterpretation());
    }

    private void readPlanarConfiguration()
    {
        imageInfo.setPlanarConfiguration(valueReader.readUInt16());
        addIntElement(this.tag, imageInfo.getPlanarConfiguration());
    }

    private void readRows()
    {
        imageInfo.setHeight(valueReader.readUInt16());
        addIntElement(this.tag, imageInfo.getHeight());
    }

    private void readColumns()
    {
        imageInfo.setWidth(valueReader.readUInt16());
        addIntElement(this.tag, imageInfo.getWidth());
    }

    private void readTextElement()
    {
        final String s = valueReader.readString(this.valueLength);
        addElement(this.tag, s);
    }

    private void readLookupText()
    {
        final String s = valueReader.readString(this.valueLength);
        addElement(this.tag, s);
    }

    private void readBitsAllocated()
    {
        imageInfo.setBitsAllocated(valueReader.readUInt16());
        addIntElement(this.tag, imageInfo.getBitsAllocated());
    }

    private void readPixelRepresentation()
    {
        imageInfo.setPixelRepresentation(valueReader.readUInt16());
        addIntElement(this.tag, imageInfo.getPixelRepresentation());
    }

    /**
     * Keeps only the text after the first backslash (char 92) before parsing. Example: "40\50"
     * stores 50.0 and adds "50".
     */
    private void readWindowCentre()
    {
        String s = this.valueReader.readString(this.valueLength);
        int index = StringExtensions.indexOf(s, (char) 92);
        if (index != -1)
        {
            s = StringExtensions.substring(s, index + 1);
        }
        imageInfo.setWindowCentre(Base64Encoder.parseDouble(s, new CultureInfo("en-US")));
        addElement(this.tag, s);
    }

    /**
     * Works like readWindowCentre, but a null string from readString is treated as empty.
     */
    private void readWindowWidth()
    {
        String s = this.valueReader.readString(this.valueLength);
        if (s == null)
        {
            s = StringExtensions.Empty;
        }
        String s2 = s;
        int index = StringExtensions.indexOf(s2, (char) 92);
        if (index != -1 && s2.length() >= index + 1)
        {
            s2 = StringExtensions.substring(s2, index + 1);
        }
        imageInfo.setWindowWidth(Base64Encoder.parseDouble(s2, new CultureInfo("en-US")));
        addElement(this.tag, s2);
    }

    /**
     * The raw text, not the parsed number, goes to the info list. The same holds for
     * readRescaleSlope.
     */
    private void readRescaleIntercept()
    {
        final String s = valueReader.readString(this.valueLength);

        imageInfo.setRescaleIntercept(Base64Encoder.parseDouble(s, new CultureInfo("en-US")));
        addElement(this.tag, s);
    }

    private void readRescaleSlope()
    {
        final String s = valueReader.readString(this.valueLength);

        imageInfo.setRescaleSlope(Base64Encoder.parseDouble(s, new CultureInfo("en-US")));
        addElement(this.tag, s);
    }

    /**
     * The whole value goes to readSwappedBytes. The info list records the entry count at two bytes
     * per entry, e.g. 512 bytes give 256.
     */
    private void readRedPalette()
    {
        imageInfo.setReds(valueReader.readSwappedBytes(this.valueLength));
        addIntElement(this.tag, this.valueLength / 2);
    }

    private void readGreenPalette()
    {
        imageInfo.setGreens(valueReader.readSwappedBytes(this.valueLength));
        addIntElement(this.tag, this.valueLength / 2);
    }

    private void readBluePalette()
    {
        imageInfo.setBlues(valueReader.readSwappedBytes(this.valueLength));
        addIntElement(this.tag, this.valueLength / 2);
    }

    /**
     * Always returns false, which ends readElements. The current position, just past this tag's
     * header, becomes the header length and the image offset. The stream is then rewound and that
     * many bytes are read again into the header bytes.
     */
    private boolean readPixelData()
    {
        boolean result = false;
        // Sized from the position before the rewind, since the rewind loses it.
        byte[] bytesIn = new byte[(int) this.stream.getPosition()];
        headerLength = (int) stream.getPosition();
        imageInfo.setOffset((int) stream.getPosition());
        addIntElement(this.tag, (int) stream.getPosition());
        this.stream.setPosition(0L);
        this.stream.read(bytesIn, 0, headerLength);
        appendHeaderBytes(bytesIn);
        return result;
    }
}
