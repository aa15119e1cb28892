/*
 * Holds a record whose payload starts with two unsigned 32-bit identifiers, followed by a number
 * of extra bytes taken from the header length. Only the count of the extra bytes is kept, not
 * their content. getDataSize and writeContent agree on 8 plus that count, and isSameKey compares
 * two records by the identifier pair.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class ExtraDataRecord extends RawDataRecord {
    private long m_IdA;
    private long m_IdB;
    private int m_ExtraSize = 0;

    public ExtraDataRecord() {
        getHeader().setInstance(0x426);
    }

    @Override
    protected void readContent(StreamReader2 s) {
        m_IdA = s.readUInt32();
        m_IdB = s.readUInt32();
        // The extra count is whatever follows the two ids. For example, a header length of 20
        // leaves 12 bytes, which are skipped.
        m_ExtraSize = getHeader().getLength() - 8;
        if (m_ExtraSize > 0) {
            s.skipBytes(m_ExtraSize);
        }
    }

    @Override
    public void writeContent(EscherOutputStream s) {
        s.writeUInt32(m_IdA);
        s.writeUInt32(m_IdB);
        if (m_ExtraSize > 0) {
            // Since the skipped bytes were not stored, writing puts the same number of zero bytes
            // back in their place.
            s.writeBytes(new byte[m_ExtraSize]);
        }
    }

    @Override
    public int getDataSize() {
        return 8 + m_ExtraSize;
    }

    public final long getIdA() {
        return m_IdA;
    }

    public final long getIdB() {
        return m_IdB;
    }

    public final boolean isSameKey(ExtraDataRecord f) {
        // A null argument never matches.
        if (f == null) {
            return false;
        }
        return m_IdA == f.getIdA() && m_IdB == f.getIdB();
    }
}
