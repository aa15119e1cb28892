package com.aspose.imaging.xmp.types.complex;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.EqualityComparerProvider;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.xmp.types.XmpTypeBase;

import java.util.Iterator;

/// <summary>
/// Represents base class for extended types, other than <see cref="XmpArray" />, <see cref="XmpTypeBase" />, <see cref="LangAlt" /> and simple value types.
/// </summary>
public class ComplexTypeBase extends XmpTypeBase {
    private final String prefix;
    private final String namespaceUri;
    protected final Dictionary<String, Object> values;

    /**
     * Initializes a new instance of the {@link ComplexTypeBase} class.
     *
     * @param prefix   The prefix.
     * @param namespaceUri The ns URI.
     */
    public ComplexTypeBase(String prefix, String namespaceUri) {
        if (StringUtils2.isNullOrEmpty(prefix))
            throw new ArgumentNullException("prefix");
        if (StringUtils2.isNullOrEmpty(namespaceUri))
            throw new ArgumentNullException("namespaceUri");

        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.values = new Dictionary<String, Object>(EqualityComparerProvider.getStringComparer());
    }

    /**
     * Gets the prefix.
     *
     * @return The prefix.
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Gets the namespace URI.
     *
     * @return The namespace URI.
     */
    public String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * Puts the value.
     *
     * @param key   The key.
     * @param value The value.
     */
    public void putValue(String key, Object value) {
        if (!this.values.containsKey(key)) {
            this.values.addItem(key, value);
        } else {
            this.values.set_Item(key, value);
        }
    }

    /**
     * Gets the XMP representation (string representation, suitable for writing into XMP).
     *
     * @return The XMP string.
     */
    @Override
    public String getXmpRepresentation() {
        TextBuilder builder = new TextBuilder();

        {
            Iterator<KeyValuePair<String, Object>> iterator = this.values.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, Object> item = iterator.next();
                    if (item.getValue() != null)
                        builder.appendFormat("", new Object[]{item.getKey(), item.getValue(), '\n'});
                }
            } finally {
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return builder.toString();
    }
}
