package com.aspose.imaging.fileformats.emf.emf.records;

import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.internal.emfstate2.Sized;

/**
 * Describes a record unit in the Enhanced Metafile format
 * .
 * <p>Contains information about type of record data and size of the record.
 * All records defined in the Enhanced Metafile specification must begin
 * with this field.
 */
public class EmfRecord extends MetaObject implements Sized {

    /**
     * The type and size stay 0 until they are set.
     */
    public EmfRecord() {
    }


    /**
     * The EmfRecord copied data from another EMF record
     *
     * @param source Source EMF record
     */
    public EmfRecord(EmfRecord source) {
        // Copies only the header, type and size. Subclasses wrap a generic record this way and
        // then fill in their own fields.
        this.size = source.size;
        this.type = source.type;
    }

    /**
     * The size stays 0 and has to be set separately.
     */
    public EmfRecord(int recordType) {
        this.type = recordType;
    }


    private int type;

    /**
     * Gets The Record Type.
     * This field contains an integer value from the RecordType enumeration table.
     */
    public int getType() {
        return type;
    }

    /**
     * Sets The Record Type.
     * This field contains an integer value from the RecordType enumeration table.
     */
    public void setType(int value) {
        type = value;
    }


    private int size;

    /**
     * Gets The Record Size.
     * This field contains the size of the record in bytes.
     */
    @Override
    public int getSize() {
        return size;
    }

    /**
     * Sets   The Record Size.
     * This field contains the size of the record in bytes.
     */
    @Override
    public void setSize(int value) {
        size = value;
    }
}
