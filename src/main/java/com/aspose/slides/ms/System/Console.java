/*
 * Static console facade. The class initializer builds an input reader and two synchronized,
 * auto-flushing writers, out and error, each over its own ConsoleOutputStream on
 * ConsoleRedirect.stdOut, and registers all three with StreamRegistry. ConsoleInputStream and
 * ConsoleOutputStream adapt java.io streams to Stream2, one for reading only and one for writing
 * only. Every write method forwards to the current out writer, which setOut can replace.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.platform.ConsoleRedirect;
import com.aspose.slides.internal.io.BufferedStream;
import com.aspose.slides.internal.io.ConsoleReader;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.TextReader;
import com.aspose.slides.internal.io.TextWriter;
import com.aspose.slides.internal.text3.Encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Console
{
	static TextWriter out;
	private static TextWriter error;
	private static TextReader in;
	
	/**
	 * These field initializers must stay above the static block: static initialization runs in
	 * textual order, and initialize would otherwise receive null encodings.
	 */
	static Encoding inputEncoding = Encoding.getDefault();
    static Encoding outputEncoding = Encoding.getDefault();

	/**
	 * Read-only adapter: length and position report 0, and seeking, positioning, flushing,
	 * resizing and writing throw NotSupportedException.
	 */
	private static class ConsoleInputStream extends Stream2
	{
		private InputStream stream;

		private ConsoleInputStream(InputStream s)
		{
			stream = s;
		}

		@Override
		public boolean canRead() { return true; }

		@Override
		public boolean canSeek() { return false; }

		@Override
		public boolean canWrite() { return false; }

		@Override
		public long getLength() { return 0; }

		@Override
		public long getPosition() { return 0; }

		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException();
		}

		@Override
		public void flush() { throw new NotSupportedException(); }

		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			try
			{
				// Returns what InputStream.read returns, including -1 at end of input; an
				// IOException is rethrown wrapped in a RuntimeException.
				return stream.read(buffer, offset, count);
			}
			catch (IOException ex)
			{
				throw new RuntimeException(ex);
			}
		}

		@Override
		public long seek(long offset, int origin)
		{
			throw new NotSupportedException();
		}

		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException();
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException();
		}
	}

	/**
	 * Write-only adapter over a PrintStream: writes and flushes pass straight through, and
	 * reading, seeking and resizing throw.
	 */
	private static class ConsoleOutputStream extends Stream2
	{
		private PrintStream stream;

		private ConsoleOutputStream(PrintStream s)
		{
			stream = s;
		}

		@Override
		public boolean canRead() { return false; }

		@Override
		public boolean canSeek() { return true; }

		@Override
		public boolean canWrite() { return true; }

		@Override
		public long getLength() { return 0; }

		@Override
		public long getPosition() { return 1; }

		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException();
		}

		@Override
		public void flush() { stream.flush(); }

		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException();
		}

		@Override
		public long seek(long offset, int origin)
		{
			throw new NotSupportedException();
		}

		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException();
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			// PrintStream.write does not throw IOException, so unlike ConsoleInputStream.read
			// nothing needs wrapping here.
			stream.write(buffer, offset, count);
		}
	}

	public Console()
	{
	}

	public static TextWriter getOut()
	{
		return out;
	}

	public static Stream2 createInputStream()
	{
        return new ConsoleInputStream(System.in);
	}

	public static Stream2 createOutputStream()
	{
        return new ConsoleOutputStream(ConsoleRedirect.stdOut);
	}

	public static void setOut(TextWriter newOut)
	{
		// Null is rejected, so out cannot become null through this method.
		if (newOut == null)
		{
			throw new ArgumentNullException("newOut");
		}
		out = newOut;
	}

	public static void writeString(String value)
	{
        // Writes with no line terminator, whereas the boolean, int, object, line and format
        // variants each write a whole line.
        out.writeString(value);
	}

	public static void writeBoolean(boolean value)
	{
        out.writeLineBoolean(value);
	}

	public static void writeInt(int value)
	{
		out.writeLineInt(value);
	}

    public static void writeObject(Object value)
    {
        out.writeLineObject(value);
	}

	public static void writeLine(String value)
	{
        out.writeLineString(value);
	}

	public static void writeFormat(String s, Object... args)
	{
        // A null array, from passing null explicitly as the only vararg, writes the format string
        // itself as an unformatted line.
        if (args == null)
			out.writeLineString(s);
		else
			out.writeLineFormatArray(s, args);
	}

    public static void writeFormatTwo(String format, Object arg0, Object arg1)
    {
        out.writeLineFormat2(format, arg0, arg1);
    }

	public static void writeFormatThree(String format0, Object arg0, Object arg1, Object arg2)
	{
        out.writeLineFormat3(format0, arg0, arg1, arg2);
	}
	
	static void initialize(Encoding inputEncodingParam, Encoding outputEncodingParam)
	{
        // Each writer gets its own buffered stream with auto-flush enabled, and both end at
        // ConsoleRedirect.stdOut using the output encoding; the reader decodes System.in with the
        // input encoding.
        BufferedStream bufferedStream = new BufferedStream(createOutputStream(), outputEncodingParam);
        bufferedStream.setAutoFlush(true);
        out = TextWriter.synchronizedWriter(bufferedStream);
        
        bufferedStream = new BufferedStream(createOutputStream(), outputEncodingParam);
        bufferedStream.setAutoFlush(true);
        error = TextWriter.synchronizedWriter(bufferedStream);

        in = new ConsoleReader(createInputStream(), inputEncodingParam);
        
        StreamRegistry.register(out);
        StreamRegistry.register(error);
        StreamRegistry.register(in);
    }

    static
    {
        // Runs on the first use of Console, so out is set before any write method can reach it.
        initialize(inputEncoding, outputEncoding);
    }
}
