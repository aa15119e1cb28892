/*
 * Holds a dictionary of numeric ids and names, parsed from a count-prefixed byte buffer and
 * written back in the same layout by toBytes. Each entry is an id, a length counting characters
 * including a terminating null, and the string data. UTF-16 entries are padded to an even
 * character count, and the written output is padded to a four-byte boundary.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.internal.util.CharEncoding;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Maps property ids to names, kept sorted by id. Code page 1200 is read and written as two bytes
 * per character, any other as the code page's bytes, counted in bytes.
 */
public class PropertyDictionary implements ByteSerializable {
    /**
     * Both constructors overwrite this default: the empty dictionary uses 1200 and the parsing one
     * the caller's code page.
     */
    private int codePage = 1252;
    private SortedList<Long, String> strings = new SortedList();

    public final SortedList<Long, String> getStrings() {
        return this.strings;
    }

    PropertyDictionary() {
        this.codePage = 1200;
    }

    PropertyDictionary(byte[] buf, int codePage) {
        this.codePage = codePage;
        int count = (int) BigEndianCodec.readInt32(buf, 0);
        int offset = 4;

        for (int i = 0; i < count; ++i) {
            long id = (long) BigEndianCodec.readInt32(buf, offset) & 4294967295L;
            long length = (long) BigEndianCodec.readInt32(buf, offset + 4) & 4294967295L;
            offset += 8;
            int charSize = (codePage & '\uffff') == 1200 ? 2 : 1;
            // The length counts characters, so it is checked against the remaining bytes divided
            // by the character size; with 40 bytes, offset 12 and UTF-16, at most 14 characters
            // fit.
            if (offset > buf.length || length > (long) (buf.length - offset) / charSize) {
                throw new IndexOutOfBoundsException("Dictionary entry exceeds the property data.");
            }
            StringAccumulator s = new StringAccumulator((int) (length));

            for (int j = 0; (long) j < (length & 4294967295L); ++j) {
                if ((codePage & '\uffff') == 1200) {
                    s.appendChar((char) BigEndianCodec.readUInt16(buf, offset + j * 2));
                } else {
                    // Other code pages decode one byte at a time.
                    s.appendChars(CharEncoding.forCodePage(codePage & '\uffff').decodeToChars(new byte[]{buf[offset + j]}));
                }
            }

            // Drop the trailing null terminators
            while (s.getLength() > 0 && s.charAt(s.getLength() - 1) == 0) {
                s.setLength((s.getLength() - 1));
            }

            // UTF-16 entries are padded to an even character count
            if ((codePage & '\uffff') == 1200) {
                // A 5-character entry is padded to 6, so the offset advances 12 bytes.
                if ((length & 4294967295L) % 2L == 1L) {
                    ++length;
                }

                offset += (int) (length & 4294967295L) + (int) (length & 4294967295L);
            } else {
                offset += (int) length;
            }

            this.strings.set_Item(id, s.toString());
        }

    }

    @Override
    public final byte[] toBytes() {
        MemoryStream2 stream = new MemoryStream2();
        EscherOutputStream writer = new EscherOutputStream(stream);
        writer.writeUInt32((long) this.strings.size() & 4294967295L);
        Iterator iterator = this.strings.iterator();

        try {
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                KeyValuePair<Long, String> kvp = (KeyValuePair) iterator.next();
                writer.writeUInt32(((Long) kvp.getKey()).longValue());
                String s = (String) kvp.getValue();
                byte[] buf = CharEncoding.forCodePage(this.codePage & '\uffff').encode(s);
                // One is added for the null terminator, counted in characters for UTF-16 and in
                // bytes otherwise. The zero-filled array supplies that terminator and any padding:
                // for a two-character UTF-16 name, 3 is written, padded to 4 and doubled to 8
                // bytes.
                int length = ((this.codePage & '\uffff') == 1200 ? s.length() : buf.length) + 1;
                writer.writeUInt32((long) length & 4294967295L);
                if ((this.codePage & '\uffff') == 1200) {
                    if (length % 2 == 1) {
                        ++length;
                    }

                    length += length;
                }

                byte[] array = new byte[length];
                ArrayHolder.copy(ArrayHolder.of(buf), ArrayHolder.of(array), buf.length);
                writer.writeBytes(array);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }

        }

        // Pad to a multiple of four bytes
        int remainder = (int) stream.getLength() % 4;
        // A 22-byte stream leaves remainder 2, so two zero bytes are appended.
        if (remainder > 0) {
            writer.writeBytes(new byte[4 - remainder]);
        }

        writer.flush();
        return stream.toArray();
    }
}
