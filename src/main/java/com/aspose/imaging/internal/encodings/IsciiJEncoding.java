/*
 * An IsciiEncoding variant that gives byte 74 (ASCII 'J') to every coder it creates and passes the
 * identifier 57010 to its superclass.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiJEncoding extends IsciiEncoding {
    public IsciiJEncoding() {
        super(57010);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)74);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)74);
    }
}
