/*
 * Holds a record's identifier, byte payload, size and handler, on top of the attributes kept by
 * its base class. Two setters check their input: attributes may only be zero, and the identifier
 * must be one that GuidRegistry recognises by its text form.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.ids.Guid;
import com.aspose.slides.internal.emfconst.GuidRegistry;
import com.aspose.slides.internal.emfplus.ObjectStream;

public class BinaryRecord extends BaseRecord {
    /**
     * Created up front so setIdentifier can copy into it; getIdentifier returns this same
     * instance, so changes made through it change the record.
     */
    private Guid identifier = new Guid();
    private  int size;
    private byte[] data;
    private ObjectStream handler;

    public BinaryRecord(StyleRecord owner) {
        super(owner);
    }

    @Override
    public short getAttributes() {
        return super.getAttributes();
    }

    @Override
    public void setAttributes(short value) {
        // Any non-zero value is rejected before the base class stores it, so attributes set
        // through this record are always 0.
        if (value != 0)
            throw new ArgumentOutOfRangeException("value");
        super.setAttributes(value);
    }

    public final Guid getIdentifier() {
        return identifier;
    }

    public final void setIdentifier(Guid value) {
        // The lookup uses Guid.toString's braced hexadecimal text; the accepted value is then
        // copied part by part into the existing identifier rather than stored by reference.
        if (!GuidRegistry.isKnownGuid(value.toString()))
            throw new ArgumentOutOfRangeException("value");
        value.copyTo(identifier);
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    public final void setHandler(ObjectStream value) {
        handler = value;
    }
 }
