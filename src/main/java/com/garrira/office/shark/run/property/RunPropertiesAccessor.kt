/*
 * Gives the run attributors one set of getters, setters and element creators for run properties,
 * whichever element holds them. Getters with nullable types return null when a property is absent.
 * add methods create a tracked-change or shading element for the caller to fill in. Boolean
 * getters and setters cover on/off properties, and hasLanguage and hasTextScale report presence
 * before reading.
 */
package com.garrira.office.shark.run.property

import com.microsoft.schemas.office.word.x2010.wordml.CTTextOutlineEffect
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHighlight
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLanguage
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTextScale
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVerticalAlignRun

/**
 * Run properties as the run attributors read and write them, whatever element holds them (a
 * run's rPr or a paragraph mark's rPr).
 */
interface RunPropertiesAccessor {
    /**
     * This text outline effect comes from the Word 2010 extension schema, not the base
     * WordprocessingML schema, and has no setter here.
     */
    fun getTextOutlineEffect(): CTTextOutlineEffect?
    fun getInsertChange(): CTTrackChange?
    fun getDeleteChange(): CTTrackChange?
    fun isDoubleStrike(): Boolean
    fun setDoubleStrike(doStrike: Boolean)
    /**
     * The insert and delete creators return nullable types, so callers must check the result. The
     * move creators return non-null types.
     */
    fun addInsertChange(): CTTrackChange?
    fun addDeleteChange(): CTTrackChange?
    fun addMoveToChange(): CTTrackChange
    fun addMoveFromChange(): CTTrackChange
    fun getMoveToChange(): CTTrackChange?
    fun getMoveFromChange(): CTTrackChange?
    fun getUnderline(): CTUnderline?
    fun setUnderline(underline: CTUnderline?)
    /**
     * There is no shading setter; shading is changed by filling in the element returned here.
     */
    fun addShading(): CTShd
    /**
     * These Booleans have no null, so an absent property and one set to false read the same
     * through this interface.
     */
    fun isBold(): Boolean
    fun setBold(bold: Boolean)
    fun isItalic(): Boolean
    fun setItalic(italic: Boolean)
    fun isStrike(): Boolean
    fun setStrike(strike: Boolean)
    /**
     * These presence checks come before the matching nullable getters of language and text scale.
     */
    fun hasLanguage(): Boolean
    fun hasTextScale(): Boolean
    fun getFonts(): CTFonts?
    fun setFonts(fonts: CTFonts?)
    fun getLanguage(): CTLanguage?
    fun setLanguage(lang: CTLanguage?)
    fun getTextScale(): CTTextScale?
    fun setTextScale(scale: CTTextScale?)
    /**
     * CTHpsMeasure values are in half-points, so a font size of 24 means 12 points.
     */
    fun getKerning(): CTHpsMeasure?
    fun setKerning(kerning: CTHpsMeasure?)
    fun getFontSize(): CTHpsMeasure?
    fun setFontSize(fontSize: CTHpsMeasure?)
    fun getComplexScriptFontSize(): CTHpsMeasure?
    fun setComplexScriptFontSize(sz: CTHpsMeasure?)
    fun getHighlight(): CTHighlight?
    fun setHighlight(highlight: CTHighlight?)
    fun getColor(): CTColor?
    fun setColor(color: CTColor?)
    fun getCharacterStyle(): CTString?
    fun setCharacterStyle(style: CTString?)
    fun getShading(): CTShd?
    fun getSpacing(): CTSignedTwipsMeasure?
    fun setSpacing(spacing: CTSignedTwipsMeasure?)
    fun getVerticalAlign(): CTVerticalAlignRun?
    fun setVerticalAlign(align: CTVerticalAlignRun?)
    /**
     * Snap-to-grid, hidden and right-to-left are on/off properties, read and written as plain
     * Booleans like bold.
     */
    fun isSnapToGrid(): Boolean
    fun setSnapToGrid(snapToGrid: Boolean)
    fun isHidden(): Boolean
    fun setHidden(hidden: Boolean)
    /**
     * Format changes follow the same tracked-change pattern as inserts and deletes: a nullable
     * getter and a nullable creator.
     */
    fun getFormatChange(): CTTrackChange?
    fun addFormatChange(): CTTrackChange?
    fun isRightToLeft(): Boolean
    fun setRightToLeft(rtlVal: Boolean)
}
