/*
 * Abstract per-decoder state that serves replacement chars for undecodable bytes; reset does
 * nothing unless overridden.
 */
package com.aspose.imaging.internal.encoding2;

public abstract class DecoderFallbackBuffer 
{
    protected DecoderFallbackBuffer() 
    {
    }

    public abstract int getRemaining();

    public abstract boolean fallback(byte[] bytesUnknown, int index);

    public abstract char getNextChar();

    public abstract boolean movePrevious();

    public void reset() 
    {
    }
}
