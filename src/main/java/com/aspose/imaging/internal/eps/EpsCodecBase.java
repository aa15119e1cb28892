/*
 * Shared machinery for EPS codecs: signature checks, load entry points that reset state and
 * dispatch to the subclass's readImage, and a line-by-line DSC header parser that fills an
 * EpsImage. The parser also runs a small state machine for a thumbnail block. The block opens with
 * "%BeginPhotoshop: size", is filled by "%"-prefixed hex lines and closes with "%EndPhotoshop".
 * Its bytes and flags live in instance fields and persist between parseDscComment calls, so one
 * document's lines must reach one instance in order, with reset between documents.
 * buildPhotoshopLines writes the same block format back, so a thumbnail survives a parse and
 * rebuild.
 */
package com.aspose.imaging.internal.eps;

import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.eps.EpsImage;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.FormatException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.buffers.ByteBuffer;
import com.aspose.imaging.internal.photoshop.PhotoshopThumbnail;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlock;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlockSerializer;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.text.DateFormat;
import java.text.ParseException;

public abstract class EpsCodecBase {
    // DSC comment markers and the maximum hex line length inside a Photoshop block.
    public static final int MAX_HEX_LENGTH = 0xFF;
    public static final String DSC_PREFIX = "%%";
    public static final String PS_HEADER = "%!";
    public static final String TITLE_COMMENT = "%%Title:";
    public static final String CREATOR_COMMENT = "%%Creator:";
    public static final String CREATION_DATE_COMMENT = "%%CreationDate:";
    public static final String BOUNDING_BOX_COMMENT = "%%BoundingBox:";
    public static final String PAGES_COMMENT = "%%Pages:";
    public static final String PAGE_COMMENT = "%%Page:";
    public static final String COMMENT_PREFIX = "%";
    public static final String END_COMMENTS = "%%EndComments";
    public static final String BEGIN_PROLOG = "%%BeginProlog";
    public static final String END_PROLOG = "%%EndProlog";
    public static final String BEGIN_SETUP = "%%BeginSetup";
    public static final String END_SETUP = "%%EndSetup";
    public static final String EOF_COMMENT = "%%EOF";
    public static final String BEGIN_PHOTOSHOP = "%BeginPhotoshop:";
    public static final String END_PHOTOSHOP = "%EndPhotoshop";

    /**
     * Bytes decoded from hex lines since the last BeginPhotoshop line; they are checked against
     * photoshopSize when the block closes.
     */
    private final ByteBuffer resourceBlocks = new ByteBuffer();
    /**
     * Together with endPhotoshopSeen, enforces the order Begin, hex lines, End, each marker at
     * most once until reset.
     */
    private boolean beginPhotoshopSeen = false;
    private boolean endPhotoshopSeen = false;
    /**
     * Byte count declared on the BeginPhotoshop line.
     */
    private int photoshopSize = 0;

    public abstract byte[] getSignature();

    /**
     * Resets the codec's Photoshop block parsing state.
     */
    public void reset() {
        resetState();
    }

    /**
     * Compares the leading bytes as unsigned values; data shorter than the signature returns false
     * instead of reading past its end.
     */
    public boolean matchesSignature(byte[] data) {
        byte[] signature = getSignature();
        int length = signature.length;
        if (data.length < length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if ((signature[i] & 0xFF) != (data[i] & 0xFF)) {
                return false;
            }
        }

        return true;
    }

    public boolean matchesSignature(Stream stream) {
        // The starting position is kept so both outcomes leave the stream where it was, letting
        // readImage read from the same spot.
        long offset = stream.getPosition();
        byte[] signature = getSignature();
        int length = signature.length;

        // Checking the remaining length first means readByte never runs past the end during the
        // comparison.
        if (stream.getPosition() + length > stream.getLength()) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if ((signature[i] & 0xFF) != stream.readByte()) {
                stream.setPosition(offset);
                return false;
            }
        }

