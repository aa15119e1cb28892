/*
 * Presents several streams as one logical stream by keeping an ordered list of segments, each
 * mapping a logical range [left, right] onto positions in a source stream. While there is exactly
 * one segment, every override delegates to the wrapped base stream. Once insertStream has split
 * it, reads, writes and seeks use the class's own position and walk the segments that the
 * requested range covers, positioning each source stream before transferring its share. Streams
 * passed as owned are collected for disposeInternal.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.interop.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class CompositeStream extends StreamWrapper {
    /**
     * Ordered by logical position with no gaps: each segment's left equals the previous segment's
     * right, which insertStream keeps by shifting later segments.
     */
    private List<Segment> segments;
    private List<StreamWrapper> ownedStreams;
    /**
     * Logical position used only while there is more than one segment; with a single segment the
     * base stream's position is used instead.
     */
    private int position = 0;

    private int segmentCount() {
        return segments.size();
    }

    public CompositeStream(StreamWrapper stream, boolean owned) {
        super(stream.getBaseStream());
        segments = new List<Segment>();
        ownedStreams = new List<StreamWrapper>();

        if (owned)
            ownedStreams.addItem(stream);

        // The initial segment covers the stream's remaining length both logically, starting at 0,
        // and in its source.
        Segment segment = new Segment(0, (int)stream.getRemainingLength(), new SegmentSource(stream, 0, (int)stream.getRemainingLength()));
        segments.addItem(segment);
    }

    @Override
    public final Object copy() {
        checkNotDisposed();
        Segment[] segmentHolder = new Segment[]{null};
        // Duplicates the stream of whichever segment contains the current position, not the whole
        // composite; a position no segment covers raises ApplicationException2.
        Segment segment = findSegment((int)getPosition(), segmentHolder)!=-1?segmentHolder[0]:null;
        if (segment!=null)
            return segment.getSource().getStream().copy();
        throw new ApplicationException2(StringUtil.format("Failed to get range for specified position={0}", getPosition()));
    }

    @Override
    public long getPosition() {
        if (this.segmentCount() == 1)
            return super.getPosition();

        return position;
    }

    @Override
    public void setPosition(long value) {
        if (this.segmentCount() == 1)
            super.setPosition(value);
        else
            position = (int)value;
    }

    @Override
    public Stream2 getBaseStream() {
        return super.getBaseStream();
    }

    @Override
    public long getRemainingLength() {
        if (this.segmentCount() == 1)
            return super.getRemainingLength();

        // With several segments this is the right edge of the last segment, that is the total
        // logical length, regardless of the current position.
        return segments.get_Item(segmentCount() - 1).getRight();
    }

    @Override
    public boolean canSeek() {
        if (this.segmentCount() == 1)
            return super.canSeek();

        // Seekable only if every segment's source stream is; the iterator is disposed in the
        // finally block when it implements IDisposable.
        Iterator iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                Segment segment = (Segment) iterator.next();
                if (!segment.getSource().getStream().canSeek()) {
                    return false;
                }
            }
            return true;
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Splits the segment containing position into a left part, the inserted stream and a right
     * part, then shifts every later segment by the inserted length. Example: one segment [0,100]
     * with a 20-byte stream inserted at 30 gives [0,30], [30,50] and [50,120]. A position past the
     * last segment's right edge throws ApplicationException2; a position equal to it matches the
     * last segment, so appending works.
     */
    public final void insertStream(int position, StreamWrapper insertedStream, boolean isOwned) {
        Segment[] segmentHolder = new Segment[]{null};
        int segmentIndex = findSegment(position, segmentHolder);
        Segment segment = segmentIndex!=-1?segmentHolder[0]:null;
        if (segment!=null) {

            if (isOwned)
                ownedStreams.addItem(insertedStream);

            int leftSize = position - segment.getLeft();
            int rightSize = segment.getRight() - position;
            int segmentSize = (int)insertedStream.getRemainingLength();

            segment.setRight(segment.getLeft() + leftSize);
            segment.getSource().setStart(segment.getSource().getStart() + leftSize);
            Segment centralSegment = new Segment(position, position + (int)insertedStream.getRemainingLength(), new SegmentSource(insertedStream, 0, (int)insertedStream.getRemainingLength()));
            // In the example the right part covers logical [50,120] and source positions [30,100]
            // of the original stream, because segment.getRight() is read after the shrink above
            // and so equals the split point.
            Segment rightPartSegment = new Segment(centralSegment.getRight(), (centralSegment.getRight() + rightSize), new SegmentSource(segment.getSource().getStream(), segment.getRight(), (segment.getRight() + rightSize)));

            List<Segment> segmentsToInsert = new List<Segment>();
            segmentsToInsert.addItem(centralSegment);
            segmentsToInsert.addItem(rightPartSegment);

            // Shifting runs before insertRange so the two new segments, which already carry their
            // final positions, are not shifted again.
            for (int i = segmentIndex + 1; i < segments.size(); i++) {
                segments.get_Item(i).setLeft(segments.get_Item(i).getLeft() + segmentSize);
                segments.get_Item(i).setRight(segments.get_Item(i).getRight() + segmentSize);
            }

            segments.insertRange(segmentIndex + 1, segmentsToInsert);
        } else
            throw new ApplicationException2(StringUtil.format("Can't insert stream into specified position {0} because of  it's out of range", position));
    }

    /**
     * Linear search that returns the index of the first segment whose inclusive range holds
     * position and puts that segment in segment[0], or returns -1 and null. Because neighbours
     * share boundaries, a boundary position matches the earlier segment, and the total length
     * matches the last one.
     */
    private int findSegment(int position, Segment[] segment) {
        segment[0] = null;
        int segmentIndex = -1;

        for (int i = 0; i < segments.size(); i++) {
            Segment segmentToCheck = segments.get_Item(i);
            if ((position >= segmentToCheck.getLeft()) && (position <= segmentToCheck.getRight())) {
                segment[0] = segmentToCheck;
                segmentIndex = i;
                break;
            }
        }
        return segmentIndex;
    }

    @Override
    public void write(byte[] buffer) {
        if (this.segmentCount() == 1)
            super.write(buffer);
        else
            writeRange(buffer, 0, buffer.length);
    }

    @Override
    public void writeByte3(byte value) {
        if (this.segmentCount() == 1)
            super.writeByte3(value);
        else {
            checkNotDisposed();
            write(new byte[]{value});
        }
    }

    @Override
    public int read(byte[] buffer) {
        if (this.segmentCount() == 1)
            return super.read(buffer);

        return readRange(buffer, 0, buffer.length);
    }

    @Override
    public byte[] toByteArray() {
        if (this.segmentCount() == 1)
            return super.toByteArray();

        checkNotDisposed();
        return readBytes(0, getRemainingLength());
    }

    @Override
    public byte[] readBytes(long startPosition, long bytesCount) {
        if (this.segmentCount() == 1)
            return super.readBytes(startPosition, bytesCount);
        checkNotDisposed();
        // Rejects a start at or past the total length, a negative start, and a count that would
        // run past the end; a zero count still needs a start inside the stream.
        if ((startPosition >= getRemainingLength()) || (startPosition < 0))
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        if (bytesCount > getRemainingLength()) {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        if ((bytesCount + startPosition > getRemainingLength()) && (bytesCount > 0)) {
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
        }

        // A composite that cannot seek can only read from where it already stands.
        if (canSeek())
            setPosition(startPosition);
        else if (getPosition() != startPosition)
            throw new ApplicationException2("Cannot seek to the desired position. The stream does not support seeking.");

        byte[] result = new byte[(int)bytesCount];

        this.read(result);
        return result;
    }

    @Override
    public int readRange(byte[] buffer, int offset, int count) {
        if (this.segmentCount() == 1)
            return super.readRange(buffer, offset, count);

        Segment startSegment = null;
        int startSegmentIndex = Integer.MIN_VALUE;
        Segment endSegment = null;
        int endSegmentIndex = Integer.MIN_VALUE;

        int start = (int)getPosition();
        // The end position must fall inside some segment, so it is limited to the total length.
        int end = MathHelper.min(start + count, (int)getRemainingLength());

        Segment[] segmentHolder = new Segment[]{startSegment};
        startSegmentIndex = findSegment(start, segmentHolder);
        startSegment = segmentHolder[0];

        segmentHolder[0] = endSegment;
        // Since findSegment matches a boundary to the earlier segment, a read that ends exactly at
        // a segment's right edge stops in that segment and never positions the next source.
        endSegmentIndex = findSegment(end, segmentHolder);
        endSegment = segmentHolder[0];

        // Offset of start within its segment, turned into an absolute position in that segment's
        // source stream.
        int position = start - segments.get_Item(startSegmentIndex).getLeft();
        int startPosition = segments.get_Item(startSegmentIndex).getSource().getStart() + position;

        int muchToRead = end - start;
        int readedMuch = 0;
        for (int segmentIndex = startSegmentIndex; segmentIndex <= endSegmentIndex; segmentIndex++) {
            Segment segment = segments.get_Item(segmentIndex);
            StreamWrapper segmentStream = segment.getSource().getStream();

            // Only the first segment is entered part-way; each later segment is read from its
            // source start and its logical left edge.
            startPosition = (segmentIndex == startSegmentIndex) ? startPosition : (int)segment.getSource().getStart();
            start = (segmentIndex == startSegmentIndex) ? start : (int)segment.getLeft();

            segmentStream.setPosition(startPosition);

            // Takes the rest of this segment's logical range or what is still wanted, whichever is
            // smaller. Example: segments [0,30], [30,50], [50,120], position 25, count 30: end is
            // 55, so 5 bytes come from the first, 20 from the second and 5 from the third.
            int relativeMuchToRead = MathHelper.min(segment.getRight() - start, muchToRead);

            int readCount = segmentStream.readRange(buffer, offset + readedMuch, relativeMuchToRead);
            readedMuch += readCount;
            muchToRead -= readCount;
        }

        // The logical position advances by the bytes the source streams actually returned, which
        // may be fewer than requested.
        setPosition(getPosition() + readedMuch);
        return readedMuch;
    }

    @Override
    public int readByte() {
        if (this.segmentCount() == 1)
            return super.readByte();
        checkNotDisposed();
        byte[] buffer = new byte[1];
        read(buffer);
        return buffer[0] & 255;
    }

    @Override
    public long seek(long offset, int origin) {
        if (this.segmentCount() == 1)
            return super.seek(offset, origin);

        checkNotDisposed();
        // origin: 0 - from the beginning, 1 - from the current position, 2 - from the end
        switch (origin) {
            case 0:
                setPosition(offset);
                break;
            case 1:
                setPosition(getPosition() + offset);
                break;
            case 2:
                setPosition(getRemainingLength() + offset);
                break;
        }
        // Any other origin value leaves the position unchanged.
        return getPosition();
    }

    @Override
    public void resetPosition() {
        if (this.segmentCount() == 1)
            super.resetPosition();
        else
            seek(0, 0);
    }

    @Override
    public void writeRange(byte[] buffer, int offset, int count) {
        if (this.segmentCount() == 1)
            super.writeRange(buffer, offset, count);
        else {
            Segment startSegment = null;
            int startSegmentIndex = Integer.MIN_VALUE;
            Segment endSegment = null;
            int endSegmentIndex = Integer.MIN_VALUE;

            int start = (int)getPosition();
            int end = start + count;

            Segment[] segmentHolder = new Segment[]{startSegment};
            startSegmentIndex = findSegment(start, segmentHolder);
            startSegment = segmentHolder[0];

            segmentHolder[0] = endSegment;
            endSegmentIndex = findSegment(end, segmentHolder);
            endSegment = segmentHolder[0];

            int position = start - segments.get_Item(startSegmentIndex).getLeft();
            int startPosition = segments.get_Item(startSegmentIndex).getSource().getStart() + position;

            int muchToWrite = end - start;
            int writtenMuch = 0;
            for (int segmentIndex = startSegmentIndex; segmentIndex <= endSegmentIndex; segmentIndex++) {
                Segment segment = segments.get_Item(segmentIndex);
                StreamWrapper segmentStream = segment.getSource().getStream();

                startPosition = (segmentIndex == startSegmentIndex) ? startPosition : (int)segment.getSource().getStart();
                start = (segmentIndex == startSegmentIndex) ? start : (int)segment.getLeft();
                segmentStream.setPosition(startPosition);

                int relativeMuchToWrite = MathHelper.min(segment.getRight() - start, muchToWrite);
                // writeRange returns nothing, so each share is counted as written in full when
                // advancing the buffer offset and the position.
                segmentStream.writeRange(buffer, offset + writtenMuch, relativeMuchToWrite);
                writtenMuch += relativeMuchToWrite;
                muchToWrite -= relativeMuchToWrite;
            }
            setPosition(getPosition() + writtenMuch);
        }
    }

    @Override
    protected void dispose3() {
        try {
            // disposeInternal runs first, and the base disposal still runs if it throws.
            disposeInternal();
        } finally {
            super.dispose3();
        }
    }

    @Override
    protected void disposeInternal() {
        onBeforeDispose();
        try {
            if (ownedStreams != null) {
                Iterator iterator = ownedStreams.iterator();
                try {
                    while (iterator.hasNext()) {
                        StreamWrapper stream = (StreamWrapper) iterator.next();
                        if (!stream.isOwned())
                            stream.dispose();
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
            // Clearing the list makes a later disposeInternal skip the loop, and onDispose still
            // runs in the finally block if a dispose call throws.
            ownedStreams = null;
        } finally {
            onDispose();
        }
    }

    /**
     * A source stream plus a range of positions in it; start is where reading for the owning
     * segment begins in that stream.
     */
    static class SegmentSource {
        private final StreamWrapper stream;
        private int start;
        private int end;

        public SegmentSource(StreamWrapper stream, int start, int end) {
            this.stream = stream;
            this.start = start;
            this.end = end;
        }

        public final StreamWrapper getStream() {
            return this.stream;
        }

        public final int getStart() {
            return this.start;
        }

        public final void setStart(int value) {
            // Values outside 0 to the stream's remaining length throw ApplicationException2.
            if ((value >= 0) && (value <= this.stream.getRemainingLength())) {
                if (value < this.start)
                    this.start = value;
                this.end = value;
            } else {
                throw new ApplicationException2(StringUtil.format("Can't set left position with {0} because of this value exceeds stream range", value));
            }
        }
    }

    /**
     * A logical range [left, right] of the composite stream, inclusive at both ends for lookups,
     * backed by one source.
     */
    static class Segment {
        private final SegmentSource source;
        private int left;
        private int right;

        public Segment(int left, int right, SegmentSource source) {
            this.source = source;
            this.left = left;
            this.right = right;
        }

        public final SegmentSource getSource() {
            return this.source;
        }

        public final int getLeft() {
            return this.left;
        }

        public final void setLeft(int value) {
            this.left = value;
        }

        public final int getRight() {
            return this.right;
        }

        public final void setRight(int value) {
            // Lowering right below left pulls left down with it, so left never exceeds right after
            // this setter.
            if (value < this.left) this.left = value;
            this.right = value;
        }
    }
}
