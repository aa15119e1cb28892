/*
 * Static helpers that read numbers and bytes out of the JPEG 2000 stream objects and record
 * packets in a codestream index. The three number readers copy bytes back to front into a scratch
 * array before converting them, then store the result in the one-element out array and also return
 * it. readBytesFromStream fills a caller's array from a Jpeg2000Stream across as many buffer
 * refills as needed, treats all counts as unsigned 32-bit values, and uses 0xFFFFFFFE to signal
 * that no data was read. addPacketEntry appends a marker record to a tile's growable array and,
 * for SOT markers, also stores the tile part's start offset.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000CustomException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArrayHelper;
import com.aspose.imaging.internal.jpeg20002.Jpeg2000Constants;

public final class Jpeg2000StreamReader {
    /**
     * The private constructor blocks instantiation, so every member is used statically.
     */
    private Jpeg2000StreamReader() {
    }

    /**
     * Reads length bytes from ptr starting at offset in reversed order and converts them.
     */
    public static long readLong(byte[] ptr, long offset, long[] bFlip, long length) {
        // The scratch size comes from ValueConverter.getElementSize(10), and length must not
        // exceed it. For example, with length 4 over bytes A B C D at offset, A lands at index 3
        // and D at index 0 before readUInt32 reads from index 0.
        byte[] array = new byte[ValueConverter.getElementSize(10)];

        while (true) {
            long current = length;
            length = current - 1L;
            // After masking, the value can't be negative, so the loop stops only when the low 32
            // bits of the old length are zero. The decrement happens before the copy, so length
            // doubles as the destination index.
            if ((current & 0xFFFFFFFFL) <= 0L) {
                break;
            }
            long n = offset;
            offset++;
            array[(int) length] = ptr[(int) n];
        }
        bFlip[0] = ByteConverter.readUInt32(array, 0);
        return bFlip[0];
    }

    public static float readFloat(byte[] ptr, long offset, float[] bFlip) {
        // Unlike readLong, this always copies the full element size, so ptr must hold that many
        // bytes from offset.
        int length = ValueConverter.getElementSize(13);
        byte[] array = new byte[length];

        // Bytes are stored in reversed order
        while (length-- > 0) {
            long n = offset;
            offset++;
            array[length] = ptr[(int) n];
        }
        bFlip[0] = ByteConverter.readSingle(array, 0);
        return bFlip[0];
    }

    public static double readDouble(byte[] ptr, long offset, double[] bFlip) {
        // This uses the same reversed copy as readFloat, sized by element type 14 instead of 13.
        int startindex = ValueConverter.getElementSize(14);
        byte[] array = new byte[startindex];

        // Bytes are stored in reversed order
        while (startindex-- > 0) {
            long n = offset;
            offset++;
            array[startindex] = ptr[(int) n];
        }
        bFlip[0] = ByteConverter.readDouble(array, 0);
        return bFlip[0];
    }

    /**
     * The method never returns false: a null argument throws ArgumentNullException naming that
     * argument, and otherwise the result is true.
     */
    public static boolean validateReaderAndStream(CodestreamReader rdr, Jpeg2000Stream stream) {
        if (rdr == null) {
            throw new ArgumentNullException("rdr");
        }

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        return true;
    }

    public static long getRemainingLength(Jpeg2000Stream dataStream) {
        // This throws when c() is negative or a() is below c(). Otherwise it returns a() - c(), or
        // 0 when a() is not positive. For example, a()=100 and c()=40 give 60.
        if (dataStream.c() < 0) {
            throw new Jpeg2000CustomException("Stream offset can not be negative");
        }

        if (dataStream.a() < dataStream.c()) {
            throw new Jpeg2000CustomException("User data length can not be smaller than bytes offset");
        }

        return dataStream.a() > 0L ? dataStream.a() - dataStream.c() : 0L;
    }

    /**
     * Copies requestedBytes from the stream into targetArray, refilling the stream buffer as needed.
     * Returns the number of bytes read or 0xFFFFFFFE when nothing could be read.
     */
    public static long readBytesFromStream(Jpeg2000Stream sourceStream, byte[] targetArray, long[] targetOffset, long requestedBytes) {
        // remainingBytes shrinks by each partial copy while totalBytesRead grows by it. Every
        // update is masked to 32 bits, so the arithmetic wraps modulo 2^32.
        long remainingBytes = requestedBytes;
        long totalBytesRead = 0L;

        // Fast path: when b() already covers the request, one copy finishes the call without any
        // refill.
        if (sourceStream.b() >= remainingBytes) {
            System.arraycopy(sourceStream.g(), (int) sourceStream.e(), targetArray, (int) targetOffset[0], (int) remainingBytes);

            sourceStream.d(sourceStream.e() + remainingBytes);
            sourceStream.a(((sourceStream.b() & 0xFFFFFFFFL) - (remainingBytes & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
            totalBytesRead = (totalBytesRead & 0xFFFFFFFFL) + (remainingBytes & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            sourceStream.b(sourceStream.c() + remainingBytes);

            return totalBytesRead;
        }

        if ((sourceStream.j() & 4) == 4) {
            totalBytesRead = (totalBytesRead & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;

            System.arraycopy(sourceStream.g(), (int) sourceStream.e(), targetArray, (int) targetOffset[0], (int) sourceStream.b());

            sourceStream.d(sourceStream.e() + sourceStream.b());
            sourceStream.b(sourceStream.c() + sourceStream.b());
            sourceStream.a(0L);

            if ((totalBytesRead & 0xFFFFFFFFL) > 0) {
                return totalBytesRead;
            }

            return 0xFFFFFFFEL;
        }

        // When only part of the request is buffered, that part is copied first and both
        // targetOffset and remainingBytes move by the same amount. The loop below then fetches the
        // rest.
        if (sourceStream.b() > 0L) {
            totalBytesRead = (totalBytesRead & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            System.arraycopy(sourceStream.g(), (int) sourceStream.e(), targetArray, (int) targetOffset[0], (int) sourceStream.b());

            sourceStream.a(sourceStream.h());
            sourceStream.d(sourceStream.f());
            targetOffset[0] = (targetOffset[0] & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            remainingBytes = (remainingBytes & 0xFFFFFFFFL) - (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            sourceStream.b(sourceStream.c() + sourceStream.b());
            sourceStream.a(0L);
        } else {
            sourceStream.a(sourceStream.h());
            sourceStream.d(sourceStream.f());
        }

        boolean isComplete = false;
        long totalBytesInSegment = 0L;

        // Each pass makes one read call. It ends on the sentinel or once the remaining request is
        // satisfied, and otherwise loops with a smaller remainingBytes.
        do {
            totalBytesInSegment = 0L;

            if ((remainingBytes & 0xFFFFFFFFL) < (sourceStream.d() & 0xFFFFFFFFL)) {
                byte[][] bufferHolder = new byte[1][];

                sourceStream.a(sourceStream.a(bufferHolder, sourceStream.d()));

                sourceStream.b(bufferHolder[0]);
                sourceStream.a(bufferHolder[0]);
                sourceStream.e(0L);
                sourceStream.d(0L);

                if ((sourceStream.b() & 0xFFFFFFFFL) == 0xFFFFFFFEL) {
                    sourceStream.a(0L);
                    sourceStream.a(sourceStream.j() | 4);

                    totalBytesInSegment = (totalBytesRead & 0xFFFFFFFFL) > 0 ? totalBytesRead : 0xFFFFFFFEL;
                    isComplete = true;
                } else {
                    // Example: a request of 10 with 4 buffered copies 4 first, leaving 6. If the
                    // refill then yields 20, this branch copies 6 and returns 10.
                    if ((sourceStream.b() & 0xFFFFFFFFL) >= (remainingBytes & 0xFFFFFFFFL)) {
                        totalBytesRead = (totalBytesRead & 0xFFFFFFFFL) + (remainingBytes & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                        System.arraycopy(sourceStream.g(), (int) sourceStream.e(), targetArray, (int) targetOffset[0], (int) remainingBytes);

                        sourceStream.d(sourceStream.e() + remainingBytes);
                        sourceStream.a(((sourceStream.b() & 0xFFFFFFFFL) - (remainingBytes & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                        sourceStream.b(sourceStream.c() + remainingBytes);

                        totalBytesInSegment = totalBytesRead;
                        isComplete = true;
                    } else {
                        totalBytesRead = (totalBytesRead & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                        System.arraycopy(sourceStream.g(), (int) sourceStream.e(), targetArray, (int) targetOffset[0], (int) sourceStream.b());

                        sourceStream.a(sourceStream.h());
                        sourceStream.d(sourceStream.f());
                        targetOffset[0] = (targetOffset[0] & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                        remainingBytes = (remainingBytes & 0xFFFFFFFFL) - (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                        sourceStream.b(sourceStream.c() + sourceStream.b());
                        sourceStream.a(0L);
                    }
                }
            } else {
                byte[][] bufferHolder = new byte[1][];

                sourceStream.a(sourceStream.a(bufferHolder, remainingBytes));
                // The sentinel is not a length, so the copy is skipped when the read returns it.
                if ((sourceStream.b() & 0xFFFFFFFFL) != 0xFFFFFFFEL) {
                    System.arraycopy(bufferHolder[0], 0, targetArray, (int) targetOffset[0], (int) sourceStream.b());
                }

                // Like the buffered branch, this branch advances the target offset only when a
                // further pass is needed.

                if ((sourceStream.b() & 0xFFFFFFFFL) == 0xFFFFFFFEL) {
                    sourceStream.a(0L);
                    sourceStream.a(sourceStream.j() | 4);
                    totalBytesInSegment = (totalBytesRead & 0xFFFFFFFFL) > 0 ? totalBytesRead : 0xFFFFFFFEL;
                    isComplete = true;
                } else {
                    if ((sourceStream.b() & 0xFFFFFFFFL) >= (remainingBytes & 0xFFFFFFFFL)) {
                        // This branch completes by adding the count returned by the read, not
                        // remainingBytes, to the total.
                        totalBytesRead = (totalBytesRead & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                        sourceStream.b(sourceStream.c() + sourceStream.b());
                        sourceStream.a(sourceStream.h());
                        sourceStream.d(sourceStream.f());
                        sourceStream.a(0L);

                        totalBytesInSegment = totalBytesRead;
                        isComplete = true;
                    } else {
                        totalBytesRead = (totalBytesRead & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                        sourceStream.a(sourceStream.h());
                        sourceStream.d(sourceStream.f());
                        targetOffset[0] = (targetOffset[0] & 0xFFFFFFFFL) + (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                        remainingBytes = (remainingBytes & 0xFFFFFFFFL) - (sourceStream.b() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                        sourceStream.b(sourceStream.c() + sourceStream.b());
                        sourceStream.a(0L);
                    }
                }
            }
        }
        while (!isComplete);

        // The result holds either the accumulated byte count or the 0xFFFFFFFE sentinel.
        return totalBytesInSegment;
    }

    /**
     * Any return is true; a null index or a null tile array throws NullReferenceException instead.
     */
    public static boolean addPacketEntry(long tileIndex, CodestreamIndex codestreamIndex, long identifier, long startOffset, long endOffset) {
        if (codestreamIndex == null) {
            throw new NullReferenceException("codestream index");
        }

        ProgressionInfo[] tileIndexItems = codestreamIndex.h();

        if (tileIndexItems == null) {
            throw new NullReferenceException("Tile Index");
        }

        int index = (int) tileIndex;

        int packetPos = tileIndexItems[index].f();
        // For example, when f() is 100 and h() is 100, newPos becomes 101 and exceeds the
        // capacity, so the array grows before slot 100 is written.
        int newPos = packetPos + 1;
        // Grow the entry array in steps of 100 when it is full
        if ((newPos > (tileIndexItems[index].h() & 0xFFFFFFFFL))) {
            tileIndexItems[index].e((100L + (tileIndexItems[index].h() & 0xFFFFFFFFL) & 0xFFFFFFFFL));
            codestreamIndex.h()[index].a(ArrayHelper.resizeArray(codestreamIndex.h()[index].g(), (int) tileIndexItems[index].h()));
            // h() is read again so that later writes go to the arrays held by the index after the
            // resize.
            tileIndexItems = codestreamIndex.h();
        }

        MarkerSegment[] packet = tileIndexItems[index].g();
        // Slots are created lazily, and an existing record in a slot is overwritten in place.
        if (packet[packetPos] == null) {
            packet[packetPos] = new MarkerSegment();
        }

        // The casts keep only 16 bits of identifier and 32 bits of endOffset; startOffset is
        // masked to an unsigned 32-bit value.
        packet[packetPos].a((short) identifier);
        packet[packetPos].a(startOffset & 0xFFFFFFFFL);
        packet[packetPos].a((int) endOffset);

        newPos = packetPos + 1;
        // newPos is stored back so the next call appends after this entry.
        tileIndexItems[index].a(newPos);

        // For SOT entries, startOffset is also written into the TilePartInfo slot selected by d().
        // That slot is created if it is missing, and the step is skipped when the tile has no such
        // array.
        if (identifier == Jpeg2000Constants.MARKER_SOT) {
            int tilePartIndex = (int) tileIndexItems[index].d();
            TilePartInfo[] marker = tileIndexItems[index].e();
            if (marker != null) {
                if (marker[tilePartIndex] == null) marker[tilePartIndex] = new TilePartInfo();
                marker[tilePartIndex].a((long) startOffset);
            }
        }

        return true;
    }

}
