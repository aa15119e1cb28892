/*
 * Decoder fallback that hands out a DecoderExceptionFallbackBuffer, whose fallback throws
 * DecoderFallbackException for the unknown bytes instead of substituting characters.
 */
package com.aspose.imaging.internal.Exceptions.Text;

import com.aspose.imaging.internal.encoding2.DecoderFallback;
import com.aspose.imaging.internal.encoding2.DecoderFallbackBuffer;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class DecoderExceptionFallback extends DecoderFallback {
    /**
     * Zero, because this fallback never emits replacement characters.
     */
    @Override
    public int getMaxCharCount() {
        return 0;
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new DecoderExceptionFallbackBuffer();
    }

    /**
     * <p>Returns a value indicating whether the specified object is an instance of DecoderExceptionFallback.</p>
     */
    @Override
    public boolean equals(Object value) {
        return value instanceof DecoderExceptionFallback;
    }

    /**
     * Every instance is equal under equals, so a constant hash keeps the equals/hashCode contract.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
