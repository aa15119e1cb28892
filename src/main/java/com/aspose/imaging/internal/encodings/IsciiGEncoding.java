/*
 * An IsciiEncoding variant whose coders receive byte 71 (ASCII 'G'), with the identifier 57007
 * passed up to the IsciiEncoding constructor.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiGEncoding extends IsciiEncoding {
    public IsciiGEncoding() {
        super(57007);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)71);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)71);
    }
}
