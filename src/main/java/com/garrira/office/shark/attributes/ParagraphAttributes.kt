/*
 * Turns a paragraph's pPr and a content control's sdtPr into ordered maps for the changeset,
 * adding a key only when its element and value are present. Both methods pass the run properties
 * they find to RunAttributes.read and nest the result under "rPr" only when it is non-empty, so an
 * rPr with nothing readable leaves no trace.
 */
package com.garrira.office.shark.attributes

import com.garrira.office.shark.run.property.RunPropertiesWrapper
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtPr

/**
 * Attributes of a paragraph (its mark) and of a content control's properties.
 */
object ParagraphAttributes {

    /** pStyle, align and the paragraph mark's run attributes ("rPr"). */
    fun attributes(paragraph: XWPFParagraph): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        // A paragraph without pPr gives an empty map, so callers always get a map to add to.
        val pPr = paragraph.ctp.pPr ?: return map
        pPr.pStyle?.`val`?.let { map["pStyle"] = it }
        pPr.jc?.`val`?.let { map["align"] = it.toString() }
        // The mark's properties are not a plain CTRPr, so they are read through
        // RunPropertiesWrapper rather than the CTRPr overload.
        pPr.rPr?.let { rPr ->
            val runAttrs = RunAttributes.read(RunPropertiesWrapper(rPr))
            if (runAttrs.isNotEmpty()) map["rPr"] = runAttrs
        }
        return map
    }

    /**
     * alias, tag, id, lock, showingPlcHdr, the placeholder's docPart, the control's category (the
     * kind of control, e.g. "text", "picture", "dropDownList") and its list items, and the run
     * attributes of its rPr.
     */
    fun convert(sdtPr: CTSdtPr): MutableMap<String, Any?>? {
        val map = LinkedHashMap<String, Any?>()
        // Each of these elements may repeat in sdtPr; only the first of each is read.
        sdtPr.aliasList.firstOrNull()?.`val`?.let { map["alias"] = it }
        sdtPr.tagList.firstOrNull()?.`val`?.let { map["tag"] = it }
        // The id is converted to a Long so it is written to the JSON as a number.
        sdtPr.idList.firstOrNull()?.`val`?.let { map["id"] = it.toLong() }
        sdtPr.lockList.firstOrNull()?.`val`?.let { map["lock"] = it.toString() }
        // A present showingPlcHdr with no val counts as on, giving true; an absent one adds no
        // key.
        RunAttributes.on(sdtPr.showingPlcHdrList.firstOrNull())?.let { map["showingPlcHdr"] = it }
        sdtPr.placeholderList.firstOrNull()?.docPart?.`val`?.let { map["docPart"] = it }
        // The first non-empty list in this order decides, so a control carrying both a
        // dropDownList and a text element is given "dropDownList".
        val category = when {
            sdtPr.pictureList.isNotEmpty() -> "picture"
            sdtPr.dropDownListList.isNotEmpty() -> "dropDownList"
            sdtPr.comboBoxList.isNotEmpty() -> "comboBox"
            sdtPr.dateList.isNotEmpty() -> "date"
            sdtPr.textList.isNotEmpty() -> "text"
            sdtPr.richTextList.isNotEmpty() -> "richText"
            sdtPr.equationList.isNotEmpty() -> "equation"
            sdtPr.docPartObjList.isNotEmpty() -> "docPartObj"
            sdtPr.docPartListList.isNotEmpty() -> "docPartList"
            sdtPr.citationList.isNotEmpty() -> "citation"
            sdtPr.groupList.isNotEmpty() -> "group"
            sdtPr.bibliographyList.isNotEmpty() -> "bibliography"
            else -> null
        }
        category?.let { map["category"] = it }
        // The combo box is used only when there is no dropDownList element at all; a dropDownList
        // with no items gives an empty list and "listItems" is left out.
        val items = sdtPr.dropDownListList.firstOrNull()?.listItemList ?: sdtPr.comboBoxList.firstOrNull()?.listItemList
        if (!items.isNullOrEmpty()) {
            map["listItems"] = items.map { mapOf("displayText" to it.displayText, "value" to it.value) }
        }
        sdtPr.rPrList.firstOrNull()?.let { rPr ->
            val runAttrs = RunAttributes.read(rPr)
            if (runAttrs.isNotEmpty()) map["rPr"] = runAttrs
        }
        return map
    }
}
