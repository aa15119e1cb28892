/*
 * Keeps every non-empty prefix bound to a namespace. When a lookup finds no URI for a prefix, the
 * class builds one from the content type and the prefix, binds it in the base manager, records it,
 * and then answers from the base. Binding happens inside lookupNamespaceUri, so later lookups of
 * the same prefix get the URI bound on first use.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.Xml.NamespaceManager;
import com.aspose.slides.ms.System.Xml.Statistics;
import com.aspose.slides.ms.System.StringExtensions;

public class ContentNamespaceManager extends NamespaceManager
{
    private final String contentType;
    private final Dictionary<String, String> prefixUris = new Dictionary<String, String>();

    public ContentNamespaceManager(Statistics intPtr, String contentType)
    {
        super(intPtr);

        // Empty content types throw ArgumentNullException, not just null ones.
        if (StringExtensions.isNullOrEmpty(contentType))
            throw new ArgumentNullException("contentType");

        this.contentType = contentType;
    }

    // Binds an unknown prefix to a synthetic namespace URI.
    private void registerPrefix(String prefix)
    {
        if (prefix == null)
            throw new ArgumentNullException("prefix");

        // For prefix "p" and content type "x", the key is "p:x" and the URI ends in "/x/p".
        String keyPrefix = StringExtensions.format("{0}:{1}", prefix, contentType);
        String uri = StringExtensions.format("http://vendor.example/2017/12/fake/namespace/for/prefix/{0}/{1}", contentType, prefix);
        // Throws if the generated URI is already bound to any prefix in the base manager.
        if (this.lookupPrefix(uri) != null)
            throw new InvalidOperationException(StringExtensions.format("Uri already exists \"{0}\"", uri));

        if (!prefixUris.containsKey(keyPrefix))
            prefixUris.addItem(keyPrefix, uri);

        this.addNamespace(prefix, uri);
    }

    @Override
    public String lookupNamespaceUri(String prefix)
    {
        // Null and empty prefixes go straight to the base manager and are never registered.
        if (StringExtensions.isNullOrEmpty(prefix))
            return super.lookupNamespaceUri(prefix);

        if (super.lookupNamespaceUri(prefix) == null)
            registerPrefix(prefix);

        return super.lookupNamespaceUri(prefix);
    }
}
