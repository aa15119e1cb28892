package com.garrira.office.shark.utils

import org.apache.xmlbeans.XmlObject

object BoolUtils {

    private val valPattern = Regex("""(?:^|[\s<])(?:\w+:)?val\s*=\s*"([^"]*)"""")

    /** Whether an on/off value (a schema on/off enum, a Boolean or its text) is on. */
    fun isOn(value: Any?): Boolean = when (value) {
        null -> false
        is Boolean -> value
        else -> isOnValue(value.toString())
    }

    /**
     * Whether an on/off element, given as its XML text, is on: its val attribute is on, or it has
     * none.
     */
    fun isOnText(xmlText: String): Boolean {
        val match = valPattern.find(xmlText) ?: return true
        return isOnValue(match.groupValues[1])
    }

    private fun isOnValue(text: String): Boolean = when (text.trim().lowercase()) {
        "on", "true", "1" -> true
        else -> false
    }

    /** Appends the element written in [xml] (which declares its own prefixes) to [target]. */
    fun setXml(target: XmlObject, xml: String) {
        val fragment = XmlObject.Factory.parse(xml)
        val source = fragment.newCursor()
        val dest = target.newCursor()
        try {
            dest.toEndToken()
            source.toFirstChild()
            source.copyXml(dest)
        } finally {
            source.dispose()
            dest.dispose()
        }
    }
}

/** Whether an on/off element, given as its XML text, is on. */
fun String.isTrue(): Boolean = BoolUtils.isOnText(this)
