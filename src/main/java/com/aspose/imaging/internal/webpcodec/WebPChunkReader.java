/*
 * Walks a RIFF/WebP stream chunk by chunk as an enumerator of decoded frames. hasNext validates
 * the file header on the first call, or after reset, by rewinding to offset 0. It then reads chunk
 * headers in a loop and dispatches on the type code that readChunkHeader stores in the shared
 * WebPFileInfo. The handlers either record metadata in that header record, move the stream
 * position, or decode a frame into currentFrame and set frameFound, which ends the loop. next
 * returns that frame without advancing, so hasNext must be called before each next. After every
 * chunk the position is padded to an even offset.
 */
package com.aspose.imaging.internal.webpcodec;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.webp.WebPImage;
import com.aspose.imaging.internal.bitarray.BitArray2;
import com.aspose.imaging.internal.codec3.FrameDecoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.webp2.WebPChunkType;
import com.aspose.imaging.internal.webpframe.FrameBuffer;
import com.aspose.imaging.internal.webplossless.LosslessDecoder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.io.Stream;

public class WebPChunkReader implements IGenericEnumerator
{
    private final Stream stream;
    private final WebPImage webPImage;
    private final BitStreamReader chunkReader;
    private final WebPFileInfo headerInfo;
    /**
     * Stream offset recorded by readVp8xChunk just after that chunk's first byte; readVp8Frame
     * later seeks back here to decode alpha data.
     */
    private long imageDataPosition;
    private FrameBuffer currentFrame;
    /**
     * Set only by the two frame-decoding handlers; it tells the hasNext loop that exactly one
     * frame has been produced.
     */
    private boolean frameFound;

    /**
     * Builds a reader with no image and a fresh header record. The frame-decoding handlers call
     * webPImage.getFactory(), while hasValidHeaders does not.
     */
    public WebPChunkReader(Stream stream)
    {
        this(stream, null, new WebPFileInfo());
    }

    public WebPChunkReader(Stream stream, WebPImage webPImage, WebPFileInfo headerInfo)
    {
        // A null stream is rejected here, so every later method can use the stream directly.
        if (stream == null) throw new com.aspose.imaging.internal.Exceptions.Exception("Source is null");
        this.stream = stream;
        this.webPImage = webPImage;
        this.chunkReader = new BitStreamReader(this.stream);
        this.headerInfo = headerInfo;
    }

    public final FrameBuffer getCurrentFrame()
    {
        return this.currentFrame;
    }

    /// <summary>
    /// Validate RIFF and WEBP headers.
    /// </summary>
    /// <returns>Have valid headers or not.</returns>
    public final boolean hasValidHeaders()
    {
        // The && short-circuits, so the signature is read only when the RIFF check passes. On
        // success the stream is left just after the signature, because readRiffHeader first
        // rewinds to 0.
        return readRiffHeader() && readWebpSignature();
    }

    @Override
    public final boolean hasNext()
    {
        // Reaching the end of the stream returns false without throwing, including on an empty
        // stream.
        if (this.stream.getPosition() >= this.stream.getLength())
            return false;

        // The header is validated only when there is no current frame, that is, on the first call
        // or after reset. Later calls continue from the current position.
        if (this.currentFrame == null)
        {
            if (readRiffHeader() == false)
                throw new ImageLoadException("Invalid RIFF header");

            if (readWebpSignature() == false)
                throw new ImageLoadException("Invalid WEBP header");
        }

        // Cleared on each call so that one hasNext call yields at most one frame.
        frameFound = false;
        do
        {
            if (this.stream.getPosition() >= this.stream.getLength())
                return false;

            // readChunkHeader returns false for any type code not defined in WebPChunkType, so an
            // unrecognised chunk aborts loading instead of being skipped.
            if (readChunkHeader() == false)
                throw new ImageLoadException("Invalid VP8 header");

            // Dispatches on the type code that readChunkHeader has just stored; each handler reads
            // its payload from the current stream position.
            switch (headerInfo.getFrameX())
            {
                case 1095520328: // ALPH
                    readVp8xChunk();
                    break;

                case 1095649613: // ANIM
                    readAnimFrameHeader();
                    break;

                case 1095650630: // ANMF
                    readAlphaChunk();
                    break;

                case 1163413830: // EXIF
                    skipChunk();
                    break;

                case 1229144912: // ICCP
                    readMetadataChunk();
                    break;

                case 1448097824: // VP8
                    readVp8Frame();
                    break;

                case 1448097868: // VP8L
                    readVp8lFrame();
                    break;

                case 1448097880: // VP8X
                    readVp8lHeader();
                    break;

                case 1481461792: // XMP
                    skipUnknownChunk();
                    break;

                default:
                    break;
            }
            // RIFF chunks start on even offsets; for example, a handler that ends at position 1001
            // moves the stream on to 1002.
            padToEvenPosition();
            if (frameFound)
                return true;

        } while (true);
    }

