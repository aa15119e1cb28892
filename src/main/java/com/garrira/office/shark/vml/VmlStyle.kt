package com.garrira.office.shark.vml

/**
 * The CSS-like style attribute of a VML shape.
 */
class VmlStyle {
    private val values = LinkedHashMap<String, String>()

    private fun set(name: String, value: String?) {
        if (value == null) values.remove(name) else values[name] = value
    }

    fun setPosition(value: String?) = set("position", value)
    fun setLeft(value: String?) = set("left", value)
    fun setMarginLeft(value: String?) = set("margin-left", value)
    fun setMarginTop(value: String?) = set("margin-top", value)
    fun setWidth(value: String?) = set("width", value)
    fun setHeight(value: String?) = set("height", value)
    fun setZIndex(value: String?) = set("z-index", value)
    fun getZIndex(): String? = values["z-index"]
    fun setHorizontalAlign(value: String?) = set("mso-position-horizontal", value)
    fun setHorizontalRelative(value: String?) = set("mso-position-horizontal-relative", value)
    fun setVerticalRelative(value: String?) = set("mso-position-vertical-relative", value)

    fun toVmlString(): String = values.entries.joinToString(";") { "${it.key}:${it.value}" }
}
