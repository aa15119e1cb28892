/*
 * Base for char-to-byte encoders: subclasses supply getByteCount and getBytes, and this class owns
 * the fallback, a replacement fallback by default whose buffer is built on first request and
 * dropped by setFallback. convert validates its arguments, then looks for the longest prefix of
 * the chars, halving from charCount, whose encoded length fits byteCount, and encodes that prefix.
 */
package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public abstract class Encoder 
{
    private EncoderFallback encoderFallback;
    private EncoderFallbackBuffer encoderFallbackBuffer;

    public EncoderFallback getFallback() 
    {
        return encoderFallback;
    }

    public void setFallback(EncoderFallback value) 
    {
        if (value == null)
            throw new ArgumentNullException();
        
        encoderFallback = value;
        // Forces the next getFallbackBuffer call to build a buffer from the new fallback.
        encoderFallbackBuffer = null;
    }

    protected Encoder() 
    {
        encoderFallback = new EncoderReplacementFallback();
    }

    public EncoderFallbackBuffer getFallbackBuffer() 
    {
        if (encoderFallbackBuffer == null)
            encoderFallbackBuffer = getFallback().createFallbackBuffer();
        
        return encoderFallbackBuffer;
    }

    public abstract int getByteCount(char[] chars, int index, int count, boolean flush);

    public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);

    public void reset()
    {
        // Only a buffer that already exists is reset; none is created here.
        if(null != encoderFallbackBuffer)
            encoderFallbackBuffer.reset();
        
    }
    
    public void convert(char[] chars, int charIndex, int charCount,
                        byte[] bytes, int byteIndex, int byteCount,
                        boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
    {
        if (chars == null)
            throw new ArgumentNullException("chars");
        
        if (bytes == null)
            throw new ArgumentNullException("bytes");

        if (charIndex < 0 )
            throw new ArgumentOutOfRangeException("charIndex");
                
        if (charCount < 0 || chars.length < (charIndex + charCount))
            throw new ArgumentOutOfRangeException("charCount");

        if (byteIndex < 0)
            throw new ArgumentOutOfRangeException("byteIndex");

        if (byteCount < 0 || bytes.length < (byteIndex + byteCount))
            throw new ArgumentOutOfRangeException("byteCount");
        
        charsUsed[0] = charCount;
        if (charCount == 0 && byteCount == 0) 
        {
            completed[0] = true;
            charsUsed[0] = 0;
            bytesUsed[0] = 0;
        }

        // Tries charCount first, then halves: for 9 chars the tries are 9, 4, 2, 1 and 0, and
        // after 0 the counter becomes -1, which ends the loop.
        for (; charsUsed[0] >= 0; charsUsed[0] = charsUsed[0] > 0 ? charsUsed[0] / 2 : -1) 
        {
            if (getByteCount(chars, charIndex, charsUsed[0], flush) <= byteCount) 
            {
                bytesUsed[0] = getBytes(chars, charIndex, charsUsed[0], bytes, byteIndex, flush);
                // Reads the field instead of calling getFallbackBuffer so no buffer is created for
                // this check; a buffer never created counts as holding no pending replacement
                // chars.
                completed[0] = (charsUsed[0] == charCount
                        && (encoderFallbackBuffer == null || encoderFallbackBuffer.getRemaining() == 0));
                return;
            }
            // Flush applies only to the full input, not to a shortened prefix.
            flush = false;
        }
        // Reached only when no prefix fits, not even zero chars; the call reports nothing used and
        // not completed.
        charsUsed[0] = 0;
        bytesUsed[0] = 0;
        completed[0] = false;
    }
}
