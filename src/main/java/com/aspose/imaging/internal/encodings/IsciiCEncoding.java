/*
 * An IsciiEncoding variant that passes byte 67 (ASCII 'C') to each new decoder and encoder, and
 * the identifier 57003 to its base.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiCEncoding extends IsciiEncoding {
    public IsciiCEncoding() {
        super(57003);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)67);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)67);
    }
}