    @Override
    public final void reset()
    {
        this.currentFrame = null;
    }

    @Override
    public final void dispose()
    {
    }

    private void clearCurrentFrame()
    {
        this.currentFrame = null;
    }

    private boolean readRiffHeader()
    {
        // Rewinding makes header validation repeatable no matter where the stream was left.
        this.stream.setPosition(0);
        if (this.chunkReader.readUInt32(true) != 1380533830)
            return false;

        // The word after the signature is stored as chunkDataPosition.
        this.headerInfo.setChunkDataPosition((long) this.chunkReader.readUInt32Default());
        return true;
    }

    private boolean readChunkHeader()
    {
        int headerType = this.chunkReader.readUInt32(true);
        // The type code is stored before it is validated, so the switch in hasNext sees the same
        // value that was checked.
        this.headerInfo.setFrameX(headerType);
        if (!com.aspose.imaging.system.Enum.isDefined(ValueConverter.typeOf(WebPChunkType.class), this.headerInfo.getFrameX()))
        {
            return false;
        }

        // True only for the type that hasNext routes to readVp8lFrame.
        this.headerInfo.setHasImageHeader(this.headerInfo.getFrameX() == 1448097868);
        this.headerInfo.setChunkSize(this.chunkReader.readUInt32Default());
        return true;
    }

    private boolean readWebpSignature()
    {
        return this.chunkReader.readUInt32(true) == 1464156752;
    }

    private void readVp8xChunk()
    {
        // Rounds the payload size up to even; for example, 9 becomes 10, and 8 stays 8.
        headerInfo.setDataSize(headerInfo.getChunkSize() + (headerInfo.getChunkSize() & 1));

        byte[] bytes = this.chunkReader.readBytes(1);
        headerInfo.parseFilterByte(bytes[0]);
        headerInfo.setHasAlpha(true);

        // After the one-byte read, dataSize - 1 bytes remain; for a chunkSize of 9, the stream
        // skips 9 bytes, ending at the even boundary.
        imageDataPosition = this.chunkReader.getStream().getPosition();
        this.chunkReader.getStream().setPosition(this.chunkReader.getStream().getPosition() + (headerInfo.getDataSize() - 1));
    }

    private void readAnimFrameHeader()
    {
        // Reads six bytes: a 32-bit duration and a 16-bit blend field.
        headerInfo.setTileCount(headerInfo.getChunkSize());
        headerInfo.setDuration(this.chunkReader.readUInt32());
        headerInfo.setBlendFlags((short)this.chunkReader.readUInt16());
    }

    private void readAlphaChunk()
    {
        headerInfo.setImageDataSize(headerInfo.getChunkSize());

        // Each chunk of this type starts a fresh buffer, which the following frame handler decodes
        // into when the image is animated. frameFound stays false, so the loop goes on to that
        // frame chunk.
        clearCurrentFrame();
        FrameBuffer buffer = new FrameBuffer(this.webPImage.getFactory());
        // The buffer is filled from five 24-bit fields: the first two are doubled and the next two
        // are incremented. For example, a raw width field of 99 gives a width of 100.
        buffer.setStride(this.chunkReader.readUInt24() * 2);
        buffer.setPaddedHeight(this.chunkReader.readUInt24() * 2);
        buffer.setWidth(this.chunkReader.readUInt24() + 1);
        buffer.setHeight(this.chunkReader.readUInt24() + 1);
        buffer.setPaddedWidth(this.chunkReader.readUInt24());

        BitArray2 props = this.chunkReader.readBitArray(8);
        // A clear bit 1 means the frame has an alpha channel, and bit 0 sets blending.
        buffer.setAlphaChannel(!props.get(1));
        buffer.setBlend(props.get(0));
        this.currentFrame = buffer;
    }

