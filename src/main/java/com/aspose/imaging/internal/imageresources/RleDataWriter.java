package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IBufferProcessor;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.compression.RleCompressor;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.IDisposable;

/**
 * Class for writing psd image array in RLE format
 */
public final class RleDataWriter extends PsdScanlineReader {
    /**
     * Row buffer for processing
     */
    private RleCompressor[] rowBuffers;
    /**
     * Remained bytes count for processing
     */
    private int remainingBytes;
    private long endPosition;

    /**
     * Class  for writing psd image array in RLE format
     *
     * @param streamContainer Stream container
     * @param dataOffset      Psd header offset
     * @param psdHeader       Psd header
     * @param scanlineCopier  Array copier
     */
    public RleDataWriter(StreamContainer streamContainer, long dataOffset, PsdHeader psdHeader, ScanlineCopier scanlineCopier) {
        super(streamContainer, dataOffset, psdHeader, scanlineCopier);
        remainingBytes = getRowStride() * psdHeader.getHeight() * psdHeader.getChannelCount();
    }

    /**
     * @see com.aspose.imaging.internal.imageresources.PsdScanlineReader#getOffset()
     */
    @Override
    public long getOffset() {
        return this.endPosition;
    }

    /**
     * Allocates the buffers in memory, or in a stream if the memory is low, for RLE compressing
     *
     * @param compressedBufferSize Compressed row buffer size
     * @param uncompressedBuffer   Uncompressed row buffer size
     * @param dataBufferRef        Buffer of uncompressed row array
     * @param rleProcessorRef      Buffer of RLE component
     */
    public static void allocateBuffers(int compressedBufferSize, int uncompressedBuffer, RowBuffer[] dataBufferRef, RowBuffer[] rleProcessorRef) {
        rleProcessorRef[0] = null;
        dataBufferRef[0] = null;
        boolean release = true;
        try {
            try {
                dataBufferRef[0] = new ArrayRowBuffer(new byte[compressedBufferSize]);
            } catch (OutOfMemoryError ex) {
            }
            if (dataBufferRef[0] == null) {
                try {
                    dataBufferRef[0] = new StreamRowBuffer(StreamFactory.allocate((long) compressedBufferSize));
                } catch (OutOfMemoryError ex) {
                    throw new PsdImageException("Fatal error. Cannot allocate data buffer to continue execution", ex);
                }
            }
            try {
                rleProcessorRef[0] = new ArrayRowBuffer(new byte[uncompressedBuffer]);
            } catch (OutOfMemoryError ex) {
            }
            if (rleProcessorRef[0] == null) {
                try {
                    rleProcessorRef[0] = new StreamRowBuffer(StreamFactory.allocate((long) uncompressedBuffer));
                } catch (OutOfMemoryError ex) {
                    throw new PsdImageException("Fatal error. Cannot allocate data buffer to continue execution", ex);
                }
            }
            release = false;
        }
        finally {
            if (release) {
                if (dataBufferRef[0] != null) {
                    dataBufferRef[0].dispose();
                }
                if (rleProcessorRef[0] != null) {
                    rleProcessorRef[0].dispose();
                }
            }
        }
    }

