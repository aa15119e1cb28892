/*
 * Wraps one element made of an optional LibraryReference followed by a body. The body's type is
 * chosen from the next word: 47 or 51 gives ModuleBlock, 13 gives ModuleNameRecord and 14 gives
 * ReferenceDesigner. Any other word raises InvalidOperationException. Writing emits the header if
 * it is set, then the body.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class VersionedRecord extends Element2 {
    VersionedRecord(int codePage) {
        this.codePage = codePage;
    }

    private final int codePage;

    private LibraryReference header;

    public final LibraryReference getHeader() {
        return header;
    }

    public final void setHeader(LibraryReference value) {
        header = value;
    }

    private Element2 body;

    public final Element2 getBody() {
        return body;
    }

    public final void setBody(Element2 value) {
        body = value;
    }

    @Override
    void read(StreamReader2 reader) {
        // The header is read only when the next word is 22, which peekWord checks without
        // consuming it.
        if ((RecordReader.peekWord(reader) & 0xffff) == 22) {
            header = new LibraryReference(codePage);
            header.read(reader);
        }

        // The word is peeked again after the optional header, so the chosen body starts reading at
        // that same word.
        switch (RecordReader.peekWord(reader)) {
            case 47:
            case 51:
                body = new ModuleBlock(codePage);
                break;
            case 13:
                body = new ModuleNameRecord(codePage);
                break;
            case 14:
                body = new ReferenceDesigner();
                break;
            default:
                throw new InvalidOperationException();
        }

        body.read(reader);
    }

    @Override
    void write(EscherOutputStream writer) {
        if (header != null) {
            header.write(writer);
        }

        // body must be set before writing, because a record that was neither read nor given a body
        // has none.
        body.write(writer);
    }
}
