package com.garrira.office.shark.importers.runs

import com.delta.changeset.Changeset
import com.delta.changeset.block.DeltaOperator
import com.delta.changeset.operators.BasicOperator
import com.delta.changeset.operators.Operator
import com.delta.changeset.operators.OperatorType
import com.delta.changeset.operators.TextOperator
import com.garrira.office.shark.attributes.RunAttributes
import com.garrira.office.shark.importers.Importer
import com.garrira.office.shark.utils.AttrConstants
import org.apache.poi.xwpf.usermodel.XWPFFieldRun
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType

/**
 * The operators of one run: its text as text operators and each break as a one-length insert with
 * "breakType", all carrying the run attributes.
 */
internal object RunOperators {

    fun of(ctr: CTR, extra: Map<String, Any?> = emptyMap()): List<Operator> {
        // extra overrides read properties that have the same key. Every text operator of the run
        // shares this one map, while drawings and breaks get copies.
        val attrs = RunAttributes.read(ctr.rPr)
        attrs.putAll(extra)
        val ops = ArrayList<Operator>()
        val text = StringBuilder()
        // Adjacent t, tab and no-break hyphen content merge into one text operator. It is flushed
        // before a drawing or break so that document order is kept.
        fun flush() {
            if (text.isNotEmpty()) {
                ops.add(TextOperator(text.toString(), attrs))
                text.setLength(0)
            }
        }
        val cursor = ctr.newCursor()
        try {
            var more = cursor.toFirstChild()
            while (more) {
                val o = cursor.getObject()
                // Children not listed below give no operator and no text.
                when (cursor.name.localPart) {
                    "t" -> text.append((o as CTText).stringValue)
                    "tab" -> text.append('\t')
                    "noBreakHyphen" -> text.append('\u2011')
                    "drawing" -> {
                        flush()
                        ops.add(BasicOperator(OperatorType.INSERT, 1, attrs + DrawingFills.read(o)))
                    }
                    "br", "cr" -> {
                        flush()
                        // w:cr is not a CTBr, so it counts as text wrapping, as does a br without
                        // a type.
                        val type = (o as? CTBr)?.type ?: STBrType.TEXT_WRAPPING
                        ops.add(BasicOperator(OperatorType.INSERT, 1, attrs + ("breakType" to AttrConstants.breakTypes()[type])))
                    }
                }
                more = cursor.toNextSibling()
            }
        } finally {
            cursor.dispose()
        }
        // Adds any text left after the last drawing or break.
        flush()
        return ops
    }

    /** The text of the runs, breaks as line feeds. */
    fun text(runs: List<CTR>): String = runs.joinToString("") { r ->
        of(r).joinToString("") { if (it is TextOperator) it.text else "\n" }
    }
}

/** A run: its operators, in a changeset. */
class RunImporter : Importer {
    override fun accepts(o: Any): Boolean = o is XWPFRun

    override fun toDelta(o: Any): Operator =
        DeltaOperator(OperatorType.INSERT, Changeset(RunOperators.of((o as XWPFRun).ctr)))
}

/** A hyperlink: the text of its runs with the first run's attributes and "link" (url or #anchor). */
class HyperlinkRunImporter : Importer {
    override fun accepts(o: Any): Boolean = o is XWPFHyperlinkRun

    override fun toDelta(o: Any): Operator {
        val run = o as XWPFHyperlinkRun
        // The external url is used when present, else the anchor as "#name". If neither is set,
        // there is no link attribute.
        val link = run.getHyperlink(run.document)?.url ?: run.anchor?.let { "#$it" }
        // Attributes come from this run's own rPr only.
        val attrs = RunAttributes.read(run.ctr.rPr)
        link?.let { attrs["link"] = it }
        // Breaks and drawings inside the hyperlink become "\n", because text maps every non-text
        // operator to a line feed.
        return TextOperator(RunOperators.text(run.ctHyperlink.rList), attrs)
    }
}

/** A simple field: the text of its runs with the first run's attributes and "field" (its instruction). */
class FieldRunImporter : Importer {
    override fun accepts(o: Any): Boolean = o is XWPFFieldRun

    override fun toDelta(o: Any): Operator {
        val run = o as XWPFFieldRun
        val attrs = RunAttributes.read(run.ctr.rPr)
        attrs["field"] = run.fieldInstruction
        // The text of the runs inside the field is kept, with the instruction alongside it.
        return TextOperator(RunOperators.text(run.ctField.rList), attrs)
    }
}
