/*
 * Base for byte-to-char decoders: subclasses supply getCharCount and getChars, while this class
 * checks arguments, handles the flush flag and owns the fallback. The fallback defaults to a
 * replacement fallback, and its buffer is built on first request, then reused until setFallback
 * drops it. decode and convert validate the arrays, reset the buffer when flush is set, then call
 * getChars; convert first shrinks the input until its char count fits the room given.
 */
package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public abstract class Decoder 
{
    private DecoderFallback fallback;
    private DecoderFallbackBuffer fallbackBuffer;

    public DecoderFallback getFallback() 
    {
        return fallback;
    }

    public void setFallback(DecoderFallback value) 
    {
        if (value == null)
            throw new ArgumentNullException();
        
        fallback = value;
        // Dropping the buffer makes the next getFallbackBuffer build one from the new fallback
        // instead of keeping the old buffer's state.
        fallbackBuffer = null;
    }

    public DecoderFallbackBuffer getFallbackBuffer() 
    {
        if (fallbackBuffer == null)
            fallbackBuffer = fallback.createFallbackBuffer();
        return fallbackBuffer;
    }

    protected Decoder() 
    {
        fallback = new DecoderReplacementFallback();
    }

    public abstract int getCharCount(byte[] bytes, int index, int count);

    public int getCharCount(byte[] bytes, int index, int count, boolean flush) 
    {
        if (flush)
            reset();
        
        return getCharCount(bytes, index, count);
    }

    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    public int decode(byte[] bytes, int byteIndex, int byteCount,  char[] chars, int charIndex, boolean flush) 
    {
        validateBytes(bytes, byteIndex, byteCount);
        validateChars(chars, charIndex);
        
        if(flush) 
            reset();
        
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public void reset()
    {
        // Only a buffer that already exists is reset; no buffer is created here.
        if(null != fallbackBuffer)
            fallbackBuffer.reset();
    }

    public void convert(byte[] bytes, int byteIndex, int byteCount,
                        char[] chars, int charIndex, int charCount,
                        boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
    {
        validateBytes(bytes, byteIndex, byteCount);
        validateChars(chars, charIndex);
        
        if (charCount < 0 || chars.length < (charIndex + charCount))
            throw new ArgumentOutOfRangeException("charCount");

        bytesUsed[0] = byteCount;

        // Halves the byte count until the decoded length fits: with byteCount 10, charCount 3 and
        // one char per byte, it tries 10, then 5, then 2, and stops at 2.
        while (true)
        {
            charsUsed[0] = getCharCount(bytes, byteIndex, bytesUsed[0], flush);
            if (charsUsed[0] <= charCount)
                break;
            
            // Once the input is cut, flush is turned off, so later count and decode calls do not
            // reset the buffer for a partial slice.
            flush = false;
            bytesUsed[0] >>= 1;
        }
        
        // True only when the first try fit, so no halving took place.
        completed[0] = (bytesUsed[0] == byteCount);
        decode(bytes, byteIndex, bytesUsed[0], chars, charIndex, flush);
    }

    private void validateChars(char[] chars, int charIndex)
    {
        if (chars == null)
            throw new ArgumentNullException("chars");
        
        // charIndex must point inside the array, so an empty chars array is rejected even when
        // nothing would be written.
        if (charIndex < 0 || chars.length <= charIndex)
            throw new ArgumentOutOfRangeException("charIndex");
            
    }

    private void validateBytes(byte[] bytes, int byteIndex, int byteCount)
    {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        
        // byteIndex must point inside the array, so an empty bytes array is rejected even with
        // byteCount 0.
        if (byteIndex < 0 || bytes.length <= byteIndex)
            throw new ArgumentOutOfRangeException("byteIndex");
        
        if (byteCount < 0 || bytes.length < (byteIndex + byteCount))
            throw new ArgumentOutOfRangeException("byteCount");
    }
}
