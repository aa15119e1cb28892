package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public final class DecoderReplacementFallbackBuffer extends DecoderFallbackBuffer 
{
    private boolean active;
    private int position;
    private String replacement;

    public DecoderReplacementFallbackBuffer(DecoderReplacementFallback fallback) 
    {
        if (fallback == null)
            throw new ArgumentNullException("fallback");
        
        replacement = fallback.getReplacement();
        position = 0;
    }

    @Override
    public int getRemaining() 
    {
        return active ? replacement.length() - position : 0;
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int index) 
    {
        if (bytesUnknown == null)
            throw new ArgumentNullException("bytesUnknown");

        if (active && getRemaining() != 0)
            throw new ArgumentException(
                "Reentrant Fallback method invocation occured. "
                + "It might be because either this FallbackBuffer is incorrectly shared by multiple threads, "
                + "invoked inside Encoding recursively, or Reset invocation is forgotten.");
        
        if (index < 0 || bytesUnknown.length < index)
            throw new ArgumentOutOfRangeException("index");
        
        active = true;
        position = 0;
        return replacement.length() > 0;
    }

    @Override
    public char getNextChar() 
    {
        if (!active)
            return '\u0000';
        
        if (position >= replacement.length())
            return '\u0000';
        
        return replacement.charAt(position++);
    }

    @Override
    public boolean movePrevious() 
    {
        if (position == 0)
            return false;
        
        --position;
        return true;
    }

    @Override
    public void reset() 
    {
        active = false;
        position = 0;
    }
}
