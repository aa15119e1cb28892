/*
 * Collects named entries in an ImageItem at level 5 and writes them to the output stream only in
 * close, so every entry must be added before close is called.
 */
package com.aspose.imaging.internal.raster;

public class ArchiveWriter
{
    private final com.aspose.imaging.internal.compression.ImageItem archiveWriter = new com.aspose.imaging.internal.compression.ImageItem();
    private final com.aspose.imaging.system.io.Stream output;

    public ArchiveWriter(com.aspose.imaging.system.io.Stream output)
    {
        this.archiveWriter.setLevel(5);
        this.output = output;
    }

    public void addEntry(String name, com.aspose.imaging.system.io.Stream stream)
    {
        this.archiveWriter.addEntry(name, null, stream);
    }

    public void addEntryBytes(String name, byte[] data)
    {
        // Byte entries get method code 0; stream entries keep the method ImageItem assigns.
        this.archiveWriter.addBytesEntry(name, null, data).setMethod((short)0);
    }

    public void close()
    {
        this.archiveWriter.finish(this.output);
    }
}
