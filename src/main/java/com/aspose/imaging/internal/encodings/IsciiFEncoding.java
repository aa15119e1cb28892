/*
 * An IsciiEncoding variant that builds each decoder and encoder with byte 70 (ASCII 'F') and hands
 * the identifier 57006 to its base.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiFEncoding extends IsciiEncoding {
    public IsciiFEncoding() {
        super(57006);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)70);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)70);
    }
}
