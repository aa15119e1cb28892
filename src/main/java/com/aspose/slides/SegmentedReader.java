/*
 * Reads characters from a stream as a sequence of segments, each either a range of the stream
 * itself or a range of an in-memory char array. SegmentBuilder records edits in stream offsets
 * (dropping a range with replaceRange, inserting chars with insertChars) as an offset-sorted list,
 * and toArray turns that into the segment order the reader follows. The reader walks the segments
 * in order, skipping dropped stream characters and serving inserted ones straight from their
 * arrays. getPosition counts characters handed out, not stream position.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.BaseReader;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.MathHelper;

class SegmentedReader extends com.aspose.slides.internal.io.BaseReader
{
	/**
	 * start and end are stream offsets for a segment with null chars, and array indexes into chars
	 * otherwise; end is exclusive.
	 */
	static class Segment
	{
		int start;
		int end;
		final char[] chars;

		Segment(int start, int end, char[] chars) {
			this.start = start;
			this.end = end;
			this.chars = chars;
		}

		public final int length()
		{
			return end - start;
		}
	}

	/**
	 * Keeps entries sorted by stream offset; the first entry starts as one stream segment covering
	 * offsets 0 up to Integer.MAX_VALUE.
	 */
	static class SegmentBuilder
	{
		private List<SegmentEntry> segments = new List<SegmentEntry>(16);

		public SegmentBuilder()
		{
			segments.addItem(new SegmentEntry(0, new Segment(0, Integer.MAX_VALUE, null)));
		}

		/**
		 * Binary search for the last entry whose offset is not greater than the given offset; an
		 * offset below every entry yields 0.
		 */
		private int findSegmentIndex(int offset)
		{
			int first = 0;
			int last = segments.size();
			while (last - first > 1)
			{
				int mid = (first + last) >> 1;
				if (offset < segments.get_Item(mid).offset)
				{
					last = mid;
				}
				else
				{
					first = mid;
				}
			}
			return first;
		}

		/**
		 * Drops stream offsets offset..offset+length-1. Example on the initial list:
		 * replaceRange(10, 5) cuts the first segment to 0..10 and appends a stream segment
		 * starting at 15, so chars 10 to 14 are skipped on read.
		 */
		public final void replaceRange(int offset, int length)
		{
			int first = findSegmentIndex(offset);
			int last = length + offset;
			int lastStart = findSegmentIndex(offset + length);

			SegmentEntry s1 = segments.get_Item(first);
			// A range starting before the found entry is clipped to that entry's offset; if
			// nothing is left, nothing changes.
			if (offset < s1.offset)
			{
				length -= s1.offset - offset;
				offset = s1.offset;

				if (length < 0)
					return;
			}

			// When the range starts inside an entry, that entry is kept up to the range start and
			// the work continues from the next entry.
			if (offset > s1.offset)
			{
				if (lastStart == first && first + 1 < segments.size() && last - s1.offset < s1.segment.length())
				{
					// The part of the entry after the range is kept as its own entry.
					segments.insertItem(first + 1, new SegmentEntry(last, new Segment(s1.segment.start + last - s1.offset, s1.segment.end, s1.segment.chars)));
				}

				if (s1.segment.end > offset)
					s1.segment.end = offset;

				first++;
			}

			// Entries that start inside the range and end before it are removed whole.
			if (lastStart > first)
			{
				segments.removeRange(first, lastStart - first);
			}

			// With no entry left after the range, a new stream segment starts where the range ends
			// and runs to the end of the stream.
			if (first == segments.size())
			{
				segments.addItem(new SegmentEntry(last, new Segment(last, Integer.MAX_VALUE, null)));
			}
			else
			{
				SegmentEntry s2 = segments.get_Item(first);
				{
					// An entry that starts inside the range loses its head: for an entry at 12 and
					// a range ending at 15, loss is 3, so it moves to offset 15 and its start
					// moves forward by 3.
					int loss = last - s2.offset;

					if (loss > 0)
					{
						s2.offset = last;
						s2.segment.start += loss;
					}
				}
			}
		}

		public final void appendChars(char[] chars, int offset)
		{
			insertChars(chars, 0, chars.length, offset);
		}

		/**
		 * Inserts count chars from chars starting at idx, to be read at stream offset offset. On
		 * the initial list, inserting at 10 splits the stream into 0..10 and 10 onward with the
		 * array segment between them.
		 */
		public final void insertChars(char[] chars, int idx, int count, int offset)
		{
			int listIndex = findSegmentIndex(offset);
			SegmentEntry s = segments.get_Item(listIndex);
			// When the offset falls inside an existing entry, that entry is split at the offset so
			// the inserted chars go between the two halves.
			if (s.offset < offset)
			{
				if (offset < s.offset + s.segment.length())
				{
					Segment prevS = s.segment;
					SegmentEntry s2 = new SegmentEntry(offset, new Segment(prevS.start + offset - s.offset, prevS.end, prevS.chars));
					prevS.end = prevS.start + offset - s.offset;

					segments.insertItem(listIndex + 1, s2);
				}

				// The inserted entry goes after the entry that begins before the offset; at an
				// offset equal to an entry's offset, it goes before that entry.
				listIndex++;
			}

			// Here the second argument becomes the segment end, so the segment spans idx..idx+count
			// of the array.
			segments.insertItem(listIndex, new SegmentEntry(offset, new Segment(idx, idx + count, chars)));
		}

		/**
		 * Only the segments are returned, in offset order; the reader ignores the offsets and
		 * reads the segments back to back.
		 */
		final Segment[] toArray()
		{
			Segment[] source = new Segment[segments.size()];
			for (int i = 0; i < source.length; i++)
			{
				source[i] = segments.get_Item(i).segment;
			}
			return source;
		}

		private static class SegmentEntry
		{


			int offset;
			Segment segment;

			public SegmentEntry(int offset, Segment segment)
			{
				this.offset = offset;
				this.segment = segment;
            }
		}
	}

	private BaseReader source;

	/**
	 * The segments in reading order; a null chars field means the characters come from source.
	 */
	private Segment[] segments;
	/**
	 * Number of characters returned so far by the read methods; peek does not change it.
	 */
	private int totalRead;

	/**
	 * Points either at sourceBuffer or directly at the chars array of the current segment, which
	 * is read in place and not copied.
	 */
	private char[] buffer;
	private int bufferPos;
	private int bufferLimit;

	private int segmentIndex;
	/**
	 * Read position inside the current segment, as a stream offset for stream segments and an
	 * array index otherwise.
	 */
	private int segmentOffset;

	/**
	 * Number of source characters consumed so far, including skipped ones; the source is only read
	 * forward.
	 */
	private int sourcePos;
	private char[] sourceBuffer = new char[1024];

	public SegmentedReader(Stream2 stream)
	{
		// A single stream segment over the whole stream, so every character is read unchanged.
		this.initSegments(new com.aspose.slides.internal.io.StreamCharReader(stream, true), new Segment[]{ new Segment(0, Integer.MAX_VALUE, null)	});
	}

	public SegmentedReader(Stream2 stream, SegmentBuilder builder)
	{
		// Reads the stream with the edits recorded in the builder applied.
		this.initSegments(new com.aspose.slides.internal.io.StreamCharReader(stream, true), builder.toArray());
	}

	private void initSegments(BaseReader source, Segment[] segments)
	{
		this.source = source;
		this.segments = segments;

		// Starts with an empty buffer so the first read triggers fillBuffer.
		bufferPos = bufferLimit;

		sourcePos = 0;

		Segment first = this.segments[0];
		// When the first segment is a stream segment starting past 0, the characters before it are
		// read and discarded.
		if ((first.chars == null) && first.start > sourcePos)
		{
			// skip the source up to the start of the first segment
			for(int toRead = first.start - sourcePos; toRead > 0; )
			{
				int read = this.source.read(sourceBuffer, 0, MathHelper.min(sourceBuffer.length, toRead));
				// A source that ends before the first segment's start leaves the reader exhausted
				// from the start.
				if (read == 0)
				{
					segmentIndex = this.segments.length;
					break;
				}

				toRead -= read;
			}

			sourcePos = segmentOffset = first.start;
		}
	}

	@Override
	public void close()
	{
		source.close();
		super.close();
	}

	@Override
	public int peek()
	{
		// Returns the next character without consuming it, or -1 at the end.
		if ((bufferPos >= bufferLimit) && !fillBuffer())
		{
			return -1;
		}

		return buffer[bufferPos];
	}

	@Override
	public int read()
	{
		if ((bufferPos >= bufferLimit) && !fillBuffer())
		{
			return -1;
		}
		// Each character returned counts toward getPosition.
		totalRead++;
		return buffer[bufferPos++];
	}

	@Override
	public int read(char[] destination, int index, int count)
	{
		// Returns 0, not -1, when no characters remain.
		if ((bufferPos >= bufferLimit) && !fillBuffer())
		{
			return 0;
		}

		int result = 0;
		// Buffered characters are copied first; the rest are read straight into destination
		// without going through the buffer.
		int bufferCount = MathHelper.min(count, bufferLimit - bufferPos);

		int bufferSentinel = bufferPos + bufferCount;
		while (bufferPos < bufferSentinel)
		{
			destination[index] = buffer[bufferPos];
			index++;

			bufferPos++;
		}

		count -= bufferCount;
		totalRead += bufferCount;
		result += bufferCount;

		while (count > 0)
		{
			// Past the last segment the count copied so far is returned, which can be less than
			// requested.
			if (!advanceSegment())
			{
				return result;
			}

			Segment s = segments[segmentIndex];
			int toRead = MathHelper.min(s.end - segmentOffset, count);
			if (s.chars == null)
			{
				// Stream segments read directly from source, limited to what is left in the
				// segment.
				int read = source.read(destination, index, toRead);
				sourcePos += read;
				totalRead += read;
				segmentOffset += read;
				result += read;
				count -= read;
				index += read;
				// A short read from source ends this call early with the characters read so far.
				if (read < toRead)
				{
					return result;
				}
			}
			else
			{
				for (int i = 0; i < toRead; i++)
				{
					destination[index + i] = s.chars[segmentOffset + i];
				}
				totalRead += toRead;
				segmentOffset += toRead;
				result += toRead;
				count -= toRead;
				index += toRead;
			}
		}

		return result;
	}

	private boolean fillBuffer()
	{
		// Refills only when the buffer is fully consumed; otherwise the unread buffered characters
		// are kept.
		if (bufferPos == bufferLimit)
		{
			if (!advanceSegment())
			{
				return false;
			}

			Segment s = segments[segmentIndex];
			if (s.chars != null)
			{
				// An array segment is served whole from its own array, and segmentOffset moves to
				// its end so the next fill advances to the following segment.
				buffer = s.chars;

				// advanceSegment has already set segmentOffset to the position within the array.
				bufferPos = segmentOffset;
				bufferLimit = s.end;

				segmentOffset = s.end;
			}
			else
			{
				buffer = sourceBuffer;

				bufferPos = 0;
				// Reads at most 1024 characters and never beyond the current segment's end.
				int read = source.read(sourceBuffer, 0, MathHelper.min(sourceBuffer.length, s.end - segmentOffset));
				if (read == 0)
				{
					// A source that returns 0 characters marks all segments as done, so later
					// calls return end of input.
					segmentIndex = segments.length;
					bufferLimit = bufferPos;
					return false;
				}
				bufferLimit = bufferPos + read;
				segmentOffset += read;

				sourcePos += read;
			}
		}

		return true;
	}

	private boolean advanceSegment()
	{
		if (segmentIndex >= segments.length)
		{
			return false;
		}

		// The current segment is kept while it still has characters left.
		Segment s = segments[segmentIndex];
		if (segmentOffset < s.end)
		{
			return true;
		}

		segmentIndex++;
		if (segmentIndex < segments.length)
		{
			s = segments[segmentIndex];

			segmentOffset = s.start;
			if (s.chars == null)
			{
				// A stream segment starting past the consumed position means characters were
				// dropped, and they are read and discarded to reach its start.
				if (s.start > sourcePos)
				{
					int toSkip = s.start - sourcePos;

					while (toSkip > 0)
					{
						int skip = source.read(sourceBuffer, 0, MathHelper.min(sourceBuffer.length, toSkip));
						if (skip == 0)
						{
							// A source that ends during the skip marks the reader as exhausted.
							segmentIndex = segments.length;
							return false;
						}

						toSkip -= skip;
					}

					sourcePos = s.start;

					bufferLimit = 0;
					bufferPos = 0;
				}
				else if (s.start < sourcePos)
				{
					// A stream segment starting before the consumed position would need the source
					// to go back, which it cannot do.
					throw new PptxException("Inner error: wrong segment.");
				}
			}

			segmentOffset = s.start;
			// The buffer is emptied so the next read fills from the new segment.
			bufferLimit = 0;
			bufferPos = 0;

			return true;
		}

		return false;
	}

	/**
	 * Returns the count of characters handed out, so it includes inserted characters and excludes
	 * skipped ones.
	 */
	final int getPosition()
	{
		return totalRead;
	}
}
