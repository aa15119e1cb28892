/*
 * Stores a string in a kind-3 property whose data holds the low byte of each character at even
 * offsets, followed by two zero bytes, and reads it back through AsciiEncoding on the first
 * getValue call.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.internal.text.AsciiEncoding;
import com.aspose.slides.ms.System.StringUtil;

public class StringProperty extends ByteArrayProperty {
    public StringProperty() {
        setKind(3);
    }

    public StringProperty(String value) {
        setKind(3);
        char[] chars = StringUtil.toCharArray(value);
        byte[] data = new byte[value.length() * Operators.charSize(4) + 2];
        // Index j moves by 2, so "AB" puts 0x41 at index 0 and 0x42 at index 2, and the bytes
        // between stay 0 from array creation.
        for (int i = 0, j = 0; i < chars.length; i++, j += 2) {
            data[j] = (byte)chars[i];
        }

        data[data.length - 2] = (byte) 0;
        data[data.length - 1] = (byte) 0;
        setData(data);

        chars = null;
    }


    private String value;

    public final String getValue() {
        if (value == null) {
            decode();
        }
        return value;
    }

    @Override
    protected void decode() {
        AsciiEncoding encoding = new AsciiEncoding();
        char[] chars = encoding.getChars(getData());
        if (chars != null) {
            value = StringUtil.fromCharArray(StringUtil.trimNulls(chars), (char) 0);
        }
    }
}
