/*
 * Builds a JSON object describing a Word document's settings part, starting from an Apache POI
 * XWPFDocument. toDelta finds the document's settings relation, parses its package part into the
 * typed settings element, and copies selected settings into a map that always starts with type
 * "Settings". Math properties and document protection are gathered into their own nested maps
 * under "mathPr" and "docProtection". If the document has no settings relation, the result holds
 * only the type entry. accepts reports whether a target is an XWPFDocument, which is the only type
 * toDelta's cast allows.
 */
package com.garrira.office.shark.settings

import java.nio.charset.Charset
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFSettings
import org.openxmlformats.schemas.wordprocessingml.x2006.main.SettingsDocument
import com.garrira.office.shark.importers.Importer
import com.json.tree.model.JsonNodeBase
import com.json.tree.model.JsonObjectNode
import com.garrira.office.shark.utils.AttrConstants
import com.garrira.office.shark.utils.BoolUtils

/**
 * Implements Importer, and toDelta throws on any target that accepts rejects.
 */
class WordSettingsExtractor : Importer {
    override fun toDelta(target: Any): JsonNodeBase {
        // Any other target type throws ClassCastException here.
        val document = target as XWPFDocument
        // Insertion order is kept by mutableMapOf, and a key is added only when its source element
        // is present. Some values may be null because of the lookups further down.
        val settingsMap = mutableMapOf<String, Any?>(
            "type" to "Settings"
        )

        // Uses the first XWPFSettings among the relations and closes its stream once it has been
        // parsed. Parse errors propagate to the caller. If any link in the chain is null, the
        // whole block is skipped.
        document.relations.filterIsInstance<XWPFSettings>().firstOrNull()?.packagePart?.inputStream?.use { SettingsDocument.Factory.parse(it).settings }?.let { ctSettings ->
            ctSettings.endnotePr?.pos?.`val`?.let { pos ->
                AttrConstants.endnotePositionMap()[pos]?.let { settingsMap["endnotePrPos"] = it }
            }

            // A zero default tab stop counts as absent. For example, a stored 720 is copied as is,
            // while 0 adds no key.
            if (ctSettings.isSetDefaultTabStop && ctSettings.defaultTabStop.`val`.toInt() != 0) {
                settingsMap["defaultTabStop"] = ctSettings.defaultTabStop.`val`
            }

            // Only the element's presence is checked here and for displayBackgroundShape. Any val
            // attribute on the element is not read, so the key is always true.
            if (ctSettings.isSetEvenAndOddHeaders) {
                settingsMap["evenAndOddHeaders"] = true
            }

            if (ctSettings.isSetDisplayBackgroundShape) {
                settingsMap["displayBackgroundShape"] = true
            }

            // Every compatibility flag follows the same presence-only rule. Flags that are not set
            // leave no key, and they are never written as false.
            ctSettings.compat?.let { compat ->
                if (compat.isSetSpaceForUL) settingsMap["spaceForUL"] = true
                if (compat.isSetBalanceSingleByteDoubleByteWidth) {
                    settingsMap["balanceSingleByteDoubleByteWidth"] = true
                }
                if (compat.isSetDoNotLeaveBackslashAlone) {
                    settingsMap["doNotLeaveBackslashAlone"] = true
                }
                if (compat.isSetUlTrailSpace) settingsMap["ulTrailSpace"] = true
                if (compat.isSetDoNotExpandShiftReturn) {
                    settingsMap["doNotExpandShiftReturn"] = true
                }
                if (compat.isSetAdjustLineHeightInTable) {
                    settingsMap["adjustLineHeightInTable"] = true
                }
                if (compat.isSetDoNotUseHTMLParagraphAutoSpacing) {
                    settingsMap["doNotUseHTMLParagraphAutoSpacing"] = true
                }
            }

            // A val attribute is interpreted by BoolUtils.isOn. If the element has no val, it
            // counts as on and stores true.
            if (ctSettings.isSetNoPunctuationKerning) {
                settingsMap["noPunctuationKerning"] =
                    ctSettings.noPunctuationKerning.`val`?.let { BoolUtils.isOn(it) } ?: true
            }

            // The drawing-grid values in this and the following blocks are copied raw, without
            // conversion.
            if (ctSettings.isSetDisplayHorizontalDrawingGridEvery) {
                settingsMap["displayHorizontalDrawingGridEvery"] =
                    ctSettings.displayHorizontalDrawingGridEvery.`val`
            }

            if (ctSettings.isSetDisplayVerticalDrawingGridEvery) {
                settingsMap["displayVerticalDrawingGridEvery"] =
                    ctSettings.displayVerticalDrawingGridEvery.`val`
            }

            // A missing val falls back to the string "true". Consumers may therefore see either
            // the raw value type or a String under this key.
            if (ctSettings.isSetDoNotUseMarginsForDrawingGridOrigin) {
                settingsMap["doNotUseMarginsForDrawingGridOrigin"] =
                    ctSettings.doNotUseMarginsForDrawingGridOrigin.`val` ?: "true"
            }

            if (ctSettings.isSetDrawingGridHorizontalOrigin) {
                settingsMap["drawingGridHorizontalOrigin"] =
                    ctSettings.drawingGridHorizontalOrigin.`val`
            }

            if (ctSettings.isSetDrawingGridHorizontalSpacing) {
                settingsMap["drawingGridHorizontalSpacing"] =
                    ctSettings.drawingGridHorizontalSpacing.`val`
            }

            if (ctSettings.isSetDrawingGridVerticalOrigin) {
                settingsMap["drawingGridVerticalOrigin"] =
                    ctSettings.drawingGridVerticalOrigin.`val`
            }

            if (ctSettings.isSetDrawingGridVerticalSpacing) {
                settingsMap["drawingGridVerticalSpacing"] =
                    ctSettings.drawingGridVerticalSpacing.`val`
            }

            // The enum value is stored as its string form.
            if (ctSettings.isSetCharacterSpacingControl) {
                settingsMap["characterSpacingControl"] =
                    ctSettings.characterSpacingControl.getVal().toString()
            }

            // Unlike characterSpacingControl, the raw value object is stored here and for
            // noLineBreaksAfter, with no conversion to string.
            if (ctSettings.isSetNoLineBreaksBefore) {
                settingsMap["noLineBreaksBefore"] = ctSettings.noLineBreaksBefore.getVal()
            }

            if (ctSettings.isSetNoLineBreaksAfter) {
                settingsMap["noLineBreaksAfter"] = ctSettings.noLineBreaksAfter.getVal()
            }

            // The nested map is attached whenever mathPr is present, even if none of its children
            // are set.
            if (ctSettings.isSetMathPr) {
                val mathMap = mutableMapOf<String, Any?>()
                val mathPr = ctSettings.mathPr

                // These AttrConstants lookups store null under the key when a value has no entry
                // in the map, rather than leaving the key out.
                if (mathPr.isSetBrkBin) {
                    mathMap["brkBin"] =
                        AttrConstants.breakBinMap()[mathPr.brkBin.getVal()]
                }

                if (mathPr.isSetBrkBinSub) {
                    mathMap["brkBinSub"] =
                        AttrConstants.breakBinSubMap()[mathPr.brkBinSub.getVal()]
                }

                if (mathPr.isSetDefJc) {
                    mathMap["defJc"] =
                        AttrConstants.mathJustificationMap()[mathPr.defJc.getVal()]
                }

                // With a val attribute, the element's XML text goes through BoolUtils.isOnText.
                // Without a val it counts as on, the same rule used for smallFrac and wrapRight.
                if (mathPr.isSetDispDef) {
                    val value = when {
                        mathPr.dispDef.isSetVal -> BoolUtils.isOnText(mathPr.dispDef.xmlText())
                        else -> true
                    }
                    mathMap["dispDef"] = value
                }

                // The spacing, margin, font and indent values in these blocks are copied raw from
                // val.
                if (mathPr.isSetInterSp) {
                    mathMap["interSp"] = mathPr.interSp.`val`
                }

                if (mathPr.isSetIntLim) {
                    mathMap["intLim"] =
                        AttrConstants.limitLocationMap()[mathPr.intLim.getVal()]
                }

                if (mathPr.isSetIntraSp) {
                    mathMap["intraSp"] = mathPr.intraSp.`val`
                }

                if (mathPr.isSetLMargin) {
                    mathMap["lMargin"] = mathPr.lMargin.`val`
                }

                if (mathPr.isSetMathFont) {
                    mathMap["mathFont"] = mathPr.mathFont.`val`
                }

                if (mathPr.isSetNaryLim) {
                    mathMap["naryLim"] =
                        AttrConstants.limitLocationMap()[mathPr.naryLim.getVal()]
                }

                if (mathPr.isSetPostSp) {
                    mathMap["postSp"] = mathPr.postSp.`val`
                }

                if (mathPr.isSetPreSp) {
                    mathMap["preSp"] = mathPr.preSp.`val`
                }

                if (mathPr.isSetRMargin) {
                    mathMap["rMargin"] = mathPr.rMargin.`val`
                }

                if (mathPr.isSetSmallFrac) {
                    val value = when {
                        mathPr.smallFrac.isSetVal -> BoolUtils.isOnText(mathPr.smallFrac.xmlText())
                        else -> true
                    }
                    mathMap["smallFrac"] = value
                }

                if (mathPr.isSetWrapIndent) {
                    mathMap["wrapIndent"] = mathPr.wrapIndent.`val`
                }

                if (mathPr.isSetWrapRight) {
                    val value = when {
                        mathPr.wrapRight.isSetVal -> BoolUtils.isOnText(mathPr.wrapRight.xmlText())
                        else -> true
                    }
                    mathMap["wrapRight"] = value
                }

                // Assigned only after all child checks, so the map is complete when attached.
                settingsMap["mathPr"] = mathMap
            }

            // Each protection attribute is copied only when the typed getter returns non-null.
            // Enum-valued attributes are stored as strings.
            ctSettings.documentProtection?.let { docProtection ->
                val protectionDomNode = docProtection.domNode
                val protectionMap = mutableMapOf<String, Any>()

                docProtection.cryptAlgorithmSid?.let { sid ->
                    protectionMap["algorithm"] = sid
                }

                docProtection.edit?.let { edit ->
                    protectionMap["restrictionType"] = edit.toString()
                }

                docProtection.enforcement?.let { enforcement ->
                    protectionMap["enforcement"] = BoolUtils.isOn(enforcement)
                }

                docProtection.formatting?.let { formatting ->
                    protectionMap["formatting"] = BoolUtils.isOn(formatting)
                }

                // Reads the hash as the attribute text in the WordprocessingML main namespace
                // through the DOM. This keeps the value as written rather than as the decoded
                // bytes the typed getter returns.
                if (docProtection.isSetHash) {
                    val hash = protectionDomNode.attributes
                        .getNamedItemNS(
                            "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                            "hash"
                        )
                        .nodeValue
                    protectionMap["hash"] = hash
                }

                // xgetSalt keeps the salt in its lexical text form, matching how the hash is read.
                if (docProtection.isSetSalt) {
                    protectionMap["salt"] = docProtection.xgetSalt().stringValue
                }

                docProtection.cryptSpinCount?.let { spinCount ->
                    protectionMap["spinCount"] = spinCount
                }

                // The byte array is decoded with the JVM's default charset, so the resulting text
                // can differ between platforms. cryptProviderTypeExt is decoded the same way.
                docProtection.algIdExt?.let { algIdExt ->
                    protectionMap["algIdExt"] = String(algIdExt, Charset.defaultCharset())
                }

                docProtection.algIdExtSource?.let { source ->
                    protectionMap["algIdExtSource"] = source
                }

                docProtection.cryptAlgorithmClass?.let { algClass ->
                    protectionMap["cryptAlgorithmClass"] = algClass.toString()
                }

                docProtection.cryptAlgorithmType?.let { algType ->
                    protectionMap["cryptAlgorithmType"] = algType.toString()
                }

                docProtection.cryptProvider?.let { provider ->
                    protectionMap["cryptProvider"] = provider
                }

                docProtection.cryptProviderType?.let { providerType ->
                    protectionMap["cryptProviderType"] = providerType.toString()
                }

                docProtection.cryptProviderTypeExt?.let { providerTypeExt ->
                    protectionMap["cryptProviderTypeExt"] = String(providerTypeExt, Charset.defaultCharset())
                }

                docProtection.cryptProviderTypeExtSource?.let { providerTypeExtSource ->
                    protectionMap["cryptProviderTypeExtSource"] = providerTypeExtSource.toString()
                }

                settingsMap["docProtection"] = protectionMap
            }
        }

        // The nested mathPr and docProtection maps are passed inside the top-level map unchanged.
        return JsonObjectNode(settingsMap)
    }

    /**
     * This returns true for every XWPFDocument and false for any other type.
     */
    override fun accepts(target: Any): Boolean {
        // The safe cast yields null instead of throwing for any other type.
        val document = target as? XWPFDocument
        return document != null
    }
}
