package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Holds the data of a record as raw bytes.
 */
class RawDataRecord extends BaseRecord2 {
    // --- (Protected Fields) ---------------------------------------------------------------------
    /// <summary>
    /// Current record data as a byte array.
    /// </summary>
    protected byte[] data;

    // --- (Constructors) -------------------------------------------------------------------------

    /// <summary>
    /// Initializes a new instance of the <see cref="RawDataRecord"/> class.
    /// </summary>
    RawDataRecord() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="RawDataRecord"/> class.
    /// </summary>
    /// <param name="recordType">Type of the record.</param>
    RawDataRecord(int recordType) {
        getHeader().setRecordType(recordType);
    }

    // --- (Protected Methods) --------------------------------------------------------------------

    /// <summary>
    /// Reads this instance from a stream.
    /// </summary>
    /// <param name="reader">The reader.</param>
    @Override
    protected void read(StreamReader2 reader) {
        // The whole record body is kept as read. An empty record gives an empty array.
        data = reader.readBytes(getHeader().getRecordLength());
    }

    // --- (Public Methods) -----------------------------------------------------------------------

    /// <summary>
    /// Writes this instance to the specified writer.
    /// </summary>
    /// <param name="writer">The writer.</param>
    @Override
    public void write(EscherOutputStream writer) {
        // A record built with the constructor and never read has null data. It writes nothing and
        // reports size 0.
        if (data != null) {
            writer.writeBytes(data);
        }
    }

    /// <summary>
    /// Returns the size of record.
    /// </summary>
    /// <returns>Size in bytes.</returns>
    @Override
    public int size() {
        if (data == null) {
            return 0;
        }
        return data.length;
    }
}
