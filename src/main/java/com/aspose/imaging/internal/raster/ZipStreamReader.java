/*
 * Reads a ZIP archive sequentially from a Stream through ZipInputStream: nextEntry advances to the
 * next entry, after which getEntryName, readEntry or copyEntryTo act on that entry. IOExceptions
 * are rewrapped as StreamIOException with the same message.
 */
package com.aspose.imaging.internal.raster;

import com.aspose.imaging.system.io.Stream;

public class ZipStreamReader
{
    private final java.util.zip.ZipInputStream zipStream;
    private java.util.zip.ZipEntry currentEntry;

    public ZipStreamReader(Stream stream)
    {
        this.zipStream = new java.util.zip.ZipInputStream(stream.toInputStream());
    }

    public boolean nextEntry()
    {
        try
        {
            this.currentEntry = this.zipStream.getNextEntry();
        }
        catch (java.io.IOException ex)
        {
            throw new com.aspose.imaging.internal.compression.StreamIOException(ex.getMessage(), ex);
        }
        return this.currentEntry != null;
    }

    public String getEntryName()
    {
        // Needs a prior nextEntry call that returned true; otherwise currentEntry is null.
        return this.currentEntry.getName();
    }

    public com.aspose.imaging.system.io.MemoryStream readEntry()
    {
        com.aspose.imaging.system.io.MemoryStream ms = new com.aspose.imaging.system.io.MemoryStream();
        this.copyEntryTo(ms);
        // Rewinds so the caller reads the copied entry from its start.
        ms.setPosition(0);
        return ms;
    }

    public void copyEntryTo(com.aspose.imaging.system.io.Stream stream)
    {
        byte[] data = new byte[2048];
        int br = 0;
        // Copies in 2048-byte chunks until read returns -1, which ZipInputStream reports at the
        // end of the current entry, not the whole archive.
        while (br != -1)
        {
            try
            {
                br = this.zipStream.read(data);
            }
            catch (java.io.IOException ex)
            {
                throw new com.aspose.imaging.internal.compression.StreamIOException(ex.getMessage(), ex);
            }
            if (br > 0)
            {
                stream.write(data, 0, br);
            }
        }
    }
}
