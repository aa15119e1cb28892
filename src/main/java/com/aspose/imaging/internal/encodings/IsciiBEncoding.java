/*
 * An IsciiEncoding variant whose coders are built with byte 66 (ASCII 'B') and whose base
 * constructor receives the identifier 57002.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiBEncoding extends IsciiEncoding {
    public IsciiBEncoding() {
        super(57002);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)66);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)66);
    }
}
