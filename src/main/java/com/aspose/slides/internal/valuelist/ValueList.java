/*
 * Parses comma-separated text into a list whose items are Integer values, NumberRange objects or
 * leftover strings. A single trimmed token is tried first as an integer, then as a range, and
 * otherwise kept as text.
 */
package com.aspose.slides.internal.valuelist;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class ValueList extends List<Object> {

    public static ValueList parse(String text) {
        ValueList valueList = new ValueList();

        String[] arr = StringUtil.split(text, ',');
        if (arr.length > 1) {
            // Each comma piece is parsed again on its own, so "100, 200..400, bold" yields 100,
            // the range 200..400 and "bold".
            for (String t : arr)
                valueList.addRange(parse(t));
        } else {
            String t = StringUtil.trim(arr[0]);
            Object v = null;

            try {
                v = IntegerHelper.parse(t);
            } catch (RuntimeException e) {
                // Runtime exceptions other than FormatException are swallowed and leave v null, so
                // that piece adds nothing to the list.
                if (TypeChecks.isInstance(e, FormatException.class)) {
                    // Not a plain integer: try a range, otherwise keep the text itself
                    v = NumberRange.parse(t);
                    if (v == null) {
                        v = t;
                    }
                }
            }

            if (v != null)
                valueList.addItem(v);
        }

        return valueList;
    }
}
