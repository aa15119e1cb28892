package com.garrira.office.shark.importers.runs

import com.garrira.office.shark.attributors.blipfill.BlipFillAttributor
import org.apache.xmlbeans.XmlCursor
import org.apache.xmlbeans.XmlObject
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties
import org.openxmlformats.schemas.drawingml.x2006.picture.CTPicture

/**
 * A drawing of a run: kept as its markup ("drawing"), with the picture fill of its shape read
 * through [BlipFillAttributor] ("fill", "blipFill", and "spPrIndex", the shape properties it
 * belongs to), and written back the same way. The bytes of each picture (pic:pic) go through the
 * file store the same way ("pictures": their sources, in document order).
 */
object DrawingFills {

    /**
     * Only an a:blipFill counts as a shape's picture fill. A pic:blipFill is in another namespace.
     */
    private const val DRAWING_NS = "http://schemas.openxmlformats.org/drawingml/2006/main"

    private val attributor = BlipFillAttributor()

    /** The shape properties (spPr), or the elements named [localPart], of the drawing, in document order. */
    private fun shapeProperties(drawing: XmlObject, localPart: String = "spPr"): List<XmlObject> {
        val found = ArrayList<XmlObject>()
        val cursor = drawing.newCursor()
        val end = drawing.newCursor()
        try {
            end.toEndToken()
            // The walk stops at the drawing's end token, so only descendants are visited, nested
            // ones included. Names match on local part in any namespace, so pic:spPr and wps:spPr
            // both count.
            while (cursor.toNextToken() != XmlCursor.TokenType.NONE && cursor.comparePosition(end) < 0) {
                if (cursor.isStart && cursor.name.localPart == localPart) found.add(cursor.getObject())
            }
        } finally {
            cursor.dispose()
            end.dispose()
        }
        return found
    }

    private fun blipFillOf(spPr: XmlObject): XmlObject? {
        val cursor = spPr.newCursor()
        try {
            var more = cursor.toFirstChild()
            while (more) {
                // Only direct children of spPr are checked.
                if (cursor.name.namespaceURI == DRAWING_NS && cursor.name.localPart == "blipFill") return cursor.getObject()
                more = cursor.toNextSibling()
            }
            return null
        } finally {
            cursor.dispose()
        }
    }

    fun read(drawing: XmlObject): Map<String, Any?> {
        val attrs = LinkedHashMap<String, Any?>()
        attrs["type"] = "drawing"
        attrs["drawing"] = drawing.xmlText()
        // Linked pictures keep a null entry, so write can pair sources with pictures by position.
        val pictures = shapeProperties(drawing, "pic").map { (it as CTPicture).blipFill?.blip }
        if (pictures.isNotEmpty()) {
            // a linked picture (no r:embed) has no bytes to store
            attrs["pictures"] = pictures.map { blip -> blip?.embed?.let { mutableMapOf<String, Any>().also { attributor.storeBlip(blip, it) }["src"] } }
        }
        val all = shapeProperties(drawing)
        // Only the first shape with a picture fill is read. Its index among all spPr elements is
        // kept so write can find the same shape again.
        val index = all.indexOfFirst { blipFillOf(it) != null }
        if (index >= 0) {
            // typed copy: shape properties of Word shapes (wps) are outside the compiled schemas
            val spPr = CTShapeProperties.Factory.parse(all[index].xmlText())
            @Suppress("UNCHECKED_CAST")
            (attributor.extract(spPr) as Map<String, Any?>?)?.let {
                attrs.putAll(it)
                // spPrIndex is set only when the attributor returned attributes; it is stored as a
                // Long.
                attrs["spPrIndex"] = index.toLong()
            }
        }
        return attrs
    }

    /** Writes the drawing into [drawing] (a new w:drawing) with its pictures and picture fill. */
    suspend fun write(drawing: XmlObject, attrs: Map<String, Any?>) {
        // The stored markup replaces the target's content first. Pictures and the fill are then
        // written into that copy.
        drawing.set(XmlObject.Factory.parse(attrs["drawing"] as String))
        @Suppress("UNCHECKED_CAST")
        val pictures = attrs["pictures"] as List<String?>? ?: emptyList()
        // Pictures pair with stored sources by position. A null or missing source leaves that
        // picture's blip as it is in the markup.
        shapeProperties(drawing, "pic").forEachIndexed { i, pic ->
            pictures.getOrNull(i)?.let { attributor.embedBlip((pic as CTPicture).blipFill.blip, it) }
        }
        @Suppress("UNCHECKED_CAST")
        val fill = attrs["fill"] as Map<String, Any>? ?: return
        val index = (attrs["spPrIndex"] as Number?)?.toInt() ?: return
        if (!attributor.matchesType(fill)) return
        // the attributor reads the picture values and the source rectangle under "color"
        @Suppress("UNCHECKED_CAST")
        val color = LinkedHashMap(fill["color"] as Map<String, Any>? ?: emptyMap())
        attrs["blipFill"]?.let { color["blipFill"] = it }
        fill["srcRect"]?.let { color["srcRect"] = it }
        val written = CTShapeProperties.Factory.newInstance()
        // The fill is built on a blank spPr and only its blipFill is carried over, so the target's
        // other shape properties stay as in the markup.
        attributor.applyAttrsAsync(written, fill + ("color" to color))
        // The index counts spPr elements in the same document order as read. If the drawing has
        // fewer of them, it is left unchanged.
        val target = shapeProperties(drawing).getOrNull(index) ?: return
        val old = blipFillOf(target) ?: return
        val at = old.newCursor()
        val from = written.blipFill.newCursor()
        try {
            // The new blipFill is copied to where the old one starts, then the old one is removed.
            // This keeps the fill in its place among the spPr children.
            from.copyXml(at)
            at.removeXml()
        } finally {
            at.dispose()
            from.dispose()
        }
    }
}
