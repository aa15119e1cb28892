/*
 * Edits the text of a PSD text layer. The layer's descriptor holds a byte array with a PDF-style
 * text-engine document, which is parsed at construction into a page and a font table; font, color,
 * alignment and text are read from that byte array or the descriptor's text value. drawText checks
 * the license, then updateText moves the layer, checks that it has sized layers, finds the global
 * text-engine block, rewrites the raw string (text, fill color, font size), patches the matching
 * bytes in the global block, stores both back and renders the layer into a cache. The parsed
 * document's change event sets textChanged, which decides whether later raw text is serialized
 * from the document or read from the descriptor bytes.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.Point;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.coreexceptions.LicenseException;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.buffers.ByteArrayBuilder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exporters.LayerPixelLoaders;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.helpers.ArrayHelper;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.TextLayoutRenderer;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.pdfobjects.PdfPage;
import com.aspose.imaging.internal.pdfsyntax.ByteReader;
import com.aspose.imaging.internal.pdfsyntax.PdfFontTable;
import com.aspose.imaging.internal.pdfsyntax.PdfObjectParser;
import com.aspose.imaging.internal.pdfsyntax.TokenValue;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdresources.ResourceValue;
import com.aspose.imaging.internal.psdresources.TextEngineDataBlock;
import com.aspose.imaging.internal.psdresources.WarpBlock;
import com.aspose.imaging.internal.serialized.ByteArrayValue;
import com.aspose.imaging.internal.serialized.TextValue;
import com.aspose.imaging.internal.colors.ColorFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Iterator;

/// <summary>
/// PSD Text editor
/// </summary>
public final class PsdTextEditor extends TextLayerBase {
    /**
     * Bytes of the PDF-style UTF-16 string literal: an open parenthesis, the big-endian byte order
     * mark FE FF, the encoded text, then the three TERMINATOR_BYTES; STRING_OPEN and LITERAL_OPEN
     * hold the same value.
     */
    private static final byte STRING_OPEN = 0x28; //"(";
    private static final byte BOM_HIGH = (byte) 0xFE;
    private static final byte BOM_LOW = (byte) 0xFF;
    private static final byte ZERO = 0;
    private static final byte CARRIAGE_RETURN = 0x0D; //'\r';
    private static final byte STRING_CLOSE = 0x29; //')';
    /**
     * Count of bytes before the first text byte of a literal, the parenthesis plus the two mark
     * bytes; matchSuffix also uses it as the terminator length.
     */
    private static final int HEADER_LENGTH = 3;
    private static final byte BACKSLASH = 0x5C; //'\\';
    private static final byte SLASH = 0x2F; //'/';
    private static final byte LITERAL_OPEN = 0x28; //'(';
    private static final byte LITERAL_CLOSE = 0x29; //')';
    /**
     * Sequence that matchSuffix searches for to find where a literal ends in the global resource
     * data.
     */
    private static final byte[] TERMINATOR_BYTES = {ZERO, CARRIAGE_RETURN, STRING_CLOSE};

    /**
     * Single-byte encoding, so each raw byte becomes one char and string indexes line up with byte
     * offsets when the raw data is searched as text and written back.
     */
    private static final AsciiEncoding2 WINDOWS_1251 = ColorFactory.getEncoding("Windows-1251");
    /**
     * Two bytes per char, high byte first; encodeEscapedUtf16 walks its output in such pairs.
     */
    private static final AsciiEncoding2 UTF16_CHARSET = AsciiEncoding2.getBigEndianUnicode();

    /**
     * May be null; every method that reads it checks for null first.
     */
    private final WarpBlock descriptor;
    /**
     * Set only by findLayerResource during updateText, so it stays null until the first drawText;
     * getTxt2Data throws while it is null.
     */
    private TextEngineDataBlock textResource;
    /// <summary>
    /// PDF document stored inside descriptor
    /// </summary>
    private PdfPage textDocument = null;
    /// <summary>
    /// Font table for text document
    /// </summary>
    private PdfFontTable fontResources;

    /**
     * Set only by onDocumentChanged and never reset; getRawText uses it to choose its source.
     */
    private boolean textChanged = false;
    /**
     * Recomputed on each updateText call: true when the requested size differs from the current
     * font size by more than 0.1.
     */
    private boolean sizeChanged = false;

    /// <summary>
    /// Initializes a new instance of the <see cref="PsdTextEditor" /> class.
    /// </summary>
    /// <param name="layer">The layer.</param>
    /// <param name="container">The layer resource container.</param>
    /// <param name="descriptor">The layer resource descriptor.</param>
    public PsdTextEditor(PsdImage layer, LayerAndMaskWriter container, WarpBlock descriptor) {
        // The base constructor picks up the layer name resource before initTextData parses the
        // descriptor bytes.
        super(layer, container);
        this.descriptor = descriptor;
        initTextData();
    }


    /// <summary>
    /// Gets the text font.
    /// </summary>
    /// <returns>The text font.</returns>
    @Override
    public Font getFont() {
        // Passes sizeChanged false, so createFont only reads the raw string and never rewrites it.
        String rawString = readRawText();
        return createFont(new String[]{rawString}, false, 0f);
    }

    /// <summary>
    /// Gets the text color.
    /// </summary>
    /// <returns>The text color.</returns>
    @Override
    public Color getColor() {
        final String rawString = readRawText();
        // Takes the text between the first '[' and ']' after /FillColor. The substring ends one
        // char before ']', so for "/FillColor [ 1.0 0.5 0.0 0.0 ]" colorText is "1.0 0.5 0.0 0.0",
        // which splits into four tokens.
        int index = StringUtils2.indexOf(rawString, "/FillColor", (short) 4);
        if (index != -1) {
            int color = StringUtils2.indexOfFrom(rawString, "[", index, (short) 4);
            String colorText = StringUtils2.trim(StringUtils2.substring(rawString, color + 1, StringUtils2.indexOfFrom(rawString, "]", index, (short) 4) - color - 2));
            String[] tokenValues = StringUtils2.split(colorText, ' ');
            return parseColor(tokenValues);
        }

        // Without a /FillColor entry the color falls back to black.
        return Color.getBlack();
    }

    /// <summary>
    /// Gets the text.
    /// </summary>
    /// <returns>The text.</returns>
    @Override
    public String getText() {
        // Returns the first text value of the descriptor, with the trailing NUL that setText adds;
        // empty when there is no descriptor or no text value.
        String result = StringUtils2.EMPTY;

        if (descriptor != null) {
            for (ResourceValue value : descriptor.getWarpPoints()) {
                if (value instanceof TextValue) {
                    return ((TextValue) value).getText();
                }
            }
        }
        return result;
    }

    /// <summary>
    /// Sets the text.
    /// </summary>
    /// <param name="value">The text.</param>
    @Override
    public void setText(String value) {
        // Appends a NUL char to the value and stores it in the first text value only.
        // replaceTextInResources and the base getTitle drop that last char again; with no
        // descriptor the call does nothing.
        if (descriptor != null) {
            for (ResourceValue v : descriptor.getWarpPoints()) {
                if (v instanceof TextValue) {
                    ((TextValue) v).setText(StringUtils2.concat(new String[]{value, CharUtils.asString('\0')}));
                    return;
                }
            }
        }
    }

    /**
     * Elements 4 and 5 of this array are overwritten with the layer's left and top when updateText
     * moves the layer.
     */
    public final double[] getTransform() {
        if (descriptor != null) {
            return descriptor.getTransform();
        }
        return null;
    }

    public final void setTransform(double[] value) {
        if (descriptor != null) {
            descriptor.setTransform(value);
        }
    }

    /// <summary>
    /// Gets the string format.
    /// </summary>
    /// <returns>The string format.</returns>
    @Override
    public StringFormat getStringFormat() {
        // Reads the integer between "/Justification" and the next '/'. Value 2 maps to line
        // alignment 1 and value 1 to 2, which updateText treats as center and right; any other
        // value, or a missing key, keeps 0. For "/Justification 2 /" the trimmed text "2" gives
        // alignment 1.
        String value = readRawText();
        StringFormat format = new StringFormat();
        format.setLineAlignment(0);
        final String name = "/Justification";
        int justification = StringUtils2.indexOfFrom(value, name, 0, (short) 4);
        if (justification == -1) {
            return format;
        }

        String justificationString;
        int nameEnd = StringUtils2.indexOfFrom(value, "/", justification + name.length(), (short) 4);
        if (nameEnd == -1) {
            return format;
        }

        justificationString = StringUtils2.substring(value, justification + name.length(), nameEnd - justification - name.length());
        int constValue = IntFormatter.parse(StringUtils2.trim(justificationString));

        if (constValue == 2) {
            format.setLineAlignment(1);
        } else if (constValue == 1) {
            format.setLineAlignment(2);
        }

        return format;
    }

    public final PdfPage getDocument() {
        return this.textDocument;
    }

    public final PdfFontTable getFontResources() {
        return this.fontResources;
    }

    public final boolean isSizeChanged() {
        return sizeChanged;
    }

    /**
     * Draws text in the Psd file
     *
     * @param text     The text to draw
     * @param point    The location
     * @param fontSize The size of new font
     * @param color    The text color
     */
    @Override
    public void drawText(String text, Point point, float fontSize, Color color) {
        // Runs before any state changes. It passes only when the layer's root value is 0 in
        // licensed mode, or is 2; otherwise it throws LicenseException.
        final int licenseType = PayloadDecoder.getRootValue(getLayer());

        if (!((licenseType == 0 && LicenseContext.getLicenseMode() == LicenseMode.Licensed) || (licenseType == 2))) {
            throw new LicenseException("Update text is supported only in licensed mode");
        }

        updateText(text, point, fontSize, color);
    }

    /**
     * Draws text in the Psd file
     *
     * @param text     The text to draw
     * @param point    The location
     * @param fontSize The size of new font
     * @param color    The text color
     */
    private void updateText(String text, Point point, float fontSize, Color color) {
        // Decides whether the layer is moved and whether alignment compensation runs later. The
        // base overloads pass (-1, -1), which counts as a move unless the layer already sits
        // there.
        boolean isCoordinateTheSame = point.getY() == this.getLayer().getTop() && point.getX() == this.getLayer().getLeft();

        PsdImage psdLayer = this.getLayer();
        PsdImage[] layers = this.getContainer2().getLayers();

        if (!isCoordinateTheSame) {
            // A move keeps the size. Top 10, left 20, 100x30, moved to point (5, 7) gives top 7,
            // left 5, bottom 37, right 105.
            int height = psdLayer.getHeight();
            int width = psdLayer.getWidth();

            psdLayer.setTop(point.getY());
            psdLayer.setLeft(point.getX());

            psdLayer.setBottom(psdLayer.getTop() + height);
            psdLayer.setRight(psdLayer.getLeft() + width);

            if (descriptor != null) {
                double[] matrix = descriptor.getTransform();
                // Updates the descriptor's transform array in place; it needs at least six
                // elements.
                matrix[4] = Base64Encoder.toDouble(psdLayer.getLeft());

                matrix[5] = Base64Encoder.toDouble(psdLayer.getTop());
            }
        }
        // Requires at least one layer with positive width and height, checking the first layer and
        // then the later ones in order; otherwise it throws before anything else changes.
        if (layers.length > 0) {
            PsdImage backgroundLayer = layers[0];

            if (backgroundLayer.getWidth() <= 0 || backgroundLayer.getHeight() <= 0) {
                int i = 1;
                while (i < layers.length) {
                    if (layers[i].getWidth() > 0 && layers[i].getHeight() > 0) {
                        backgroundLayer = layers[i];
                        break;
                    }
                    i++;
                }
            }

            if (backgroundLayer.getWidth() <= 0 || backgroundLayer.getHeight() <= 0) {
                throw new PsdImageException("Image contains no background layer");
            }
        } else {
            throw new PsdImageException("Image contains no layers");
        }

        // Must run before replaceTextInResources and updateFontSize, which use textResource; when
        // no text-engine block is found, the global patching below is skipped.
        findLayerResource();

        // The layer name gets the text with carriage returns removed, while the descriptor text
        // keeps them.
        writeText(StringUtils2.replace(text, "\r", StringUtils2.EMPTY));
        String rawString = getRawText();
        {
            // One-element arrays act as by-reference arguments; replaceTextContent swaps the /Text
            // literal inside the raw string.
            String[] tempArray_rawString = new String[]{rawString};
            replaceTextContent(tempArray_rawString, text);
            rawString = tempArray_rawString[0];
        }
        String fillColorText;
        {
            // The formatted components returned here are reused for the same color array in the
            // global resource.
            String[] tempArray_rawString2 = new String[]{rawString};
            fillColorText = applyFillColor(tempArray_rawString2, color);
            rawString = tempArray_rawString2[0];
        }

        // Compared before createFont rewrites the raw string. A current size of 12.0 with a
        // request of 12.05 differs by 0.05, so sizeChanged is false.
        sizeChanged = MathUtils.abs(getFont().getSize() - fontSize) > 0.1d;
        int nextIndex = 0;
        // nextIndex becomes the offset of the new text in the global data; the font size and fill
        // color searches start there, so they hit entries after this text.
        if (textResource != null) {
            int[] tempOutVar_nextIndex = new int[]{0 + nextIndex};
            replaceTextInResources(text, tempOutVar_nextIndex);
            nextIndex = tempOutVar_nextIndex[0];

            if (nextIndex != -1) {
                updateFontSize(nextIndex, fontSize);
                replaceFillColorArray(fillColorText, nextIndex);
            }
        }

        {
            // With sizeChanged true this rewrites the /FontSize value inside the raw string as
            // well as building the font.
            String[] tempArray_rawString3 = new String[]{rawString};
            createFont(tempArray_rawString3, sizeChanged, fontSize);
            rawString = tempArray_rawString3[0];
        }

        // Raw bytes and text are both stored in the descriptor before rendering starts.
        setRawText(rawString);
        setText(text);

        PsdLayer layer = (PsdLayer) psdLayer;
        CachedRasterImage cache = null;

        // Stays true unless every step, including the second license check, succeeds; on failure
        // the finally block clears the layer's cached image and disposes the new cache.
        boolean errorOccured = true;
        try {
            TextLayoutRenderer renderer = new TextLayoutRenderer(layer);

            cache = renderer.render(true);

            // Repeats the license check against the rendered cache.
            final int licenseType = PayloadDecoder.getRootValue(cache);
            if (!((licenseType == 0 && LicenseContext.getLicenseMode() == LicenseMode.Licensed) || (licenseType == 2))) {
                throw new LicenseException("Update text is supported only in licensed mode");
            }

            StringFormat sf = layer.getStringFormat();
            // Compensation runs only when the position was unchanged. A layer 200 wide rendered to
            // 150 moves left by 50 for right alignment or by 25 for center alignment, keeping the
            // right edge or center in place.
            if (sf != null && isCoordinateTheSame) {
                if (sf.getLineAlignment() == 2) {
                    // Right Alignment
                    layer.setLeft(layer.getLeft() + (layer.getWidth() - cache.getWidth()));
                } else if (sf.getLineAlignment() == 1) {
                    // Center Alignment
                    layer.setLeft(layer.getLeft() + (layer.getWidth() - cache.getWidth()) / 2);
                }
            }

            // Bounds are resized to the rendered cache, whatever size the text now takes.
            psdLayer.setBottom(psdLayer.getTop() + cache.getHeight());
            psdLayer.setRight(psdLayer.getLeft() + cache.getWidth());

            // Copies the cache's pixels into the layer, and the cache is then kept as the layer's
            // rendered image.
            final LayerPixelLoaders.LayerRasterLoader loader = new LayerPixelLoaders.LayerRasterLoader(cache, psdLayer);
            cache.loadPartialArgb32Pixels(cache.getBounds(), loader);

            layer.setCachedImage(cache);
            layer.setRendered(true);

            errorOccured = false;
        } finally {
            if (errorOccured && cache != null) {
                layer.setCachedImage((CachedRasterImage) null);
                cache.dispose();
            }
        }
    }

    /**
     * Replaces the numbers of the first [ ] after /FillColor, keeping the '[' and the char after
     * it, and the char before ']' with the ']' itself. It inserts A, R, G, B components and
     * returns them, or returns empty and leaves data unchanged when there is no /FillColor.
     */
    private static String applyFillColor(String[] data, Color color) {
        int startIndex = StringUtils2.indexOf(data[0], "/FillColor", (short) 4);
        if (startIndex != -1) {
            int start = StringUtils2.indexOfFrom(data[0], "[", startIndex, (short) 4);
            int end = StringUtils2.indexOfFrom(data[0], "]", startIndex, (short) 4);

            data[0] = StringUtils2.remove(data[0], start + 2, end - start - 3);
            String text = StringUtils2.concat(new String[]{
                    formatColorComponent(color.getA() & 0xFF),
                    formatColorComponent(color.getR() & 0xFF),
                    formatColorComponent(color.getG() & 0xFF),
                    formatColorComponent(color.getB() & 0xFF)});

            data[0] = StringUtils2.insert(data[0], start + 2, text);

            return text;
        }

        return StringUtils2.EMPTY;
    }

    /**
     * Divides by 255, formats with five decimals and a dot, and drops the leading zero unless the
     * component is 0. 128 gives ".50196 ", 255 gives "1.00000 ", 0 gives "0.00000 "; each result
     * ends with a space.
     */
    private static String formatColorComponent(int component) {

        String result = StringUtils2.replace(FloatConverter.format(component / 255f, "0.00000"), ",", ".");
        if (result.charAt(0) == '0' && component != 0) {
            result = StringUtils2.remove(result, 0, 1);
        }

        return StringUtils2.concat(new String[]{result, " "});
    }

    /**
     * Update text in global document resources
     *
     * @param text          The new text
     * @param nextIndexArgs
     */
    private void replaceTextInResources(String text, int[] nextIndexArgs) {
        // getText still returns the old text here, because updateText calls setText later; its
        // last char is the NUL that setText appended.
        int nextIndex = nextIndexArgs[0];
        String layerText = getText();

        layerText = StringUtils2.substring(layerText, 0, layerText.length() - 1);

        // The first attempt escapes '/' as well; if that finds nothing, the retry encodes with
        // rowwise true and leaves '/' unescaped.
        byte[] oldTextBuff = encodeEscapedUtf16(layerText, false);
        byte[] oldTextStringLiteral = encodeUtf16Literal(oldTextBuff);
        int suffixLength = 0;

        byte[] resourceArray = textResource.getData();

        {
            int[] tempOutVar_suffixLength = new int[]{suffixLength};
            // The match may have a shortened tail; suffixLength reports how many doubled bytes
            // matchSuffix skipped in the data.
            nextIndex = findTextOccurrence(resourceArray, oldTextStringLiteral, tempOutVar_suffixLength);
            suffixLength = tempOutVar_suffixLength[0];
        }
        if (nextIndex == -1) {
            oldTextBuff = encodeEscapedUtf16(layerText, true);
            oldTextStringLiteral = encodeUtf16Literal(oldTextBuff);
            {
                int[] tempOutVar_suffixLength2 = new int[]{suffixLength};
                nextIndex = findTextOccurrence(resourceArray, oldTextStringLiteral, tempOutVar_suffixLength2);
                suffixLength = tempOutVar_suffixLength2[0];
            }
        }

        if (nextIndex == -1) {
            // Failing both encodings stops the update here, before the global data or the
            // descriptor is changed.
            throw new PsdImageException("Can not locate global resource occurrence of text");
        }

        // Steps past the parenthesis and the byte order mark, so nextIndex points at the first
        // text byte.
        nextIndex += HEADER_LENGTH;
        byte[] textBytes = encodeEscapedUtf16(text, false);
        // The old span covers the old escaped bytes plus skipped bytes. Old 10 bytes with suffix 0
        // and new 14 bytes give diff 4: the array grows by 4, the tail from startIndex moves right
        // by 4, and the new bytes fill the gap.
        int startIndex = nextIndex + oldTextBuff.length + suffixLength;
        int diff = textBytes.length - oldTextBuff.length - suffixLength;

        if (diff < 0) {
            // Shrinking shifts the tail left first and truncates afterwards; the length comes from
            // the unmodified stored data, since setData has not run yet.
            System.arraycopy(resourceArray, startIndex, resourceArray, startIndex + diff, resourceArray.length - startIndex);
            resourceArray = Arrays.copyOf(resourceArray, textResource.getData().length + diff);
        } else if (diff > 0) {
            resourceArray = Arrays.copyOf(resourceArray, textResource.getData().length + diff);

            // Growing enlarges the array first so the tail has room; arraycopy handles the
            // overlapping move.
            System.arraycopy(resourceArray, startIndex, resourceArray, startIndex + diff, resourceArray.length - diff - startIndex);
        }

        // Overwrites the text span; the terminator after the old text has already been moved
        // behind the new length.
        System.arraycopy(textBytes, 0, resourceArray, nextIndex, textBytes.length);
        textResource.setData(resourceArray);

        nextIndexArgs[0] = nextIndex;
    }

    /**
     * Output is data plus six bytes: '(' FE FF, the data, then 00 0D ')'. Four data bytes give a
     * ten-byte literal.
     */
    private static byte[] encodeUtf16Literal(byte[] data) {
        byte[] result = new byte[data.length + 6];

        result[0] = LITERAL_OPEN;
        result[1] = BOM_HIGH;
        result[2] = BOM_LOW;

        System.arraycopy(data, 0, result, 3, data.length);

        int index = 3 + data.length;

        result[index] = ZERO;

        result[index + 1] = CARRIAGE_RETURN;

        result[index + 2] = LITERAL_CLOSE;

        return result;
    }

    /**
     * Copies UTF-16 pairs and inserts a backslash between high and low byte before '(' when the
     * high byte is 0 or 6, and before '/' with high byte 0 unless rowwise. For "a(" the bytes 00
     * 61 00 28 become 00 61 00 5C 28.
     */
    private static byte[] encodeEscapedUtf16(String text, boolean rowwise) {
        byte[] utf16Buffer = UTF16_CHARSET.getBytes(text);

        int length = utf16Buffer.length;

        ByteArrayBuilder output = new ByteArrayBuilder(length);
        int i = 0;
        while (i < length - 1) {
            output.append(utf16Buffer[i]);
            if ((utf16Buffer[i] & 0xFF) == 0 && utf16Buffer[i + 1] == '(') {
                output.append(BACKSLASH);
            }
            if ((utf16Buffer[i] & 0xFF) == 6 && utf16Buffer[i + 1] == '(') {
                output.append(BACKSLASH);
            }
            if ((utf16Buffer[i] & 0xFF) == 0 && utf16Buffer[i + 1] == '/' && !rowwise) {
                output.append(BACKSLASH);
            }
            escapeChars(utf16Buffer[i], utf16Buffer[i + 1], output);
            output.append(utf16Buffer[i + 1]);
            i += 2;
        }

        return output.toArray();
    }

    /**
     * A backslash high byte is moved behind a new backslash by removing the byte just appended and
     * writing both again. A backslash or ')' low byte gets a backslash before it, because the
     * caller appends the low byte after this call: ')' becomes 00 5C 29.
     */
    private static void escapeChars(byte first, byte second, ByteArrayBuilder output) {
        if (first == BACKSLASH) {
            byte firstChar = output.getAt(output.size() - 1);
            output.setSize(output.size() - 1);
            output.append(BACKSLASH);
            output.append(firstChar);
        }

        if (second == BACKSLASH || second == LITERAL_CLOSE) {
            output.append(BACKSLASH);
        }
    }

    /**
     * Retries with the pattern shortened by one trailing byte per miss, down to four bytes. A
     * 20-byte pattern is tried at lengths 20 to 4, and patterns of four bytes or fewer are tried
     * once. Dropping up to three bytes, the terminator length, is accepted as is.
     */
    private static int findTextOccurrence(byte[] data, byte[] find, int[] loopCorrection) {
        int correction = 0;
        int index;
        int length = find.length;
        do {
            index = ArrayHelper.indexOfSubarray(data, 0, find, 0, length - correction);
            if (index == -1) {
                correction++;
            }
        } while (index == -1 && length - correction > 3);

        // Zeroed here so callers see 0 unless matchSuffix records skipped bytes.
        loopCorrection[0] = 0;
        if (index != -1 && correction > 3) {
            // We are here because we lose valid elements. Ensure that tail is still same
            if (!matchSuffix(data, index + find.length - correction - 1, find, find.length - correction - 1, loopCorrection)) {
                index = -1;
            }
        }

        return index;
    }

    /**
     * Searches a copy starting at start and adds start back, so the result is an absolute offset
     * or -1.
     */
    private static int findTextOccurrenceFrom(byte[] data, int start, byte[] find) {
        int index = findTextOccurrence(Arrays.copyOfRange(data, start, data.length), find, new int[1]);
        return index == -1 ? -1 : index + start;
    }

    /**
     * Rejects when no terminator follows or it lies further than twice the remaining pattern
     * length. Otherwise it compares data with the pattern up to the terminator, allowing a byte
     * doubled in the data when the copy differs from the next pattern byte. Each skip raises
     * suffixLength, and two skips in a row fail.
     */
    private static boolean matchSuffix(byte[] data, int sourceStart, byte[] find, int startIndex, int[] suffixLength) {
        // handle the suffix
        int length = sourceStart;
        boolean alternate = false;
        suffixLength[0] = 0;

        int termination = ArrayHelper.indexOfSubarray(data, sourceStart, TERMINATOR_BYTES, 0, HEADER_LENGTH);

        if (termination == -1 || termination > sourceStart + (find.length - startIndex) * 2) {
            return false;
        }

        while (length < termination) {
            // following condition allows recovery from a single doubled byte in the data
            if (length < termination - 1 && data[length + suffixLength[0]] == data[length + suffixLength[0] + 1]
                    && (data[length + suffixLength[0]] & 0xFF) != (find[length - sourceStart + startIndex + 1] & 0xFF)) {
                if (alternate) {
                    return false;
                }
                alternate = true;
                suffixLength[0]++;
                continue;
            }

            alternate = false;
            if ((data[length + suffixLength[0]] & 0xFF) != (find[length - sourceStart + startIndex] & 0xFF)) {
                return false;
            }
            length++;
        }

        return true;
    }

    /**
     * Text form of the global block, read by replaceFillColorArray; throws while no block has been
     * found.
     */
    private String getTxt2Data() {
        if (textResource != null) {
            return textResource.getText();
        } else {
            throw new PsdImageException("Psd image is broken. Expected txt2 section in global resources");
        }
    }

    /**
     * Both sizes are formatted with one decimal and a dot; equal strings end the method. Otherwise
     * the first match of the old size's ASCII bytes at or after startPos is replaced, resizing the
     * data: 12.0 to 14.5 swaps "12.0" for "14.5".
     */
    private void updateFontSize(int startPos, float fontSize) {
        byte[] textResourceData = textResource.getData();

        String oldSize;
        String newSize;

        // Runs before setRawText, so getFont still reports the old size; a null font skips the
        // patch.
        if (getFont() != null) {
            float sizef = getFont().getSize();

            oldSize = StringUtils2.replace(FloatConverter.format(sizef, "0.0"), ",", ".");
            newSize = StringUtils2.replace(StringUtils2.format("{0:0.0}", new Object[]{fontSize}), ",", ".");

            if (oldSize.equals(newSize)) {
                return;
            }

            byte[] oldSizeBytes = oldSize.getBytes();
            byte[] newSizeBytes = newSize.getBytes();

            int nextIndex = findTextOccurrenceFrom(textResourceData, startPos, oldSizeBytes);

            if (nextIndex == -1) {
                oldSize = StringUtils2.replace(FloatConverter.format(sizef, "0.0"), ",", ".");
                oldSizeBytes = oldSize.getBytes();
                nextIndex = findTextOccurrenceFrom(textResourceData, startPos, oldSizeBytes);
            }
            if (nextIndex != -1) {
                byte[] newResourceData = new byte[textResourceData.length - oldSizeBytes.length + newSizeBytes.length];
                System.arraycopy(textResourceData, 0, newResourceData, 0, nextIndex);
                System.arraycopy(newSizeBytes, 0, newResourceData, nextIndex, newSizeBytes.length);

                System.arraycopy(textResourceData, nextIndex + oldSizeBytes.length, newResourceData, nextIndex + newSizeBytes.length, textResourceData.length - nextIndex - oldSizeBytes.length);

                textResource.setData(newResourceData);
            }
        }

    }

    /**
     * Once the parsed document has raised its change event, its serialized bytes are used; before
     * that, the descriptor bytes are read, which throws when they are empty.
     */
    private String getRawText() {
        String txt;

        if (textChanged) {
            byte[] raw = textDocument.toBytes();
            txt = WINDOWS_1251.getString(raw, 0, raw.length);
        } else {
            txt = readRawText();
        }

        return txt;
    }

    /**
     * Finds "SimplePaint" at or after nextIndex, then its [ ] pair, and swaps the same window that
     * applyFillColor uses. String indexes of the block's text serve as byte offsets into its data,
     * so the two must line up.
     */
    private void replaceFillColorArray(String newColor, int nextIndex) {
        String txt2 = getTxt2Data();
        int startIndex = StringUtils2.indexOfFrom(txt2, "SimplePaint", nextIndex, (short) 4);

        int index = StringUtils2.indexOfFrom(txt2, "[", startIndex, (short) 4);
        int endIndex = StringUtils2.indexOfFrom(txt2, "]", startIndex, (short) 4);

        byte[] color = newColor.getBytes();

        int existingColorLen = endIndex - index - 3;
        byte[] resourceData = textResource.getData();

        byte[] result = new byte[resourceData.length - existingColorLen + color.length];

        System.arraycopy(resourceData, 0, result, 0, index + 2);
        System.arraycopy(color, 0, result, index + 2, color.length);

        System.arraycopy(resourceData, index + 2 + existingColorLen, result, index + 2 + color.length, resourceData.length - (index + 2) - existingColorLen);
        textResource.setData(result);
    }

    /**
     * Text starts three chars after the '(' following the first "/Text", past the parenthesis and
     * the two mark chars. The end is the first ')' not preceded by a backslash, stepped back one,
     * so the char before ')' and ')' itself are kept.
     */
    private static void replaceTextContent(String[] args, String text) {
        int textIndex = StringUtils2.indexOf(args[0], "/Text", (short) 4);
        int startIndex = StringUtils2.indexOfFrom(args[0], "(", textIndex, (short) 4) + 3;
        int endIndex = StringUtils2.indexOfFrom(args[0], ")", startIndex + 1, (short) 4);

        while (args[0].charAt(endIndex - 1) == '\\') {
            endIndex = StringUtils2.indexOfFrom(args[0], ")", endIndex + 1, (short) 4);
        }

        --endIndex;

        // The escaped UTF-16 bytes map one char per byte, so setRawText later writes back exactly
        // these bytes.
        byte[] newText = encodeEscapedUtf16(text, false);
        String newTextString = WINDOWS_1251.getString(newText, 0, newText.length);

        args[0] = StringUtils2.remove(args[0], startIndex, endIndex - startIndex);
        args[0] = StringUtils2.insert(args[0], startIndex, newTextString);
    }

    /**
     * Encodes text as UTF-16 and escapes the parentheses with a backslash
     */
    private static byte[] encodeEscapedParentheses(String text) {
        // Runs of text are written as UTF-16, while each '(' or ')' becomes a backslash byte plus
        // one raw byte: "a(b" gives 00 61 5C 28 00 62.
        int length = text.length();
        ByteArrayBuilder output = new ByteArrayBuilder(length * 2);
        StringBuilder pending = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char current = text.charAt(i);
            if (current != '(' && current != ')') {
                pending.append(current);
            } else {
                if (pending.length() > 0) {
                    output.writeBytes(UTF16_CHARSET.getBytes(pending.toString()));
                    pending = new StringBuilder(length);
                }
                output.writeByte(BACKSLASH);
                output.writeByte((byte) current);
            }
        }

        if (pending.length() > 0) {
            output.writeBytes(UTF16_CHARSET.getBytes(pending.toString()));
        }

        return output.toArray();
    }

    /**
     * Takes the first text-engine block among the container's resources; a null container or
     * resource list leaves textResource unchanged.
     */
    private void findLayerResource() {
        LayerAndMaskWriter container = getContainer2();
        if (container == null || container.getResources() == null) {
            return;
        }

        for (ResourceBlock block : container.getResources()) {
            if (block instanceof TextEngineDataBlock) {
                textResource = (TextEngineDataBlock) block;
                break;
            }
        }
    }

    /**
     * The loop has no break, so with several byte array values the last one is decoded; having
     * none, or empty data, throws.
     */
    private String readRawText() {
        String result = StringUtils2.EMPTY;
        if (descriptor != null) {
            for (ResourceValue resourceValue : descriptor.getWarpPoints()) {
                if (resourceValue instanceof ByteArrayValue) {
                    byte[] data = ((ByteArrayValue) resourceValue).getData();
                    result = WINDOWS_1251.getString(data, 0, data.length);
                }
            }
        }

        if (StringUtils2.isNullOrEmpty(result)) {
            throw new PsdImageException("Raw data is empty");
        }

        return result;
    }

    /**
     * Skips two listed names when choosing the preferred font. The size is 10 by default, fontSize
     * when sizeChanged, or else the value between /FontSize and the next '/'. With sizeChanged the
     * first match of that value after the key is rewritten with one decimal.
     */
    private Font createFont(String[] rawData, boolean sizeChanged, float fontSize) {
        List<String> fontNames = new List<String>();

        List<String> fontNamesIncludingSystem = new List<String>();

        float defaultFontSize = (float) 10.0;

        List<String> filtered = new List<String>();
        filtered.addItem("AdobeInvisFont");
        filtered.addItem("MyriadPro-Regular");

        // The iterator is cast to IDisposable and disposed in finally, even when reading a name
        // fails.
        Iterator iterator = this.fontResources.getFonts().iterator();
        try {
            while (iterator.hasNext()) {
                TokenValue f = (TokenValue) iterator.next();
                if (!filtered.contains(f.getText())) {
                    fontNames.addItem(f.getText());
                }

                fontNamesIncludingSystem.addItem(f.getText());
            }
        } finally {
            ((IDisposable) iterator).dispose();
        }

        if (sizeChanged) {
            defaultFontSize = fontSize;
        }

        int startIndex = StringUtils2.indexOfFrom(rawData[0], "/FontSize", 0, (short) 4);
        if (startIndex != -1) {
            int endIndex = StringUtils2.indexOfFrom(rawData[0], "/", startIndex + "/FontSize".length(), (short) 4);
            if (endIndex != -1) {
                String fontSizeString = StringUtils2.trim(StringUtils2.substring(rawData[0], startIndex + "/FontSize".length(), endIndex - startIndex - "/FontSize".length()));
                if (sizeChanged) {
                    int valueIndex = StringUtils2.indexOfFrom(rawData[0], fontSizeString, startIndex + "/FontSize".length(), (short) 4);
                    rawData[0] = StringUtils2.remove(rawData[0], valueIndex, fontSizeString.length());
                    rawData[0] = StringUtils2.insert(rawData[0], valueIndex, StringUtils2.replace(FloatConverter.format(fontSize, "0.0"), ",", "."));
                } else {
                    // Invariant culture parsing, so "/FontSize 24.0 /" gives 24.0 whatever the
                    // default locale.
                    defaultFontSize = (float) FloatConverter.parse(fontSizeString, CultureInfo.getInvariantCulture());
                }
            }
        }

        // Prefers the first name not in the skip list. If all names were skipped and there are
        // exactly two, the second wins, otherwise the first; with no fonts at all the result is
        // null.
        if (!fontNames.isEmpty()) {
            return new Font(fontNames.get_Item(0), defaultFontSize);
        } else if (!fontNamesIncludingSystem.isEmpty()) {
            if (fontNamesIncludingSystem.size() == 2) {
                return new Font(fontNamesIncludingSystem.get_Item(1), defaultFontSize);
            } else {
                return new Font(fontNamesIncludingSystem.get_Item(0), defaultFontSize);
            }
        }

        return null;
    }

    /**
     * Five tokens are read only in color mode 4 as alpha, C, M, Y, K, with red = (255 - c) * (255
     * - k) / 255; c 0 and k 51 give 204. Four tokens are A, R, G, B, and any other count throws.
     */
    private Color parseColor(String[] tokens) {
        short mode = ((ImageContainer) this.getLayer().getContainer()).getColorMode();

        if (tokens.length == 5 && mode == 4) // CMYK
        {
            int alpha = parseColorComponent(tokens[0]);
            int c = parseColorComponent(tokens[1]);
            int m = parseColorComponent(tokens[2]);
            int y = parseColorComponent(tokens[3]);
            int k = parseColorComponent(tokens[4]);

            return Color.fromArgb(alpha, ((255 - c) * (255 - k)) / 255, ((255 - m) * (255 - k)) / 255, ((255 - y) * (255 - k)) / 255);
        } else if (tokens.length == 4) {
            return Color.fromArgb(parseColorComponent(tokens[0]), parseColorComponent(tokens[1]), parseColorComponent(tokens[2]), parseColorComponent(tokens[3]));
        } else {
            throw new PsdImageException("Error parsing color component data");
        }
    }

    /**
     * Adds a leading zero when the token starts with '.', then scales by 255: ".5" becomes "0.5"
     * and 127.5 before ValueConverter.toInt. An empty token makes charAt(0) throw.
     */
    private static int parseColorComponent(String colorComponent) {
        String cleanString = colorComponent;

        if (cleanString.charAt(0) == '.') {
            cleanString = StringUtils2.insert(cleanString, 0, "0");
        }

        return ValueConverter.toInt(FloatConverter.parse(cleanString, CultureInfo.getInvariantCulture()) * 255);
    }

    private void setRawText(String str) {
        setRawBytes(WINDOWS_1251.getBytes(str));
    }

    /**
     * Writes to every byte array value of the descriptor, while readRawText reads only the last
     * one.
     */
    private void setRawBytes(byte[] bytes) {
        if (descriptor != null) {

            for (ResourceValue resource : descriptor.getWarpPoints()) {
                if (ValueConverter.isInstance2(resource, ByteArrayValue.class)) {
                    ((ByteArrayValue) resource).setData(bytes);
                }
            }
        }
    }

    /**
     * Each byte array value is parsed as a PDF-style root dictionary into a page and a font table;
     * with several values, the last one's objects are kept. The change handler sets textChanged,
     * which switches getRawText to the serialized document.
     */
    private void initTextData() {
        if (descriptor != null) {
            for (ResourceValue resourceValue : descriptor.getWarpPoints()) {
                if (resourceValue instanceof ByteArrayValue) {
                    byte[] data = ((ByteArrayValue) resourceValue).getData();

                    ByteReader reader = new ByteReader(data);

                    Dictionary rootObject = (Dictionary) new PdfObjectParser(reader).parse();

                    this.textDocument = new PdfPage(rootObject);
                    this.fontResources = new PdfFontTable(rootObject);

                    this.textDocument.changed.add(
                            new EventHandler<EmptyArgs>() {
                                @Override
                                public void invoke(Object sender, EmptyArgs args) {
                                    PsdTextEditor.this.onDocumentChanged(sender, args);
                                }
                            }
                    );
                }
            }
        }
    }

    private void onDocumentChanged(Object sender, EmptyArgs args) {
        textChanged = true;
    }

}