        stream.setPosition(offset);
        return true;
    }

    public EpsImage load(byte[] data) {
        // Resets before matching so block state from an earlier document cannot mix into this one.
        // A signature mismatch returns null without reading anything.
        reset();

        EpsImage image = null;

        if (matchesSignature(data)) {
            image = readImage(data);
        }

        return image;
    }

    public EpsImage load(Stream stream) {
        reset();

        // The signature is checked at the start of the stream whatever position the caller left it
        // at.
        stream.setPosition(0);
        EpsImage image = null;

        if (matchesSignature(stream)) {
            image = readImage(stream);
        }

        return image;
    }

    public boolean parseDscComment(String line, EpsImage image) {
        // Block lines go first. While a block is open, any "%" line that does not start with "%!"
        // or "%%" is consumed as hex and never read as a header field.
        if (handlePhotoshopComment(line, image)) {
            return true;
        }

        // Each field is taken from its first occurrence only, by checking that it is still empty.
        // A value of exactly "(atend)" is skipped, leaving the field open for a later line. The
        // else-if chain means one line sets at most one field.
        if (StringUtils2.isNullOrEmpty(image.getPostScriptVersion()) && StringUtils2.startsWith(line, PS_HEADER)) {
            String version = StringUtils2.trim(StringUtils2.replace(line, PS_HEADER, StringUtils2.EMPTY));
            if (!isAtEnd(version)) {
                image.setPostScriptVersion(version);
            }
        } else if (StringUtils2.isNullOrEmpty(image.getCreationDateString()) && StringUtils2.startsWith(line, CREATION_DATE_COMMENT)) {
            String dateTime = StringUtils2.trim(StringUtils2.replace(line, CREATION_DATE_COMMENT, StringUtils2.EMPTY));
            if (!isAtEnd(dateTime)) {
                image.setCreationDateString(dateTime);

                // Parentheses are stripped and the rest is parsed with the default-locale date
                // format from DateFormat. On failure the timestamp falls back to the current time
                // taken just before the attempt; the raw string is kept either way.
                String dateOnly = StringUtils2.replace(StringUtils2.replace(dateTime, "(", StringUtils2.EMPTY), ")", StringUtils2.EMPTY);
                DateTimeValue creationTimestamp = DateTimeValue.now();

                try {
                    image.setCreationTimestamp(DateTimeValue.fromDate(DateFormat.getDateInstance().parse(dateOnly)));
                } catch (FormatException | ParseException e) {
                    image.setCreationTimestamp(creationTimestamp);
                    image.setCreationDateString(dateTime);
                }
            }
        } else if (StringUtils2.isNullOrEmpty(image.getTitle()) && StringUtils2.startsWith(line, TITLE_COMMENT)) {
            String title = StringUtils2.trim(StringUtils2.replace(line, TITLE_COMMENT, StringUtils2.EMPTY));
            if (!isAtEnd(title)) {
                image.setTitle(title);
            }
        } else if (StringUtils2.isNullOrEmpty(image.getCreator()) && StringUtils2.startsWith(line, CREATOR_COMMENT)) {
            String creator = StringUtils2.trim(StringUtils2.replace(line, CREATOR_COMMENT, StringUtils2.EMPTY));
            if (!isAtEnd(creator)) {
                image.setCreator(creator);
            }
        } else if (image.getPagesCount() == null && StringUtils2.startsWith(line, PAGES_COMMENT)) {
            String pagesCount = StringUtils2.trim(StringUtils2.replace(line, PAGES_COMMENT, StringUtils2.EMPTY));
            if (!isAtEnd(pagesCount)) {
                image.setPagesCount(IntFormatter.parse(pagesCount));
            }
        } else if (image.getBoundingBoxBottomLeft().isEmpty() && image.getBoundingBoxTopRight().isEmpty()
                && StringUtils2.startsWith(line, BOUNDING_BOX_COMMENT)) {
            // The bounding box is read only while both points are still empty.
            parseBoundingBox(line, image);
        }

        // Lines that match no field are ignored and still return true.
        return true;
    }

    protected abstract EpsImage readImage(byte[] buffer);

    protected abstract EpsImage readImage(Stream stream);

    /**
     * Joins the block lines with line breaks and encodes them as ASCII. With no thumbnail the line
     * array is empty, and so is the result.
     */
    protected byte[] buildPhotoshopBytes(EpsImage image) {
        TextBuilder sb = new TextBuilder();
        String[] strings = buildPhotoshopLines(image);
        for (String str : strings) {
            sb.appendLine(str);
        }

        return AsciiEncoding2.getInstance().getBytes(sb.toString());
    }

    protected String[] buildPhotoshopLines(EpsImage image) {
        List<String> baseData = new List<String>();
        if (image.getPhotoshopThumbnail() != null) {
            // The thumbnail is wrapped as resource id 1036 and serialized. The size written on the
            // Begin line is that serialized byte count, which finishPhotoshop later checks against
            // the decoded bytes.
            PhotoshopThumbnail thumbnail = new PhotoshopThumbnail(image.getPhotoshopThumbnail());
            // 1036 is the Photoshop thumbnail resource id
            ImageResourceBlock resource = new ImageResourceBlock((short) 1036, thumbnail.toBytes());
            byte[] resourceBytes = ImageResourceBlockSerializer.toBytes(resource);
            int size = resourceBytes.length;

            baseData.addItem(StringUtils2.concat(new String[]{BEGIN_PHOTOSHOP, " ", IntFormatter.toString(size)}));

            int index = 0;
            String hexString;

            // 32 bytes per hex line
            for (int i = 0; i < size; i++) {
                // "X2" gives two hex digits per byte, the pairs that parseHexLine reads back.
                hexString = ByteUtils.format(resourceBytes[i], "X2");
                // index starts at the Begin line and moves to each new hex line, so it always
                // points at the last entry, where later bytes are appended. For 70 bytes this
                // gives lines of 64, 64 and 12 digits, each under parseHexLine's 255-digit limit.
                if (i % 32 == 0) {
                    index += 1;
                    baseData.addItem(StringUtils2.concat(new String[]{"% ", hexString}));
                    continue;
                }

                baseData.set_Item(index, baseData.get_Item(index) + hexString);
            }

            baseData.addItem(END_PHOTOSHOP);
        }

        return baseData.toArray(new String[0]);
    }

    private void parseBoundingBox(String line, EpsImage image) {
        // Unlike the other fields, a deferred "(atend)" bounding box throws instead of being
        // skipped.
        String boundingBox = StringUtils2.trim(StringUtils2.replace(line, BOUNDING_BOX_COMMENT, StringUtils2.EMPTY));
        if (isAtEnd(boundingBox)) {
            reset();
            throw new ArgumentException(StringUtils2.concat(new String[]{
                    "BoundingBox arguments are not valid. BoundingBox line: ",
                    line
            }));
        }

        image.setBoundingBoxString(boundingBox);
        // Splitting on single spaces leaves empty tokens for repeated spaces, and these are
        // dropped: "0  0 612 792" becomes 0, 0, 612, 792. Fewer than four values throws below.
        String[] coordinates = StringUtils2.split(boundingBox, ' ');
        String[] sortedCoordinates = new String[4];
        int index = 0;

        for (String coordinate : coordinates) {
            if (!StringUtils2.isNullOrEmpty(coordinate)) {
                sortedCoordinates[index++] = coordinate;
            }
        }

        if (index < 4) {
            reset();
            throw new ArgumentException(StringUtils2.concat(new String[]{
                    "BoundingBox arguments are not valid. BoundingBox line: ",
                    line
            }));
        }

        // The first pair is the lower-left corner and the second the upper-right, both parsed as
        // integers.
        image.setBoundingBoxBottomLeft(new Point(IntFormatter.parse(sortedCoordinates[0]), IntFormatter.parse(sortedCoordinates[1])));
        image.setBoundingBoxTopRight(new Point(IntFormatter.parse(sortedCoordinates[2]), IntFormatter.parse(sortedCoordinates[3])));
    }

    private boolean isAtEnd(String val) {
        // "(atend)" is the DSC marker for a value given later in the document; only the exact,
        // already trimmed string matches.
        return "(atend)".equals(val);
    }

    private boolean handlePhotoshopComment(String line, EpsImage image) {
        // The Begin and End markers are tested before the hex branch because both start with "%"
        // and would otherwise be read as hex.
        if (StringUtils2.startsWith(line, BEGIN_PHOTOSHOP)) {
            return beginPhotoshop(line);
        } else if (StringUtils2.startsWith(line, END_PHOTOSHOP)) {
            if (!beginPhotoshopSeen) {
                reset();
                throw new ArgumentException("EndPhotoshop DSC comment appeared, but BeginPhotoshop hadn't");
            }

            if (endPhotoshopSeen) {
                reset();
                throw new ArgumentException("EndPhotoshop DSC comment appears more than once");
            }

            endPhotoshopSeen = true;
            // An End with no hex bytes collected is rejected here, even when the declared size was
            // 0.
            if (resourceBlocks.size() == 0) {
                reset();
                throw new ArgumentException("Begin(End)Photoshop DSC comments appeared, but Image resource block is invalid");
            }

            finishPhotoshop(image);
            return true;
        } else if (beginPhotoshopSeen && !endPhotoshopSeen &&
                StringUtils2.startsWith(line, COMMENT_PREFIX) &&
                !StringUtils2.startsWith(line, PS_HEADER) && // %!PS-Adobe-3.0 EPSF-3.0
                !StringUtils2.startsWith(line, DSC_PREFIX)) {
            return parseHexLine(line, image);
        }

        // Returning false hands the line on to the header field checks.
        return false;
    }

    private void resetState() {
        photoshopSize = 0;
        beginPhotoshopSeen = false;
        endPhotoshopSeen = false;
        resourceBlocks.clear();
    }

    private boolean beginPhotoshop(String line) {
        // Because the flags persist until reset, a second block anywhere in the same document
        // throws, even after the first was closed.
        if (beginPhotoshopSeen) {
            reset();
            throw new ArgumentException("BeginPhotoshop DSC comment appears more than once");
        }

        String photoshopSizeStr = StringUtils2.trim(StringUtils2.replace(line, BEGIN_PHOTOSHOP, StringUtils2.EMPTY));
        // "%BeginPhotoshop: 70" yields 70; earlier collected bytes are discarded.
        photoshopSize = IntFormatter.parse(photoshopSizeStr);
        resourceBlocks.clear();
        beginPhotoshopSeen = true;

        return true;
    }

    private boolean parseHexLine(String line, EpsImage image) {
        // Every "%" is removed before trimming, so "% 1F0A" becomes "1F0A".
        String hexString = StringUtils2.trim(StringUtils2.replace(line, COMMENT_PREFIX, StringUtils2.EMPTY));
        int hexLen = hexString.length();
        if (hexLen > MAX_HEX_LENGTH) {
            reset();
            throw new ArgumentOutOfRangeException(StringUtils2.concat(new String[]{
                    "Hex string length max value is 255, actual is ", IntFormatter.toString(hexLen)}));
        }

        // Each two-digit pair becomes one byte: "1F0A" adds 0x1F and 0x0A, and a 64-digit line
        // adds 32 bytes.
        for (int i = 0; i < hexLen; i += 2)
        {
            String pair = StringUtils2.substring(hexString, i, 2);
            int b = Base64Encoder.parseRadix(pair, 16);
            resourceBlocks.add(b);
        }

        return true;
    }

    private void finishPhotoshop(EpsImage image) {
        // The size is checked only at End: a block declaring 70 bytes that collected 64 throws
        // here.
        if (resourceBlocks.size() != photoshopSize) {
            reset();
            throw new ArgumentException(StringUtils2.format(
                    "BeginPhotoshop metadata size argument was {0}, but actual size is {1}",
                    new Object[]{photoshopSize, resourceBlocks.size()}));
        }

        List<ImageResourceBlock> resources = ImageResourceBlockSerializer.parseBlocks(resourceBlocks.toArray());

        for (int i = 0; i < resources.size(); i++) {
            // Only the first resource with id 1036 or 1033 is used; any others in the block are
            // ignored.
            ImageResourceBlock resource = resources.get_Item(i);
            // 1036 and 1033 are the Photoshop thumbnail resource ids
            if (resource.getResourceId() == 1036 ||
                    resource.getResourceId() == 1033) {

                PhotoshopThumbnail thumbnail = PhotoshopThumbnail.fromBytes(resource.getResourceData());
                image.setThumbnailResource(thumbnail);
                // The thumbnail data is loaded as an image from a memory stream and cast to
                // JpegImage with tryCast.
                image.setPhotoshopThumbnail(ValueConverter.tryCast(Image.loadStreamFromStart(new MemoryStream(thumbnail.getData())), JpegImage.class));
                // This must run after setPhotoshopThumbnail because buildPhotoshopBytes reads that
                // value. The stored resource is re-serialized under id 1036 even when the source
                // block used 1033.
                image.setPhotoshopResource(buildPhotoshopBytes(image));
                break; // we support only one thumbnail
            }
        }
    }
}
