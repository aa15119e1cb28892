/*
 * Converts one content control element into a single delta insert operator. The operator's
 * attributes describe the control, and its changeset holds the converted content. toDelta reads
 * the control's properties and end properties into a mutable attribute map. It then converts the
 * content: block-level controls pass their body elements to Importers, while inline controls walk
 * the raw XML children of the run content and dispatch on each node's type. Every result goes
 * through addOperator, which flattens plain nested deltas into one shared list, and placeholder
 * handling may afterwards collapse that list to one basic operator.
 */
package com.garrira.office.shark.converters.paragraph

import com.delta.changeset.Changeset
import com.delta.changeset.block.DeltaOperator
import com.delta.changeset.operators.BasicOperator
import com.delta.changeset.operators.Operator
import com.delta.changeset.operators.OperatorType
import com.delta.changeset.operators.TextOperator
import com.garrira.office.shark.ConfigKey
import com.garrira.office.shark.Context
import com.garrira.office.shark.attributes.ParagraphAttributes
import com.garrira.office.shark.attributes.sdt.SdtEndPrAttributes
import com.garrira.office.shark.importers.CommentsRelationManager
import com.garrira.office.shark.importers.Importer
import com.garrira.office.shark.importers.Importers
import org.apache.poi.xwpf.usermodel.IRunBody
import org.apache.poi.xwpf.usermodel.ISDTContents
import org.apache.poi.xwpf.usermodel.XWPFFieldRun
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.apache.poi.xwpf.usermodel.XWPFSDT
import org.apache.poi.xwpf.usermodel.XWPFSDTContent
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTMarkupRangeImpl
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTMoveBookmarkImpl
import org.slf4j.LoggerFactory

/**
 * toDelta casts its argument without a check, so callers rely on accepts returning true first.
 */
class SdtConverter : Importer {
    companion object {
        private val logger = LoggerFactory.getLogger(SdtConverter::class.java)
    }

    override fun accepts(obj: Any): Boolean {
        return obj is SdtElement
    }

