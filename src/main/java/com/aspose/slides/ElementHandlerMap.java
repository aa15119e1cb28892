/*
 * Maps an XML namespace, optionally narrowed to one element name, to a ShapeFactory, and creates
 * element nodes through the best matching factory. registerKey builds each key as the namespace
 * alone or as "namespace#name". createElement tries the exact name key first, then the namespace
 * key, then the empty key, and falls back to a plain MarkupElement when none is found.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElementNode;

class ElementHandlerMap {
    /**
     * Sorted by key string; set_Item replaces any entry already stored under the same key, so a
     * later registration for that key wins.
     */
    private SortedList<String, ShapeFactory> handlers = new SortedList<String, ShapeFactory>();
    private String namespace = "";

    public ElementHandlerMap(String defaultNamespace) {
        this.namespace = defaultNamespace;
    }

    public ElementHandlerMap(String defaultNamespace, ShapeFactory elementHandler) {
        this.namespace = defaultNamespace;
        // An empty namespace and an empty name give the key "", which createElement uses as the
        // last-resort handler for any element.
        this.registerKey(StringHelper.EMPTY, StringHelper.EMPTY, elementHandler);
    }

    public final void register(String name, ShapeFactory elementHandler) {
        this.registerKey(this.namespace, name, elementHandler);
    }

    public final void registerKey(String namespace, String name, ShapeFactory elementHandler) {
        // Example: namespace "urn:a" with name "sp" gives "urn:a#sp", while a null or empty name
        // gives just "urn:a", which matches every element in that namespace.
        String key = namespace;
        if (!StringHelper.isNullOrEmpty(name)) {
            key = StringHelper.concat(key, StringHelper.concat('#', name));
        }

        this.handlers.set_Item(key, elementHandler);
    }

    public final XmlElementNode createElement(String prefix, String localName, String namespace, XmlDocument document) {
        // With no handlers the lookups are skipped, so every element becomes a MarkupElement.
        if (this.handlers.size() > 0) {
            String nsFQ = StringHelper.concat(namespace, '#', localName);
            int handlerIndex = this.handlers.indexOfKey(nsFQ);
            if (handlerIndex < 0) {
                handlerIndex = this.handlers.indexOfKey(namespace);
            }

            if (handlerIndex < 0) {
                handlerIndex = this.handlers.indexOfKey(StringHelper.EMPTY);
            }

            if (handlerIndex >= 0) {
                return this.handlers.getValues().get_Item(handlerIndex).createElement(prefix, localName, namespace, document);
            }
        }

        return new MarkupElement(prefix, localName, namespace, document);
    }
}
