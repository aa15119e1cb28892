/*
 * Converts one Word paragraph from Apache POI into a single insert DeltaOperator. Its changeset
 * lists the paragraph's content in document order and ends with a paragraph-mark operator that
 * carries the paragraph attributes. toDelta walks the paragraph's direct XML children and passes
 * runs, hyperlinks, fields, tracked changes, math and content controls to Importers.imp,
 * flattening the changesets that come back. Bookmarks, comment ranges and move ranges become
 * marker operators built here. Shared state comes from Context: closed comment ids, the math break
 * list, the page-break splitting flag and the comment store. markSdtRange then adds field-range
 * flags to the finished element.
 */
package com.garrira.office.shark.converters.paragraph

import com.garrira.office.shark.ConfigKey
import com.garrira.office.shark.Context
import com.garrira.office.shark.attributes.ParagraphAttributes
import com.garrira.office.shark.importers.CommentsRelationManager
import com.garrira.office.shark.importers.Importer
import com.garrira.office.shark.importers.Importers
import com.garrira.office.shark.utils.AttrConstants
import com.delta.changeset.Changeset
import com.delta.changeset.block.DeltaOperator
import com.delta.changeset.operators.BasicOperator
import com.delta.changeset.operators.Operator
import com.delta.changeset.operators.OperatorType
import org.apache.poi.xwpf.usermodel.BodyType
import org.apache.poi.xwpf.usermodel.XWPFFieldRun
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.apache.poi.xwpf.usermodel.XWPFSDT
import org.apache.xmlbeans.XmlObject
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STFldCharType
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTMarkupRangeImpl
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTMoveBookmarkImpl
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtRunImpl
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTextImpl
import org.slf4j.LoggerFactory

/**
 * Holds no state besides the logger; per-paragraph state such as bookmark names and the operator
 * list lives in locals of toDelta.
 */
class ParagraphImporter : Importer {

    companion object {
        private val log = LoggerFactory.getLogger(ParagraphImporter::class.java)
    }

    /**
     * The cast makes any argument that is not an XWPFParagraph fail with ClassCastException, and
     * every paragraph is accepted.
     */
    override fun accepts(o: Any): Boolean {
        val paragraph = o as XWPFParagraph
        return true
    }

