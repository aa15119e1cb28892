/*
 * A font source backed by a file path. It counts as available only for a non-null name of an
 * existing file, the stream opens that file for reading, and the length is the file size.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.file.FileInfo;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.io.Stream;

public class FileFontSource extends FontSource2
{
    private final String fileName;

    public String getFileName() {
        return this.fileName;
    }

    public FileFontSource(String fileName){
        this.fileName = fileName;
    }

    @Override
    public Stream getStream()
    {
        return FileUtils2.openRead(this.fileName);
    }

    @Override
    public int getLength()
    {
        // A missing file or null name reports 0 instead of reaching FileInfo.
        if (!this.isAvailable())
        {
            return 0;
        }

        FileInfo file = new FileInfo(this.fileName);
        return (int) file.getLength();
    }

    @Override
    public boolean isAvailable()
    {
        if (this.fileName == null)
        {
            return false;
        }

        return FileUtils2.fileExists(this.fileName);
    }
}
