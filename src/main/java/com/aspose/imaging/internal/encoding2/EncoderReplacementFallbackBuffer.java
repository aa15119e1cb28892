package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Represents the failure handling mechanism for encoding a low surrogate character or high surrogate character input that cannot be converted to the specified encoding when using the current character encoding scheme. This class cannot be inherited.
 */
public final class EncoderReplacementFallbackBuffer extends EncoderFallbackBuffer 
{
    private String replacement;
    private int position;
    /**
     * Set once a fallback starts; until then getRemaining and getNextChar behave as if empty.
     */
    private boolean active;

    /**
     * Initializes a new instance of EncoderReplacementFallbackBuffer using the replacement string of the EncoderReplacementFallback object.
     *
     * @param fallback The EncoderReplacementFallback object that supplies the replacement string.
     */
    public EncoderReplacementFallbackBuffer(EncoderReplacementFallback fallback) 
    {
        if (fallback == null)
            throw new ArgumentNullException("fallback");

        this.replacement = fallback.getReplacement();
        this.position = 0;
    }

    /**
     * Gets the number of characters remaining in the replacement string.
     *
     * @return The number of characters remaining in the replacement string.
     */
    @Override
    public int getRemaining() 
    {
        return (this.active) ? (this.replacement.length() - this.position) : 0;
    }

    /**
     * Prepares the replacement fallback buffer to handle the high surrogate character specified by high and the low surrogate character specified by low and the next index value.
     *
     * @param high The high surrogate character to prepare for replacement.
     * @param low The low surrogate character to prepare for replacement.
     * @param index A value indicating the index value of the high and low surrogate characters.
     * @return true if the replacement string is not empty; otherwise, false.
     */
    @Override
    public boolean fallback(char high, char low, int index) 
    {
        // The surrogate pair is always replaced as a whole by one copy of the replacement string,
        // whatever chars it holds.
        return beginFallback(index);
    }

    /**
     * Prepares the replacement fallback buffer to handle the specified character that cannot be converted and the next index value.
     *
     * @param charUnknown A Unicode character to prepare for replacement.
     * @param index A value indicating the index of the character to prepare for replacement.
     * @return true if the replacement string is not empty; otherwise, false.
     */
    @Override
    public boolean fallback(char charUnknown, int index) 
    {
        // The failing character itself is ignored; only the replacement string is emitted.
        return beginFallback(index);
    }

    private boolean beginFallback(int index) 
    {
        // Starting a new fallback while replacement chars are still unread would lose them, so it
        // is refused.
        if (this.active && getRemaining() != 0) 
        {
            throw new ArgumentException(
                    "Reentrant Fallback method invocation occured. It might be because either this FallbackBuffer is incorrectly shared by multiple threads, invoked inside Encoding recursively, or Reset invocation is forgotten.");
        }
        if (index < 0) 
        {
            throw new ArgumentOutOfRangeException("index");
        }
        this.active = true;
        this.position = 0;
        // False for an empty replacement, meaning the failing input is simply dropped.
        return this.replacement.length() > 0;
    }

    /**
     * Returns the next character in the replacement buffer.
     *
     * @return The next character in the replacement buffer.
     */
    @Override
    public char getNextChar() 
    {
        if (!this.active) 
        {
            return (char) 0x0000;
        }
        // Returns U+0000 once the replacement is used up, which marks the end of output.
        return (this.position >= this.replacement.length()) ? (char) 0x0000 : this.replacement.charAt(this.position++);
    }

    /**
     * Causes the next call to the GetNextChar() method to return the character in the replacement buffer that preceded the current character.
     *
     * @return true if the operation was successful, otherwise, false.
     * This method returns false if there is no character for the GetNextChar() method to return.
     */
    @Override
    public boolean movePrevious() 
    {
        // Cannot step back past the first replacement char.
        if (this.position == 0) 
        {
            return false;
        }
        this.position--;
        return true;
    }

    /**
     * Clears internal state of the fallback buffer.
     */
    @Override
    public void reset() 
    {
        this.active = false;
        this.position = 0;
    }
}