    override fun toDelta(o: Any): Operator {
        val paragraph = o as XWPFParagraph
        // Maps bookmark id to name from bookmarkStart elements, so that a later bookmarkEnd in
        // this paragraph, which has only an id, can carry the name; an end whose start was in
        // another paragraph gets a null name.
        val bookmarkNames = LinkedHashMap<String, String>()
        val operators: MutableList<Operator> = ArrayList()
        // Throws if the context entry is missing or of another type. Ids added to openCommentIds
        // below suppress duplicate comment markers for comment-reference runs.
        val commentsRelationManager = Context.current().get(ConfigKey.CommentsRelationManager) as CommentsRelationManager
        val openCommentIds = commentsRelationManager.commentIds()
        val attributes = ParagraphAttributes.attributes(paragraph)
        // Set before the loop, so the extra paragraph marks inserted after page breaks by
        // dealWithSplitPgBreakAndParaMark also carry paraEnd.
        attributes["paraEnd"] = true
        // The XPath returns the direct children of the w:p element in document order, and that
        // order becomes the order of the operators.
        val xmlObjects = paragraph.ctp.selectPath("./*")
        val newXmlObjects: MutableList<XmlObject> = ArrayList()
        for (xmlObject in xmlObjects) {
            val isR = xmlObject is CTR
            val isMarkupRange = xmlObject is CTMarkupRange
            val isHyperlink = xmlObject is CTHyperlink
            val isTrackChange = xmlObject is CTRunTrackChange
            val isSmartTag = xmlObject is CTSmartTagRun
            val isSimpleField = xmlObject is CTSimpleField
            val isSdtRun = xmlObject is CTSdtRun
            val isMoveBookmark = xmlObject is CTMoveBookmark
            val isBookmark = xmlObject is CTMarkupRange
            val isMath = xmlObject is CTOMathPara
            val isSingleOMath = xmlObject is CTOMath
            val accepts = isR || isMarkupRange || isHyperlink || isTrackChange || isSmartTag || isSimpleField || isSdtRun || isMoveBookmark || isBookmark || isMath || isSingleOMath
            val isPPr = xmlObject is CTPPr
            // Paragraph properties are dropped without a log message because ParagraphAttributes
            // has already read them; every other unlisted element is logged at debug level and
            // skipped.
            if (!accepts && !isPPr) {
                log.debug("converter missing: {}", xmlObject!!.javaClass.name)
            }
            if (accepts) {
                newXmlObjects.add(xmlObject)
            }
        }
        for (newXmlObject in newXmlObjects) {
            if (newXmlObject is CTOMathPara) {
                val deltaOperator = Importers.imp(newXmlObject)
                if (deltaOperator != null) {
                    operators.add(deltaOperator)
                }
                // The same list object is read from the context again for the next math element,
                // so clearing it after copying stops those break operators from being appended
                // twice.
                val breakTypes = Context.current().get(ConfigKey.OMathBreakTypeList) as MutableList<Operator>?
                if (breakTypes != null) {
                    operators.addAll(breakTypes)
                    breakTypes.clear()
                }
                continue
            }
            if (newXmlObject is CTOMath) {
                val deltaOperator = Importers.imp(newXmlObject)
                if (deltaOperator != null) {
                    operators.add(deltaOperator)
                }
                val breakTypes = Context.current().get(ConfigKey.OMathBreakTypeList) as MutableList<Operator>?
                if (breakTypes != null) {
                    operators.addAll(breakTypes)
                    breakTypes.clear()
                }
                continue
            }
            // POI's getRun returns the XWPFRun that wraps this CTR. The cast on the result
            // requires the run importer to return a DeltaOperator, whose operators are inlined
            // rather than nested.
            if (newXmlObject is CTR) {
                val run = paragraph.getRun(newXmlObject)
                var ope = Importers.imp(run)
                // With the splitting flag on, a run holding text A, a page break and text B
                // becomes text A, break, a copy of the paragraph mark, text B.
                ope = dealWithSplitPgBreakAndParaMark(ope, attributes)
                if (ope != null) {
                    operators.addAll((ope as DeltaOperator).changeset.operators)
                }

                // Only the first comment reference of the run is examined. If its id was not
                // recorded by an earlier commentRangeEnd, a start and end pair with that id is
                // emitted here as a zero-width anchor.
                val commentReferenceList = newXmlObject.getCommentReferenceList()
                if (commentReferenceList != null && commentReferenceList.size > 0) {
                    val commentId = commentReferenceList[0].getId()
                    if (!openCommentIds.contains(commentId?.toString())) {
                        operators.add(BasicOperator(mapOf("type" to "commentStart", "id" to commentReferenceList[0].getId()?.toString())))
                        operators.add(BasicOperator(mapOf("type" to "commentEnd", "id" to commentReferenceList[0].getId()?.toString())))
                    }
                }
                continue
            }
            if (newXmlObject is CTHyperlink) {
                var delta: Operator
                // A hyperlink with no runs keeps a length-one insert so that the positions after
                // it stay counted. Otherwise the XWPFHyperlinkRun is built from its first run.
                if (newXmlObject.getRList().isEmpty()) {
                    delta = BasicOperator(OperatorType.INSERT, 1)
                } else {
                    delta = Importers.imp(XWPFHyperlinkRun(newXmlObject, newXmlObject.getRList()[0], paragraph))
                }
                operators.add(delta)
                continue
            }
            if (newXmlObject is CTRunTrackChange) {
                // Safe calls skip a null result, but a non-null result that is not a DeltaOperator
                // fails the cast.
                val list = (Importers.imp(newXmlObject) as DeltaOperator?)?.changeset?.operators
                if (list != null) {
                    operators.addAll(list)
                }
                continue
            }
            if (newXmlObject is CTMoveBookmarkImpl) {
                val localName = newXmlObject.domNode.localName
                // moveFromRangeStart maps to review type 5, and any other move bookmark start maps
                // to 6.
                val type = if (localName == "moveFromRangeStart") 5L else 6L
                val calendar = newXmlObject.date
                // shift the timestamp back by eight hours
                val date = calendar?.let { it.timeInMillis - (8 * 60 * 60 * 1000).toLong() }
                operators.add(
                        BasicOperator(OperatorType.INSERT, 1,
                                mapOf("reviewType" to type,
                                        "reviewInfo" to mapOf(
                                                "id" to newXmlObject.id,
                                                "name" to newXmlObject.name,
                                                "author" to newXmlObject.author,
                                                "date" to date,
                                        ))
                        )
                )
                continue
            } else if (newXmlObject is CTBookmark) {
                val attribute = mapOf<String, Any?>("type" to "bookmarkStart", "bookmarkId" to newXmlObject.id.toString(), "bookmarkName" to newXmlObject.name)
                val op = BasicOperator(OperatorType.INSERT, 1)
                op.attributes = attribute
                bookmarkNames[newXmlObject.id.toString()] = newXmlObject.name
                operators.add(op)
                continue
            } else if (newXmlObject is CTSmartTagRun) {
                // The smart tag itself adds no operator; only its inner runs are imported.
                operators.addAll(convertSmartTagRuns(newXmlObject, paragraph))
                continue
            } else if (newXmlObject is CTMarkupRangeImpl) {
                val localName = newXmlObject.domNode.localName

                if (localName == "commentRangeStart") {
                    // Markers are emitted only for ids that the comment store does not already
                    // hold.
                    if (Context.commentStore().find(newXmlObject.id.toString()) == null) {
                        operators.add(BasicOperator(mapOf("type" to "commentStart", "id" to newXmlObject.id.toString())))
                    }
                } else if (localName == "commentRangeEnd") {
                    if (Context.commentStore().find(newXmlObject.id.toString()) == null) {
                        operators.add(BasicOperator(mapOf("type" to "commentEnd", "id" to newXmlObject.id.toString())))
                    }
                    // Recording the id here means the comment-reference run that follows the range
                    // end does not add a second start and end pair.
                    openCommentIds.add(newXmlObject.id.toString());
                } else if (localName == "moveToRangeEnd") {
                    operators.add(
                            BasicOperator(OperatorType.INSERT, 1,
                                    mapOf(
                                            "id" to newXmlObject.id.toLong(),
                                            "type" to 2L,
                                            "location" to 2L,
                                    ))
                    )
                    continue
                } else if (localName == "moveFromRangeEnd") {
                    operators.add(
                            BasicOperator(OperatorType.INSERT, 1,
                                    mapOf(
                                            "id" to newXmlObject.id.toLong(),
                                            "type" to 1L,
                                            "location" to 2L,
                                    ))
                    )
                    continue
                } else if (localName != "commentRangeEnd") {
                    val attribute = mapOf<String, Any?>("bookmarkName" to bookmarkNames[newXmlObject.id.toString()], "type" to "bookmarkEnd", "bookmarkId" to newXmlObject.xgetId().stringValue)
                    val op = BasicOperator(OperatorType.INSERT, 1)
                    op.attributes = attribute
                    operators.add(op)
                }
                continue
            } else if (newXmlObject is CTSimpleField) {
                // The field is imported once through its first run; the importer reads the text of
                // all its runs. A field with no runs keeps a position of length one, as a hyperlink does.
                val field = if (newXmlObject.rList.isEmpty()) BasicOperator(OperatorType.INSERT, 1) else Importers.imp(XWPFFieldRun(newXmlObject, newXmlObject.rList[0], paragraph))
                operators.add(field)
                continue
            } else if (newXmlObject is CTSdtRunImpl) {
                // Content-control runs are wrapped with the owning document before import, and the
                // operator is added without flattening.
                operators.add(Importers.imp(SdtElement(newXmlObject, paragraph.document)))
                continue
            } else if (newXmlObject is CTSdtRun) {
                operators.add(Importers.imp(SdtElement(newXmlObject, paragraph.document)))
                continue
            }
        }
        // The closing paragraph mark carries the paragraph attributes, including paraEnd.
        operators.add(BasicOperator(attributes))
        val element = DeltaOperator(OperatorType.INSERT, Changeset(operators))
        markSdtRange(paragraph, element)
        return element
    }

