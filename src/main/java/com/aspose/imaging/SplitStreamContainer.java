/*
 * Presents an ordered list of segments as one stream, where each segment maps a range of positions
 * in this stream onto a range inside some StreamContainer. While there is exactly one segment,
 * every operation defers to the inherited StreamContainer behaviour. Once insert has split a
 * segment, position, length, reads, writes and seeks go through the segment list and the local
 * position field. Reads and writes walk from the segment holding the start position to the segment
 * holding the end position, repositioning each backing container before touching it. Containers
 * registered for disposal are disposed together in disposeStream.
 */
package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.TypeCheck;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Split stream container.
 */
public class SplitStreamContainer extends StreamContainer {
	/**
	 * Kept contiguous and ordered by start: the first starts at 0 and each later one starts where
	 * the previous ends, so the last end is the total length.
	 */
	private final List<RangeSegment> segments = new List<RangeSegment>();
	/**
	 * Only containers whose disposal was requested; set to null once they have been disposed.
	 */
	private List<StreamContainer> containers = new List<StreamContainer>();
	/**
	 * Used only while there is more than one segment; with a single segment the inherited position
	 * is used instead.
	 */
	private int position;
	/**
	 * Reused by readByte so reading a single byte allocates no array.
	 */
	private final byte[] singleByteBuffer = new byte[1];

	/**
	 * Wraps the Java stream and builds the single initial segment; the stream is not disposed on
	 * close.
	 */
	public SplitStreamContainer(InputStream stream) {
		this(Stream.fromJava(stream));
	}

	SplitStreamContainer(com.aspose.imaging.system.io.Stream baseStream) {
		this(baseStream, false);
	}

	public SplitStreamContainer(InputStream stream, boolean disposeStreamOnClose) {
		this(Stream.fromJava(stream), disposeStreamOnClose);

	}

	/**
	 * The base stream is wrapped twice: once by the superclass and once by a separate container
	 * that backs the first segment. That container is registered for disposal only when
	 * disposeStreamOnClose is true.
	 */
	SplitStreamContainer(com.aspose.imaging.system.io.Stream baseStream, boolean disposeStreamOnClose) {
		super(baseStream, disposeStreamOnClose);
		StreamContainer container = new StreamContainer(baseStream, disposeStreamOnClose);
		if (disposeStreamOnClose) {
			containers.addItem(container);
		}
		this.position = 0;
		// The first segment covers the whole stream and maps one to one onto the container, from 0
		// to its length.
		RangeSegment segment = new RangeSegment(0, (int) baseStream.getLength(),
				new ContainerRange(container, 0, (int) container.getLength()));
		segments.addItem(segment);
	}

	/**
	 * Constructor for SplitStreamContainer inherited from StreamContainer
	 *
	 * @param container StreamContainer
	 * @param disposeOnClose boolean
	 */
	public SplitStreamContainer(StreamContainer container, boolean disposeOnClose) {
		// The given container backs the only segment, and the superclass wraps the same base
		// stream.
		super(container.getBaseStream());
		this.position = 0;
		if (disposeOnClose) {
			containers.addItem(container);
		}

		RangeSegment segment = new RangeSegment(0, (int) container.getLength(),
				new ContainerRange(container, 0, (int) container.getLength()));
		segments.addItem(segment);
	}

	/**
	 * @return the SyncRoot
	 */
	@Override
	public Object getSyncRoot() {

		verifyNotDisposed();
		RangeSegment[] range = new RangeSegment[] { null };
		// findSegment treats segment ends as inclusive, so a position on a boundary resolves to
		// the earlier segment's container.
		int idx = findSegment((int) getPosition(), range);
		if (idx == -1 || (range[0] == null)) {
			throw new FrameworkException(StringUtils2.format(
					"Failed to get range for specified position={0}", new Object[] { Long.valueOf(getPosition()) }));
		}
		return range[0].getContainer().getContainer().getSyncRoot();
	}

	private int segmentCount() {
		return segments.size();

	}

