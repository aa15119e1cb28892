package com.aspose.slides.internal.pdf;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.format.InvariantFormatter;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.pen.Transform;
import com.aspose.slides.internal.stream2.ByteSource;
import com.aspose.slides.internal.util.StringHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Allows to write PDF data into a stream.
 */
public class PdfStreamWriter {
    /**
     * Required and never null after construction; every write goes straight to this stream.
     */
    private final Stream2 stream;
    private ByteSource encryptor;

    /**
     * Creates a new instance.
     *
     * @param stream The stream.
     */
    public PdfStreamWriter(Stream2 stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        this.stream = stream;
        // Null means plain output: string writers emit literal "(...)" strings. Once set, they
        // emit encrypted bytes as hex "<...>" strings.
        this.encryptor = null;
    }

    /**
     * Gets the stream.
     *
     * @return the stream.
     */
    public final Stream2 getStream() {
        return stream;
    }

    /**
     * Closes the stream.
     */
    public final void close() {
        getStream().close();
    }

    /**
     * Writes a byte into the stream.
     *
     * @param b The byte.
     */
    public final void writeByte(byte b) {
        getStream().writeByte(b);
    }

    /**
     * Writes a string into the stream.
     *
     * @param value The string.
     */
    public final void writeString(String value) {
        for (int i = 0; i < value.length(); i++) {
            // Each char is cast to a byte, so only its low 8 bits are written. 'A' (0x41) gives
            // 0x41, but U+0141 also gives 0x41. Callers must pass single-byte text.
            getStream().writeByte((byte) value.charAt(i));
        }
    }

    /**
     * Writes a formatted string into the stream.
     *
     * @param format The format.
     * @param arg0   The first argument.
     */
    public final void writeFormatted(String format, String arg0) {
        writeString(StringUtil.format(format, arg0));
    }

    /**
     * Writes a formatted string into the stream.
     *
     * @param format The format.
     * @param arg0   The first argument.
     * @param arg1   The second argument.
     */
    public final void writeFormatted(String format, String arg0, String arg1) {
        writeString(StringUtil.format(format, arg0, arg1));
    }

    /**
     * Writes a formatted string into the stream.
     *
     * @param format The format.
     * @param arg0   The first argument.
     * @param arg1   The second argument.
     * @param arg2   The third argument.
     */
    public final void writeFormatted(String format, String arg0, String arg1, String arg2) {
        writeString(StringUtil.format(format, arg0, arg1, arg2));
    }

    /**
     * Writes a subsequence of an array of bytes into the stream.
     *
     * @param bytes  The bytes.
     * @param offset The offset.
     * @param count  The count.
     */
    public final void writeBytes(byte bytes[], int offset, int count) {
        getStream().write(bytes, offset, count);
    }

    /**
     * Writes a string into the stream. Appends a space character in the end.
     *
     * @param value The string.
     */
    public final void writeStringSpaced(String value) {
        writeString(value);
        writeSpace();
    }

    /**
     * Writes a space character into the stream.
     */
    public final void writeSpace() {
        writeString(" ");
    }

    /**
     * Write a floating-point number into the stream.
     *
     * @param value The number.
     */
    public final void writeFloat(float value) {
        writeString(floatToString(value));
    }

    /**
     * Writes a newline sequence into the stream.
     */
    public final void writeNewLine() {
        // CR LF is two bytes, and byte offsets recorded for the cross-reference table count both.
        writeString("\r\n");
    }

    /**
     * Writes a string into the stream. Appends a newline sequence in the end.
     *
     * @param value The string.
     */
    public final void writeStringLine(String value) {
        writeString(value);
        writeNewLine();
    }

    /**
     * Writes a formatted string into the stream. Appends a newline sequence in
     * the end.
     *
     * @param format The format.
     * @param arg0   The first argument.
     */
    public final void writeFormattedLine(String format, String arg0) {
        writeStringLine(StringUtil.format(format, arg0));
    }

    /**
     * Writes a formatted string into the stream. Appends a newline sequence in
     * the end.
     *
     * @param format The format.
     * @param arg0   The first argument.
     * @param arg1   The second argument.
     */
    public final void writeFormattedLine(String format, String arg0, String arg1) {
        writeStringLine(StringUtil.format(format, arg0, arg1));
    }

    /**
     * Writes a PDF dictionary start sequence (<<) into the stream.
     */
    public final void beginDict() {
        writeString("<<");
    }

    /**
     * Writes a PDF dictionary end sequence (>>) into the stream.
     */
    public final void endDict() {
        writeString(">>");
    }

