/*
 * Reads binary EPS files. A fixed 30-byte header gives the offset and length of a PostScript
 * section, a WMF section and a TIFF section, plus a checksum. readImage validates the header and
 * copies out each non-empty section. It then hands the ASCII PostScript text, line by line, to the
 * inherited DSC comment parser, which fills the image's header fields and the BeginPhotoshop
 * thumbnail state held by the base class. toDscString rebuilds a minimal DSC header from those
 * fields, and setEpsFile stores that text, not the original PostScript, with the WMF and TIFF
 * bytes.
 */
package com.aspose.imaging.internal.eps;

import com.aspose.imaging.fileformats.eps.EpsBinaryImage;
import com.aspose.imaging.fileformats.eps.EpsImage;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.postscript.PostScriptParser;
import com.aspose.imaging.system.io.Stream;

public class EpsBinaryCodec extends EpsCodecBase {
    private static final long HEADER_SIZE = 30; // binary EPS header size
    /**
     * matchesSignature compares these four bytes against bytes 0 to 3 of the input, so the header
     * fields read below start at offset 4.
     */
    public static final byte[] MAGIC_NUMBER = new byte[] { -59, -48, -45, -58 };

    @Override
    public byte[] getSignature() {
        return MAGIC_NUMBER;
    }

    /**
     * Feeds lines to parseDscComment until the reader ends or it returns false. The base class
     * keeps thumbnail block state between calls and this method does not reset it, so readImage
     * resets first.
     */
    public EpsBinaryImage parsePostScript(String data, EpsBinaryImage image) {
        StringSourceReader reader = new StringSourceReader(data);

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!parseDscComment(line, image)) {
                    break;
                }
            }

            // Returns null when no "%!" line set a version, which is how text that is not
            // PostScript is rejected.
            if (StringUtils2.isNullOrEmpty(image.getPostScriptVersion())) {
                return null;
            }

            return image;
        } finally {
            // Disposing in finally also covers the exceptions that parseDscComment throws for a
            // malformed bounding box or thumbnail block.
            reader.dispose();
        }
    }

    public String toDscString(EpsBinaryImage image) {
        if (image == null) {
            // Every exception path in these codecs calls reset first, so the thumbnail parsing
            // state is cleared before the exception leaves.
            reset();
            throw new ArgumentNullException("Can't get PostScript string from null EPS binary object");
        }

        TextBuilder sb = new TextBuilder();
        if (!StringUtils2.isNullOrEmpty(image.getPostScriptVersion())) {
            // No space is inserted after "%!", so a version of "PS-Adobe-3.0 EPSF-3.0" is written
            // back as "%!PS-Adobe-3.0 EPSF-3.0", the same line parseDscComment stripped it from.
            sb.appendLine(StringUtils2.concat(new String[]{PS_HEADER, image.getPostScriptVersion()}));
        }

        if (!StringUtils2.isNullOrEmpty(image.getTitle())) {
            sb.appendLine(StringUtils2.concat(new String[]{TITLE_COMMENT, " ", image.getTitle()}));
        }

        if (!StringUtils2.isNullOrEmpty(image.getCreator())) {
            sb.appendLine(StringUtils2.concat(new String[]{CREATOR_COMMENT, " ", image.getCreator()}));
        }

        if (!StringUtils2.isNullOrEmpty(image.getCreationDateString())) {
            sb.appendLine(StringUtils2.concat(new String[]{CREATION_DATE_COMMENT, " ", image.getCreationDateString()}));
        }

        if (image.getBoundingBoxTopRight() != null && image.getBoundingBoxBottomLeft() != null) {
            // The bounding box string is overwritten from the two points, so the points win over
            // the parsed text; bottom-left (0, 0) and top-right (612, 792) yield "%%BoundingBox: 0
            // 0 612 792".
            image.setBoundingBoxString(StringUtils2.format(
                    "{0} {1} {2} {3}",
                    new Object[]{image.getBoundingBoxBottomLeft().getX(),
                    image.getBoundingBoxBottomLeft().getY(),
                    image.getBoundingBoxTopRight().getX(),
                    image.getBoundingBoxTopRight().getY()}));

            sb.appendLine(StringUtils2.concat(new String[]{BOUNDING_BOX_COMMENT, " ", image.getBoundingBoxString()}));
        }

        if (image.getPagesCount() != null) {
            sb.appendLine(StringUtils2.concatObjects(new Object[]{PAGES_COMMENT, " ", image.getPagesCount()}));
        }

        // These section markers are always written, with an empty prolog and setup, so the result
        // is a header skeleton with no drawing code.
        sb.appendLine(END_COMMENTS);
        sb.appendLine(BEGIN_PROLOG);
        sb.appendLine(END_PROLOG);
        sb.appendLine(BEGIN_SETUP);
        sb.appendLine(END_SETUP);

        if (image.getPageNumber() != null) {
            sb.appendLine(StringUtils2.concatObjects(new Object[]{PAGE_COMMENT, " ", image.getPageNumber()}));
        }

        return sb.toString();
    }

    @Override
    protected EpsImage readImage(byte[] buffer) {
        // Clears thumbnail block state left from earlier documents before the PostScript section
        // is parsed.
        reset();
        long psOffset = readPsOffset(buffer);
        // Offsets and lengths are unsigned 32-bit values, and the mask keeps them non-negative. An
        // offset below 30 would point into the header itself.
        if ((psOffset & 0xFFFFFFFFL) < HEADER_SIZE) {
            throw new ArgumentException("EPS Binary PostScript offset is less than header size");
        }

        long psLength = readPsLength(buffer);
        // Each section must lie inside the buffer: an offset of 30 with a length of 100 needs at
        // least 130 bytes.
        if (buffer.length < (psOffset & 0xFFFFFFFFL) + (psLength & 0xFFFFFFFFL)) {
            throw new ArgumentException("EPS Binary byte array size is less than needed for passed PostScript section size and offset");
        }

        long wmfOffset = readWmfOffset(buffer);
        long wmfLength = readWmfLength(buffer);
        if (buffer.length < (wmfOffset & 0xFFFFFFFFL) + (wmfLength & 0xFFFFFFFFL)) {
            throw new ArgumentException("EPS Binary byte array size is less than needed for passed WMF section size and offset");
        }

        long tiffOffset = readTiffOffset(buffer);
        long tiffLength = readTiffLength(buffer);
        if (buffer.length < (tiffOffset & 0xFFFFFFFFL) + (tiffLength & 0xFFFFFFFFL)) {
            throw new ArgumentException("EPS Binary byte array size is less than needed for passed TIFF section size and offset");
        }

        // The computed value covers only bytes 0 to 27 and leaves out the stored checksum at bytes
        // 28 and 29.
        int checksumActual = computeChecksum(buffer);
        int checksumExpected = readChecksum(buffer);

        //Checksum should be either valid, 0xFFFF or 0
        if ((checksumExpected & 0xFFFF) != (checksumActual & 0xFFFF) &&
                ((checksumExpected & 0xFFFF) != 0xFFFF && (checksumExpected & 0xFFFF) != 0x0)) {
            // A stored value of 0 or 0xFFFF passes whatever the computed XOR is; a stored 0x1234
            // against a computed 0x1235 throws.
            throw new ArgumentException("EPS Binary header checksum is invalid");
        }

        EpsBinaryImage image = null;
        // Arrays are sized from the unsigned lengths, so an absent section leaves an empty array,
        // and setEpsFile receives that rather than null.
        byte[] psData = new byte[(int) (psLength & 0xFFFFFFFFL)];
        byte[] wmfData = new byte[(int) (wmfLength & 0xFFFFFFFFL)];
        byte[] tiffData = new byte[(int) (tiffLength & 0xFFFFFFFFL)];

        if ((psLength & 0xFFFFFFFFL) > 0) {
            System.arraycopy(buffer, Base64Encoder.toInt(psOffset), psData, 0, Base64Encoder.toInt(psLength));
            String data = AsciiEncoding2.getInstance().getString(psData, 0, psData.length);
            // A fresh image is filled only from DSC comments. If the PostScript has no "%!"
            // version line, readImage returns null even when WMF or TIFF data is present.
            image = parsePostScript(data, EpsBinaryImage.create(false));
            if (image == null) {
                return null;
            }

            image.applyDefaults();
            // Beyond the header fields, the full text is also parsed into a document by
            // PostScriptParser.
            image.setEpsDocument(PostScriptParser.parse(data));
        }

        if ((wmfLength & 0xFFFFFFFFL) > 0) {
            System.arraycopy(buffer, Base64Encoder.toInt(wmfOffset), wmfData, 0, Base64Encoder.toInt(wmfLength));
        }

        if ((tiffLength & 0xFFFFFFFFL) > 0) {
            System.arraycopy(buffer, Base64Encoder.toInt(tiffOffset), tiffData, 0, Base64Encoder.toInt(tiffLength));
        }

        if (image == null) {
            // With no PostScript section an image is still created, using create(true) rather than
            // the create(false) used when PostScript is present.
            image = EpsBinaryImage.create(true);
        }

        // The stored PostScript is the header regenerated by toDscString, which also refreshes the
        // image's bounding box string.
        image.setEpsFile(toDscString(image), wmfData, tiffData);
        return image;
    }

    @Override
    protected EpsImage readImage(Stream stream) {
        // Load has already moved the stream to position 0, and matchesSignature restores that
        // position, so the buffer starts at the magic number.
        byte[] buffer = new byte[(int) stream.getLength()];
        stream.read(buffer, 0, buffer.length);

        return readImage(buffer);
    }

    private static long readPsOffset(byte[] buffer) {
        // After the four magic bytes come six 32-bit fields at offsets 4 to 24 and a 16-bit
        // checksum at 28, giving the 30-byte header (4 + 6 × 4 + 2).
        return ByteConverter.readUInt32(buffer, 4);
    }

    private static long readPsLength(byte[] buffer) {
        return ByteConverter.readUInt32(buffer, 8);
    }

    private static long readWmfOffset(byte[] buffer) {
        return ByteConverter.readUInt32(buffer, 12);
    }

    private static long readWmfLength(byte[] buffer) {
        return ByteConverter.readUInt32(buffer, 16);
    }

    private static long readTiffOffset(byte[] buffer) {
        return ByteConverter.readUInt32(buffer, 20);
    }

    private static long readTiffLength(byte[] buffer) {
        return ByteConverter.readUInt32(buffer, 24);
    }

    private static int readChecksum(byte[] buffer) {
        return ByteConverter.readUInt16(buffer, 28);
    }

    /**
     * XORs the fourteen 16-bit words in bytes 0 to 27. For example, the words 0x1234 and 0x00FF give
     * 0x12CB.
     */
    private static int computeChecksum(byte[] buffer) {
        int checksum = 0;
        for (int i = 0; i < 28; i += 2) {
            checksum = (checksum & 0xFFFF) ^ (ByteConverter.readUInt16(buffer, i) & 0xFFFF);
            checksum &= 0xFFFF;
        }
        return checksum;
    }
}