	@Override
	public long getPosition() {
		if (segmentCount() == 1) {
			return super.getPosition();
		}
		return position;
	}

	@Override
	public void setPosition(long value) {
		if (segmentCount() == 1) {
			super.setPosition(value);
		} else {
			this.position = (int) value;
		}
	}

	@Override
	public long getLength() {
		if (segmentCount() == 1) {
			return super.getLength();
		}
		// Because the segments are contiguous from 0, the last segment's end is the total length.
		return segments.get_Item(this.segmentCount() - 1).getEnd();

	}

	@Override
	public void setLength(long value) {
		if (this.segmentCount() == 1) {
			super.setLength(value);
		} else {
			RangeSegment segment = segments.get_Item(segments.size() - 1);
			int lastSegmentEndOld = segment.getEnd();
			if (lastSegmentEndOld <= value) {
				// Growing: for an end of 100 and a value of 120, diff is 20, so the segment end
				// becomes 120 and both the container length and the range end grow by 20. The
				// container length must grow first, because ContainerRange.setEnd rejects values
				// beyond the container length.
				int diff = (int) value - lastSegmentEndOld;
				segment.setEnd((int) value);
				segment.getContainer().getContainer().setLength(segment.getContainer().getContainer().getLength() + diff);
				segment.getContainer().setEnd(segment.getContainer().getEnd() + diff);
			} else {
				int position = (int) value;

				RangeSegment[] range = new RangeSegment[] { null };
				// Shrinking: finds the segment holding the new end and drops every later segment.
				// For segments [0,50] and [50,100] and a value of 50, index 0 is found, the second
				// segment is removed and diff is 0.
				int idx = findSegment(position, range);
				if (idx == -1 || (range[0] == null)) {
					throw new FrameworkException(
							StringUtils2.format("Failed to get range for specified position={0}",
									new Object[] { Integer.valueOf(position) }));
				}
				if (idx < this.segmentCount() - 1) {
					segments.removeRange(idx + 1, segments.size() - idx - 1);

				}
				// The found segment is cut to the new end and its container is shortened by the
				// same amount.
				int diff = range[0].getEnd() - (int) value;
				range[0].setEnd((int) value);
				range[0].getContainer().getContainer()
						.setLength(range[0].getContainer().getContainer().getLength() - diff);
				segment.getContainer().setEnd(segment.getContainer().getEnd() - diff);

			}
		}
	}

