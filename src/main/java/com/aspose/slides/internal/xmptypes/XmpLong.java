/*
 * Wraps a long parsed from text with LongFormatter.parse and serializes it back with
 * LongFormatter.toString; the value can also be replaced through setValue.
 */
package com.aspose.slides.internal.xmptypes;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.xmpvalue.XmpValue;
import com.aspose.slides.ms.System.LongFormatter;
import com.aspose.slides.ms.System.StringUtil;

public final class XmpLong extends XmpValue {

    private long value;

    public final long getValue() {
        return this.value;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    /**
     * Null or empty text throws ArgumentNullException before LongFormatter.parse is reached.
     */
    public XmpLong(String value) {
        super();
        if (StringUtil.isNullOrEmpty(value))
            throw new ArgumentNullException("value");

        setValue(LongFormatter.parse(value));
    }

    @Override
    public String serialize() {
        return LongFormatter.toString(getValue());
    }

}
