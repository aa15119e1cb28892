package com.aspose.imaging.internal.gif;

/**
 * Base class for all the GIF extensions.
 */
public abstract class GifExtension
    implements GifBlock2
{
    /**
     * The extension introducer
     */
    public final static byte EXTENSION_INTRODUCER = 0x21;

    /**
     * Defaults to false until setEnabled is called.
     */
    private boolean enabled;

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }
}
