/*
 * Reads and writes the text (interchange) form of EPS: it parses DSC comment lines into an
 * EpsInterchangeImage, including an optional hex-encoded monochrome preview between %%BeginPreview
 * and %%EndPreview, and it builds the header comment lines back from an image. Parsing is
 * stateful: the four preview fields track whether the preview has begun or ended, how many hex
 * lines were read and where the next decoded byte goes. One instance must therefore parse one
 * document at a time and be reset between documents, which EpsLoaderPool does on return. Each line
 * goes through parseLine, then parseDscComment; the first line neither accepts ends the scan,
 * keeping the image only if a preview has begun or ended. createPreviewImage turns the decoded
 * bitmap into a TIFF raster.
 */
package com.aspose.imaging.internal.eps;

import com.aspose.imaging.Color;
import com.aspose.imaging.Image;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.fileformats.eps.EpsImage;
import com.aspose.imaging.fileformats.eps.EpsInterchangeImage;
import com.aspose.imaging.fileformats.tiff.TiffImage;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript.PostScriptParser;
import com.aspose.imaging.internal.collections.BitArray2;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;

public class EpsInterchangeCodec extends EpsCodecBase
{
    public static final String beginPreviewMarker = "%%BeginPreview:";
    public static final String endPreviewMarker = "%%EndPreview";
    public static final byte[] signature = new byte[] { 0x25, 0x21 };

    /**
     * Number of preview hex lines read so far. It must equal the scan-line count when EndPreview is
     * reached.
     */
    private int hexLineCount = 0;
    /**
     * Byte offset in the preview bytes where the next hex line is written.
     */
    private int previewByteOffset = 0;
    /**
     * Set once a valid %%BeginPreview line is parsed; while it is set and previewEnded is not,
     * single-% lines are decoded as hex data.
     */
    private boolean previewBegun = false;

    /**
     * Set at %%EndPreview after its checks pass; readImage rejects a document where only one of
     * the two flags is set.
     */
    private boolean previewEnded = false;

    @Override
    public byte[] getSignature()
    {
        return signature;
    }

    @Override
    public void reset()
    {
        // Clears the base state and the preview tracking, so a reused instance starts its next
        // document with no preview begun and both counters at zero.
        super.reset();
        this.hexLineCount = 0;
        this.previewByteOffset = 0;
        this.previewBegun = false;
        this.previewEnded = false;
    }

    /**
     * Joins the buildHeaderLines output into one string, appending each line with the
     * TextBuilder's line terminator; null or non-interchange images are rejected before any line
     * is built.
     */
    public String finishPhotoshop(EpsImage epsImage)
    {

        if (!ValueConverter.isInstance2(epsImage, EpsInterchangeImage.class)) {
            throw new ArgumentException("Can't get lines from null or wrong typed EPS Interchange object");
        }

        TextBuilder sb = new TextBuilder();
        String[] lines = buildHeaderLines(epsImage);
        for (String line : lines) {
            sb.appendLine(line);
        }

        return sb.toString();
    }

