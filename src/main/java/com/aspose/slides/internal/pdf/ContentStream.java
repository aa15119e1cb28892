/*
 * Accumulates page content operators in an in-memory buffer, then writes that buffer out as a PDF
 * stream object. The write helpers forward to a PdfStreamWriter bound to the buffer, and several
 * of them append a trailing space so the next operand or operator stays separated. writeTo hands
 * the buffered bytes to writeStream. writeStream emits the dictionary, optionally compresses and
 * encrypts the body, and writes the stream length as a separate indirect object once that length
 * is known. Subclasses can add dictionary entries through writeExtraEntries and change the size
 * test through getBufferLength.
 */
package com.aspose.slides.internal.pdf;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.drawing.TransformMatrix;
import com.aspose.slides.internal.stream2.ByteSource;
import com.aspose.slides.internal.filters.FlateFilter;
import com.aspose.slides.internal.filters.IndirectLength;
import com.aspose.slides.internal.filters.LzwFilter;
import com.aspose.slides.internal.filters.RleFilter;
import com.aspose.slides.internal.filters.StreamFilter;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class ContentStream extends PdfObject
{
	/**
	 * Backing store for everything written through writer; its length drives both the compression
	 * threshold and the byte count that writeTo passes to writeStream.
	 */
	private final MemoryStream2 buffer = new MemoryStream2();
	private final PdfStreamWriter writer = new PdfStreamWriter(buffer);
	/**
	 * Created anew on every writeStream call, because /Length must be referenced in the dictionary
	 * before the encoded size exists.
	 */
	private IndirectLength lengthRef;

	public ContentStream(PdfContext document)
	{
		super(document);
	}

	public final Stream2 getBuffer()
	{
		return buffer;
	}

	public final PdfStreamWriter getWriter()
	{
		return writer;
	}

	public final void writeText(String value)
	{
		writer.writeString(value);
	}

	public final void writeToken(String value)
	{
		writer.writeStringLine(value);
	}

	public final void writeNameValue(String name, String value)
	{
		writer.writeFormattedLine(name, value);
	}

	public final void writeNameValueTriple(String p1, String p2, String p3)
	{
		writer.writeFormattedLine(p1, p2, p3);
	}

	public final void writeName(String name)
	{
		writer.writeStringSpaced(name);
	}

	public final void writeLine(String format, String v1)
	{
		writer.writeFormatted(format, v1);
		writer.writeSpace();
	}

	public final void writeLineTriple(String format, String p1, String p2)
	{
		writer.writeFormatted(format, p1, p2);
		writer.writeSpace();
	}

	public final void writeBytes(byte[] buffer, int offset, int count)
	{
		writer.writeBytes(buffer, offset, count);
	}

	public final void writeByte(byte value)
	{
		writer.writeByte(value);
	}

	public final void writeNumberPair(PointF2 value)
	{
		writer.writeFloat(value.getX());
		writer.writeSpace();
		writer.writeFloat(value.getY());
	}

	public final void writeFloats(float[] values)
	{
		writer.writeFloatArray(values);
	}

	public final void writeFontText(TransformMatrix matrix, String text)
	{
		writer.writeMatrix(matrix);
		writer.writeSpace();
		writer.writeString(text);
		writer.writeSpace();
	}

	public final void writeRawString(String text)
	{
		writer.writeEscaped(text);
	}

	public void writeExtraEntries(PdfDocumentWriter writer)
	{
	}

	@Override
	public void writeTo(PdfDocumentWriter writer)
	{
		// The backing array can be longer than the data written, so only getLength() bytes are
		// passed on.
		writeStream(writer, buffer.getBuffer(), (int)buffer.getLength());
	}

	public final void writeStream(PdfDocumentWriter writer, byte[] data, int count)
	{
		writer.writeObjectHeader(this);
		writer.beginDict();
		lengthRef = new IndirectLength(document);
		// The hook runs after the dictionary is opened and before /Length, so subclass entries
		// come first in the dictionary.
		writeExtraEntries(writer);
		writer.writeNameValue("/Length", lengthRef.getReference());
		StreamFilter filter = createFilter();
		if (filter != null)
		{
			filter.writeFilterEntries(writer);
		}
		writer.endDict();
		writer.writeStringLine("stream");
		Stream2 output = writer.getStream();
		Stream2 target = output;
		ByteSource encrypt = getEncryptor();
		if (encrypt != null)
		{
			target = encrypt.createStream(target);
		}
		// The filter wraps the encrypting stream, so bytes are compressed first and then encrypted
		// on their way to output.
		if (filter != null)
		{
			target = filter.wrap(target);
		}
		// The length is taken from the change in the underlying output's length rather than from
		// count, so it measures the encoded bytes.
		long r = output.getLength();
		target.write(data, 0, count);
		long dataLength = output.getLength() - r;
		writer.writeNewLine();
		writer.writeString("endstream");
		writer.writeObjectFooter();
		// Only now is the encoded size known, so the length object is filled and written after
		// endstream, outside this stream object.
		lengthRef.setValue((int)dataLength);
		lengthRef.writeTo(writer);
	}

	public StreamFilter createFilter()
	{
		// PDF/A output is not compressed by this method.
		if (document.isPdfACompliant())
		{
			return null;
		}

		// Small buffers stay uncompressed: with 150 buffered bytes null is returned even when
		// Flate is selected, while at 200 or more the option decides.
		int textCompressionThreshold = 200;
		if (getBufferLength() < textCompressionThreshold)
		{
			return null;
		}

		// Option values 0 to 3 select no filter, Flate, LZW or RLE; any other value throws.
		switch (document.getOptions().getTextCompression())
		{
			case 0:
				return null;
			case 1:
				return new FlateFilter();
			case 2:
				return new LzwFilter();
			case 3:
				return new RleFilter();
			default:
				throw new InvalidOperationException("Unknown text compression filter type.");
		}
	}

	protected long getBufferLength()
	{
		return buffer.getLength();
	}
}