    /**
     * Creates buffers for RLE compressing. Also checks psd image version - 32bit or 16 bit.
     *
     * @see com.aspose.imaging.internal.imageresources.PsdScanlineReader#onInit()
     */
    @Override
    protected void onInit() {
        PsdHeader header = this.getHeader();
        int rowsNumbers = header.getHeight();
        int uncompressedBufferSize = RleCompressor.rleBufferSize(this.getRowStride(), rowsNumbers);
        int compressedBufferSize = (rowsNumbers * 2);
        if (header.getVersion() == 2) {
            compressedBufferSize *= 2;
        }
        short channelCount = header.getChannelCount();
        this.rowBuffers = new RleCompressor[channelCount];
        for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
            RowBuffer[] dataBufferRef = new RowBuffer[] {null};
            RowBuffer[] rleProcessorRef = new RowBuffer[] {null};
            allocateBuffers(compressedBufferSize, uncompressedBufferSize, dataBufferRef, rleProcessorRef);
            RowBuffer dataBuffer = dataBufferRef[0];
            RowBuffer rleProcessor = rleProcessorRef[0];
            this.rowBuffers[channelIndex]
                    = new RleCompressor(uncompressedBufferSize, getRowStride(), rowsNumbers, rowsNumbers, rleProcessor, dataBuffer, header.getVersion() == 2);
        }
    }

    /**
     * Writes a row
     *
     * @param rowIndex           Channel index
     * @param sourceOffset       Source array data start offset
     * @param sourceBuffer       Source array buffer
     * @param sourceBufferOffset Number of bytes to write
     * @see com.aspose.imaging.internal.imageresources.PsdScanlineReader#writeRow(int, long, byte[], int)
     */
    @Override
    protected void writeRow(int rowIndex, long sourceOffset, byte[] sourceBuffer, int sourceBufferOffset) {
        StreamContainer streamContainer = this.getContainer();
        synchronized (streamContainer.getSyncRoot()) {
            rowBuffers[rowIndex].compress(sourceBuffer, 0, sourceBufferOffset);
            this.remainingBytes -= sourceBufferOffset;
            if (this.remainingBytes == 0) {
                streamContainer.seek(this.getDataOffset(), 0);
                short channelCount = this.getHeader().getChannelCount();
                for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
                    ((RowBuffer) this.rowBuffers[channelIndex].getRleProcessor()).copyTo(streamContainer);
                }
                for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
                    ((RowBuffer) this.rowBuffers[channelIndex].getDataProcessor()).copyTo(streamContainer);
                }
                this.endPosition = streamContainer.getPosition();
            }
        }
    }

    /**
     * @see com.aspose.imaging.internal.imageresources.PsdScanlineReader#onDispose()
     */
    @Override
    protected void onDispose() {
        for (int index = 0; index < this.getHeader().getChannelCount(); index++) {
            try {
                ((IDisposable) this.rowBuffers[index].getDataProcessor()).dispose();
            } catch (RuntimeException sex) {
                TraceWriter.writeMessage(StringUtils2.concat("Exception on ImageRleDataWriter.ReleaseManagedResources: ", sex.toString()));
            }

            try {
                ((IDisposable) this.rowBuffers[index].getRleProcessor()).dispose();
            } catch (RuntimeException sex) {
                TraceWriter.writeMessage(StringUtils2.concat("Exception on ImageRleDataWriter.ReleaseManagedResources: ", sex.toString()));
            }
        }
    
        super.onDispose();
    }

    /**
     * Abstract class for row buffering
     */
    public static abstract class RowBuffer extends DisposableObject implements IBufferProcessor {
        @Override
        public abstract void processBuffer(byte[] buffer, int count);

        public abstract void copyTo(StreamContainer streamContainer);
    }

    /**
     * Class for writing row in stream
     */
    private static class StreamRowBuffer extends RowBuffer {
        private final StreamContainer stream;
        private long written;

        StreamRowBuffer(StreamContainer stream) {
            this.stream = stream;
        }

        /**
         * Processes buffer (in this case writes it to the stream)
         *
         * @param buffer      Buffer to write
         * @param fillCount   Data to write in bytes
         */
        @Override
        public void processBuffer(byte[] buffer, int fillCount) {
            this.stream.write(buffer, 0, fillCount);
            this.written += fillCount;
        }

        /**
         * Copies row to container stream from buffering stream
         *
         * @param streamContainer Target stream container
         */
        @Override
        public void copyTo(StreamContainer streamContainer) {
            this.stream.seekBegin();
            this.stream.writeTo(streamContainer, this.written);
        }

        @Override
        protected void releaseManagedResources() {
            this.stream.dispose();
            super.releaseManagedResources();
        }
    }

    /**
     * Class for direct row writing in stream
     * Uses memory
     */
    private static class ArrayRowBuffer extends RowBuffer {
        private final byte[] buffer;
        private int count;

        ArrayRowBuffer(byte[] buffer) {
            this.buffer = buffer;
        }

        /**
         * Processes buffer (in this case writes it on the memory)
         *
         * @param data      Buffer to write
         * @param fillCount Data to write in bytes
         */
        @Override
        public void processBuffer(byte[] data, int fillCount) {
            System.arraycopy(data, 0, buffer, count, fillCount);
            count += fillCount;
        }

        /**
         * Copies row to container stream from buffering array
         *
         * @param streamContainer Target stream container
         */
        @Override
        public void copyTo(StreamContainer streamContainer) {
            streamContainer.write(buffer, 0, count);
        }
    }
}
