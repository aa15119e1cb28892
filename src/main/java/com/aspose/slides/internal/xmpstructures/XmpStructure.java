/*
 * Holds a set of named values under a required prefix and namespace URI and writes them out as
 * XML-like text. setProperty inserts or overwrites entries in a case-insensitive dictionary.
 * serialize walks that dictionary and emits one "<key>value</key>" element per line for every
 * non-null value.
 */
package com.aspose.slides.internal.xmpstructures;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.internal.xmpvalue.XmpValue;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringComparer;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class XmpStructure extends XmpValue {

    private final String prefix;

    public final String getPrefix() {
        return this.prefix;
    }

    private final String namespaceUri;

    public final String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * Keys are compared with the invariant ignore-case comparer, so "Title" and "title" address
     * the same entry.
     */
    protected final Dictionary<String, Object> values;

    /**
     * The constructor throws ArgumentNullException for a null or empty prefix or namespace URI.
     */
    public XmpStructure(String prefix, String namespaceUri) {
        super();
        if (StringUtil.isNullOrEmpty(prefix))
            throw new ArgumentNullException("prefix");

        if (StringUtil.isNullOrEmpty(namespaceUri))
            throw new ArgumentNullException("namespaceUri");

        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.values = new Dictionary<>(StringComparer.getInvariantIgnoreCase());
    }

    /**
     * The key is added when absent and overwritten when present. A later setProperty("title", x)
     * therefore replaces an earlier "Title" entry instead of adding a second one.
     */
    public final void setProperty(String key, Object value) {
        if (!values.containsKey(key))
            values.addItem(key, value);
        else
            values.set_Item(key, value);
    }

    @Override
    public String serialize() {
        StringAccumulator result = new StringAccumulator();
        Iterator enumerator = values.iterator();
        try {
            while (enumerator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) enumerator.next();
                // Entries whose value is null are skipped entirely. Each other entry yields key,
                // value and the key again in {0}{1}{0} order, followed by a '\n' separator.
                if (pair.getValue() != null)
                    result.appendFormat("<{0}>{1}</{0}>{2}", pair.getKey(), pair.getValue(), '\n');

            }
        } finally {
            // The enumerator is disposed only if it implements IDisposable, and this check runs
            // even when iteration throws.
            if (TypeChecks.isInstance(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
        return result.toString();
    }
}