    /**
     * Emits DSC lines in a fixed order: version, title, creator, creation date, bounding box,
     * pages, %%EndComments, the optional preview block, empty prolog and setup sections, page,
     * then the Photoshop lines. Each optional item is left out when its string is null or empty or
     * its value is null.
     */
    public String[] buildHeaderLines(EpsImage epsImage)
    {

        EpsInterchangeImage image = ValueConverter.tryCast(epsImage, EpsInterchangeImage.class);
        if (image == null) {
            throw new ArgumentException("Can't get EPS Interchange lines from null or wrong typed value");
        }

        List lines = new List();

        if (!StringUtils2.isNullOrEmpty(image.getPostScriptVersion())) {
            lines.addItem(StringUtils2.concat(new String[] { "%!", image.getPostScriptVersion() }));
        }

        if (!StringUtils2.isNullOrEmpty(image.getTitle())) {
            lines.addItem(StringUtils2.concat(new String[] { "%%Title:", " ", image.getTitle() }));
        }

        if (!StringUtils2.isNullOrEmpty(image.getCreator())) {
            lines.addItem(StringUtils2.concat(new String[] { "%%Creator:", " ", image.getCreator() }));
        }

        if (!StringUtils2.isNullOrEmpty(image.getCreationDateString())) {
            lines.addItem(StringUtils2.concat(new String[] { "%%CreationDate:", " ", image.getCreationDateString() }));
        }

        if (image.getBoundingBoxTopRight() != null && image.getBoundingBoxBottomLeft() != null) {

            // Overwrites the stored bounding box string from the two corners, in the order
            // bottom-left x, bottom-left y, top-right x, top-right y.
            image.setBoundingBoxString(StringUtils2.format("{0} {1} {2} {3}", new Object[]{
                    image.getBoundingBoxBottomLeft().getX(),
                    image.getBoundingBoxBottomLeft().getY(),
                    image.getBoundingBoxTopRight().getX(),
                    image.getBoundingBoxTopRight().getY() }));

            lines.addItem(StringUtils2.concat(new String[] { "%%BoundingBox:", " ", image.getBoundingBoxString() }));
        }

        if (image.getPagesCount() != null) {

            lines.addItem(StringUtils2.concat(new Object[] { "%%Pages:", " ", image.getPagesCount() }));
        }

        lines.addItem("%%EndComments");

        // The preview block is written only when image data is present. The third BeginPreview
        // field is always 1, and the fourth is computeBitsPerPixel, the same count of lines
        // buildHexLines produces and parseLine later checks at %%EndPreview.
        if (image.getImageData() != null && image.getImageData().length > 0) {

            lines.addItem(
                StringUtils2.format(
                    StringUtils2.concat(new String[] { "%%BeginPreview:", " {0} {1} {2} {3}" }),
                    new Object[] { image.getPreviewWidth(), image.getPreviewHeight(),
                        1, image.computeBitsPerPixel() }));

            lines.addRange(ArrayFactory.toList(buildHexLines(image)));

            lines.addItem("%%EndPreview");
        }

        lines.addItem("%%BeginProlog");
        lines.addItem("%%EndProlog");
        lines.addItem("%%BeginSetup");
        lines.addItem("%%EndSetup");

        if (image.getPageNumber() != null) {
            lines.addItem(StringUtils2.concat(new Object[] { "%%Page:", " ", image.getPageNumber() }));
        }

        lines.addRange(buildPhotoshopLines(epsImage));

        return (String[]) lines.toArray(new String[0]);
    }

