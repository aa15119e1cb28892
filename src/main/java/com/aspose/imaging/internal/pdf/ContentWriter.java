package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;

/**
 * PDF stream object. Content is collected in memory and only emitted by writeTo, with /Length
 * given as a separate indirect object.
 */
public class ContentWriter extends PdfObject
{
	private final ChunkedMemoryStream contentBuffer = new ChunkedMemoryStream();
	private final PdfWriter contentWriter = new PdfWriter(contentBuffer);
	private PdfLengthObject lengthObject;

	/**
	 * Constructor.
	 */
	public ContentWriter(PdfContext ctx)
	{
		super(ctx);
	}

	/**
	 * Get the buffer, where the content stream is being written by this writer.
	 */
	com.aspose.imaging.system.io.Stream getBuffer()
	{
		return contentBuffer;
	}

	/**
	 * Get the content writer instance.
	 */
	PdfWriter getWriter()
	{
		return contentWriter;
	}

	/**
	 * Append a plain string to the content stream.
	 */
	void writeString(String text)
	{
		contentWriter.writeRaw(text);
	}

	/**
	 * Append a name to the content stream.
	 */
	public void writeName(String name)
	{
		contentWriter.writeLine(name);
	}

	/**
	 * Appends a name and a single argument to the content stream.
	 */
	void writeNamePair(String name, String argument)
	{
		contentWriter.writeFormattedLine(name, argument);
	}

	/**
	 * Appends a name and two arguments to the content stream.
	 */
	void writeNameTriple(String name, String arg1, String arg2)
	{
		contentWriter.writeFormattedLine(name, arg1, arg2);
	}

	/**
	 * Appends an operator to the content stream.
	 */
	void writeOperator(String name)
	{
		contentWriter.writeTokenWithSpace(name);
	}

	/**
	 * Writes a name and one argument to the content stream; adds a trailing space.
	 */
	void writeOperatorPair(String name, String first)
	{
		contentWriter.writeFormatted(name, first);
		contentWriter.writeSpace();
	}

	/**
	 * Writes a name and two arguments to the content stream; adds a trailing space.
	 */
	void writeOperatorTriple(String name, String first, String second)
	{
		contentWriter.writeFormatted(name, first, second);
		contentWriter.writeSpace();
	}

	/**
	 * Write raw PDF bytes to the content stream.
	 */
	void writeBytes(byte[] bytes, int offset, int length)
	{
		contentWriter.writeBytes(bytes, offset, length);
	}

	/**
	 * Write a single byte.
	 */
	void writeByte(byte b)
	{
		contentWriter.writeByte(b);
	}

	/**
	 * Write the two coordinates of a point, separated by a space character.
	 */
	void writeRange(PathPoint pt)
	{
		contentWriter.writeFloat(pt.getX());
		contentWriter.writeSpace();
		contentWriter.writeFloat(pt.getY());
	}

	/**
	 * Write an array of floats, separated by a space character.
	 */
	void writeFloats(float[] floats)
	{
		contentWriter.writeFloatArray(floats);
	}

	/**
	 * Write a matrix and a name, each followed by a space character.
	 */
	void writeNamedColor(Matrix2 matrix, String pattern)
	{
		contentWriter.writeMatrix(matrix);
		contentWriter.writeSpace();
		contentWriter.writeRaw(pattern);
		contentWriter.writeSpace();
	}

	/**
	 * Writes an escaped string.
	 */
	void writeFormatted(String formatString)
	{
		contentWriter.writeEscapedString(formatString);
	}

	/**
	 * Writes an integer value.
	 */
	public void writeInt(int value)
	{
		contentWriter.writeShort(value);
	}

	/**
	 * Write some specific entries.
	 */
	void writeDictionaryEntries(PdfDictionary writer)
	{
	}

	/**
	 * Writes the object in PDF syntax to the specified writer.
	 */
	@Override
	public void writeTo(PdfDictionary dictionary)
	{
		dictionary.beginObject(this);
		dictionary.beginDictionary();

		// /Length is an indirect reference because the byte count is only known after filtering
		// and encryption. Each writeTo creates a new length object.
		lengthObject = new PdfLengthObject(document);

		writeDictionaryEntries(dictionary);

		dictionary.writeNameValue("/Length", lengthObject.getReference());

		// The filter is chosen before the dictionary closes so that its entries land inside it.
		// The same instance then wraps the output stream.
		StreamFilter filter = createFilter();
		if (filter != null)
		{
			filter.writeFilterEntries(dictionary);
		}

		dictionary.endDictionary();

		dictionary.writeLine("stream");
		com.aspose.imaging.system.io.Stream stream = dictionary.getStream();

		ObjectEncryptor encryptor = getIndirectDictionary();
		if (encryptor != null)
		{
			stream = encryptor.createStream(stream);
		}

		// The filter wraps outside the encryptor, so data are compressed first and encrypted
		// afterwards.
		if (filter != null)
		{
			stream = filter.wrapStream(stream);
		}

		// The length is measured as growth of the wrapped stream, so only bytes between "stream"
		// and "endstream" count. Lengths are cast to int, so content must stay below 2^31 bytes.
		final long startLength = stream.getLength();

		if (ValueConverter.isInstance(stream, FlateEncoderStream.class))
		{
			FlateEncoderStream flateStream = (FlateEncoderStream)stream;
			flateStream.deflateTo(contentBuffer, 0, (int)contentBuffer.getLength());
		}
		else
		{
			stream.write(contentBuffer.toByteArray(), 0, (int)contentBuffer.getLength());
		}

		final long streamLength = stream.getLength() - startLength;

		dictionary.writeNewLine();
		dictionary.writeRaw("endstream");
		dictionary.endObject();

		// The length object is written after this object has ended, so the value it emits is
		// final.
		lengthObject.setLength((int)streamLength);
		lengthObject.writeTo(dictionary);
	}

	/**
	 * Create the stream filter for the content stream.
	 */
	StreamFilter createFilter()
	{
		// No filter is used with a binary header or for content under 200 bytes. For example, a
		// 150-byte buffer is stored raw whatever the options say.
		if (document.usesBinaryHeader())
		{
			return null;
		}

		if (contentBuffer.getLength() < 200)
		{
			return null;
		}

		StreamFilter filter;
		int filterType = document.getOptions().getFilterType();
		switch (filterType)
		{
			case StreamFilterType.NONE:
				filter = null;
				break;
			case StreamFilterType.RLE:
				filter = new RunLengthFilter();
				break;
			case StreamFilterType.LZW:
				filter = new LzwFilter();
				break;
			case StreamFilterType.FLATE:
				filter = new FlateFilter();
				break;
			default:
				// Any value other than the four StreamFilterType constants throws.
				throw new InvalidOperationException("Unknown text compression filter type.");
		}
		return filter;
	}

	/**
	 * Get the length object of the current content writer.
	 */
	protected PdfLengthObject getLengthObject()
	{
		return lengthObject;
	}
}
