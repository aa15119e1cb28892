/*
 * Holds the output stream for a write session and creates its single ElementWriter on the first
 * openWriter call, handing out a new ApsSerializer on every call.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.system.io.Stream;

public class DocumentWriterContext extends ComponentRegistry
{
    private ElementWriter elementWriter;
    private Stream stream = null;
    /**
     * When true, ElementWriter.writeFontElement embeds the font file bytes as a resource.
     */
    private boolean flag = false;

    public DocumentWriterContext(Stream stream)
    {
        this.stream = stream;
    }

    public boolean getFlag()
    {
        return this.flag;
    }

    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    public ElementWriter getElementWriter()
    {
        return this.elementWriter;
    }

    public ApsSerializer openWriter()
    {
        if (this.elementWriter == null)
        {
            this.elementWriter = new ElementWriter(this, this.stream);
        }
        return new ApsSerializer(this);
    }
}
