/*
 * Provides a static console facade over System.out, System.err and System.in. Each standard stream
 * is wrapped in a Stream adapter, layered under a StreamWriter or StreamReader with the chosen
 * encoding, and kept in shared static fields. The static block builds these from the default
 * encodings, and changing either encoding rebuilds all three, replacing any writer or reader
 * installed through setOut, setError or setIn. Every write and writeLine overload forwards to the
 * current out writer, and read2 and readLine forward to in.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.annotations.BufferParam;
import com.aspose.imaging.internal.interop.ParamFlag;
import com.aspose.imaging.internal.file.StreamState;
import com.aspose.imaging.internal.file.StreamWriterState;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;
import com.aspose.imaging.system.io.StreamWriter;

import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Console
{
	private static StreamWriterState error;
	private static StreamState in;
	static StreamWriterState out;
	/**
	 * Both encodings start from AsciiEncoding2.getDefault(). These initializers must run before
	 * the static block below reads them, which Java guarantees by running static initializers in
	 * textual order.
	 */
	static AsciiEncoding2 inputEncoding = AsciiEncoding2.getDefault();
	static AsciiEncoding2 outputEncoding = AsciiEncoding2.getDefault();

	static
	{
		initialize(inputEncoding, outputEncoding);
	}

	public static StreamWriterState getError() {
		return error;
	}

	public static StreamWriterState getOut() {
		return out;
	}

	public static StreamState getIn() {
		return in;
	}

	/**
	 * A new adapter is created on every call, wrapping whatever System.err refers to at that
	 * moment.
	 */
	public static Stream errorStream() {
		return new Console.ConsoleOutputStream(System.err);
	}

	public static Stream inputStream() {
		return new Console.ConsoleInputStream(System.in);
	}

	public static Stream outputStream() {
		return new Console.ConsoleOutputStream(System.out);
	}

	/**
	 * The replacement lasts only until setInputEncoding or setOutputEncoding runs, since both call
	 * initialize, which reassigns error.
	 */
	public static void setError(StreamWriterState newError)
	{
		if (newError == null)
		{
			throw new ArgumentNullException("newError");
		}
		error = newError;
	}

	public static void setIn(StreamState newIn)
	{
		if (newIn == null)
		{
			throw new ArgumentNullException("newIn");
		}
		in = newIn;
	}

	/**
	 * Null is rejected so the write and writeLine overloads always have a writer; as with
	 * setError, a later encoding change overwrites this value.
	 */
	public static void setOut(StreamWriterState newOut)
	{
		if (newOut == null)
		{
			throw new ArgumentNullException("newOut");
		}
		out = newOut;
	}

	public static void write(boolean value)
	{
		out.write(value);
	}

	public static void write(char value)
	{
		out.write(value);
	}

	public static void write(char[] value)
	{
		out.write(value);
	}

	public static void write(Decimal value)
	{
		out.write(value);
	}

	public static void write(double value)
	{
		out.write(value);
	}

	public static void write(int value)
	{
		out.write(value);
	}

	public static void write(long value)
	{
		out.write(value);
	}

	public static void write(Object value)
	{
		out.write(value);
	}

	public static void write(float value)
	{
		out.write(value);
	}

	public static void write(String value)
	{
		out.write(value);
	}

	public static void write(String format, Object arg0)
	{
		out.write(format, arg0);
	}

	/**
	 * A null argument array, as in write(fmt, (Object[]) null), writes format as plain text
	 * instead of formatting it with no arguments.
	 */
	public static void write(String format, Object... arg)
	{
		if (arg == null)
		{
			out.write(format);
		}
		else
		{
			out.write(format, arg);
		}
	}

	public static void write(char[] buffer, int offset, int count)
	{
		out.write(buffer, offset, count);
	}

	public static void write(String format, Object arg0, Object arg1)
	{
		out.write(format, arg0, arg1);
	}

	public static void write(String format, Object arg0, Object arg1, Object arg2)
	{
		out.write(format, arg0, arg1, arg2);
	}

	public static void writeLine()
	{
		out.writeLine();
	}

	public static void writeLine(boolean value)
	{
		out.writeLine(value);
	}

	public static void writeLine(char value)
	{
		out.writeLine(value);
	}

	public static void writeLine(char[] value)
	{
		out.writeLine(value);
	}

	public static void writeLine(Decimal value)
	{
		out.writeLine(value);
	}

	public static void writeLine(double value)
	{
		out.writeLine(value);
	}

	public static void writeLine(int value)
	{
		out.writeLine(value);
	}

	public static void writeLine(long value)
	{
		out.writeLine(value);
	}

	public static void writeLine(Object value)
	{
		out.writeLine(value);
	}

	public static void writeLine(float value)
	{
		out.writeLine(value);
	}

	public static void writeLine(String value)
	{
		out.writeLine(value);
	}

	public static void writeLine(String format, Object arg0)
	{
		out.writeLine(format, arg0);
	}

	/**
	 * As in write, a null argument array writes the format text unformatted.
	 */
	public static void writeLine(String format, Object... arg)
	{
		if (arg == null)
		{
			out.writeLine(format);
		}
		else
		{
			out.writeLine(format, arg);
		}
	}

	public static void writeLine(char[] buffer, int offset, int count)
	{
		out.writeLine(buffer, offset, count);
	}

	public static void writeLine(String format, Object arg0, Object arg1)
	{
		out.writeLine(format, arg0, arg1);
	}

	public static void writeLine(String format, Object arg0, Object arg1, Object arg2)
	{
		out.writeLine(format, arg0, arg1, arg2);
	}

	public static int read2()
	{
		return in.read();
	}

	public static String readLine()
	{
		return in.readLine();
	}

	public static AsciiEncoding2 getInputEncoding()
	{
		return inputEncoding;
	}

	/**
	 * The new encoding is stored before initialize reads it. Out, error and in are all rebuilt, so
	 * any stream set through setIn, setOut or setError is lost.
	 */
	public static void setInputEncoding(AsciiEncoding2 newInputEncoding)
	{
		inputEncoding = newInputEncoding;
		initialize(inputEncoding, outputEncoding);
	}

	public static AsciiEncoding2 getOutputEncoding()
	{
		return outputEncoding;
	}

	/**
	 * Rebuilds all three streams as well, not just the two writers.
	 */
	public static void setOutputEncoding(AsciiEncoding2 newOutputEncoding)
	{
		outputEncoding = newOutputEncoding;
		initialize(inputEncoding, outputEncoding);
	}

	/**
	 * Uses 1000 Hz for 500 ms, which passes both range checks in beep3.
	 */
	public static void beep2()
	{
		beep3(1000, 500);
	}

	/**
	 * Frequency must lie in 37..32767 and duration must be positive, otherwise
	 * ArgumentOutOfRangeException is thrown. After validation neither value is passed on: only the
	 * toolkit's default beep sounds, so beep3(37, 1) and beep3(20000, 5000) produce the same
	 * sound.
	 */
	public static void beep3(int frequency, int duration)
	{
		if (frequency < 37 || frequency > Short.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException("frequency");
		}
		if (duration <= 0)
		{
			throw new ArgumentOutOfRangeException("duration");
		}
		Toolkit.getDefaultToolkit().beep();
	}

	public static void noOp()
	{
	}

	/**
	 * Builds writers for System.out and System.err with outputEncoding and a reader for System.in
	 * with inputEncoding, then stores them in the static fields.
	 */
	static void initialize(AsciiEncoding2 inputEncoding, AsciiEncoding2 outputEncoding)
	{
		StreamWriter writer = new StreamWriter(Console.outputStream(), outputEncoding);
		// With auto-flush on, each write is pushed to the PrintStream without an explicit flush
		// call.
		writer.setAutoFlush(true);
		out = StreamWriterState._synchronized(writer);

		StreamWriter writer1 = new StreamWriter(Console.errorStream(), outputEncoding);
		writer1.setAutoFlush(true);
		error = StreamWriterState._synchronized(writer1);

		in = new StreamReader(Console.inputStream(), inputEncoding);
		GarbageCollector.keepAlive(out);
		GarbageCollector.keepAlive(error);
		GarbageCollector.keepAlive(in);
	}

	/**
	 * Read-only, non-seekable adapter from a java.io.InputStream to Stream. Length and position
	 * always report 0, and each positioning, flush or write call throws NotSupportedException.
	 */
	private static class ConsoleInputStream extends Stream
	{
		private InputStream _input;

		private ConsoleInputStream(InputStream input)
		{
			_input = input;
		}

		@Override
		public boolean canRead()
		{
			return true;
		}

		@Override
		public boolean canSeek()
		{
			return false;
		}

		@Override
		public boolean canWrite()
		{
			return false;
		}

		@Override
		public long getLength()
		{
			return 0L;
		}

		@Override
		public long getPosition()
		{
			return 0;
		}

		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException();
		}

		@Override
		public void flush()
		{
			throw new NotSupportedException();
		}

		@Override
		public int read(@ParamFlag @BufferParam byte[] buffer, int offset, int count)
		{
			try
			{
				// Returns the InputStream's count, which is -1 at end of input rather than 0. An
				// IOException is rethrown unchecked, wrapped in a RuntimeException.
				return _input.read(buffer, offset, count);
			}
			catch (IOException e)
			{
				throw new RuntimeException(e);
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
	 * Write-only adapter from a PrintStream to Stream. canSeek reports true, yet seek and
	 * setPosition throw; getPosition returns 1 while getLength returns 0.
	 */
	private static class ConsoleOutputStream extends Stream
	{
		private PrintStream _output;

		private ConsoleOutputStream(PrintStream output)
		{
			_output = output;
		}

		@Override
		public boolean canRead()
		{
			return false;
		}

		@Override
		public boolean canSeek()
		{
			return true;
		}

		@Override
		public boolean canWrite()
		{
			return true;
		}

		@Override
		public long getLength()
		{
			return 0;
		}

		@Override
		public long getPosition()
		{
			return 1;
		}

		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException();
		}

		@Override
		public void flush()
		{
			_output.flush();
		}

		@Override
		public int read(@ParamFlag @BufferParam byte[] buffer, int offset, int count)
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
			// PrintStream.write declares no IOException; a failure sets the stream's internal
			// error flag instead.
			_output.write(buffer, offset, count);
		}
	}
}
