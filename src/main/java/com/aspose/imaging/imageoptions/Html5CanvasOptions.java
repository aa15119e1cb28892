package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

import java.nio.charset.Charset;

/**
 * The HTML5 Canvas image format options.
 */
public class Html5CanvasOptions extends ImageOptionsBase
{
    /**
     * Gets or sets canvas 'id' tag value.
     */

    private String canvasTagId;

    public final String getCanvasTagId()
    {
        return canvasTagId;
    }

    public final void setCanvasTagId(String value)
    {
        canvasTagId = value;
    }

    /**
     * Gets or sets a value indicating whether to output full html page. Default is true where full html page will be saved.
     * Otherwise, only 'div' will be saved containing canvas and scripts.
     */

    private boolean fullHtmlPage;

    public final boolean getFullHtmlPage()
    {
        return fullHtmlPage;
    }

    public final void setFullHtmlPage(boolean value)
    {
        fullHtmlPage = value;
    }

    /**
     * Gets or sets the encoding of the resulting text document.
     */

    private AsciiEncoding2 encodingState;

    /**
     * Converted from the stored encoding state on each call; setEncoding stores the converted
     * form, so a charset may not round-trip exactly.
     */
    public final Charset getEncoding()
    {
        return AsciiEncoding2.toCharset(this.encodingState);
    }

    /**
     * Gets the encoding state of the resulting text document.
     */
    public final AsciiEncoding2 getEncodingState()
    {
        return encodingState;
    }

    public final void setEncoding(Charset value)
    {
        this.encodingState = AsciiEncoding2.fromCharset(value);
    }

    /**
     * Sets the encoding state of the resulting text document.
     */
    public final void setEncodingState(AsciiEncoding2 value)
    {
        encodingState = value;
    }

    /**
     * Initializes a new instance of the {@link Html5CanvasOptions} class.
     */
    public Html5CanvasOptions()
    {
        fullHtmlPage = true;
        // canvasTagId stays null until it is set.
        encodingState = AsciiEncoding2.getDefaultEncoding();
    }

    public Html5CanvasOptions(Html5CanvasOptions source)
    {
        super(source);
        // The encoding state is copied by reference.
        this.canvasTagId = source.canvasTagId;
        this.encodingState = source.encodingState;
        this.fullHtmlPage = source.fullHtmlPage;
    }

    @Override
    protected Object memberwiseClone()
    {
        return new Html5CanvasOptions(this);
    }
}
