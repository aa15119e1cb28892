/*
 * A character reader that builds its output from an ordered array of chunks. A chunk with data
 * supplies characters from its own array between start and end. A chunk without data supplies the
 * source characters at those positions, and source text between chunks is skipped. read and peek
 * use a buffer that fillBuffer refills, readInto drains that buffer and then pulls straight from
 * chunks, and advanceSegment moves between chunks through the shared position fields.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamTextReader;
import com.aspose.slides.internal.io.TextReader;
import com.aspose.slides.ms.System.MathHelper;

public class TriangleList extends TextReader
{
	private static final int BUFFER_SIZE = 1024;

	private TextReader m_source;
	/**
	 * Chunks without data must come in increasing start order. advanceSegment throws when the next
	 * one starts before the source position already reached.
	 */
	private Chunk[] m_segments;
	private int m_bytesRead;

	// Current buffer.
	private char[] m_current;
	private int m_position;
	private int m_end;
	private int m_currentSegment;
	/**
	 * m_segmentPos is the position inside the current chunk's range. m_sourcePos counts the source
	 * characters consumed so far, including skipped ones.
	 */
	private int m_segmentPos;
	private int m_sourcePos;

	private char[] readBuffer = new char[BUFFER_SIZE];

	public TriangleList(final Stream2 contentStream)
	{
		initialize(new StreamTextReader(contentStream, true), new Chunk[] { new Chunk(0, Integer.MAX_VALUE, null) });
	}

	public TriangleList(final Stream2 contentStream, final PieceTable table)
	{
		initialize(new StreamTextReader(contentStream, true), table.getChunks());
	}

	private void initialize(final TextReader source, final Chunk[] segments)
	{
		m_source = source;
		m_segments = segments;
		// Both fields are still 0, so the buffer starts empty and the first read or peek goes
		// through fillBuffer.
		m_position = m_end;

		m_sourcePos = 0;

		Chunk c = m_segments[0];

		if (c.data == null && c.start > m_sourcePos)
		{
			int skip = c.start - m_sourcePos;

			while (skip > 0)
			{
				int n = m_source.readInto(readBuffer, 0, MathHelper.min(BUFFER_SIZE, skip));

				// If the source ends before the first chunk starts, every chunk is marked as used,
				// so reads report end of stream.
				if (n == 0)
				{
					m_currentSegment = m_segments.length;
					break;
				}
				skip -= n;
			}

			m_sourcePos = c.start;
			m_segmentPos = m_sourcePos;
		}
	}

	@Override
	public void close()
	{
		m_source.close();
		super.close();
	}
    
	@Override
	public int peek()
	{
		if (m_position >= m_end)
			if (!fillBuffer())
				return -1;

		return m_current[m_position];
	}
    
	@Override
	public int read()
	{
		if (m_position >= m_end)
			if (!fillBuffer())
				return -1;

		m_bytesRead++;
		return m_current[m_position++];
	}

	@Override
	public int readInto(final char[] buffer, final int offset, final int count)
	{
		// Trying to supply from current buffer.
		if (m_position >= m_end)
			if (!fillBuffer()) // initialize for content for beginning
				return 0;

		int result = 0;
		int remaining = count;
		int readFromCurrent = MathHelper.min(count, m_end - m_position);
		int inOffset = offset;
		int end = m_position + readFromCurrent;

		while (m_position < end)
		{
			buffer[inOffset++] = m_current[m_position++];
		}

		remaining -= readFromCurrent;
		m_bytesRead += readFromCurrent;
		result += readFromCurrent;

		// Past the buffered part, characters are copied straight from chunks into the caller's
		// array, without refilling m_current.
		while (remaining > 0)
		{
			if (!advanceSegment())
				return result;

			Chunk seg = m_segments[m_currentSegment];
			int toRead = MathHelper.min(seg.end - m_segmentPos, remaining);

			if (seg.data == null)
			{
				int n = m_source.readInto(buffer, inOffset, toRead);
				m_sourcePos += n;
				m_bytesRead += n;
				m_segmentPos += n;
				result += n;
				remaining -= n;
				inOffset += n;

				// A short source read means the source is exhausted, so the partial count is
				// returned.
				if (n < toRead)
					return result;
			}
			else
			{
				for (int i = 0; i < toRead; i++)
				{
					buffer[inOffset + i] = seg.data[m_segmentPos + i];
				}

				m_bytesRead += toRead;
				m_segmentPos += toRead;
				result += toRead;
				remaining -= toRead;
				inOffset += toRead;
			}
		}

		return result;
	}

	private boolean fillBuffer()
	{
		if (m_position == m_end)
		{
			if (!advanceSegment())
				return false;

			Chunk seg = (Chunk) m_segments[m_currentSegment];

			if (seg.data != null)
			{
				m_current = seg.data;
				// The position is m_segmentPos, but never before seg.start. Setting m_segmentPos to
				// seg.end marks the whole chunk as consumed.
				m_position = Math.max(seg.start, m_segmentPos);
				m_end = seg.end;
				m_segmentPos = seg.end;
			}
			else
			{
				m_current = readBuffer;
				m_position = 0;
				// Reads at most 1024 characters and never past the chunk end. With end 3000 and
				// m_segmentPos 2500, it asks for 500.
				int n = m_source.readInto(readBuffer, 0, MathHelper.min(BUFFER_SIZE, seg.end - m_segmentPos));

				if (n == 0)
				{
					m_currentSegment = m_segments.length;
					m_end = m_position;
					return false;
				}

				m_end = m_position + n;
				m_segmentPos += n;
				m_sourcePos += n;
			}
		}
		
		return true;
	}

	private boolean advanceSegment()
	{
		if (m_currentSegment >= m_segments.length)
			return false;
		
		Chunk seg = (Chunk) m_segments[m_currentSegment];
		
		// The current chunk still has positions left, so no move is needed.
		if (m_segmentPos < seg.end)
			return true; // ok
		
		m_currentSegment++;
		
		if (m_currentSegment < m_segments.length)
		{
			Chunk nextSeg = (Chunk) m_segments[m_currentSegment];
			m_segmentPos = nextSeg.start;
			if (nextSeg.data == null)
			{
				// Skip some.
				if (nextSeg.start > m_sourcePos)
				{
					// Source characters between the position reached and the next chunk's start
					// are read and discarded. Going from 100 to a start of 250 skips 150.
					int skip = nextSeg.start - m_sourcePos;

					while (skip > 0)
					{
						int n = m_source.readInto(readBuffer, 0, MathHelper.min(BUFFER_SIZE, skip));

						if (n == 0)
						{
							m_currentSegment = m_segments.length;
							return false;
						}
						
						skip -= n;
					}

					m_sourcePos = nextSeg.start;
					m_end = 0;
					m_position = 0;
				}
				else if (nextSeg.start < m_sourcePos)
					throw new com.aspose.slides.exceptions.Exception("Inner error: wrong segment.");
			}

			m_segmentPos = nextSeg.start;
			m_end = 0;
			m_position = 0;
			return true;
		}
		
		return false;
	}

	/**
	 * @return the number of characters read.
	 */
	public final int getBytesRead()
	{
		// Counts the characters delivered by read and readInto; peek does not add to it.
		return m_bytesRead;
	}
}
