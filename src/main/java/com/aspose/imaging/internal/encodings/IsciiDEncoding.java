/*
 * An IsciiEncoding variant that gives byte 68 (ASCII 'D') to its IsciiDecoder and IsciiEncoder,
 * and the identifier 57004 to the base constructor.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiDEncoding extends IsciiEncoding {
    public IsciiDEncoding() {
        super(57004);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)68);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)68);
    }
}