    /**
     * Flags the paragraph when one of its runs opens or closes a field range.
     */
    private fun markSdtRange(paragraph: XWPFParagraph, element: DeltaOperator) {
        // Only paragraphs whose part type is the main document body are flagged; headers, footers,
        // table cells and other part types are left unchanged.
        if (paragraph.getPartType() != BodyType.DOCUMENT) {
            return
        }
        // Becomes true at the first field begin. The paragraph is flagged when it then finds a
        // second begin or a run whose first instruction starts with TOC; an end found before
        // either one closes the range instead.
        var toc = false
        for (run in paragraph.runs) {
            // Each check looks only at the first fldChar or instrText of a run.
            if (!toc && run.ctr.fldCharList.isNotEmpty() && run.ctr.fldCharList[0].fldCharType == STFldCharType.BEGIN) {
                toc = true
                continue
            }
            if (run.ctr.fldCharList.isNotEmpty() && run.ctr.fldCharList[0].fldCharType == STFldCharType.BEGIN) {
                if (element.attributes == null) {
                    element.setAttributes(LinkedHashMap<String, Any?>())
                }
                element.attributes!!["sdtbegin"] = true
                element.attributes!!["issdtend"] = false
                break
            }
            if (run.ctr.fldCharList.isNotEmpty() && run.ctr.fldCharList[0].fldCharType == STFldCharType.END) {
                if (element.attributes == null) {
                    element.setAttributes(LinkedHashMap<String, Any?>())
                }
                // A field end in a hyperlink run sets issdtend to false.
                element.attributes!!["issdtend"] = run !is XWPFHyperlinkRun
                break
            }
            // For runs of begin, " TOC \o ", separate, this branch sets sdtbegin; for a complete
            // PAGE field, the end run is reached first and sets issdtend.
            if (toc && run.ctr.instrTextList.isNotEmpty() && (run.ctr.instrTextList[0] as CTTextImpl).stringValue.trim().startsWith("TOC")) {
                if (element.attributes == null) {
                    element.setAttributes(LinkedHashMap<String, Any?>())
                }
                element.attributes!!["sdtbegin"] = true
                element.attributes!!["issdtend"] = false
                break
            }
        }
    }

