package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;

/// <summary>
/// Chunk whose serialization is not implemented.
/// </summary>
public class UnsupportedChunk extends PngChunkWriter {


    @Override
    protected byte[] serializeData() {
        // writeTo calls serializeData first, so this throws before any byte reaches the stream.
        throw new NotImplementedException();
    }
}
