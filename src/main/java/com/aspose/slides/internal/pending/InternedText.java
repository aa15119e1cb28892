/*
 * Turns strings into canonical Triangle values, so equal texts share one InternedText held in a
 * static TriangleList cache, while null or empty input maps to EMPTY. equals and hashCode look
 * only at the text. The nested Factory turns a raw value string into a Triangle: a quoted value is
 * kept literally without its quotes, and any other value may be swapped by findReplacement before
 * it is interned.
 */
package com.aspose.slides.internal.pending;

import com.aspose.slides.internal.model.Converter;
import com.aspose.slides.internal.model.PropertyReader;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class InternedText extends Triangle {
    private static com.aspose.slides.internal.pending.TriangleList cache = new TriangleList();
    public static InternedText EMPTY = new InternedText(StringUtil.EMPTY);

    private String text;

    private InternedText(String string) {
        text = string;
    }

    /**
     * Null or empty input returns EMPTY without touching the cache. Otherwise a new candidate is
     * built and the cache's canonical instance is returned in its place.
     */
    public static InternedText intern(String string) {
        if (StringUtil.isNullOrEmpty(string))
            return EMPTY;
        return (InternedText) cache.getCanonical(new InternedText(string));
    }

    @Override
    public Object getObject() {
        return text;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        final InternedText other = TypeChecks.asType(obj, InternedText.class);
        if (other != null)
            return StringUtil.areEqual(other.text, text) || StringUtil.areEqual(other.text, text);

        return false;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    public static class Factory extends Type3Font implements Cloneable {
        public Factory(int record) {
            super(record);
        }

        @Override
        public Triangle make(final PropertyReader reader, String first, final Converter converter) {
            // Requires at least two characters, because last > 0. A one-character value is neither
            // unquoted nor looked up for a replacement. Example: "'a'" gives last = 2 and yields
            // the text a.
            int last = first.length() - 1;
            if (last > 0) {
                // Quoted values are taken literally, without the quotes
                char temp = first.charAt(0);
                if ((temp == '"' || temp == '\'') && first.charAt(last) == temp)
                    return new InternedText(StringUtil.substring(first, 1, last));
                String replacement = findReplacement(first);
                if (replacement != null)
                    first = replacement;
            }
            return intern(first);
        }
    }
}
