/*
 * Holds a long handle and options, a String text and a byte array for one record on top of
 * StateRecord. It compares and hashes these after the StateRecord state.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.thumbnails.DrawingHelper;

public class StringRecord extends StateRecord {
    public StringRecord(RecordContext context) {
        super(context);
    }

    private long handle;

    public final long getHandle() {
        return handle;
    }

    public final void setHandle(long value) {
        handle = value;
    }

    private long options;

    public final long getOptions() {
        return options;
    }

    public final void setOptions(long value) {
        options = value;
    }

    /**
     * text and data are independent: neither is derived from the other here, and either may be
     * null.
     */
    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    /**
     * The getter returns the stored array itself, so writing into it changes this record's data.
     */
    private byte[] data;

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    protected final boolean isEqualTo(StringRecord other) {
        // Base state is compared through equalsState rather than an isEqualTo. text then uses
        // StringUtil.equals, and data uses DrawingHelper.equalsBytes.
        return (super.equalsState(other) && handle == other.handle && options == other.options && com.aspose.slides.ms.System.StringUtil.equals(text, other.text) && DrawingHelper.equalsBytes(data, other.data));
    }

    @Override
    public boolean equals(Object obj) {
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))) {
            return false;
        }
        return isEqualTo((StringRecord) obj);
    }

    @Override
    public int hashCode() {
        // text hashes through String.hashCode and data through ArrayHolder.wrap; a null in either
        // adds 0 after the multiply by 397.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((int) handle);
            hashCode = (hashCode * 397) ^ ((int) options);
            hashCode = (hashCode * 397) ^ ((text != null) ? text.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((data != null) ? com.aspose.slides.ms.System.ArrayHolder.wrap(data).hashCode() : 0);
            return hashCode;
        }
    }
}