    override fun toDelta(obj: Any): Operator {
        val sdt = obj as SdtElement
        // An element with no inline run counts as block level; this string then selects the
        // property and content source read below and is stored as the "type" attribute.
        val type = if (sdt.ctSdtRun == null) "blockLevelSdt" else "inlineLevelSdt"
        //获取并转换sdtPr
        val sdtPr = if (type == "blockLevelSdt") sdt.ctSdtBlock?.sdtPr else sdt.ctSdtRun?.sdtPr
        var attributes = if (sdtPr != null)
            ParagraphAttributes.convert(sdtPr)
        else null
        // Falls back to an empty map when there are no properties or the converter returns null,
        // so "type", "sdtEndPr" and "placeholder" can always be set.
        if (attributes == null) {
            attributes = mutableMapOf()
        }
        //标识类型
        attributes["type"] = type

        //获取并转换sdtEndPr
        val sdtEndPr = if (type == "blockLevelSdt") sdt.ctSdtBlock?.sdtEndPr else sdt.ctSdtRun?.sdtEndPr
        if (sdtEndPr != null)
            attributes["sdtEndPr"] = SdtEndPrAttributes().convert(sdtEndPr)

        //转换sdtContent
        val ops = mutableListOf<Operator>()
        if (type == "blockLevelSdt") {
            val sdtContent = sdt.content
            // Only XWPFSDTContent exposes bodyElements; any other content kind adds no operators.
            // Each body element is cast to ISDTContents before import.
            if (sdtContent is XWPFSDTContent)
                sdtContent.bodyElements.forEach { bodyEle ->
                    //单独处理的block
                    addOperator(Importers.imp(bodyEle as ISDTContents), ops)
                }
        } else {
            //读取批注
            var bookmark = ""
            // The relation manager comes from shared config; commentIds is written to below for
            // each commentRangeEnd, so the recorded ids outlive this call.
            val relations = Context.config().get(ConfigKey.CommentsRelationManager) as CommentsRelationManager
            val commentIds = relations.commentIds()
            // Inline content is walked as raw XML children rather than through a POI model, so
            // each node kind is matched by hand below.
            val sdtContent = sdt.ctSdtRun.sdtContent
            //只保留可转换的节点，其余节点（CTPPr 除外）记录日志
            sdtContent.selectPath("./*")
                .filter {
                    val supported = it is CTR || it is CTMarkupRange || it is CTHyperlink ||
                        it is CTRunTrackChange || it is CTSmartTagRun || it is CTSimpleField ||
                        it is CTSdtRun || it is CTMoveBookmark || it is CTMarkupRange ||
                        it is CTOMathPara || it is CTOMath
                    // Paragraph properties are dropped silently; any other unmatched node is
                    // dropped with a debug log.
                    if (!supported && it !is CTPPr) {
                        logger.debug("converter missing: {}", it.javaClass.name)
                    }
                    supported
                }
                .forEach {
                // When takes the first matching branch, so move bookmarks are caught before plain
                // bookmarks, and bookmarks before the generic markup-range branch; reordering
                // changes which marker a node yields. Hyperlinks and simple fields with no runs
                // become a bare length-one insert; otherwise only their first run is wrapped,
                // together with the whole element. Tracked changes are unwrapped, and each
                // operator of their changeset is added on its own.
                when (it) {
                    is CTR -> addOperator(Importers.imp(XWPFRun(it, sdt)), ops)
                    is CTSdtRun -> addOperator(Importers.imp(SdtElement(it, sdt.body)), ops)
                    is CTOMathPara -> addOperator(Importers.imp(it), ops)
                    is CTOMath -> addOperator(Importers.imp(it), ops)
                    is CTHyperlink -> addOperator(if (it.rList.isEmpty()) BasicOperator(OperatorType.INSERT, 1) else Importers.imp(
                        XWPFHyperlinkRun(
                            it, it.rList[0], sdt
                        )
                    ), ops)
                    is CTRunTrackChange -> {
                        (Importers.imp(it) as DeltaOperator?)?.changeset?.operators?.forEach { operator ->
                            addOperator(operator, ops)
                        }
                    }
                    is CTMoveBookmarkImpl -> {
                        val ctBookmark = it
                        // The start element's local name picks the review type: moveFromRangeStart
                        // gives 5, any other name gives 6.
                        val type = ctBookmark.domNode.localName.let { name ->
                            if (name == "moveFromRangeStart") 5L else 6L
                        }
                        val date = ctBookmark.date
                        // A present date is stored as epoch milliseconds less 1000*60*60*8 =
                        // 28,800,000; a missing date stays null.
                        val d = BasicOperator(OperatorType.INSERT, 1, mapOf(
                            "reviewType" to type,
                            "reviewInfo" to mapOf(
                                "id" to ctBookmark.id,
                                "name" to ctBookmark.name,
                                "author" to ctBookmark.author,
                                "date" to date?.let { d -> d.timeInMillis - 1000 * 60 * 60 * 8 }
                            )
                        ))
                        addOperator(d, ops)
                    }

                    //bookmarkStart
                    is CTBookmark -> {
                        // Remembers the latest bookmark name so that a later bookmarkEnd in the
                        // same content can carry it, since the end element only has an id.
                        bookmark = it.name
                        val attrs = mapOf(
                            "type" to "bookmarkStart",
                            "bookmarkId" to it.id.toString(),
                            "bookmarkName" to it.name
                        )
                        val d = BasicOperator(OperatorType.INSERT, 1).apply {
                            setAttributes(attrs)
                        }
                        addOperator(d, ops)
                    }

                    is CTSmartTagRun -> {
                        // Smart tags are unwrapped: each contained run is imported separately and
                        // its operators are added one at a time.
                        convertSmartTagRuns(it, sdt).forEach { op ->
                            addOperator(op, ops)
                        }
                    }

                    //bookmarkEnd  commentRangeEnd moveToRangeEnd moveFromRangeEnd
                    is CTMarkupRangeImpl -> {
                        var marker: Operator? = null
                        // Several element kinds share this markup-range class, so the XML local
                        // name decides which marker to build.
                        when (it.domNode.localName) {
                            "commentRangeStart" -> {
                                // A comment start marker is emitted only when the comment store
                                // has no entry for this id.
                                if (Context.commentStore().find(it.id.toString()) == null) {
                                    marker = BasicOperator(mapOf("type" to "commentStart", "id" to it.id.toString()))
                                }
                            }

                            "commentRangeEnd" -> {
                                // The id is recorded before the store check, so it is kept even
                                // when no end marker is emitted.
                                commentIds.add(it.id.toString())
                                if (Context.commentStore().find(it.id.toString()) == null) {
                                    marker = BasicOperator(mapOf("type" to "commentEnd", "id" to it.id.toString()))
                                }
                            }

                            "moveToRangeEnd" -> {
                                // The two move-range ends share id and location and differ only in
                                // the type value, 2 here versus 1 below.
                                marker = BasicOperator(
                                    OperatorType.INSERT, 1, mapOf(
                                        "id" to it.id.toLong(),
                                        "type" to 2L,
                                        "location" to 2L
                                    )
                                )
                            }

                            "moveFromRangeEnd" -> {
                                marker = BasicOperator(
                                    OperatorType.INSERT, 1, mapOf(
                                        "id" to it.id.toLong(),
                                        "type" to 1L, // from
                                        "location" to 2L
                                    )
                                )
                            }

                            else -> {
                                // Any other name, bookmarkEnd included, becomes a bookmark end
                                // with the last remembered name; the id is taken as the raw XML
                                // string value.
                                val attrs = mapOf(
                                    "bookmarkName" to bookmark,
                                    "type" to "bookmarkEnd",
                                    "bookmarkId" to it.xgetId().stringValue
                                )
                                marker = BasicOperator(OperatorType.INSERT, 1).apply {
                                    setAttributes(attrs)
                                }
                            }
                        }
                        // Stays null when no marker is built; addOperator ignores null.
                        addOperator(marker, ops)
                    }

                    is CTSimpleField -> addOperator(
                        if (it.rList.isEmpty()) BasicOperator(OperatorType.INSERT, 1) else Importers.imp(
                            XWPFFieldRun(
                                it, it.rList[0], sdt
                            )
                        ), ops
                    )
                }
            }
        }
        // Default placeholder text, which is replaced in the two branches below.
        attributes["placeholder"] = "单击或点击此处输入文字。"
        // A showing placeholder on a control that is neither picture nor drop-down list means the
        // content is the placeholder itself. The first text operator's text becomes the
        // placeholder attribute, and all content collapses to one basic operator. Example: ops
        // [Text("Enter name"), Text("x")] gives placeholder "Enter name" and ops
        // [BasicOperator(1)]. With no text operator, the default text stays.
        if (attributes["showingPlcHdr"] == true && attributes["category"] != "picture" && attributes["category"] != "dropDownList") {
            attributes.remove("showingPlcHdr")
            ops.firstOrNull { op -> op is TextOperator }?.also {
                attributes["placeholder"] = (it as TextOperator).text
            }
            ops.clear()
            ops.add(BasicOperator(1))
        } else if (attributes["category"] == "dropDownList") {
            // Drop-down lists keep their converted content and only get a different default
            // placeholder.
            attributes["placeholder"] = "选择一项。"
        }
        // All collected operators are wrapped in one changeset insert, and the merged attribute
        // map is set on it.
        return DeltaOperator(OperatorType.INSERT, Changeset(ops)).apply {
            setAttributes(attributes)
        }
    }

