/*
 * Turns the block operators of a changeset into paragraphs of a Word document. write hands each
 * block's inner operators to writeBlock, and other top-level operators are skipped. writeBlock
 * opens paragraphs as needed and ends each one at a paragraph mark. writeInline maps each inline
 * operator to a run, break, drawing, bookmark, formula or rendered run. Formulas are written node
 * by node with an XML cursor.
 */
package com.garrira.office.shark

import com.delta.changeset.block.DeltaOperator
import com.delta.changeset.operators.Operator
import com.delta.changeset.operators.TextOperator
import com.garrira.office.shark.attributes.RunAttributes
import com.garrira.office.shark.attributors.Attributor
import com.garrira.office.shark.attributors.core.mapper.XmlValueMapper
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder
import com.garrira.office.shark.importers.runs.DrawingFills
import com.garrira.office.shark.importers.runs.MathImporter
import com.garrira.office.shark.render.Renderers
import com.garrira.office.shark.run.property.RunPropertiesWrapper
import java.math.BigInteger
import javax.xml.namespace.QName
import org.apache.poi.xwpf.usermodel.BreakType
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.xmlbeans.XmlCursor
import org.apache.xmlbeans.XmlObject

/**
 * Writes the block operators of a changeset into a document: the operators inside each block
 * become runs of a paragraph, and each paragraph mark (paraEnd) closes its paragraph with the
 * mark's attributes.
 */
internal object ChangesetWriter {

    /**
     * Writes math properties for which no attributor is registered.
     */
    private val mapper = XmlValueMapper()

    suspend fun write(document: XWPFDocument, ops: List<Operator>) {
        for (op in ops) {
            if (op is DeltaOperator) {
                writeBlock(document, op.changeset.operators)
            }
        }
    }

    private suspend fun writeBlock(document: XWPFDocument, ops: List<Operator>) {
        var paragraph: XWPFParagraph? = null
        for (op in ops) {
            // A paragraph is only created when an operator arrives, so a block that ends with a
            // mark leaves no empty paragraph behind, while two marks in a row give an empty
            // paragraph for the second.
            val p = paragraph ?: document.createParagraph().also { paragraph = it }
            // Only a Boolean true counts as a mark; the mark adds no run and clears paragraph so
            // the next operator starts a new one.
            if (op.attributes?.get("paraEnd") == true) {
                writeMark(p, op.attributes)
                paragraph = null
            } else {
                writeInline(p, op)
            }
        }
    }

    private suspend fun writeInline(p: XWPFParagraph, op: Operator) {
        val attrs: Map<String, Any?> = op.attributes ?: emptyMap()
        when {
            op is TextOperator -> {
                // A link attribute turns the run into a hyperlink run instead of a plain run.
                val run = (attrs["link"] as String?)?.let { p.createHyperlinkRun(it) } ?: p.createRun()
                if (attrs.isNotEmpty()) RunAttributes.apply(run.ctr.addNewRPr(), attrs)
                run.setText(op.text)
            }
            // Order matters: a math block must be caught before the general block case, which
            // would otherwise flatten it into its children in the same paragraph.
            op is DeltaOperator && attrs["type"] == "math" -> writeMath(p.ctp, op)
            op is DeltaOperator -> op.changeset.operators.forEach { writeInline(p, it) }
            // Any non-null breakType gives a break; values other than page and column fall back to
            // a text-wrapping break.
            attrs["breakType"] != null -> {
                val run = p.createRun()
                RunAttributes.apply(run.ctr.addNewRPr(), attrs)
                run.addBreak(
                    when (attrs["breakType"]) {
                        "page" -> BreakType.PAGE
                        "column" -> BreakType.COLUMN
                        else -> BreakType.TEXT_WRAPPING
                    }
                )
            }
            attrs["type"] == "drawing" -> {
                val run = p.createRun()
                RunAttributes.apply(run.ctr.addNewRPr(), attrs)
                DrawingFills.write(run.ctr.addNewDrawing(), attrs)
            }
            attrs["type"] == "bookmarkStart" -> p.ctp.addNewBookmarkStart().apply {
                // The id is parsed from the value's text, so a number or a numeric string both
                // work; a missing id gives the text "null" and BigInteger throws.
                id = BigInteger(attrs["bookmarkId"].toString())
                name = attrs["bookmarkName"] as String?
            }
            attrs["type"] == "bookmarkEnd" -> p.ctp.addNewBookmarkEnd().id = BigInteger(attrs["bookmarkId"].toString())
            // Operators without attributes that reach this point, being neither text nor blocks,
            // write nothing.
            op.attributes == null -> {}
            else -> {
                val run = p.createRun()
                // An empty run is made for the renderer; when render returns false it is removed
                // again by its index, so no empty run stays.
                if (!Renderers.render(op, run)) {
                    p.removeRun(p.runs.indexOf(run))
                }
            }
        }
    }

