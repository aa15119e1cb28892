/*
 * Moves run formatting between OOXML rPr and a flat map keyed bold, italic, strike, underline,
 * color, size, font and rStyle. There are two readers and two appliers, one pair working on CTRPr
 * directly and one through RunPropertiesAccessor. Both appliers build their elements with the same
 * private helpers, so each path writes the same shape. The readers differ: the CTRPr one keeps an
 * explicit off toggle as false, while the accessor one records only true toggles. Keys missing
 * from the map leave that property untouched on apply.
 */
package com.garrira.office.shark.attributes

import com.garrira.office.shark.run.property.RunPropertiesAccessor
import java.math.BigInteger
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STOnOff
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STUnderline

/**
 * The run attributes of the changeset: bold, italic, strike, underline, color, size (half
 * points), font and rStyle. Read from a run's rPr or through a [RunPropertiesAccessor], and
 * written back the same two ways.
 */
object RunAttributes {

    /** An on/off element: on when its val is missing or not 0/false/off; null when absent. */
    internal fun on(o: CTOnOff?): Boolean? = o?.let { it.`val` == null || (it.`val` != STOnOff.X_0 && it.`val` != STOnOff.FALSE && it.`val` != STOnOff.OFF) }

    fun read(rPr: CTRPr?): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        // A null rPr gives an empty map.
        rPr ?: return map
        on(rPr.b)?.let { map["bold"] = it }
        on(rPr.i)?.let { map["italic"] = it }
        on(rPr.strike)?.let { map["strike"] = it }
        rPr.u?.`val`?.let { map["underline"] = it.toString() }
        // stringValue is the literal text of w:val, such as a hex code, kept as written.
        rPr.color?.xgetVal()?.let { map["color"] = it.stringValue }
        // The size stays in half points: w:sz of 24 becomes 24, that is 12 pt.
        rPr.sz?.`val`?.let { map["size"] = it.toLong() }
        // Only the ascii font is read; apply writes it back to both ascii and hAnsi.
        rPr.rFonts?.ascii?.let { map["font"] = it }
        rPr.rStyle?.`val`?.let { map["rStyle"] = it }
        return map
    }

    fun read(rPr: RunPropertiesAccessor): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        // Only true toggles are recorded, so an explicit off reads the same as absent here.
        if (rPr.isBold()) map["bold"] = true
        if (rPr.isItalic()) map["italic"] = true
        if (rPr.isStrike()) map["strike"] = true
        rPr.getUnderline()?.`val`?.let { map["underline"] = it.toString() }
        rPr.getColor()?.xgetVal()?.let { map["color"] = it.stringValue }
        rPr.getFontSize()?.`val`?.let { map["size"] = it.toLong() }
        rPr.getFonts()?.ascii?.let { map["font"] = it }
        rPr.getCharacterStyle()?.`val`?.let { map["rStyle"] = it }
        return map
    }

    /**
     * A true toggle becomes an element without val, which on() reads as true; false writes val 0.
     * A value that is not a Boolean fails the cast.
     */
    fun apply(rPr: CTRPr, attrs: Map<String, Any?>) {
        (attrs["bold"] as Boolean?)?.let { rPr.addNewB().apply { if (!it) `val` = STOnOff.X_0 } }
        (attrs["italic"] as Boolean?)?.let { rPr.addNewI().apply { if (!it) `val` = STOnOff.X_0 } }
        (attrs["strike"] as Boolean?)?.let { rPr.addNewStrike().apply { if (!it) `val` = STOnOff.X_0 } }
        underline(attrs)?.let { rPr.u = it }
        color(attrs)?.let { rPr.color = it }
        size(attrs)?.let { rPr.sz = it }
        fonts(attrs)?.let { rPr.rFonts = it }
        style(attrs)?.let { rPr.rStyle = it }
    }

    fun apply(rPr: RunPropertiesAccessor, attrs: Map<String, Any?>) {
        (attrs["bold"] as Boolean?)?.let { rPr.setBold(it) }
        (attrs["italic"] as Boolean?)?.let { rPr.setItalic(it) }
        (attrs["strike"] as Boolean?)?.let { rPr.setStrike(it) }
        underline(attrs)?.let { rPr.setUnderline(it) }
        color(attrs)?.let { rPr.setColor(it) }
        size(attrs)?.let { rPr.setFontSize(it) }
        fonts(attrs)?.let { rPr.setFonts(it) }
        style(attrs)?.let { rPr.setCharacterStyle(it) }
    }

    /**
     * The string must name an STUnderline value, as read produces from the same enum.
     */
    private fun underline(attrs: Map<String, Any?>): CTUnderline? = (attrs["underline"] as String?)?.let {
        CTUnderline.Factory.newInstance().apply { `val` = STUnderline.Enum.forString(it) }
    }

    private fun color(attrs: Map<String, Any?>): CTColor? = (attrs["color"] as String?)?.let {
        CTColor.Factory.newInstance().apply { `val` = it }
    }

    /**
     * Taking Number accepts both the Long that the JSON reader yields and an Int; a fractional
     * value is truncated by toLong.
     */
    private fun size(attrs: Map<String, Any?>): CTHpsMeasure? = (attrs["size"] as Number?)?.let {
        CTHpsMeasure.Factory.newInstance().apply { `val` = BigInteger.valueOf(it.toLong()) }
    }

    private fun fonts(attrs: Map<String, Any?>): CTFonts? = (attrs["font"] as String?)?.let {
        // ascii and hAnsi get the same font.
        CTFonts.Factory.newInstance().apply { ascii = it; hAnsi = it }
    }

    private fun style(attrs: Map<String, Any?>): CTString? = (attrs["rStyle"] as String?)?.let {
        CTString.Factory.newInstance().apply { `val` = it }
    }
}