	/// <summary>
	/// Gets a value indicating whether the current stream supports reading.
	/// </summary>
	/// <returns>true if the stream supports reading; otherwise, false.</returns>
	public boolean canRead() {
		if (this.segmentCount() == 1) {
			return super.canRead();
		} else {
			// Reports true only when every segment's container can read; the iterator is disposed
			// afterwards if it supports disposal.
			Iterator<RangeSegment> iterator = segments.iterator();
			try {
				while (iterator.hasNext()) {
					if (!iterator.next().getContainer().getContainer().canRead()) {
						return false;
					}
				}
				return true;
			} finally {
				if (TypeCheck.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
	}

	/// <summary>
	/// Gets a value indicating whether the current stream supports seeking.
	/// </summary>
	/// <returns>true if the stream supports seeking; otherwise, false.</returns>

	public boolean canSeek() {
		if (this.segmentCount() == 1) {
			return super.canSeek();
		} else {
			// As with canRead, every segment's container must support seeking.
			Iterator<RangeSegment> iterator = segments.iterator();
			try {
				while (iterator.hasNext()) {
					if (!iterator.next().getContainer().getContainer().canSeek()) {
						return false;
					}
				}
				return true;
			} finally {
				if (TypeCheck.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
	}

	/// <summary>
	/// Gets a value indicating whether the current stream supports writing.
	/// </summary>
	/// <returns>true if the stream supports writing; otherwise, false.</returns>

	public boolean canWrite() {
		if (this.segmentCount() == 1) {
			return super.canWrite();
		} else {
			// As with canRead, every segment's container must support writing.
			Iterator<RangeSegment> iterator = segments.iterator();
			try {
				while (iterator.hasNext()) {
					if (!iterator.next().getContainer().getContainer().canWrite()) {
						return false;
					}
				}
				return true;
			} finally {
				if (TypeCheck.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Splices the whole container in at position, shifting the bytes that followed it. Example: a
	 * single segment [0,100] on container range [0,100], with a 10-byte container inserted at 40.
	 * The original segment becomes [0,40] on [0,40], a new segment [40,50] maps to the inserted
	 * container [0,10], and a tail segment [50,110] maps to the original container [40,100].
	 */
	public void insert(int position, StreamContainer container, boolean disposeOnClose) {
		RangeSegment[] range = new RangeSegment[] { null };
		int idx = findSegment(position, range);
		if (idx == -1 || (range[0] == null)) {
			throw new FrameworkException(StringUtils2.format(
					"Can't insert stream into specified position {0} because of " + " it's out of range",
					new Object[] { Integer.valueOf(position) }));
		}
		if (disposeOnClose) {
			containers.addItem(container);
		}

		int leftLength = position - range[0].getStart();
		int rightLength = range[0].getEnd() - position;
		int insertLength = (int) container.getLength();
		// Both the segment and its container range are cut to the left part before the tail is
		// built, because the tail's container range starts at the cut range's new end.
		range[0].setEnd(range[0].getStart() + leftLength);
		range[0].getContainer().setEnd(range[0].getContainer().getStart() + leftLength);
		RangeSegment newRangeSegment = new RangeSegment(position, position + (int) container.getLength(),
				new ContainerRange(container, 0, (int) container.getLength()));
		RangeSegment refusedRangeSegment = new RangeSegment(newRangeSegment.getEnd(), newRangeSegment.getEnd() + rightLength,
				new ContainerRange(range[0].getContainer().getContainer(), range[0].getContainer().getEnd(), range[0].getContainer().getEnd() + rightLength));
		List<RangeSegment> collection = new List<RangeSegment>();
		collection.addItem(newRangeSegment);
		collection.addItem(refusedRangeSegment);

		// Later segments are shifted by the inserted length before the new pair is added, so the
		// new segments themselves are not shifted.
		for (int i = idx + 1, l = segments.size(); i < l; i++) {
			RangeSegment segment = segments.get_Item(i);
			segment.setStart(segment.getStart() + insertLength);
			segment.setEnd(segment.getEnd() + insertLength);
		}
		// The position is read before insertRange because, with a single segment, it still comes
		// from the superclass; afterwards the local field takes over. It is not moved past the
		// inserted bytes.
		int currentPosition = (int) this.getPosition();
		segments.insertRange(idx + 1, collection);
		this.position = currentPosition;

	}

	/**
	 * Finds the segment that contains the position.
	 *
	 * @param position int
	 * @param segment receives the found segment, or null
	 * @return the index of the segment, or -1 if none contains the position
	 */
	private int findSegment(int position, RangeSegment[] segment) {
		// Linear search with both ends inclusive, so a position equal to the total length still
		// finds the last segment.
		int idx = -1;
		segment[0] = null;
		for (int i = 0, l = segments.size(); i < l; i++) {
			RangeSegment range = segments.get_Item(i);
			if (position >= range.getStart() && position <= range.getEnd()) {
				segment[0] = range;
				idx = i;
				break;
			}
		}
		return idx;
	}

	/// <summary>
	/// Clears all buffers for this stream and causes any buffered data to be written
	/// to the underlying device.
	/// </summary>

	public void flush() {
		if (this.segmentCount() == 1) {
			super.flush();
		} else {
			// A container that backs several segments is flushed once for each of them.
			Iterator<RangeSegment> iterator = segments.iterator();
			try {
				while (iterator.hasNext()) {
					iterator.next().getContainer().getContainer().flush();
				}
			} finally {
				if (TypeCheck.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
	}

	public void write(byte[] buffer) {
		if (this.segmentCount() == 1) {
			super.write(buffer);
		} else {
			this.write(buffer, 0, buffer.length);
		}
	}

	public void writeByte(byte value) {
		if (this.segmentCount() == 1) {
			super.writeByte(value);
		} else {
			this.verifyNotDisposed();
			// Routes the single byte through the segmented write path.
			byte[] b = new byte[1];
			b[0] = value;
			this.write(b);
		}
	}

	public int read(byte[] buffer) {
		if (this.segmentCount() == 1) {
			return super.read(buffer);
		} else {
			return this.read(buffer, 0, buffer.length);
		}
	}

	/// <summary>
	/// Converts the entire stream content to an array of <see cref="T:System.Byte"/>.
	/// </summary>
	/// <returns>An array of <see cref="T:System.Byte"/> containing the bytes of the current stream.</returns>
	public byte[] toBytes() {
		if (this.segmentCount() == 1) {
			return super.toBytes();
		} else {
			this.verifyNotDisposed();
			// Reads the whole stream from offset 0, which moves the current position to the end.
			return toBytes(0, this.getLength());
		}
	}

	/// <summary>
	/// Converts the specified range of the stream content to an array of <see cref="T:System.Byte"/>.
	/// </summary>
	/// <returns>An array of <see cref="T:System.Byte"/> containing the requested bytes of the current stream.</returns>

	public byte[] toBytes(long offset, long count) {
		if (this.segmentCount() == 1) {
			return super.toBytes(offset, count);
		} else {
			this.verifyNotDisposed();
			// An offset equal to the length is rejected, so an empty multi-segment stream always
			// throws here.
			if (offset >= this.getLength() || offset < 0) {
				throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
			}
			if (count > this.getLength()) {
				throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
			}
			if ((count + offset) > this.getLength() && count > 0) {
				throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
			}
			// Without seeking support, the read can start only if the stream is already at offset.
			if (canSeek()) {
				this.setPosition(offset);
			} else if ((getPosition()) != offset) {
				throw new FrameworkException("Cannot seek to the desired position. The stream does not support seeking.");
			}
			byte[] bytes = new byte[(int) count];
			this.read(bytes);
			return bytes;
		}
	}

	public int read(byte[] buffer, int offset, int count) {
		if (this.segmentCount() == 1) {
			return super.read(buffer, offset, count);
		} else {
			int position = (int) this.getPosition();
			// The end is clamped to the length. Example: with segments [0,40], [40,50] and
			// [50,110], position 35 and count 20 give end 55, the start index 0 and the end index
			// 2. The loop then reads 5 bytes from the first container at 35, 10 from the second at
			// 0 and 5 from the third at 40, and the position becomes 55.
			int end = Math.min(position + count, (int) this.getLength());
			RangeSegment[] startRange = new RangeSegment[] { null };
			int idx = findSegment(position, startRange);
			RangeSegment[] endRange = new RangeSegment[] { null };
			int eIdx = findSegment(end, endRange);
			int startPos = position - segments.get_Item(idx).getStart();
			int containerPos = startPos + segments.get_Item(idx).getContainer().getStart();
			int rangeLength = end - position;
			int readCount = 0;
			for (int i = idx; i <= eIdx; i++) {
				// Only the first segment is entered partway; each later segment is read from its
				// container range start.
				int writeLength = MathUtils.min(segments.get_Item(i).getEnd() - ((i == idx) ? position : segments.get_Item(i).getStart()), rangeLength);
				StreamContainer stream = segments.get_Item(i).getContainer().getContainer();
				containerPos = (i == idx) ? containerPos : segments.get_Item(i).getContainer().getStart();
				position = (i == idx) ? position : segments.get_Item(i).getStart();
				stream.setPosition(containerPos);
				int read = stream.read(buffer, offset + readCount, writeLength);
				readCount += read;
				rangeLength -= read;
			}
			// Advances the position by the number of bytes the containers actually returned.
			this.setPosition(this.getPosition() + readCount);
			return readCount;
		}

	}

	public int readByte() {
		if (this.segmentCount() == 1) {
			return super.readByte();
		} else {
			this.verifyNotDisposed();
			// Returns -1 at the end, and otherwise masks the byte to 0..255.
			if (this.getPosition() >= this.getLength()) {
				return -1;
			}
			this.read(singleByteBuffer);
			return singleByteBuffer[0] & 0xFF;
		}
	}

	public long seek(long offset, int loc) {
		if (this.segmentCount() == 1) {
			return super.seek(offset, loc);
		} else {
			verifyNotDisposed();
			// Modes 0, 1 and 2 are relative to the beginning, the current position and the end;
			// any other value leaves the position unchanged. No bounds check is made.
			switch (loc) {
			// from the beginning
			case 0: {
				this.setPosition(offset);
				break;
			}

			// from the current position
			case 1: {
				this.setPosition(this.getPosition() + offset);
				break;
			}

			// from the end
			case 2: {
				this.setPosition(this.getLength() + offset);
				break;
			}
			}
			return this.getPosition();
		}
	}

	public void seekBegin() {
		if (this.segmentCount() == 1) {
			super.seekBegin();
		} else {
			seek(0, 0);
		}
	}

	public void write(byte[] buffer, int offset, int count) {
		if (this.segmentCount() == 1) {
			super.write(buffer, offset, count);
		} else {
			int position = (int) this.getPosition();
			int end = position + count;
			// The length is grown first, so that findSegment can locate a segment holding the new
			// end.
			if (end > this.getLength()) {
				this.setLength(end);
			}
			RangeSegment[] startRange = new RangeSegment[] { null };
			int idx = findSegment(position, startRange);
			RangeSegment[] endRange = new RangeSegment[] { null };
			int eIdx = findSegment(end, endRange);
			int startPos = position - segments.get_Item(idx).getStart();
			int containerPos = startPos + segments.get_Item(idx).getContainer().getStart();
			int rangeLength = end - position;
			int offs = 0;
			// Walks the segments exactly as read does, but advances offs by the requested length
			// instead of a returned count.
			for (int i = idx; i <= eIdx; i++) {
				int writeLength = MathUtils.min(segments.get_Item(i).getEnd() - ((i == idx) ? position : segments.get_Item(i).getStart()), rangeLength);
				StreamContainer stream = segments.get_Item(i).getContainer().getContainer();
				containerPos = (i == idx) ? containerPos : segments.get_Item(i).getContainer().getStart();
				position = (i == idx) ? position : segments.get_Item(i).getStart();
				stream.setPosition(containerPos);
				stream.write(buffer, offset + offs, writeLength);
				offs += writeLength;
				rangeLength -= writeLength;
			}
			this.setPosition(this.getPosition() + offs);
		}

	}

	void saveInternal(Stream destinationStream, int bufferSizeInBytes, long maxBytesToRead) {
		if (this.segmentCount() == 1) {
			super.saveInternal(destinationStream, bufferSizeInBytes, maxBytesToRead);
		} else {
			this.verifyNotDisposed();
			if (destinationStream == null) {
				throw new ArgumentNullException("destinationStream");
			}
			Iterator<RangeSegment> iterator = segments.iterator();
			try {
				while (iterator.hasNext()) {
					// Refuses a destination that is the base stream of any segment's container,
					// because it would be read and written at once.
					if (destinationStream == iterator.next().getContainer().getContainer().getBaseStream()) {
						throw new FrameworkException("Saving to the same stream is not allowed.");
					}
				}
			} finally {
				if (TypeCheck.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
			if (bufferSizeInBytes <= 0) {
				throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
			}
			beforeSave(destinationStream.toOutputStream());
			// The buffer is never larger than maxBytesToRead. Copying starts at the current
			// position and stops once the budget is used up or a read returns 0.
			byte[] buffer = new byte[(int) MathUtils.min(bufferSizeInBytes, maxBytesToRead)];
			int readBytes;
			while (maxBytesToRead > 0 && (readBytes = this.read(buffer, 0, (int) MathUtils.min(buffer.length, maxBytesToRead))) > 0) {
				destinationStream.write(buffer, 0, readBytes);
				maxBytesToRead -= readBytes;
			}
		}
	}

	/**
	 * Release managed resource
	 */

	@Override
	protected void releaseManagedResources() {
		// The containers are disposed first; the finally block still lets the superclass release
		// its resources if that throws.
		try {
			this.disposeStream();
		} finally {
			super.releaseManagedResources();
		}
	}

	/**
	 * Disposes a stream
	 */

	@Override
	protected void disposeStream() {
		beforeStreamDisposed();
		try {
			// Skips containers that are already disposed, and nulls the list so that a repeated
			// call disposes nothing.
			if (containers != null) {
				Iterator<StreamContainer> iterator = containers.iterator();
				try {
					while (iterator.hasNext()) {
						StreamContainer container = iterator.next();
						if (!container.getDisposed()) {
							container.dispose();
						}
					}
				} finally {
					if (TypeCheck.isInstance(iterator, IDisposable.class)) {
						((IDisposable) iterator).dispose();
					}
				}
			}
			containers = null;
		} finally {
			// Runs even when disposing a container throws.
			afterStreamDisposed();
		}
	}

	/**
	 * A range of positions in the split stream, from start to end, paired with the matching range
	 * in a backing container.
	 */
	static class RangeSegment {
		private final ContainerRange container;
		private int start;
		private int end;

		public RangeSegment(int start, int end, ContainerRange range) {
			this.container = range;
			this.start = start;
			this.end = end;
		}

		/**
		 * @return the Range
		 */
		public ContainerRange getContainer() {
			return container;
		}

		/**
		 * @return the Start
		 */
		public int getStart() {
			return start;
		}

		/**
		 * @param value int
		 */
		public void setStart(int value) {
			this.start = value;
		}

		/**
		 * @return the End
		 */
		public int getEnd() {
			return end;
		}

		/**
		 * @param value int
		 */
		public void setEnd(int value) {
			// A value below start pulls start down as well, so the segment becomes empty rather
			// than negative in length.
			if (value < start) {
				this.start = value;
			}
			this.end = value;
		}
	}

	/**
	 * A start and end range inside one backing container. Both bounds must lie between 0 and the
	 * container's current length.
	 */
	static class ContainerRange {
		private final StreamContainer container;
		private int start;
		private int end;

		/**
		 * Constructor of ContainerRange class.
		 *
		 * @param container StreamContainer
		 * @param start int
		 * @param end int
		 */
		public ContainerRange(StreamContainer container, int start, int end) {
			this.container = container;
			this.start = start;
			this.end = end;
		}

		/**
		 * @return the Container
		 */
		public StreamContainer getContainer() {
			return container;
		}

		/**
		 * @return the Start
		 */
		public int getStart() {
			return start;
		}

		/**
		 * @param value int
		 */
		public void setStart(int value) {
			if (value < 0 || value > container.getLength()) {
				throw new FrameworkException(
						StringUtils2.format("Can't set left position with {0} "
								+ "because of this value exceeds stream range", new Object[] { Integer.valueOf(value) }));
			}
			this.start = value;
		}

		/**
		 * @return the End
		 */
		public int getEnd() {
			return end;
		}

		/**
		 * @param value int
		 */
		public void setEnd(int value) {
			if (value < 0 || value > container.getLength()) {
				throw new FrameworkException(
						StringUtils2.format("Can't set left position with {0}" + " because of this value exceeds stream range",
								new Object[] { Integer.valueOf(value) }));
			}
			// As in RangeSegment, an end below the start collapses the range to empty.
			if (value < start) {
				this.start = value;
			}
			this.end = value;
		}
	}
}
