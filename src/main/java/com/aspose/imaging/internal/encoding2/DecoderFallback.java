package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.Exceptions.Text.DecoderExceptionFallback;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Provides a failure handling mechanism, called a fallback, for an input byte sequence that cannot be decoded to an output character or characters when using the current encoding scheme.
 */
@SerializableAttribute
public abstract class DecoderFallback 
{
    protected DecoderFallback() 
    {
    }

    /**
     * Shared singletons; callers get the same instance on every call.
     */
    static DecoderFallback exception_fallback = new DecoderExceptionFallback();

    public static DecoderFallback getExceptionFallback() {
        return exception_fallback;
    }

    public abstract int getMaxCharCount();

    static DecoderFallback replacement_fallback = new DecoderReplacementFallback();

    public static DecoderFallback getReplacementFallback() {
        return replacement_fallback;
    }

    public abstract DecoderFallbackBuffer createFallbackBuffer();

    /**
     * Uses U+FFFD, the Unicode replacement character, instead of "?".
     */
    static DecoderFallback standard_safe_fallback = new DecoderReplacementFallback("\uFFFD");

    static DecoderFallback getStandardSafeFallback() {
        return standard_safe_fallback;
    }
}
