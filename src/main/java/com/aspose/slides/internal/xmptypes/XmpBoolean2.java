/*
 * Wraps a single boolean as an XMP value. It can be built from a boolean, defaulting to false, or
 * from text parsed with Booleans.parse, and it serializes back through Booleans.toString.
 */
package com.aspose.slides.internal.xmptypes;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.xmpvalue.XmpValue;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.StringUtil;

public final class XmpBoolean2 extends XmpValue {
    private boolean value;

    public final boolean getValue() {
        return this.value;
    }

    public final void setValue(boolean value) {
        this.value = value;
    }

    public XmpBoolean2(boolean value) {
        setValue(value);
    }

    public XmpBoolean2() {
        this(false);
    }

    /**
     * Null or empty text throws ArgumentNullException before any parsing happens.
     */
    public XmpBoolean2(String value) {
        super();
        if (StringUtil.isNullOrEmpty(value))
            throw new ArgumentNullException("value");

        setValue(Booleans.parse(value));
    }

    @Override
    public String serialize() {
        return Booleans.toString(getValue());
    }
}
