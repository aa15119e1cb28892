/*
 * An IsciiEncoding variant whose new coders each get byte 69 (ASCII 'E'), while the identifier
 * 57005 is passed to the superclass constructor.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiEEncoding extends IsciiEncoding {
    public IsciiEEncoding() {
        super(57005);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)69);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)69);
    }
}