    /** The paragraph mark: style, alignment and its run attributes through RunPropertiesWrapper. */
    private fun writeMark(p: XWPFParagraph, attrs: Map<String, Any?>) {
        (attrs["pStyle"] as String?)?.let { p.style = it }
        (attrs["align"] as String?)?.let { align ->
            ParagraphAlignment.values().firstOrNull { it.name.equals(align, true) }?.let { p.alignment = it }
        }
        // Mark run properties go under pPr/rPr, creating each only when missing.
        @Suppress("UNCHECKED_CAST")
        (attrs["rPr"] as Map<String, Any?>?)?.let { runAttrs ->
            val pPr = p.ctp.pPr ?: p.ctp.addNewPPr()
            RunAttributes.apply(RunPropertiesWrapper(pPr.rPr ?: pPr.addNewRPr()), runAttrs)
        }
    }

    /** A formula written back from the tree MathImporter made. */
    private suspend fun writeMath(parent: XmlObject, op: DeltaOperator) {
        val cursor = parent.newCursor()
        try {
            // Moving to the paragraph's end token makes the formula the last child of the
            // paragraph.
            cursor.toEndToken()
            writeMathNode(cursor, op)
        } finally {
            cursor.dispose()
        }
    }

    /**
     * A "w:" prefix selects the Word namespace; any other key is a math name, so "w:rPr" gives rPr
     * in WORD_NS and "f" gives f in MATH_NS.
     */
    private fun qname(key: String): QName =
        if (key.startsWith("w:")) QName(MathImporter.WORD_NS, key.substring(2)) else QName(MathImporter.MATH_NS, key)

    /** Writes the node before the cursor, which stays after it. */
    private suspend fun writeMathNode(cursor: XmlCursor, op: DeltaOperator) {
        val attrs = op.attributes ?: emptyMap()
        // beginElement leaves the cursor just before the new element's end token, so everything
        // written next becomes its children, in order.
        cursor.beginElement(qname(attrs["element"] as String))
        // the cursor is now inside the new element
        for ((key, value) in attrs) {
            // type and element describe the node itself and are not written as properties.
            if (key == "type" || key == "element" || value == null) continue
            cursor.beginElement(qname(key))
            // Stepping back onto the property's start token makes getObject return that property
            // element.
            cursor.toPrevToken()
            val property = cursor.getObject()
            @Suppress("UNCHECKED_CAST")
            val attributor = AttrFactoryHolder.get(key) as Attributor<XmlObject>?
            if (attributor != null) {
                // An attributor registered for the key writes the value; without one the value
                // must be a map, handed to the mapper with an empty callback.
                attributor.applyAttrs(property, value)
            } else {
                @Suppress("UNCHECKED_CAST")
                mapper.writeAttrs(property, value as Map<String, Any?>) {}
            }
            // These two moves leave the property element, putting the cursor back inside the node,
            // after the property, for the next child.
            cursor.toEndToken()
            cursor.toNextToken()
        }
        for (child in op.changeset.operators) {
            if (child is TextOperator) {
                // Text becomes a t element in the math namespace; toNextToken steps past its end
                // so the next child follows it.
                cursor.beginElement(QName(MathImporter.MATH_NS, "t"))
                cursor.insertChars(child.text)
                cursor.toNextToken()
            } else if (child is DeltaOperator) {
                // The recursive call returns with the cursor after the child element it wrote.
                writeMathNode(cursor, child)
            }
        }
        // leave the element
        cursor.toNextToken()
    }
}
