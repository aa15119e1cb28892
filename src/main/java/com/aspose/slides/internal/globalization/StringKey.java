/*
 * Holds a non-null string used as a key, with equality and hashing taken from that string. Its
 * static helpers split a string into text elements. lengthOfTextElementAt decides how many chars
 * form the element at an index, using surrogate ranges and CharUtil char types. getTextElementAt
 * uses that length to return the element's text, and getEnumerator starts a TextElementEnumerator
 * at index 0.
 */
package com.aspose.slides.internal.globalization;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.TypeAttribute;
import com.aspose.slides.ms.System.StringUtil;

@TypeAttribute
public class StringKey {
    private String text;
    /**
     * Reset to -1 each time the text changes.
     */
    private int cachedIndex;

    public StringKey() {
        this(StringUtil.EMPTY);
    }

    public StringKey(String text) {
        setText(text);
    }

    @Override
    public boolean equals(Object value) {
        StringKey other = TypeChecks.<StringKey>tryCast(value, StringKey.class);
        if (other == null) {
            return false;
        }
        return StringUtil.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        // setText rejects null, so text is never null here.
        return text.hashCode();
    }

    public void setText(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        cachedIndex = -1;
        text = value;
    }

    public static String getTextElementAt(String value, int index) {
        int size = StringKey.lengthOfTextElementAt(value, index);
        // A one-char element is built with repeatChar; longer elements are cut out by substring
        // starting at index.
        return (size != 1)
               ? StringUtil.substring(value, index, size)
               : StringUtil.repeatChar(value.charAt(index), 1);
    }

    static int lengthOfTextElementAt(String value, int index) {

        int Len = 0;
        if (value == null) {
            throw new ArgumentNullException("string is null");
        }
        // Checked before the negative-index check, so any index at or past the end returns 0
        // instead of throwing.
        if (index >= value.length()) {
            return 0;
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("Index is not valid");
        }

        int type = CharUtil.getCharType(value.charAt(index));

        if (type == 16) {
            // A high surrogate (0xD800 to 0xDBFF) followed by a low surrogate (0xDC00 to 0xDFFF)
            // gives length 2; a lone high surrogate gives 1.
            if (value.charAt(index) >= 0xd800 && value.charAt(index) <= 0xdbff) {

                if (index + 1 < value.length()
                     && (value.charAt(index + 1) >= 0xdc00 && value.charAt(index + 1) <= 0xdfff)) {
                    // Is a surrogate pair - combining the two chars
                    return Len = 2;
                } else {
                    // High surrogate without a following low surrogate
                    return Len = 1;
                }
            }
            return Len = 1;
        } else if (type == 5 || type == 6 || type == 7) {
            return Len = 1;
        } else {
            // Count the following characters of types 5, 6 and 7 as part of this element
            Len = 1;
            // Example: a base char followed by two chars of types 5, 6 or 7 gives length 3. The
            // loop stops at the first char of any other type, or at the end of the string.
            while ((index + Len) < value.length()) {
                int j = CharUtil.getCharType(value.charAt(index + Len));
                if (j != 5 && j != 6 && j != 7) {
                    break;
                }
                Len++;
            }
            return Len;
        }
    }

    public static TextElementEnumerator getEnumerator(String string) {
        // An empty string is rejected with the same ArgumentNullException as null.
        if (string == null || string.length() == 0) {
            throw new ArgumentNullException("string is null");
        }

        return new TextElementEnumerator(string, 0);
    }
}
