package com.garrira.office.shark.utils

import java.io.File
import org.apache.xmlbeans.StringEnumAbstractBase
import org.openxmlformats.schemas.drawingml.x2006.main.STRectAlignment
import org.openxmlformats.schemas.drawingml.x2006.main.STTileFlipMode
import org.openxmlformats.schemas.officeDocument.x2006.math.STBreakBin
import org.openxmlformats.schemas.officeDocument.x2006.math.STBreakBinSub
import org.openxmlformats.schemas.officeDocument.x2006.math.STJc
import org.openxmlformats.schemas.officeDocument.x2006.math.STLimLoc
import org.openxmlformats.schemas.officeDocument.x2006.math.STOnOff
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STEdnPos

/**
 * Value tables of the Word converter: schema enums to the values stored in the changeset and
 * back, and the fixed strings both sides share.
 */
object AttrConstants {

    private const val FILE_PREFIX = "garrira-file:"

    /** Schema enum -> its XML value. */
    private fun <E : StringEnumAbstractBase> names(vararg values: E): Map<E, String> =
        values.associateWith { it.toString() }

    private val breakTypes = names(STBrType.PAGE, STBrType.COLUMN, STBrType.TEXT_WRAPPING)
    private val onOffEnums = mapOf(1L to STOnOff.ON, 0L to STOnOff.OFF)
    private val endnotePositions = names(STEdnPos.SECT_END, STEdnPos.DOC_END)
    private val breakBins = names(STBreakBin.BEFORE, STBreakBin.AFTER, STBreakBin.REPEAT)
    private val breakBinSubs = names(STBreakBinSub.X, STBreakBinSub.X_2, STBreakBinSub.X_3)
    private val mathJustifications = names(STJc.LEFT, STJc.RIGHT, STJc.CENTER, STJc.CENTER_GROUP)
    private val limitLocations = names(STLimLoc.UND_OVR, STLimLoc.SUB_SUP)

    // fill tiles: schema enum <-> its int value
    private val flips = listOf(STTileFlipMode.NONE, STTileFlipMode.X, STTileFlipMode.Y, STTileFlipMode.XY)
        .associateWith { it.intValue().toLong() }
    private val aligns = listOf(
        STRectAlignment.TL, STRectAlignment.T, STRectAlignment.TR, STRectAlignment.L, STRectAlignment.CTR,
        STRectAlignment.R, STRectAlignment.BL, STRectAlignment.B, STRectAlignment.BR
    ).associateWith { it.intValue().toLong() }

    // drawing positions (codes as the DrawingML enums number them) -> VML style values
    private val alignH = mapOf<Any?, String>(1L to "left", 2L to "right", 3L to "center", 4L to "inside", 5L to "outside")
    private val horizontalRelativeFrom = mapOf<Any?, String>(
        1L to "margin", 2L to "page", 3L to "text", 4L to "char",
        5L to "left-margin-area", 6L to "right-margin-area", 7L to "inner-margin-area", 8L to "outer-margin-area"
    )
    private val verticalRelativeFrom = mapOf<Any?, String>(
        1L to "margin", 2L to "page", 3L to "text", 4L to "line",
        5L to "top-margin-area", 6L to "bottom-margin-area", 7L to "inner-margin-area", 8L to "outer-margin-area"
    )

    private val backgroundTagAttributes = listOf(
        "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"",
        "xmlns:v=\"urn:schemas-microsoft-com:vml\"",
        "xmlns:o=\"urn:schemas-microsoft-com:office:office\"",
        "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\""
    )

    fun breakTypes(): Map<STBrType.Enum, String> = breakTypes

    fun onOffEnums(): Map<Long, STOnOff.Enum> = onOffEnums

    fun endnotePositionMap(): Map<STEdnPos.Enum, String> = endnotePositions

    fun breakBinMap(): Map<STBreakBin.Enum, String> = breakBins

    fun breakBinSubMap(): Map<STBreakBinSub.Enum, String> = breakBinSubs

    fun mathJustificationMap(): Map<STJc.Enum, String> = mathJustifications

    fun limitLocationMap(): Map<STLimLoc.Enum, String> = limitLocations

    /** Folder for pictures handed to an asynchronous picture handler. */
    fun tempDir(): String = File(System.getProperty("java.io.tmpdir"), "shark").path

    /** Prefix of a picture "src" that names a file of the import's/export's file store. */
    fun imagePrefix(): String = FILE_PREFIX

    /** Prefix of an export url that names a file of the export's file store. */
    fun exportPrefix(): String = FILE_PREFIX

    /** Namespace declarations the VML background fragment needs on w:background. */
    fun backgroundTagAttributes(): List<String> = backgroundTagAttributes

    fun colorMode(): String = "color"

    fun grayscaleMode(): String = "grayscale"

    fun flipToValue(): Map<STTileFlipMode.Enum, Long> = flips

    fun flipFromValue(): Map<Long?, STTileFlipMode.Enum> = flips.entries.associate { it.value to it.key }

    fun alignToValue(): Map<STRectAlignment.Enum, Long> = aligns

    fun alignFromValue(): Map<Long?, STRectAlignment.Enum> = aligns.entries.associate { it.value to it.key }

    fun alignH(): Map<Any?, String> = alignH

    fun horizontalRelativeFrom(): Map<Any?, String> = horizontalRelativeFrom

    fun verticalRelativeFrom(): Map<Any?, String> = verticalRelativeFrom
}
