package com.aspose.slides.internal.compression3;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.deflate.DeflateException;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.StringUtil;

/** 
 Stream that deflates written data into a base stream.
*/
public class DeflateStream extends Stream2
{

    /**
     * Size of the output chunk written to the base stream on each deflate pass.
     */
    protected int bufferSize = 8192;
    protected byte[] buffer;
    protected Stream2 baseStream;

    private Crc32 crc32;
    private final boolean leaveOpen;
    private final int compressionLevel;
    private final boolean gzipMode;
    private boolean disposed;
    
    private TriangleEdge deflater;
    
    /** 
     Initializes a new instance of the DeflateStream class over the given base stream.
     
     @param baseStream
     @param compressionLevel
     @param gzipMode
     @param leaveOpen
    */
    public DeflateStream(Stream2 baseStream, int compressionLevel, boolean gzipMode, boolean leaveOpen)
    {
        this.baseStream = baseStream;
        this.leaveOpen = leaveOpen;
        this.compressionLevel = compressionLevel;
        this.gzipMode = gzipMode;
        if (this.gzipMode)
        {
            this.crc32 = new Crc32();
        }

    }
    
    /** 
     Gets a value indicating whether the current stream supports reading.
    */
    @Override
    public boolean canRead()
    {
        return baseStream.canRead();
    }
    
    /** 
     Gets a value indicating whether the current stream supports seeking.
    */
    @Override
    public boolean canSeek()
    {
        return baseStream.canSeek();
    }
    
    /** 
     Gets a value indicating whether the current stream supports writing.
    */
    @Override
    public boolean canWrite()
    {
        return baseStream.canWrite();
    }
    
    /** 
     Gets the length in bytes of the stream.
    */
    @Override
    public long getLength()
    {
        return baseStream.getLength();
    }
    
    /** 
     Positioning is not supported.
    */
    @Override
    public long getPosition()
    {
        throw new NotImplementedException();
    }
    @Override
    public void setPosition(long value)
    {
        throw new NotImplementedException();
    }
    
    /**
     * Created lazily, so if nothing was ever written, close only ends a fresh deflater.
     */
    private TriangleEdge ensureDeflater()
    {
        if (deflater == null)
        {
            deflater = new TriangleEdge();
            deflater.stage = 0;
            deflater.setup(compressionLevel, gzipMode);
        }

        return deflater;
    }
    
    private byte[] ensureBuffer()
    {
        if (buffer == null)
        {
            buffer = new byte[bufferSize];
        }

        return buffer;
    }
    
    /** 
     Finishes the compressed data, ends the deflater and closes the base stream unless it is left open.
    */
    @Override
    public void close()
    {
        if (this.baseStream == null)
        {
            return;
        }

        try
        {
            finishStream();
        }
        finally
        {
            // This check is always true, since ensureDeflater creates a deflater when there is
            // none.
            if (ensureDeflater() != null)
            {
                deflater.end();
            }
            if (!leaveOpen)
            {
                this.baseStream.close();
            }
            // After this, close returns at once, so repeated close or dispose calls do nothing.
            this.baseStream = null;
        }            
    }
    
    /** 
     Clears any buffers for this stream and causes any buffered data to be written to the underlying device.
    */
    @Override
    public void flush()
    {
        baseStream.flush();
    }
    
    /** 
     Reading is not supported.
     
     @param buffer Buffer to read in.
     @param offset Offset to start reading with.
     @param count Number of bytes to read.
    */
    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        throw new NotImplementedException();
    }
    
    /** 
     Seeking is not supported.
     
     @param offset
     @param origin
    */
    @Override
    public long seek(long offset, int origin)
    {
        throw new NotImplementedException();
    }
    
    /** 
     Sets the length of the current stream to the specified value.
     
     @param value
    */
    @Override
    public void setLength(long value)
    {
        baseStream.setLength(value);
    }
    
    /** 
     Writes a sequence of bytes to the current stream and advances the current position within this stream by the number of bytes written.
     
     @param buffer
     @param offset
     @param count
    */
    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        // The CRC covers uncompressed input, including writes of zero bytes, which add nothing.
        if (crc32 != null)
        {
            crc32.update(buffer, offset, count);
        }
        if (count == 0)
            return;

        ensureDeflater().input = buffer;

        deflater.inputOffset = offset;
        deflater.inputCount = count;
        do
        {
            deflater.output = ensureBuffer();
            deflater.outputOffset=0;
            deflater.availableOut=this.buffer.length;
            int rc = deflater.deflate(false);
            if (!(rc == 0 || rc == 1))
                throw new DeflateException( "deflating error ");
            // Writes only what this pass produced: buffer length minus remaining space.
            baseStream.write(this.buffer, 0, this.buffer.length-deflater.availableOut);
        }
        while (!(deflater.inputCount==0 && deflater.availableOut!=0));
    }
    
    /** 
     Releases the resources used by the DeflateStream.
     
     @param disposing true to close the stream as well.
    */
    @Override
    protected void dispose(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing)
            {
                if (baseStream != null)
                {
                    this.close();
                }
            }
            disposed = true;
        }
    }
    
    private void finishStream()
    {
        if (deflater == null)
            return;

        do
        {
            deflater.output = ensureBuffer();
            deflater.outputOffset=0;
            deflater.availableOut=this.buffer.length;
            // Passing true flushes all remaining compressed data from the deflater.
            int rc=deflater.deflate(true);
            if (!(rc == 1 || rc == 0))
                throw new DeflateException(StringUtil.format("deflating error."));

            if (this.buffer.length - deflater.availableOut > 0)
            {
                baseStream.write(this.buffer, 0,this.buffer.length-deflater.availableOut);
            }
        }
        while (!( deflater.inputCount==0 && deflater.availableOut!=0));

        flush();
        if (gzipMode)
        {
            int crcValue = crc32.getValue();
            // The gzip trailer is CRC-32 followed by the input size mod 2^32, written through
            // BitConverter.
            baseStream.write(BitConverter.getBytes(crcValue), 0, 4);
            int c = (int)(crc32.getByteCount() & 0xffffffffL);
            baseStream.write(BitConverter.getBytes(c), 0, 4);
        }
    }
}