    private void readVp8Frame()
    {
        // For a still image the previous frame is dropped so the decoder allocates a new one; for
        // an animation the frame set up by readAlphaChunk is reused.
        if (!headerInfo.isAnimated())
        {
            clearCurrentFrame();
        }

        // The canvas size is saved because alpha decoding overwrites it with the frame size, and
        // animated images need the original canvas size restored afterwards.
        int width = headerInfo.getCanvasWidth();
        int height = headerInfo.getCanvasHeight();

        FrameDecoder decoder = new FrameDecoder(this.chunkReader, this.headerInfo, this.webPImage.getFactory());
        try
        {
            currentFrame = decoder.decodeFrame(this.headerInfo.getChunkSize(), currentFrame);
            // Decode alpha channel if header information suggest existence
            if ((headerInfo.buildFilterByte() & 0xFF) != 0)
            {
                // The position is saved and restored so that chunk reading resumes right after the
                // VP8 payload once the alpha data has been read from the earlier offset.
                long position = this.stream.getPosition();
                this.stream.setPosition(imageDataPosition);
                LosslessDecoder alphaDecoder = new LosslessDecoder(this.chunkReader, this.headerInfo, this.webPImage.getFactory());
                headerInfo.setCanvasWidth(currentFrame.getWidth());
                headerInfo.setCanvasHeight(currentFrame.getHeight());
                alphaDecoder.decodeAlpha(currentFrame);
                this.stream.setPosition(position);
            }

            if (!headerInfo.isAnimated())
            {
                headerInfo.setCanvasWidth(currentFrame.getWidth());
                headerInfo.setCanvasHeight(currentFrame.getHeight());
            }
            else
            {
                headerInfo.setCanvasWidth(width);
                headerInfo.setCanvasHeight(height);
            }
        }
        finally
        {
            // Disposed in finally so the decoder is released even when decoding throws.
            decoder.dispose();
        }
        // Drops any bits left over from the decoder so the next chunk header starts byte-aligned.
        this.chunkReader.resetBitBuffer();
        this.frameFound = true;
    }

    private void readVp8lFrame()
    {
        if (!headerInfo.isAnimated())
        {
            clearCurrentFrame();
        }

        // chunkSize is rounded up to even in place, so endPosition lands on the next chunk header.
        headerInfo.setChunkSize(headerInfo.getChunkSize() + (headerInfo.getChunkSize() & 1));
        long endPosition = this.stream.getPosition() + headerInfo.getChunkSize();
        // This decoder reads from the raw stream, not from chunkReader, so the bit buffer is reset
        // afterwards.
        LosslessDecoder decoder = new LosslessDecoder(this.stream, this.headerInfo, this.webPImage.getFactory());
        currentFrame = decoder.decodeFrame(currentFrame);

        if (!headerInfo.isAnimated())
        {
            headerInfo.setCanvasWidth(currentFrame.getWidth());
            headerInfo.setCanvasHeight(currentFrame.getHeight());
        }

        // Seeking to the precomputed end makes the next header read independent of how many bytes
        // the decoder consumed.
        this.stream.setPosition(endPosition);
        this.chunkReader.resetBitBuffer();
        this.frameFound = true;
    }

    private void readVp8lHeader()
    {
        // Four bytes are read but only the first, the flags byte, is parsed; the other three are
        // skipped.
        byte[] bytes = this.chunkReader.readBytes(4);
        headerInfo.parseFlagsByte(bytes[0]);
        // Width and height are stored minus one as 24-bit fields; for example, a raw value of 0
        // gives 1.
        headerInfo.setCanvasWidth(this.chunkReader.readUInt24() + 1);
        headerInfo.setCanvasHeight(this.chunkReader.readUInt24() + 1);
    }

    private void skipUnknownChunk()
    {
        headerInfo.setSkipSize(headerInfo.getChunkSize());
        // The chunk payload is skipped without reading it; an odd size is evened up by
        // padToEvenPosition in hasNext.
        this.stream.setPosition(this.stream.getPosition() + headerInfo.getSkipSize());
    }

    private void skipChunk()
    {
        headerInfo.setExtraDataSize(headerInfo.getChunkSize());
        // Same as skipUnknownChunk, but the size is recorded as extraDataSize.
        this.stream.setPosition(this.stream.getPosition() + headerInfo.getExtraDataSize());
    }

    private void padToEvenPosition()
    {
        long pos = this.stream.getPosition();
        if (pos % 2 == 1)
        {
            this.stream.setPosition(pos + 1);
        }
    }

    private void readMetadataChunk()
    {
        headerInfo.setAlphaPayloadSize(headerInfo.getChunkSize());
        int payloadSize = headerInfo.getAlphaPayloadSize();
        // Rejects negative sizes and sizes larger than the bytes left in the stream before
        // anything is allocated or read.
        if (payloadSize < 0 || payloadSize > this.stream.getLength() - this.stream.getPosition())
            throw new ImageLoadException("Invalid chunk size");
        // The payload is kept in exifData, with its length in alphaPayloadSize, which
        // writeMetadata uses as its byte count.
        headerInfo.setExifData(this.chunkReader.readBytes(payloadSize));
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Returns the frame decoded by the last hasNext call without advancing; before any frame
        // is decoded, or after reset, it is null.
        return getCurrentFrame();
    }
}
