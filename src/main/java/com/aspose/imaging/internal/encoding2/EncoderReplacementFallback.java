package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public final class EncoderReplacementFallback extends EncoderFallback 
{
    private String replacement;

    /**
     * Initializes a new instance of the EncoderReplacementFallback class using "?" as the replacement string.
     */
    public EncoderReplacementFallback() 
    {
        this("?");
    }

    /**
     * Initializes a new instance of the EncoderReplacementFallback class using a specified replacement string.
     * @param replacement A string that replaces an invalid character.
     */
    public EncoderReplacementFallback(String replacement) 
    {
        if (replacement == null)
            throw new ArgumentNullException();

        // state is true while a high surrogate is waiting for its low half, or after an error has
        // been found.
        int i = 0;
        boolean state = false;

        int strLen = replacement.length();
        while (i < strLen) 
        {
            if (replacement.charAt(i) >= 0xD800 && replacement.charAt(i) <= 0xDFFF) 
            {
                if (replacement.charAt(i) >= 0xD800 && replacement.charAt(i) <= 0xDBFF) 
                {
                    // A second high surrogate before a low one is invalid.
                    if (state) {
                        state = true;
                        break;
                    }
                    state = true;
                } 
                else 
                {
                    // A low surrogate with no high surrogate before it is invalid.
                    if (!state) 
                    {
                        state = true;
                        break;
                    }
                    state = false;
                }
            } 
            else 
            {
                // A plain character after a high surrogate leaves the high surrogate unpaired.
                if (state) {
                    state = true;
                    break;
                }
            }
            i++;
        }
        // A lone high surrogate at the end also leaves state true and is rejected.
        if (state)
            throw new ArgumentException("String contains invalid Unicode code points.");
        
        this.replacement = replacement;
    }

    /**
     * Gets the replacement string for this instance.
     * @return The replacement string for this instance.
     */
    public String getReplacement() {
        return this.replacement;
    }

    /**
     * Gets the maximum number of characters this string returns.
     * @return The maximum number of characters this string returns. The return value is equal to the length of the replacement string.
     */
    @Override
    public int getMaxCharCount() {
        return this.replacement.length();
    }

    /**
     * Creates an EncoderReplacementFallbackBuffer object initialized with the replacement string of this instance.
     * @return An EncoderReplacementFallbackBuffer object initialized with the replacement string of this instance.
     */
    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new EncoderReplacementFallbackBuffer(this);
    }

    @Override
    public boolean equals(Object value) {
        EncoderReplacementFallback r = value instanceof EncoderReplacementFallback ? (EncoderReplacementFallback) value : null;
        return r != null && StringUtils2.areEqual(replacement, r.replacement);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the replacement string.
        return this.replacement.hashCode();
    }
}
