/*
 * Wraps a parsed dictionary map and exposes the entry stored under key 15, cast to a list of
 * doubles and looked up again on every call.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.system.collections.Generic.List;

public class CffCharsetHolder {

    private static final int CHARSET_KEY = 15;

    private final AttributeMap dictionary;


    public CffCharsetHolder(AttributeMap dictionary) {
        this.dictionary = dictionary;
    }

    public final List<Double> getCharset() {
        return (List<Double>) dictionary.getItem(Integer.valueOf(CHARSET_KEY));
    }
}
