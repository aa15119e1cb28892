/*
 * Decoder fallback that substitutes a fixed string, "?" by default, for bytes that cannot be
 * decoded, and creates DecoderReplacementFallbackBuffer instances that serve that string. The
 * constructor rejects strings with unpaired surrogates, and equals and hashCode both depend only
 * on the replacement string, so they stay consistent.
 */
package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public final class DecoderReplacementFallback extends DecoderFallback 
{
    private String replacement;

    public DecoderReplacementFallback() 
    {
        this("?");
    }

    public DecoderReplacementFallback(String replacement) 
    {
        if (replacement == null)
            throw new ArgumentNullException();
        
        int state = 0;
        int i = 0, len = replacement.length();
        while (i < len) 
        {
            if (replacement.charAt(i) >= 0xD800 && replacement.charAt(i) <= 0xDFFF) 
            {
                if (replacement.charAt(i) >= 0xD800 && replacement.charAt(i) <= 0xDBFF) 
                {
                    if (state != 0) {
                        state = 1;
                        break;
                    }
                    state = 1;
                } 
                else 
                {
                    // A low surrogate with no high surrogate before it is malformed.
                    if (state == 0) {
                        state = 1;
                        break;
                    }
                    state = 0;
                }
            } 
            else if (state != 0) 
            {
                state = 1;
                break;
            }
            i++;
        }
        if (state == 1)
            throw new ArgumentException("String contains invalid Unicode code points.");

        this.replacement = replacement;
    }

    public String getReplacement() 
    {
        return replacement;
    }

    @Override
    public int getMaxCharCount() 
    {
        return replacement.length();
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() 
    {
        return new DecoderReplacementFallbackBuffer(this);
    }

    @Override
    public boolean equals(Object value) 
    {
        DecoderReplacementFallback that = value instanceof DecoderReplacementFallback ? (DecoderReplacementFallback) value : null;
        return that != null && StringUtils2.areEqual(replacement, that.replacement);
    }

    @Override
    public int hashCode() 
    {
        return replacement.hashCode();
    }
}
