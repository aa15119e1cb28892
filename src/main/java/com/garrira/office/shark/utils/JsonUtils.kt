package com.garrira.office.shark.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

/**
 * XML fragments to JSON objects and back: {"element": {"attribute": "value", "child": {...}}},
 * repeated children as arrays, text under "#text".
 */
object JsonUtils {

    /** The element written in [xml] as a JSON object, or null when it cannot be read. */
    fun toJsonObject(xml: String): JSONObject? {
        return try {
            val factory = DocumentBuilderFactory.newInstance()
            factory.isNamespaceAware = false
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            val root = factory.newDocumentBuilder().parse(InputSource(StringReader(xml))).documentElement
            JSONObject(true).apply { put(root.nodeName, elementJson(root)) }
        } catch (e: Exception) {
            null
        }
    }

    private fun elementJson(element: Element): JSONObject {
        val json = JSONObject(true)
        val attrs = element.attributes
        for (i in 0 until attrs.length) {
            json[attrs.item(i).nodeName] = attrs.item(i).nodeValue
        }
        val text = StringBuilder()
        var child = element.firstChild
        while (child != null) {
            if (child.nodeType == Node.ELEMENT_NODE) {
                val value = elementJson(child as Element)
                when (val previous = json[child.nodeName]) {
                    null -> json[child.nodeName] = value
                    is JSONArray -> previous.add(value)
                    else -> json[child.nodeName] = JSONArray(mutableListOf(previous, value))
                }
            } else if (child.nodeType == Node.TEXT_NODE || child.nodeType == Node.CDATA_SECTION_NODE) {
                text.append(child.nodeValue)
            }
            child = child.nextSibling
        }
        if (text.isNotBlank()) json["#text"] = text.toString()
        return json
    }

    /** The JSON object written by [toJsonObject] back as XML, each element with its end tag. */
    fun toXml(json: String): String {
        val obj = JSON.parseObject(json, Feature.OrderedField)
        val sb = StringBuilder()
        for ((name, value) in obj) {
            appendElement(sb, name, value)
        }
        return sb.toString()
    }

    private fun appendElement(sb: StringBuilder, name: String, value: Any?) {
        if (value is JSONArray) {
            value.forEach { appendElement(sb, name, it) }
            return
        }
        sb.append('<').append(name)
        val children = ArrayList<Pair<String, Any?>>()
        var text: String? = null
        if (value is JSONObject) {
            for ((key, v) in value) {
                when {
                    key == "#text" -> text = v?.toString()
                    v is JSONObject || v is JSONArray -> children.add(key to v)
                    else -> sb.append(' ').append(key).append("=\"").append(escape(v?.toString() ?: "")).append('"')
                }
            }
        } else if (value != null) {
            text = value.toString()
        }
        sb.append('>')
        text?.let { sb.append(escape(it)) }
        children.forEach { (key, v) -> appendElement(sb, key, v) }
        sb.append("</").append(name).append('>')
    }

    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
