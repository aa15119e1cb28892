/*
 * An IsciiEncoding variant whose coders are built with byte 75 (ASCII 'K'), while the base
 * constructor receives the identifier 57011.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class IsciiKEncoding extends IsciiEncoding {
    public IsciiKEncoding() {
        super(57011);
    }

    @Override
    public Decoder getDecoder() {
        return new IsciiDecoder((byte)75);
    }

    @Override
    public Encoder getEncoder() {
        return new IsciiEncoder((byte)75);
    }
}
