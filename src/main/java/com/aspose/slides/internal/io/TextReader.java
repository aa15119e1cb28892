package com.aspose.slides.internal.io;

import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.GC;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.StringUtil;

/**
Represents a reader that can read a sequential series of characters.
*/
@RuntimeMetadata
public abstract class TextReader implements com.aspose.slides.ms.System.IDisposable {
    /**
    Closes the Text Reader.
    */
    public void close() {
        disposeInternal(true);
    }
    /**
    Releases the resources used by the Text Reader.
    */
    @Override
    public void dispose() {
        disposeInternal(true);
    }

    /**
    Releases the resources used by the Text Reader.
    @param disposing Whether the call comes from an explicit dispose.
    */
    protected void disposeInternal(boolean disposing) {
        // Finalization is suppressed only for an explicit close or dispose.
        if (disposing) {
            GC.suppressFinalize(this);
        }
    }
    /**
    Returns the next available character without consuming it.
    @return Returns a integer form of a character or -1 if none is available.
    */
    public int peek() {
        // The base peek always reports end of input. readLine relies on peek to join "\r\n", so a
        // subclass that overrides read should override peek too.
        return -1;
    }
    /**
    The read() method reads a single character from stream.
    @return Returns a integer form of a character or -1 if none is available.
    */
    public int read() {
        return -1;
    }
    /**
    Reads up to count characters from the reader into a buffer at the specified index.
    @param buffer The buffer that receives the characters read.
    @param index The index zero-based position in <paramref name="buffer" /> to start writing characters to.
    @param count The maximum number of characters to read.
    @return The number of characters have been read, or 0 if at the end of the stream and no data was read.
    The number will be less than or equal to count, depending on whether the data is available in the
    stream.
    */
    public int readBlock(char[] buffer, int index, int count) {
        // Reading stops early at end of input. For example, with 5 characters left and count 8, it
        // returns 5. The range is not checked, so index + count past the buffer throws partway
        // through.
        int n = 0;
        while (n < count) {
            int ch = read();
            if (ch == -1) {
                return n;
            }
            buffer[index + n] = (char)ch;
            n++;
        }
        return n;
    }
    /**
    Reads a line of characters from the underlying char stream and returns the data as a string.
    <returns>The next line from the input stream, or null if all the characters have been read.</returns>
    */
    public String readLine() {
        StringAccumulator sb = new StringAccumulator();
        int ch;
        // A line ends at "\n", "\r" or "\r\n". The pair is consumed as one terminator, so "a\r\nb"
        // yields "a" and then "b".
        while ((ch = this.read()) != -1 && ch != '\n') {
            if (ch != '\r') {
                sb.appendChar((char)ch);
            }
            else {
                if (this.peek() == '\n')
                this.read();

                break;
            }
        }

        // Null is returned only at end of input with nothing read. An empty line "\n" gives "",
        // and a last line without a terminator is still returned.
        if (ch == -1 && sb.getLength() == 0)
            return null;

        return sb.toString();
    }
    /**
    Reads all characters from the current position to the end of the stream.
    @return A string containing all characters from the current position to the end of the stream.
    */
    public String readToEnd() {
        StringAccumulator sb = new StringAccumulator();
        int ch;
        while ((ch = this.read()) != -1)
            sb.appendChar((char)ch);

        return sb.toString();
    }
    /**
    Initializes a new instance of the Text Reader class.
    */
    protected TextReader() {
        super();
    }

    /**
     * This shared empty reader gives null from readLine and "" from readToEnd. read and peek
     * inherit -1.
     */
    public static TextReader Empty = new NullTextReader();
    static final class NullTextReader extends TextReader {
        @Override
        public String readLine() {
            return null;
        }

        @Override
        public String readToEnd() {
            return StringUtil.empty;
        }
    };
}
