/*
 * Writes PDF syntax as bytes to a stream: raw tokens, dictionaries, name-value entries, arrays,
 * matrices, rectangles and strings. Every text method goes through writeRaw, which emits one byte
 * per char, and numbers are formatted through ColorConverter. Once setEncryptor has supplied an
 * encryptor, string and date entries are encrypted and hex-encoded; otherwise they are written as
 * literals. Callers own entry order; most entry methods emit the key, a space, then the value, and
 * the optional ones emit nothing when the value has no text.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.system.io.Stream;

public class PdfWriter {
    private final Stream stream;
    private ObjectEncryptor encryptor;

    /**
     * A null stream is rejected at once; the writer starts without encryption.
     */
    public PdfWriter(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        this.stream = stream;
        this.encryptor = null;
    }

    public Stream getStream() {
        return stream;
    }

    /**
     * Closes the underlying stream itself.
     */
    public void close() {
        stream.close();
    }

    public void writeByte(byte value) {
        this.stream.writeByte(value);
    }

    /**
     * Each char is cast to a byte, keeping only its low 8 bits, so only characters up to U+00FF
     * pass through unchanged; nothing is escaped here.
     */
    public void writeRaw(String format) {
        for (int j = 0; j < format.length(); j++) {
            stream.writeByte((byte) format.charAt(j));
        }
    }

    /**
     * Placeholders are positional {0}, {1}, {2}, as in toRgbString; the formatted text goes out
     * through writeRaw.
     */
    public void writeFormatted(String command, String resourceName) {
        writeRaw(StringUtils2.format(command, new Object[]{resourceName}));
    }

    public void writeFormatted(String command, String parameter1, String parameter2) {
        writeRaw(StringUtils2.format(command, new Object[]{parameter1, parameter2}));
    }

    public void writeFormatted(String command, String parameter1, String parameter2, String format) {
        writeRaw(StringUtils2.format(command, new Object[]{parameter1, parameter2, format}));
    }

    public void writeBytes(final byte[] buffer, int offset, int length) {
        stream.write(buffer, offset, length);
    }

    public void writeTokenWithSpace(String token) {
        writeRaw(token);
        writeSpace();
    }

    public void writeSpace() {
        writeRaw(" ");
    }

    public void writeFloat(float real) {
        writeRaw(toPdfReal(real));
    }

    /**
     * Lines end with CR LF.
     */
    public void writeNewLine() {
        writeRaw("\r\n");
    }

    public void writeLine(String s) {
        writeRaw(s);
        writeNewLine();
    }

    public void writeFormattedLine(String resourceRegistration, String resourceName) {
        writeLine(StringUtils2.format(resourceRegistration, new Object[]{resourceName}));
    }

    public void writeFormattedLine(String resourceRegistration, String parameter1, String parameter2) {
        writeLine(StringUtils2.format(resourceRegistration, new Object[]{parameter1, parameter2}));
    }

    public void beginDictionary() {
        writeRaw("<<");
    }

    public void endDictionary() {
        writeRaw(">>");
    }

    /**
     * Writes name, a space and value, or nothing at all when StringHelper.hasText rejects the
     * value; writeBooleanEntry, writeIntEntry and writeFloatEntry route through here.
     */
    public void writeNameValue(String name, String value) {
        if (!StringHelper.hasText(value)) {
            return;
        }

        writeRaw(name);
        writeSpace();
        writeRaw(value);
    }

    public void writeBooleanEntry(String key, boolean value) {
        writeNameValue(key, toPdfBoolean(value));
    }

    private static String toPdfBoolean(boolean booleanValue) {
        return booleanValue ? "true" : "false";
    }

    public void writeBooleanArrayEntry(String key, boolean[] names) {
        writeRaw(key);
        writeSpace();
        writeBooleanArray(names);
    }

    public void writeFloatArrayEntry(String key, float[] values) {
        writeRaw(key);
        writeSpace();
        writeFloatArray(values);
    }

    public void writeIntArrayEntry(String key, int[] values) {
        writeRaw(key);
        writeSpace();
        writeIntArray(values);
    }

    /**
     * The key is written directly before the string, with no space.
     */
    public void writeOptionalName(String key, String value) {
        if (!StringHelper.hasText(value)) {
            return;
        }

        writeRaw(key);
        writeUnicodeString(value);
    }

    /**
     * With an encryptor, the value's ASCII bytes are encrypted and written as a hex string in
     * angle brackets, and the ascii flag has no effect. Without one, the value is a literal in
     * parentheses, escaped only when ascii is true.
     */
    public void writeStringEntry(String key, String value, boolean ascii) {
        if (!StringHelper.hasText(value)) {
            return;
        }

        writeRaw(key);
        if (encryptor != null) {
            byte[] rawPlainBytes = new byte[value.length()];
            AsciiEncoding2.getAscii().getBytes(value, 0, value.length(), rawPlainBytes, 0);
            byte[] rawEncryptedBytes = encryptor.encrypt(rawPlainBytes);
            writeRaw("<");
            writeRaw(StringHelper.toHexString(rawEncryptedBytes));
            writeRaw(">");
        } else {
            writeRaw("(");
            if (ascii) {
                writeEscapedString(value);
            } else {
                writeRaw(value);
            }
            writeRaw(")");
        }
    }

    /**
     * Prefixes the bytes FE FF. Unencrypted, each char is written high byte first through
     * writeShort, so 'A' becomes 00 41, and any byte equal to a parenthesis, backslash or CR is
     * escaped. Encrypted, a buffer of 2 plus 2 bytes per char is encrypted and written as hex.
     */
    public void writeUnicodeString(String value) {
        if (this.encryptor != null) {
            byte[] rawPlainBytes = new byte[value.length() * 2 + 2];
            rawPlainBytes[0] = ((byte) 0xfe);
            rawPlainBytes[1] = ((byte) 0xff);
            AsciiEncoding2.getUnicode().getBytes(value, 0, value.length(), rawPlainBytes, 2);
            byte[] rawEncryptedBytes = this.encryptor.encrypt(rawPlainBytes);
            writeRaw("<");
            writeRaw(StringHelper.toHexString(rawEncryptedBytes));
            writeRaw(">");
        } else {
            writeRaw("(");
            writeByte((byte) 0xfe);
            writeByte((byte) 0xff);
            for (int j = 0; j < value.length(); j++) {
                writeShort(value.charAt(j));
            }
            writeRaw(")");
        }
    }

    /**
     * Rectangle order is left, bottom, right, top.
     */
    public void writeRectangleEntry(String key, RectangleD rect) {
        writeRaw(key);
        writeSpace();
        writeRaw("[");
        writeFloat(rect.getLeft());
        writeSpace();
        writeFloat(rect.getBottom());
        writeSpace();
        writeFloat(rect.getRight());
        writeSpace();
        writeFloat(rect.getTop());
        writeRaw("]");
    }

    /**
     * An empty date writes nothing; otherwise the value is prefixed with D: and written as an
     * ASCII string entry, so it is escaped or encrypted like any other.
     */
    public void writeDateEntry(String key, DateTimeValue time) {
        if (DateTimeValue.areEqual(time, DateTimeValue.EMPTY)) {
            return;
        }

        writeStringEntry(key, StringUtils2.format("D:{0}", new Object[]{ColorConverter.formatDate(time.getValue())}), true);
    }

    public void writeIntEntry(String key, int value) {
        writeNameValue(key, ColorConverter.formatInt(value));
    }

    public void writeFloatEntry(String key, float value) {
        writeNameValue(key, toPdfReal(value));
    }

    public void writeMatrixEntry(String key, Matrix2 value) {
        writeRaw(key);
        writeSpace();
        writeRaw("[");
        writeMatrix(value);
        writeRaw("]");
    }

    public void writeEscapedString(String value) {
        for (int j = 0; j < value.length(); j++) {
            writeEscapedByte((byte) (value.charAt(j)));
        }
    }

    /**
     * High byte first, then the low byte, each escaped.
     */
    public void writeShort(int value) {
        writeEscapedByte((byte) (value >> 8));
        writeEscapedByte((byte) value);
    }

    /**
     * Parentheses and backslash get a backslash prefix, CR becomes the octal escape \015, and
     * every other byte, including LF, passes unchanged.
     */
    public void writeEscapedByte(byte value) {
        switch (value) {
            case '(':
            case ')':
            case '\\':
                writeByte((byte) '\\');
                writeByte(value);
                break;
            case '\r':
                writeRaw("\\015");
                break;
            default:
                writeByte(value);
                break;
        }
    }

    /**
     * The array writers put single spaces between elements and none after the last; an empty array
     * gives [].
     */
    public void writeBooleanArray(boolean[] values) {
        writeRaw("[");
        for (int j = 0; j < values.length; j++) {
            writeRaw(toPdfBoolean(values[j]));
            if (j < values.length - 1) {
                writeSpace();
            }
        }

        writeRaw("]");
    }

    public void writeFloatArray(float[] values) {
        writeRaw("[");
        for (int j = 0; j < values.length; j++) {
            writeFloat(values[j]);
            if (j < values.length - 1) {
                writeSpace();
            }
        }

        writeRaw("]");
    }

    public void writeIntArray(int[] values) {
        writeRaw("[");
        for (int j = 0; j < values.length; j++) {
            writeRaw(ColorConverter.formatInt(values[j]));
            if (j < values.length - 1) {
                writeSpace();
            }
        }

        writeRaw("]");
    }


    /**
     * Emits the six coefficients a to f separated by spaces, without brackets; writeMatrixEntry
     * adds them.
     */
    public void writeMatrix(Matrix2 matrix) {
        writeFloat(matrix.getA());
        writeSpace();
        writeFloat(matrix.getB());
        writeSpace();
        writeFloat(matrix.getC());
        writeSpace();
        writeFloat(matrix.getD());
        writeSpace();
        writeFloat(matrix.getE());
        writeSpace();
        writeFloat(matrix.getF());
    }


    /**
     * Once set, writeStringEntry, writeUnicodeString and date entries encrypt; passing null goes
     * back to plain literals.
     */
    void setEncryptor(final ObjectEncryptor encryptor) {
        this.encryptor = encryptor;
    }

    /**
     * Each channel is divided by 255 and formatted as a real: red 255, green 0, blue 51 give 1, 0
     * and 0.2 before formatting.
     */
    static String toRgbString(Color2 color) {
        return StringUtils2.format("{0} {1} {2}", new Object[]{
                toPdfReal(((float) color.getRed()) / 255.0f),
                toPdfReal(((float) color.getGreen()) / 255.0f),
                toPdfReal(((float) color.getBlue()) / 255.0f)});
    }

    static String toPdfReal(float real) {
        return ColorConverter.formatFloat(real);
    }

    /**
     * Largest positive 16-bit signed value as a float, 32767.
     */
    static final float shortMax = (float)Short.MAX_VALUE;

    /**
     * ValueConverter.toInt of the larger magnitude over 32767, plus one: min -100 and max 40000
     * give 40000/32767 ≈ 1.22, so 2; min and max of 0 give 1.
     */
    static int calculateBitDepth(float min, float max) {
        return ValueConverter.toInt(MathUtils.max(MathUtils.abs(min), MathUtils.abs(max)) / shortMax) + 1;
    }
}
