/*
 * Carries the data of one font save event: the source font's file name and stream, plus where and
 * how to store the font. The source fields have package-private setters, so only code in this
 * package fills them. Any caller can set the destination stream, file URI, disposal flag and store
 * type.
 */
package com.aspose.imaging.fileformats.svg;

import com.aspose.imaging.system.io.Stream;

// <summary>
// Arguments for the font save event
// </summary>
public class FontStoringArgs
{
    private String sourceFontFileName;
    private Stream sourceFontStream;
    private Stream destFontStream;
    private String fontFileUri;
    private boolean disposeStream;
    /**
     * Holds a FontStoreType code, which the setter does not check; if never set it stays 0, which
     * is None.
     */
    private int fontStoreType;
    void setSourceFontFileName(String value)
    {
        sourceFontFileName = value;
    }

    public String getSourceFontFileName()
    {
        return sourceFontFileName;
    }

    void setSourceFontStream(Stream value)
    {
        sourceFontStream = value;
    }

    public Stream getSourceFontStream()
    {
        return sourceFontStream;
    }

    public Stream getDestFontStream()
    {
        return destFontStream;
    }

    public void setDestFontStream(Stream value)
    {
        destFontStream = value;
    }

    public String getFontFileUri()
    {
        return fontFileUri;
    }

    public void setFontFileUri(String value)
    {
        fontFileUri = value;
    }

    public boolean getDisposeStream()
    {
        return disposeStream;
    }

    public void setDisposeStream(boolean value)
    {
        disposeStream = value;
    }

    public int getFontStoreType()
    {
        return fontStoreType;
    }

    public void setFontStoreType(int value)
    {
        fontStoreType = value;
    }
}
