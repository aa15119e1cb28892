package com.aspose.slides.internal.io;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.GC;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TextEncoding;

/**
Represents a writer that can write a sequential series of characters.This class is MustInherit.
*/
@RuntimeMetadata
public abstract class TextWriter implements com.aspose.slides.ms.System.IDisposable {
    /**
    Gets the Encoding in which the output is written.
    @return The Encoding in which the output is written.
    */
    public abstract Encoding getEncoder();
    /**
    Sets the line terminator string used by the current TextWriter; null selects the platform default.
    @param value The new line terminator.
    */
    public void setNewLine(String value) {
        // A null value resets the terminator to the platform new line instead of failing.
        if (value == null) {
            value = Environment.newLine;
        }
        newLine = StringUtil.toCharArray(value);
    }

    /**
     * The platform new line is the default for each instance. It stays until setNewLine replaces
     * it.
     */
    protected char[] newLine = StringUtil.toCharArray(Environment.newLine);

    /**
    Releases the resources used by the current TextWriter.
    */
    public void flush() {
            disposeInternal(true);
    }

    protected void disposeInternal(boolean disposing) {
        if (disposing) {
            GC.suppressFinalize(this);
        }
    }
    /**
    Releases all resources used by the current TextWriter object.
    */
    @Override
    public void dispose() {
        disposeInternal(true);
        GC.suppressFinalize(this);
    }

    /**
    Clears all buffers for the current writer; does nothing by default.
    */
    public void flushBuffer() {}

    /**
    Creates a Writer that is synchronized so only one thread at a time can access it.
    @param writer The Writer to synchronize.
    @return A Writer that is synchronized so that only one thread at a time can access it.
    @exception ArgumentNullException The writer is null.
    */
    public static TextWriter synchronizedWriter(TextWriter writer) {
        // autoFlush is false here, so flush calls on the result are forwarded to the wrapped
        // writer.
        return createSynchronized(writer, false);
    }

    /**
    Creates a new synchronized {@code TextWriter}
    @param writer The writer to wrap.
    @return {@code TextWriter} value.
    */
    static TextWriter createSynchronized(TextWriter writer, boolean autoFlush) {
        // Null is rejected here, because the SynchronizedTextWriter constructor does not check it.
        if (writer == null)
            throw new ArgumentNullException("writer is null");

        // A writer that is already synchronized is returned unchanged. No second lock layer is
        // added, and the autoFlush argument has no effect then.
        if (writer instanceof SynchronizedTextWriter)
            return writer;
        else
            return new SynchronizedTextWriter(writer, autoFlush);
    }