    /**
     * Each inner CTR is wrapped in a new XWPFRun and its changeset operators are concatenated.
     * These runs do not go through page-break splitting or comment-reference handling.
     */
    private fun convertSmartTagRuns(smartTagRun: CTSmartTagRun, paragraph: XWPFParagraph): List<Operator> {
        val operators: MutableList<Operator> = ArrayList()
        for (ctr in smartTagRun.rList) {
            val ops = (Importers.imp(XWPFRun(ctr, paragraph)) as DeltaOperator).changeset.operators
            operators.addAll(ops)
        }
        return operators
    }

    /**
     * Returns the input unchanged unless the context flag is exactly true, and also when the
     * operator is not a DeltaOperator.
     */
    private fun dealWithSplitPgBreakAndParaMark(ope: Operator?, attributes: Map<String, Any?>): Operator? {
        if (Context.current().get(ConfigKey.SplitPgBreakAndParaMark) != true) {
            return ope
        }
        log.info("enter dealWithSplitPgBreakAndParaMark")
        if (ope is DeltaOperator) {
            val resultOpe = ArrayList<Operator>()
            val operators = ope.changeset.operators
            for (operator in operators) {
                resultOpe.add(operator)
                val breakType = operator.attributes.get("breakType")
                // The comparison uses the break-type value that AttrConstants maps to a page
                // break. Each matching operator is followed by a paragraph-mark operator built
                // from the paragraph attributes.
                if (breakType == AttrConstants.breakTypes()[STBrType.PAGE]) {
                    resultOpe.add(BasicOperator(attributes))
                }
            }
            return DeltaOperator(OperatorType.INSERT, Changeset(resultOpe))
        }
        return ope
    }
}
