/*
 * An IsciiEncoding variant whose decoder and encoder are each built with byte 73 (ASCII 'I'), and
 * whose base receives the identifier 57009.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiIEncoding extends IsciiEncoding {
    public IsciiIEncoding() {
        super(57009);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)73);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)73);
    }
}