    //含有attr的block需要单独处理 其他block需要合并 将rStyle属性去除
    private fun addOperator(op: Operator?, ops: MutableList<Operator>) {
        // Null results from importers and from the markup-range branch are skipped here.
        op ?: return
        // Tables, nested inline controls and repeating-section items stay as nested delta
        // operators. Any other delta is flattened into ops after rStyle is removed from each
        // child's attributes, which changes those child operators in place.
        when (op) {
            //block
            is DeltaOperator -> if (op.attributes?.get("type") == "table"
                || op.attributes?.get("type") == "inlineLevelSdt"
                || op.attributes?.get("category") == "repeatingSectionItem"
            ) {
                ops.add(op)
            } else {
                op.changeset.operators.forEach { operator ->
                    if (operator.attributes?.containsKey("rStyle") == true) {
                        operator.attributes.remove("rStyle")
                    }
                }
                ops.addAll(op.changeset.operators)
            }

            else -> ops.add(op)
        }
    }

    /**
     * Each run is imported with the given parent as its run body, and its result is cast to
     * DeltaOperator. The changeset operators are then concatenated in run order.
     */
    private fun convertSmartTagRuns(smartTagRun: CTSmartTagRun, parent: IRunBody): List<Operator> {
        val result = mutableListOf<Operator>()
        smartTagRun.rList.forEach {
            val importOps = (Importers.imp(XWPFRun(it, parent)) as DeltaOperator).changeset.operators
            result.addAll(importOps)
        }
        return result
    }
}
