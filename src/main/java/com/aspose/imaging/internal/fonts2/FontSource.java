/*
 * Serializes a font source: subclasses supply write, and toStream runs it through a BinaryWriter
 * over a new in-memory stream.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.io.BinaryWriter;
import com.aspose.imaging.system.io.MemoryStream;

public abstract class FontSource
{
    abstract void write(BinaryWriter writer);

    MemoryStream toStream()
    {
        MemoryStream stream = new MemoryStream();
        BinaryWriter w = new BinaryWriter(stream);
        this.write(w);
        return stream;
    }
}