    /**
     * Writes a PDF value associated with a given dictionary item name into the
     * stream.
     *
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    public final void writeNameValue(String name, String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        writeString(name);
        writeSpace();
        writeString(value);
    }

    /**
     * Writes a PDF boolean value associated with a given dictionary item name
     * into the stream.
     *
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    public final void writeNameBool(String name, boolean value) {
        writeNameValue(name, boolToString(value));
    }

    /**
     * Converts a boolean value to its PDF representation.
     *
     * @param value The value.
     * @return A PDF boolean representation of the <code>value</code>.
     */
    private static String boolToString(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * Writes a PDF integer array associated with a given dictionary item name
     * into the stream.
     *
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    public final void writeNameIntArray(String name, int[] value) {
        writeString(name);
        writeSpace();
        writeIntArray(value);
    }

    /**
     * Writes a PDF unicode string associated with a given dictionary item name
     * into the stream.
     *
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    public final void writeNameUnicodeString(String name, String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        writeString(name);
        writeUnicodeString(value);
    }

    /**
     * Writes a PDF string associated with a given dictionary item name into the
     * stream.
     *
     * @param name     The parameter name.
     * @param value    The parameter value.
     * @param notArray <code>true</code> to escape the value when it is written unencrypted.
     */
    public final void writeNameString(String name, String value, boolean notArray) {
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        writeString(name);
        if (encryptor != null) {
            // ASCII gives one byte per char, so the buffer length equals the string length.
            byte[] temp = new byte[value.length()];
            Encoding.getAscii().getBytes(value, 0, value.length(), temp, 0);
            // Encrypted bytes can take any value, so they are hex-encoded rather than put in a
            // literal string that would need escaping.
            byte[] buf = encryptor.filter(temp);
            writeString("<");
            writeString(StringHelper.toHexString(buf));
            writeString(">");
        } else {
            writeString("(");

            // When true, backslashes, parentheses and CR are escaped; otherwise the value is
            // written raw and must already be valid inside "(...)".
            if (notArray) {
                writeEscaped(value);
            } else {
                writeString(value);
            }

            writeString(")");
        }
    }

    /**
     * Writes a PDF unicode string to the stream.
     *
     * @param value The parameter value.
     */
    public final void writeUnicodeString(String value) {
        if (encryptor != null) {
            // Two BOM bytes plus two bytes per UTF-16 unit: "AB" needs 2 + 2*2 = 6 bytes.
            byte[] bytes = new byte[2 + value.length() * 2];
            bytes[0] = (byte) 0xFE;
            bytes[1] = (byte) 0xFF;
            for (int i = 0; i < value.length(); i++) {
                bytes[2 + i * 2] = (byte) (value.charAt(i) >> 8);
                bytes[3 + i * 2] = (byte) value.charAt(i);
            }
            byte[] encrypt = encryptor.filter(bytes);
            writeString("<");
            writeString(StringHelper.toHexString(encrypt));
            writeString(">");
        } else {
            writeString("(");

            // Write BOM.
            writeByte((byte) 0xFE);
            writeByte((byte) 0xFF);

            for (int i = 0; i < value.length(); i++) {
                // Each UTF-16 unit is written as two escaped bytes, so surrogate pairs pass
                // through as two units.
                writeUnicodeChar(value.charAt(i));
            }

            writeString(")");
        }
    }

    /**
     * Writes a PDF rectangle associated with a given dictionary item name into
     * the stream.
     *
     * @param name The parameter name.
     * @param rect The parameter value.
     */
    public final void writeNameRect(String name, FloatRectangle rect) {
        writeString(name);
        writeSpace();
        writeString("[");
        // The order is left, top, right, bottom, with single spaces and no trailing space before
        // "]".
        writeFloat(rect.getLeft());
        writeSpace();
        writeFloat(rect.getTop());
        writeSpace();
        writeFloat(rect.getRight());
        writeSpace();
        writeFloat(rect.getBottom());
        writeString("]");
    }

    /**
     * Writes a PDF time value associated with a given dictionary item name
     * into the stream.
     *
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    public final void writeNameDate(String name, DoubleHolder value) {
        // An EMPTY date writes nothing at all, not even the name.
        if (DoubleHolder.isEqual(value, DoubleHolder.EMPTY)) {
            return;
        }

        // The "D:" prefix marks a PDF date string. The value is written with escaping enabled.
        writeNameString(name, StringUtil.format("D:{0}", InvariantFormatter.formatCompactDateTime(value.getValue())), true);
    }

    /**
     * Writes an integer PDF value associated with a given dictionary item
     * name.
     *
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    public final void writeNameInt(String name, int value) {
        writeNameValue(name, InvariantFormatter.formatInt(value));
    }

    /**
     * Writes a floating-point PDF value associated with a given dictionary
     * item name.
     *
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    public final void writeNameFloat(String name, float value) {
        writeNameValue(name, floatToString(value));
    }

    /**
     * Writes a PDF matrix associated with a given dictionary item name into
     * the stream.
     *
     * @param name   The parameter name.
     * @param matrix The parameter value.
     */
    public final void writeNameMatrix(String name, Transform matrix) {
        writeString(name);
        writeSpace();
        writeString("[");
        writeMatrix(matrix);
        writeString("]");
    }

    /**
     * Writes PDF data into the stream. Does all necessary escaping of
     * characters. Used with a PDF value is writed within ([data]) sequence.
     *
     * @param value The data string.
     */
    public final void writeEscaped(String value) {
        for (int i = 0; i < value.length(); i++) {
            writeEscapedByte((byte) value.charAt(i));
        }
    }

    /**
     * Write a character to the stream. Does all necessary escaping of
     * character.
     *
     * @param value The character.
     */
    public final void writeUnicodeChar(int value) {
        // The high byte is written first, matching the FE FF BOM. '(' (0x0028) becomes 0x00, '\\',
        // '(' because the low byte needs escaping.
        writeEscapedByte((byte) (value >> 8));
        writeEscapedByte((byte) value);
    }

    /**
     * Writes a PDF array of floating-point values into the stream.
     *
     * @param value The array.
     */
    public final void writeFloatArray(float[] value) {
        writeString("[");

        // Spaces go only between items: {1,2} gives "[1 2]" and an empty array gives "[]".
        for (int i = 0; i < value.length; i++) {
            writeFloat(value[i]);
            if (i < value.length - 1) {
                writeSpace();
            }
        }

        writeString("]");
    }

    /**
     * Writes a PDF array of integer values into the stream.
     *
     * @param value The array.
     */
    public final void writeIntArray(int[] value) {
        writeString("[");

        for (int i = 0; i < value.length; i++) {
            writeString(InvariantFormatter.formatInt(value[i]));
            if (i < value.length - 1) {
                writeSpace();
            }
        }

        writeString("]");
    }

    /**
     * Writes a byte while doing necessary escaping.
     *
     * @param value The byte.
     */
    public final void writeEscapedByte(byte value) {
        switch (value) {
            case '\r':
                // A raw CR inside a literal string would be read as an end of line. The octal form
                // \015 keeps the byte exact.
                writeString("\\015");
                break;
            case '\\':
            // An unescaped parenthesis or backslash would end the string early or start an escape
            // sequence.
            case '(':
            case ')':
                writeByte((byte) '\\');
                writeByte(value);
                break;
            default:
                writeByte(value);
                break;
        }
    }

    /**
     * Writes a PDF matrix into the stream.
     *
     * @param value The matrix.
     */
    public final void writeMatrix(Transform value) {
        // Operands are in the order m11 m12 m21 m22 dx dy, separated by spaces and with no
        // brackets.
        writeFloat(value.getM11());
        writeSpace();
        writeFloat(value.getM12());
        writeSpace();
        writeFloat(value.getM21());
        writeSpace();
        writeFloat(value.getM22());
        writeSpace();
        writeFloat(value.getDx());
        writeSpace();
        writeFloat(value.getDy());
    }

    /**
     * Changes the encryption mode.
     *
     * @param encryptor The encryptor to use.
     */
    public final void setEncryptor(ByteSource encryptor) {
        this.encryptor = encryptor;
    }

    /**
     * Converts RGB colour to the PDF format.
     *
     * @param color The colour.
     * @return The PDF colour.
     */
    public static String colorToString(Color2 color) {
        // Channels 0..255 are scaled to 0..1, so 255 gives 1 and 128 gives about 0.502.
        return StringUtil.format("{0} {1} {2}", floatToString(color.getR() / (float) 255), floatToString(
                color.getG() / (float) 255), floatToString(color.getB() / (float) 255));
    }

    /**
     * Formats a floating-point number and returns its string representation.
     *
     * @param value The number.
     * @return The floating-point number string.
     */
    public static String floatToString(float value) {
        return InvariantFormatter.formatFloatPrecise(value);
    }

    /**
     * Calculates a quantization index for the given coefficients.
     *
     * @param a The A coefficient.
     * @param b The B coefficient.
     * @return The index.
     */
    public static int quantizeIndex(float a, float b) {
        // The larger magnitude is divided by 32767 before quantizing with 13. The result is one
        // above the quantized value.
        int qi = TypeChecks.quantize(MathHelper.max(MathHelper.abs(a), MathHelper.abs(b)) / 32767, 13);

        return qi + 1;
    }
}
