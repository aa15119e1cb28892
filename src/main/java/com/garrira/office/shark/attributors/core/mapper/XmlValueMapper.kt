package com.garrira.office.shark.attributors.core.mapper

import javax.xml.namespace.QName
import org.apache.xmlbeans.SchemaType
import org.apache.xmlbeans.XmlCursor
import org.apache.xmlbeans.XmlObject
import org.w3c.dom.Node

/**
 * Maps an XML element to plain values and back: each attribute becomes its text under its local
 * name, each child element a map (or its text when it has only text) under its local name, and
 * repeated children a list. Text beside attributes or children is kept under "#text".
 * Writing resolves names through the element's schema type, so qualified attributes (w:val)
 * and unqualified ones (DrawingML) both come back right.
 */
class XmlValueMapper {

    /**
     * Reads through the DOM view: e.g. <w:sz w:val="24"/> gives {val="24"}, with values kept as
     * strings.
     */
    fun toMap(x: XmlObject): Map<String, Any?> = elementMap(x.domNode)

    /**
     * Writes [attrs] onto [target] (an XmlObject) and tells [written] whether anything was
     * written.
     */
    fun writeAttrs(target: Any, attrs: Map<String, Any?>, written: (Boolean) -> Unit) {
        val x = target as XmlObject
        // The cursor is disposed on every path.
        val cursor = x.newCursor()
        try {
            // New child elements with no schema name take the target's namespace.
            val ns = cursor.name?.namespaceURI ?: ""
            written(writeElement(cursor, x.schemaType(), ns, attrs))
        } finally {
            cursor.dispose()
        }
    }

    private fun elementMap(node: Node): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        val attrs = node.attributes
        if (attrs != null) {
            for (i in 0 until attrs.length) {
                val a = attrs.item(i)
                // Namespace declarations are left out of the values.
                if (a.nodeName == "xmlns" || a.nodeName.startsWith("xmlns:")) continue
                // Prefixes are dropped, so attributes with the same local name share one key and
                // the later one wins.
                map[a.localName ?: a.nodeName] = a.nodeValue
            }
        }
        val text = StringBuilder()
        var child = node.firstChild
        while (child != null) {
            when (child.nodeType) {
                Node.ELEMENT_NODE -> {
                    val key = child.localName ?: child.nodeName
                    val value = elementValue(child)
                    val previous = map[key]
                    // The second child with a name turns the entry into a list, and later ones
                    // append to it. An attribute of the same name becomes the list's first item.
                    when {
                        !map.containsKey(key) -> map[key] = value
                        previous is MutableList<*> -> (previous as MutableList<Any?>).add(value)
                        else -> map[key] = mutableListOf(previous, value)
                    }
                }
                Node.TEXT_NODE, Node.CDATA_SECTION_NODE -> text.append(child.nodeValue)
            }
            child = child.nextSibling
        }
        // Whitespace-only text, such as indentation, is dropped.
        if (text.isNotBlank()) map["#text"] = text.toString()
        return map
    }

    private fun elementValue(node: Node): Any? {
        val map = elementMap(node)
        // an element with text only is kept as its text
        if (map.size == 1 && map.containsKey("#text")) return map["#text"]
        return map
    }

    private fun writeElement(c: XmlCursor, type: SchemaType?, ns: String, map: Map<String, Any?>): Boolean {
        var wrote = false
        for ((key, value) in map) {
            // Null values write nothing.
            if (value == null) continue
            if (key == "#text") {
                // push and pop restore the cursor, so every write starts from the element's start
                // token.
                c.push()
                c.toEndToken()
                c.insertChars(value.toString())
                c.pop()
                wrote = true
                continue
            }
            // Maps and lists are always written as elements. A scalar becomes an attribute when
            // the schema has one of that name, or when the schema has no element of that name; it
            // then gets an unqualified QName.
            val attrName = if (value is Map<*, *> || value is List<*>) null else attributeName(type, key)
            if (attrName != null || (value !is Map<*, *> && value !is List<*> && elementName(type, key) == null)) {
                c.push()
                c.toNextToken()
                c.insertAttributeWithValue(attrName ?: QName(key), value.toString())
                c.pop()
                wrote = true
                continue
            }
            // Element names the schema does not know take the parent's namespace.
            val name = elementName(type, key) ?: QName(ns, key)
            val items = if (value is List<*>) value else listOf(value)
            for (item in items) {
                if (item == null) continue
                c.push()
                c.toEndToken()
                c.beginElement(name)
                // beginElement leaves the cursor inside the new element. toPrevToken puts it on
                // its start token, where the recursive call expects it.
                c.toPrevToken()
                // The child's schema type, when known, resolves names one level down.
                val childType = type?.getElementProperty(name)?.type
                if (item is Map<*, *>) {
                    writeElement(c, childType, name.namespaceURI, item as Map<String, Any?>)
                } else {
                    c.toEndToken()
                    c.insertChars(item.toString())
                }
                c.pop()
                wrote = true
            }
        }
        // True when at least one attribute, text or element was inserted.
        return wrote
    }

    /**
     * Matches on the local name only, taking the first match.
     */
    private fun attributeName(type: SchemaType?, key: String): QName? =
        type?.attributeProperties?.firstOrNull { it.name.localPart == key }?.name

    private fun elementName(type: SchemaType?, key: String): QName? =
        type?.elementProperties?.firstOrNull { it.name.localPart == key }?.name
}
