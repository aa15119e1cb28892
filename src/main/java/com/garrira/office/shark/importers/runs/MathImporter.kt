/*
 * Turns an Office Math element into a tree of nested insert operators by walking its children
 * recursively. Each element becomes a DeltaOperator whose changeset holds the operators of its
 * children, and m:t children become text operators. Children whose names end in "Pr" become
 * attributes of the parent instead of operators. These are read by the attributor registered under
 * their local name, or by the shared XmlValueMapper when none is registered.
 */
package com.garrira.office.shark.importers.runs

import com.delta.changeset.Changeset
import com.delta.changeset.block.DeltaOperator
import com.delta.changeset.operators.Operator
import com.delta.changeset.operators.OperatorType
import com.delta.changeset.operators.TextOperator
import com.garrira.office.shark.attributors.Attributor
import com.garrira.office.shark.attributors.core.mapper.XmlValueMapper
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder
import com.garrira.office.shark.importers.Importer
import org.apache.xmlbeans.XmlObject
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara

/**
 * A formula (oMathPara or oMath) as a tree of operators: each element a changeset operator with
 * attributes {"type": "math", "element": name}, its property elements (names ending in "Pr") as
 * attributes read by their attributor (else mapped as they are), and m:t as text.
 * Names outside the math namespace carry their prefix ("w:rPr").
 */
class MathImporter : Importer {

    companion object {
        const val MATH_NS = "http://schemas.openxmlformats.org/officeDocument/2006/math"
        const val WORD_NS = "http://schemas.openxmlformats.org/wordprocessingml/2006/main"
        private val mapper = XmlValueMapper()

        /**
         * For example, w:rPr gives "w:rPr" and m:sSup gives "sSup". Names in any other namespace
         * also lose their prefix.
         */
        fun key(namespace: String, localName: String): String =
            if (namespace == WORD_NS) "w:$localName" else localName
    }

    override fun accepts(o: Any): Boolean = o is CTOMath || o is CTOMathPara

    override fun toDelta(o: Any): Operator {
        val x = o as XmlObject
        // The cursor only reads the element's own qualified name and is disposed right away. The
        // same key rule names the root as its children.
        val cursor = x.newCursor()
        val name = cursor.name
        cursor.dispose()
        return node(x, key(name.namespaceURI, name.localPart))
    }

    /**
     * For example, an m:r holding an m:rPr and an m:t becomes an operator with attributes {type:
     * math, element: r, rPr: ...} and one text child.
     */
    private fun node(x: XmlObject, element: String): DeltaOperator {
        val attrs = LinkedHashMap<String, Any?>()
        attrs["type"] = "math"
        attrs["element"] = element
        val ops = ArrayList<Operator>()
        val cursor = x.newCursor()
        try {
            var more = cursor.toFirstChild()
            while (more) {
                val child = cursor.getObject()
                val name = cursor.name
                val key = key(name.namespaceURI, name.localPart)
                when {
                    // The text operator carries no attributes; the run's properties stay on the
                    // parent node.
                    name.namespaceURI == MATH_NS && name.localPart == "t" -> ops.add(TextOperator(cursor.textValue, null))
                    // The key keeps the "w:" prefix, so m:rPr and w:rPr are stored apart. A second
                    // child with the same key replaces the first.
                    name.localPart.endsWith("Pr") -> attrs[key] = read(child, name.localPart)
                    else -> ops.add(node(child, key))
                }
                more = cursor.toNextSibling()
            }
        } finally {
            cursor.dispose()
        }
        // The attributes are set after the children are read, so every Pr child found in the loop
        // is included.
        return DeltaOperator(OperatorType.INSERT, Changeset(ops)).apply { setAttributes(attrs) }
    }

    /**
     * The attributor is found by local name alone, so m:rPr and w:rPr look up the same attributor.
     */
    private fun read(x: XmlObject, localName: String): Any? {
        @Suppress("UNCHECKED_CAST")
        val attributor = AttrFactoryHolder.get(localName) as Attributor<XmlObject>?
        return if (attributor != null) attributor.readAttrs(x) else mapper.toMap(x)
    }
}
