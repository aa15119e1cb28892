package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;

//
// Provide some helper methods for reading Resource block data.
//
public interface ResourceReader
{
    //
    // true if this reader can read the data block.
    //
    boolean canRead(StreamContainer data);

    //
    // Reads the data block and returns a Resource object.
    //
    LayerResource read(StreamContainer data);
}
