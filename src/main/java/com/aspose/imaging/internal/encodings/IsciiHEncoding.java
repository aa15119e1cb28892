/*
 * An IsciiEncoding variant that supplies byte 72 (ASCII 'H') to each new coder and the identifier
 * 57008 to the base constructor.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiHEncoding extends IsciiEncoding {
    public IsciiHEncoding() {
        super(57008);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)72);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)72);
    }
}