    /**
    Writes the specified bolean value as text to the text stream.
    @param value The bolean to write to the text stream.
    */
    public void writeBoolean(boolean value) {
        // Booleans are written in lower case, as "true" or "false".
        writeString(Boolean.toString(value));
    }
    /**
    Writes a character to the text stream; does nothing by default.
    @param ch The character to write to the text stream.
    */
    public void writeChar(char ch) {}
    /**
    Writes an array of characters to the text stream.
    @param chars The character array to write to the text stream.
    */
    public void writeChars(char[] chars) {
        // A null array writes nothing, unlike writeCharRange, which throws for a null buffer.
        if (chars == null) {
            return;
        }
        writeCharRange(chars, 0, chars.length);
    }
    /**
    Writes the specified integer value as text to the text stream.
    @param value The integer to write to the text stream.
    */
    public void writeInt(int value) {
        writeString(Integer.toString(value));
    }
    /**
    Writes a Object to the text string of stream by simply calling ToString on the object.
    @param value The Object to write.
    */
    public void writeObject(Object value) {
        // A null object writes nothing. The text "null" is not written.
        if (value != null) {
            String str = value.toString();
            writeString(str);
        }
    }
    /**
    Writes the specified single-precision floating-point value as text to the text stream.
    @param value The single-precision floating-point value to write to the text stream.
    */
    public void writeFloat(float value) {
        String str = com.aspose.slides.ms.System.SingleHelper.toString(value);
        writeString(str);
    }
    /**
    Writes the specified String value to the text stream.
    @param value The String value to write.
    */
    public void writeString(String value) {
        // A null string writes nothing. All string-based writes end up in writeChars, then
        // writeCharRange.
        if (value != null)
            writeChars(StringUtil.toCharArray(value));
    }
    /**
    Writes out a formatted String, using the same semantics as the Format() method.
    @param format The formatting String.
    @param arg0 The object to write into the formatted String.
    */
    public void writeFormat(String format, Object arg0) {
        String str = StringUtil.format(format, arg0);
        writeString(str);
    }
    /**
    Writes out a formatted String, using the same semantics as the Format() method.
    @param format The formatting String.
    @param arg An Object array containing zero or more objects to write into the formatted String.
    */
    public void writeFormatArray(String format, Object ... arg) {
        String str = StringUtil.format(format, arg);
        writeString(str);
    }
    /**
    Writes a subarray of characters to the text stream.
    @param buffer The character array to write data from.
    @param index The character position in the buffer at which to start retrieving data.
    @param count The number of characters to write.
    @exception ArgumentNullException The buffer is null.
    @exception ArgumentOutOfRangeException The index or count is outside the buffer.
    */
    public void writeCharRange(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        // index may equal the buffer length only when count is 0, which writes nothing.
        if (index < 0 || index > buffer.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        // The check compares against length minus count to avoid overflow in index + count. For
        // example, with length 10, index 8 and count 3, 8 > 7 so it throws.
        if (count < 0 || index > buffer.length - count) {
            throw new ArgumentOutOfRangeException("count");
        }
        // Each character goes to writeChar, which does nothing in the base class. A subclass that
        // overrides only writeChar receives all output; overriding writeCharRange avoids one call
        // per character.
        while (count > 0) {
            writeChar(buffer[index]);
            count--;
            index++;
        }
    }
    /**
    Writes out a formatted String, using the same semantics as the Format() method.
    @param format The formatting String.
    @param arg0 The first object to write into the formatted String.
    @param arg1 The second object to write into the formatted String.
    */
    public void writeFormat2(String format, Object arg0, Object arg1) {
        String str = StringUtil.format(format, arg0, arg1);
        writeString(str);
    }
    /**
    Writes out a formatted String, using the same semantics as the Format() method.
    @param format The formatting String.
    @param arg0 The first object to write into the formatted String.
    @param arg1 The second object to write into the formatted String.
    @param arg2 The third object to write into the formatted String.
    */
    public void writeFormat3(String format, Object arg0, Object arg1, Object arg2) {
        String str = StringUtil.format(format, arg0, arg1, arg2);
        writeString(str);
    }
    /**
    Writes the line terminator to the text stream. The default line terminator is the platform's
    new line, and it can be changed with setNewLine.
    */
    public void writeLine() {
        // This writes the current terminator, so a later setNewLine affects only the lines written
        // after it.
        writeChars(newLine);
    }
    /**
    Writes the specified bolean value followed by a line terminator to the text stream.
    @param value The bolean to write to the text stream.
    */
    public void writeLineBoolean(boolean value) {
        // This is two separate calls. They are kept together only when made through a
        // SynchronizedTextWriter.
        writeBoolean(value);
        writeLine();
    }
    /**
    Writes the specified integer value followed by a line terminator to the text stream.
    @param value The integer to write to the text stream.
    */
    public void writeLineInt(int value) {
        writeInt(value);
        writeLine();
    }
    /**
    Writes a Object followed by a line terminator to the text string or stream by simply calling ToString
    on the object.
    @param value The Object to write.
    */
    public void writeLineObject(Object value) {
        writeObject(value);
        writeLine();
    }
    /**
    Writes the specified String value, followed by a line terminator, to the text stream.
    @param value The String value to write.
    */
    public void writeLineString(String value) {
        writeString(value);
        writeLine();
    }
    /**
    Writes out a formatted String followed by a line terminator, using
    the same semantics as Format().
    @param format The formatting String.
    @param arg0 The object to write into the formatted String.
    */
    public void writeLineFormat(String format, Object arg0) {
        writeFormat(format, arg0);
        writeLine();
    }
    /**
    Writes out a formatted String followed by a line terminator, using
    the same semantics as Format().
    @param format The formatting String.
    @param arg An array of objects to write using format.
    */
    public void writeLineFormatArray(String format, Object ... arg) {
        writeFormatArray(format, arg);
        writeLine();
    }
    /**
    Writes out a formatted String followed by a line terminator, using
    the same semantics as Format().
    @param format The formatting String.
    @param arg0 The first object to write into the formatted String.
    @param arg1 The second object to write into the formatted String.
    */
    public void writeLineFormat2(String format, Object arg0, Object arg1) {
        writeFormat2(format, arg0, arg1);
        writeLine();
    }
    /**
    Writes out a formatted String followed by a line terminator, using
    the same semantics as Format().
    @param format The formatting String.
    @param arg0 The first object to write into the formatted String.
    @param arg1 The second object to write into the formatted String.
    @param arg2 The third object to write into the formatted String.
    */
    public void writeLineFormat3(String format, Object arg0, Object arg1, Object arg2) {
        writeFormat3(format, arg0, arg1, arg2);
        writeLine();
    }

    /**
     * This writer discards all output. writeChars and writeLine still reach the overridden
     * writeCharRange, so even a null buffer does not throw here.
     */
    static final class NullTextWriter extends TextWriter {
        @Override
        public Encoding getEncoder() {
            return Encoding.getNullEncoding();
        }

        @Override
        public void writeString(String value) {}
        @Override
        public void writeChar(char ch) {}
        @Override
        public void writeCharRange(char[] buffer, int index, int count) {}

    };

    /**
     * One shared instance serves every caller that needs output to be dropped.
     */
    public static TextWriter Null = new NullTextWriter();
    /**
    Initializes a new instance of the TextWriter class.
    */
    protected TextWriter() {}

    TextEncoding encoding;
}
