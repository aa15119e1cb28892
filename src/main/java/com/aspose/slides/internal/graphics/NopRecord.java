/*
 * A record with no payload whose property value and object id are both read from the header flags.
 */
package com.aspose.slides.internal.graphics;

public class NopRecord extends PropertyBase {
    public NopRecord() {
        setType((short) 0x4033);
    }

    public NopRecord(RecordHeader header) {
        super(header);
    }

    public final byte getPropertyValue() {
        return getFlagsValue();
    }

    public final byte getObjectId() {
        return getFlagsByte();
    }

    @Override
    public int getPayloadSize() {
        return 0;
    }
}
