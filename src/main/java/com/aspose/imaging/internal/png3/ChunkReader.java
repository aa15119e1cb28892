package com.aspose.imaging.internal.png3;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.imageloadoptions.PngLoadOptions;
import com.aspose.imaging.internal.compression.Crc32;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.png5.DataStream;
import com.aspose.imaging.system.EnumExtensions;

public abstract class ChunkReader {
    public abstract int getChunkType();

    /**
     * Skips the chunk in specified stream.
     * @param stream The data stream.
     */
    public static void skipChunk(DataStream stream) {
        // Expects the stream at the length field. Skips the body plus 8 bytes for the type and
        // CRC. The length is masked as unsigned so a set high bit still moves forward.
        stream.seek((stream.readInt32() & 0xFFFFFFFFL) + 8L, 1);
    }

    /**
     * Determines whether this instance matches specified data stream.
     * @param stream The data stream.
     * @return <c>true</c> if this instance matches specified data stream.
     */
    public final boolean matchesType(DataStream stream) {
        // Skips the length and reads the type, leaving the stream past the type. Callers rewind
        // before reading.
        stream.seek(4L, 1);
        return stream.readInt32() == this.getChunkType();
    }

    /**
     * Reads the chunk from specified data stream.
     * @param stream The data stream.
     * @param options The load options.
     * @return Read chunk.
     */
    public final com.aspose.imaging.internal.pngchunks.PngChunk readChunk(DataStream stream, LoadOptions options) {
        // Strict when data recovery mode is 0 or PNG strict mode is set. Null options means
        // lenient.
        boolean isStrict = (options != null ? options.getDataRecoveryMode() == 0 || ((options instanceof PngLoadOptions) && ((PngLoadOptions)options).getStrictMode()) : false);
        int length = stream.readInt32();
        stream.seek(4L, 1);
        // A negative length throws in strict mode and yields null in lenient mode.
        if (length < 0) {
            if (isStrict) throw new ImageLoadException("Invalid chunk length");
            // Skip CRC and return
            stream.seek(4L, 1);
            return null;
        }
        // The position is just past the type field, so this is where the CRC starts.
        long possibleNextChunkPos = length + stream.getPosition();
        // Check for end of file
        if (possibleNextChunkPos >= stream.getLength()) {
            // Still unexpected end of file
            if (isStrict) throw new ImageLoadException("Unexpected end of file");
            // Skip CRC and return
            stream.seek(4L, 1);
            return null;
        }

        // Read chunk body
        com.aspose.imaging.internal.pngchunks.PngChunk chunk = parseChunkBody(stream, length);
        // Jumps to the end of the body regardless of how much parseChunkBody read, so a reader may
        // leave its data for later.
        stream.setPosition(possibleNextChunkPos);
        if (stream.getPosition() + 4 > stream.getLength()) {
            // Unexpected end of file
            if (isStrict) throw new ImageLoadException("Unexpected end of file");
            // Do not rethrow
            return chunk;
        }

        // The CRC covers the type field and the body, 4 + length bytes. Lenient mode skips it
        // unread.
        if (isStrict) {
            // Verify CRC
            if (!verifyCrc(stream, length))
                throw new ImageLoadException(StringUtils2.format("Invalid CRC in the '{0}' chunk.", new Object[] { EnumExtensions.toString(PngChunkType.class, this.getChunkType()) }));
        }
        else stream.seek(4L, 1);

        return chunk;
    }

    /**
     * Parses the chunk body.
     * @param stream The data stream.
     * @param chunkLength Chunk length.
     * @return PNG chunk.
     */
    protected abstract com.aspose.imaging.internal.pngchunks.PngChunk parseChunkBody(DataStream stream, int chunkLength);

    private static boolean verifyCrc(DataStream stream, int length)
    {
        // Rewind to chunk type
        stream.seek(-length - 4L, 1);
        // The stored CRC is read right after the computed range.
        int crc = Crc32.compute(stream.getBaseStream(), 4 + length);
        int crcFromFile = stream.readInt32();
        return crc == crcFromFile;
    }
}
