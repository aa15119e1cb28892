/*
 * Container of type 61453 that hands reading, writing and sizing to a RecordHelper, and exposes
 * the helper's current record for its text and character size.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class TextRecord extends EscherContainer
{
    public TextRecord()
    {
        super(61453);
    }

    private RecordHelper helper = new RecordHelper(this);

    /**
     * Relies on field initialisers running in declaration order: helper must already exist when
     * this line runs.
     */
    private CurrentRecord current = helper.getCurrentRecord();

    public final CurrentRecord getCurrent()
    {
        return current;
    }

    public final String getText()
    {
        CurrentRecord cr = getCurrent();
        if (cr != null && cr.hasText())
        {
            return cr.getText();
        }
        return null;
    }

    public final int getCharSize()
    {
        CurrentRecord cr = getCurrent();
        if (cr != null && cr.hasCharSize())
        {
            return cr.getCharSizeRecord().getValue();
        }
        // Without a current record or a char size record, 4 is returned as the default.
        return 4;
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        // The mode is forced to 15 only when the state is not already valid, and before the helper
        // reads.
        if(!state.isValid()) {
            state.setMode((byte)15);
        }

        helper.read(reader, getHeader().getLength());
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        helper.write(writer);
    }

    @Override
    public int getSize()
    {
        return helper.size();
    }
}