    /**
     * Expands the monochrome bitmap bit by bit into ARGB pixels, set bits black and clear bits
     * white, using bit index x + y * width; e.g. with width 10, pixel (3,2) reads bit 23. The
     * pixels are written into a new TIFF image over an empty StreamSource, and the options are
     * closed once the pixels are saved.
     */
    public static RasterImage createPreviewImage(EpsInterchangeImage epsImage)
    {

        int width = epsImage.getPreviewWidth();
        int height = epsImage.getPreviewHeight();

        BitArray2 bits = new BitArray2(epsImage.getMonochromeBitmap());
        int[] bmp = new int[width * height];

        int oneColor = Color.getBlack().toArgb();
        int zeroColor = Color.getWhite().toArgb();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (bits.getBit(i + j * width)) {
                    bmp[i + j * width] = oneColor;
                } else {
                    bmp[i + j * width] = zeroColor;
                }
            }
        }

        StreamSource streamSource = new StreamSource();

        TiffOptions options = new TiffOptions(0);
        options.setSource(streamSource);

        TiffImage createdImage = (TiffImage)Image.create(options, width, height);

        createdImage.saveArgb32Pixels(createdImage.getBounds(), bmp);
        options.close();

        return createdImage;
    }

    @Override
    protected EpsImage readImage(byte[] data)
    {
        String line;

        // The bytes are decoded as ASCII so DSC comment lines can be read as text.
        String dataAscii = AsciiEncoding2.getInstance().getString(data, 0, data.length);

        StringSourceReader reader = new StringSourceReader(dataAscii);

        try {
            EpsInterchangeImage epsImage = EpsInterchangeImage.saveThroughMemoryBuffer(false);
            // Stays true on every path that does not hand the image on, so the finally below
            // closes it, including the null return inside the loop.
            boolean disposeEpsImage = true;

            try {
                //read from ascii data line by line
                while ((line = reader.readLine()) != null) {

                    // parseLine consumes BeginPreview and hex data lines; all other lines,
                    // including %%EndPreview, also go to parseDscComment, and a line either one
                    // accepts is skipped.
                    if (parseLine(line, epsImage) || parseDscComment(line, epsImage)) {
                        continue;
                    }

                    // An unrecognised line after a preview has begun or ended stops the scan and
                    // keeps what was read; before that, the data is not treated as interchange EPS
                    // and null is returned.
                    if (previewBegun || previewEnded) {
                        break;
                    }

                    return null;
                }
                // Reached on normal end of input or on break; from here the checks below close the
                // image themselves before rejecting it.
                disposeEpsImage = false;
            } finally {
                if (disposeEpsImage) {
                    epsImage.close();
                }
            }

            // A document that set no PostScript version is not accepted as interchange EPS.
            if (StringUtils2.isNullOrEmpty(epsImage.getPostScriptVersion())) {
                epsImage.close();
                return null;
            }

            // Only one flag set means a preview began but never ended; the state is reset before
            // throwing so the instance can be reused.
            if (previewBegun != previewEnded) {
                this.reset();
                epsImage.close();

                throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
            }

            return epsImage;
        } finally {
            reader.dispose();
        }
    }

    /**
     * Reads the whole stream as text, stores the parsed PostScript document on the image, then
     * runs the same line scan as the byte overload; unlike that overload, it also resets this
     * codec before returning the image.
     */
    @Override
    protected EpsImage readImage(Stream source)
    {

        EpsInterchangeImage epsImage = EpsInterchangeImage.saveThroughMemoryBuffer(false);
        boolean disposeEpsImage = true;

        try {
            String dataAscii = new StreamReader(source).readToEnd();
            epsImage.setEpsDocument(PostScriptParser.parse(dataAscii));

            String line;
            StringSourceReader reader = new StringSourceReader(dataAscii);

            try {
                //read from ascii data line by line
                while ((line = reader.readLine()) != null) {
                    if (parseLine(line, epsImage) || parseDscComment(line, epsImage)) {
                        continue;
                    }

                    if (previewBegun || previewEnded) {
                        break;
                    }

                    return null;
                }
            } finally {
                reader.dispose();
            }

            if (StringUtils2.isNullOrEmpty(epsImage.getPostScriptVersion())) {
                return null;
            }

            if (previewBegun != previewEnded) {
                this.reset();

                throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
            }

            // Cleared only after every check has passed, so each null return and throw above
            // leaves the image to be closed in the finally.
            disposeEpsImage = false;
            this.reset();
            return epsImage;

        } finally {
            if (disposeEpsImage){
                epsImage.close();
            }
        }
    }

    /**
     * Splits the image data into exactly computeBitsPerPixel hex comment lines. Each line holds
     * length / count bytes, and the last line always runs to the end of the data. Example: 10
     * bytes and a count of 3 give lines of 3, 3 and 4 bytes. Data shorter than the count gives
     * empty lines before the last one.
     */
    private static String[] buildHexLines(EpsInterchangeImage epsImage) {
        byte[] imageData = epsImage.getImageData();
        int stringCount = epsImage.computeBitsPerPixel();

        //one byte is represented as hex as two digits
        int length = imageData.length;
        int oneStringSizeInBytes = length / stringCount;

        List result = new List();

        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < stringCount; i++) {
            int begin = i * oneStringSizeInBytes;
            int end;

            if (i == stringCount - 1) {

                end = length;
            } else {
                end = (i + 1) * oneStringSizeInBytes;
            }

            // Empties the builder so each line starts fresh; each line is % followed by two
            // uppercase hex digits per byte, e.g. bytes 0x0A and 0xFF give %0AFF.
            sb.removeRange(0, sb.length());

            sb.append("%");
            for (int j = begin; j < end; j++) {
                sb.append(ByteUtils.formatByte(imageData[j],"X2"));
            }
            result.addItem(sb.toString());
        }

        return (String[]) result.toArray(new String[0]);
    }

    /**
     * Returns true only for a BeginPreview or hex data line it consumed; %%EndPreview and all
     * other lines return false, so parseDscComment still sees them.
     */
    private boolean parseLine(String line, EpsInterchangeImage epsImage)
    {
        // Only the first BeginPreview is taken; later ones fall through to the other checks.
        if (!previewBegun && StringUtils2.startsWith(line, "%%BeginPreview:")) {
            return parseBeginPreview(line, epsImage);
        }

        if (previewBegun && !previewEnded) {
            // Inside a preview, a line that starts with a single %, but not %% or %!, holds hex
            // data.
            if (!StringUtils2.startsWith(line, "%!") && !StringUtils2.startsWith(line, "%%") && StringUtils2.startsWith(line, "%")) {
                //it is commentary and data line
                return parseHexLine(line, epsImage);
            }
        }
        if (StringUtils2.startsWith(line, "%%EndPreview")) {

            // At EndPreview the hex line count must equal computeBitsPerPixel, and a BeginPreview
            // must have come first; either failure resets the state before throwing.
            if (hexLineCount != epsImage.computeBitsPerPixel()) {
                reset();
                throw new ArgumentException("Lines count provided for BeginPreview and actual lines count are not equal");
            }

            if (!previewBegun) {
                this.reset();
                throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
            }

            // Once the preview has ended, no more lines are decoded as hex, and the raw preview
            // bytes are turned into the bitmap and image data.
            previewEnded = true;
            unpackPreviewBits(epsImage);
        } else if (previewBegun && !previewEnded) {
            if (!StringUtils2.startsWith(line, "%") || StringUtils2.startsWith(line, "%%")) {

                return false;
            }
        }
        return false;
    }

    /**
     * With a document size of 1, the preview bytes are used as they are. Otherwise only the last
     * bit of each group of size bits is kept and repacked into bytes, rounded up; e.g. size 4 and
     * 32 bits keep bits 3, 7, ..., 31, giving 8 bits in 1 byte.
     */
    private static void unpackPreviewBits(EpsInterchangeImage epsImage) {
        if (epsImage.getDocumentSize() == 1) {
            epsImage.setImageData(epsImage.getPreviewBytes());
            epsImage.setMonochromeBitmap(new BitArray2(epsImage.getImageData()));
        } else {
            int size = epsImage.getDocumentSize();
            int skipBitsCount = size - 1;
            BitArray2 bitArray2 = new BitArray2(epsImage.getPreviewBytes());

            boolean[] docBits = new boolean[bitArray2.getLength() / size];
            for (int i = 0; i < docBits.length; i++) {
                docBits[i] = bitArray2.getBit(i * size + skipBitsCount);
            }
            epsImage.setMonochromeBitmap(new BitArray2(docBits));

            int arraySize = docBits.length / 8;

            if (docBits.length % 8 > 0) {
                arraySize++;
            }

            byte[] previewBytes = new byte[arraySize];
            epsImage.setImageData(previewBytes);

            epsImage.getMonochromeBitmap().copyTo(previewBytes, 0);
        }
    }

    /**
     * Expects at least four space-separated integers after the marker: width, height, bits per
     * sample and scan lines; any further fields are read but ignored.
     */
    private boolean parseBeginPreview(String line, EpsInterchangeImage epsImage)
    {
        String beginPreview = StringUtils2.trim(StringUtils2.replace(line, beginPreviewMarker, ""));

        String[] args = StringUtils2.split(beginPreview, ' ');

        int length = args.length;
        if (length < 4) {
            this.reset();

            throw new ArgumentException(StringUtils2.concat(new String[] {
                    "BeginPreview arguments are not valid. BeginPreview line: ",
                    line }));
        }

        for (int i = 0; i < length; i++) {

            switch (i) {
                case 0:
                    epsImage.setPreviewWidth(IntFormatter.parse(StringUtils2.trim(args[i])));
                    break;

                case 1:
                    epsImage.setPreviewHeight(IntFormatter.parse(StringUtils2.trim(args[i])));
                    break;

                case 2:
                    epsImage.setBitsPerSample(IntFormatter.parse(StringUtils2.trim(args[i])));
                    break;

                case 3:
                    epsImage.setScanLines(IntFormatter.parse(StringUtils2.trim(args[i])));
                    break;
            }
        }

        // The buffer size in bits is document size times height times width, computed in long so
        // products above Integer.MAX_VALUE are caught; e.g. 1 × 10 × 10 = 100 bits, which rounds
        // up to 13 bytes.
        long arraySize = (long) epsImage.getDocumentSize() * epsImage.getPreviewHeight() * epsImage.getPreviewWidth();
        if (epsImage.getPreviewWidth() < 0 || epsImage.getPreviewHeight() < 0
                || arraySize < 0 || arraySize > Integer.MAX_VALUE) {
            this.reset();

            throw new ArgumentException(StringUtils2.concat(new String[] {
                    "BeginPreview arguments are not valid. BeginPreview line: ",
                    line }));
        }

        int finalArraySize = (int) (arraySize / 8);
        if (arraySize % 8 > 0) {
            finalArraySize++;
        }

        epsImage.setPreviewBytes(new byte[finalArraySize]);

        // Set last, so a rejected line leaves the preview not begun.
        previewBegun = true;

        return true;
    }

    /**
     * Removes every % and the surrounding whitespace, then decodes pairs of hex digits into the
     * preview bytes starting at previewByteOffset. Lines over 255 digits, and data that would run
     * past the buffer allocated by parseBeginPreview, reset the state and throw.
     */
    private boolean parseHexLine(String line, EpsInterchangeImage epsImage)
    {

        String hexString = StringUtils2.replace(line, "%", StringUtils2.EMPTY);

        hexString = StringUtils2.trim(hexString);

        int length = hexString.length();

        if (length > 255) {
            this.reset();

            throw new ArgumentOutOfRangeException(StringUtils2.concat(new String[] { "Hex string length max value is 255, actual is ",
                IntFormatter.toString(length) }));
        }

        // The offset is the total byte count of the hex lines read so far. The bounds check covers
        // an odd trailing digit.
        long firstIndexLong = previewByteOffset;
        byte[] previewBytes = epsImage.getPreviewBytes();

        if (previewBytes == null || firstIndexLong + (length + 1) / 2 > previewBytes.length) {
            this.reset();

            throw new ArgumentOutOfRangeException("Preview hex data exceeds the size declared in BeginPreview");
        }

        int firstIndex = (int) firstIndexLong;

        // Each step consumes two digits; e.g. "0AFF" writes 0x0A at firstIndex and 0xFF at
        // firstIndex + 1.
        for (int i = 0; i < length; i += 2) {

            previewBytes[firstIndex + (i / 2)] = Base64Encoder.parseHexByte(StringUtils2.substring(hexString, i, 2), 16);
        }

        // Advances by the bytes this line filled, rounding up for an odd digit count, so the next
        // line continues where this one stopped; e.g. 5 digits advance 3.
        previewByteOffset += (length + 1) / 2;
        hexLineCount += 1;

        return true;
    }
}
