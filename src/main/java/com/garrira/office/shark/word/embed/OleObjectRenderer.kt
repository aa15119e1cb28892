/*
 * Turns a drawing operator that carries OLE object attributes into a VML object element, which
 * then becomes the content of a Word run. accepts filters the operators, and render starts
 * embedOleObject in a background task. embedOleObject builds a VmlStyle from the size, offset,
 * position and stacking attributes. It then adds the preview image and the embedded or linked
 * object to the document taken from the current Context, fills the object template and swaps it
 * into the run. Each part addition locks that shared document, since several of these tasks may
 * run at once.
 */
package com.garrira.office.shark.word.embed

import async.support.BackgroundTasks
import com.delta.changeset.operators.Operator
import com.garrira.office.shark.Context
import com.garrira.office.shark.ExportKey
import com.garrira.office.shark.convert.word.drawing.ole.VmlTemplates
import com.garrira.office.shark.exports.model.ExportInfo
import com.garrira.office.shark.render.Renderer
import com.garrira.office.shark.utils.AttrConstants
import com.garrira.office.shark.utils.PackagePartUtils
import com.garrira.office.shark.utils.Randoms
import com.garrira.office.shark.utils.UrlUtils
import com.garrira.office.shark.utils.Units
import com.garrira.office.shark.utils.async.AsyncStreamUtils
import com.garrira.office.shark.vml.VmlStyle
import java.io.FileInputStream
import org.apache.poi.util.IOUtils
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.apache.xmlbeans.XmlObject

class OleObjectRenderer : Renderer<XWPFRun> {

    override fun accepts(operator: Operator): Boolean {
        // All three checks must pass: the paraDrawing key must exist, even with a null value.
        // isWaterMark must be exactly false, so a missing key rejects the operator. oleObject must
        // be non-null.
        return operator.attributes.containsKey("paraDrawing") && operator.attributes["isWaterMark"] == false && operator.attributes["oleObject"] != null
    }

    override fun render(operator: Operator, host: XWPFRun) {
        // render returns before embedding finishes, so the run's content is replaced later, from
        // inside the task.
        BackgroundTasks.launch {
            embedOleObject(operator, host)
        }
    }

    suspend fun embedOleObject(operator: Operator, run: XWPFRun) {
        val attrs = operator.attributes
        val document = Context.current().get(ExportKey.Document) as XWPFDocument
        val vmlStyle = VmlStyle()
        // This size is used only when extent gives no w or h; each axis is overridden on its own.
        var width = "${Units.toPoints(1000000)}pt"
        var height = "${Units.toPoints(1000000)}pt"

        (attrs["extent"] as Map<String, Any>?)?.let {
            // w and h must be Numbers; any other type throws a ClassCastException.
            it["w"]?.let { w -> width = "${Units.toPoints(w as Number)}pt" }
            it["h"]?.let { h -> height = "${Units.toPoints(h as Number)}pt" }
        }

        vmlStyle.setWidth(width)
        vmlStyle.setHeight(height)

        // The check compares against a Long, so an Int 1 in the attributes does not set absolute
        // positioning.
        if (attrs["drawingType"] == 1L) {
            vmlStyle.setPosition("absolute")
        }

        (attrs["spPr"] as Map<String, Any>?)?.let {
            (it["xfrm"] as Map<String, Any>?)?.let { xfrm ->
                xfrm["offX"]?.let { o -> vmlStyle.setLeft("${Units.toPoints(o as Number)}pt") }
            }
        }

        (attrs["positionH"] as Map<String, Any>?)?.let {
            // When align is true, value is a key into the alignH table. Otherwise value is a
            // numeric offset that becomes the left margin, and relativeFrom is mapped through its
            // own table.
            if (it["align"] != null && it["align"] == true) {
                it["value"]?.let { value ->
                    val align = AttrConstants.alignH()[value]
                    vmlStyle.setHorizontalAlign(align)
                }
            } else {
                it["value"]?.let { value ->
                    vmlStyle.setMarginLeft("${Units.toPoints(value as Number)}pt")
                }
                it["relativeFrom"]?.let { relativeFrom ->
                    vmlStyle.setHorizontalRelative(AttrConstants.horizontalRelativeFrom()[relativeFrom].toString())
                }
            }
        }

        (attrs["positionV"] as Map<String, Any>?)?.let {
            it["value"]?.let { value ->
                vmlStyle.setMarginTop("${Units.toPoints(value as Number)}pt")
            }
            it["relativeFrom"]?.let { relativeFrom ->
                vmlStyle.setVerticalRelative(AttrConstants.verticalRelativeFrom()[relativeFrom].toString())
            }
        }

        // The z-index is the text form of relativeHeight.
        attrs["relativeHeight"]?.let {
            vmlStyle.setZIndex(it.toString())
        }

        // Objects placed behind the text get a negative z-index
        if (attrs["behindDoc"] == true) {
            // This prefixes a minus sign to whatever z-index is already set, so relativeHeight 251
            // with behindDoc becomes "-251".
            vmlStyle.setZIndex("-" + vmlStyle.getZIndex())
        }


        // This random id stays in place when there is no src.
        var imageId = Randoms.randomString(16)
        attrs["src"]?.let { src ->
            val url = UrlUtils.normalize(src as String)
            // URLs with the export prefix are read from the local file that ExportInfo registers
            // under the name after the prefix. Every other URL is read through AsyncStreamUtils.
            val fileBytes = if (url.startsWith(AttrConstants.exportPrefix())) {
                val fileName = url.substring(AttrConstants.exportPrefix().length)
                val exportInfo = Context.current().get(ExportKey.EXPORTINFO) as ExportInfo
                FileInputStream(exportInfo.files().lookup(fileName).localPath()).use { IOUtils.toByteArray(it) }
            } else {
                AsyncStreamUtils.readBytes(url)
            }

            // The media part always gets a .png name and type "png", whatever the bytes are.
            synchronized(document) {
                imageId = PackagePartUtils.addPart("/word/media/${Randoms.randomString(16)}.png", document, fileBytes, "png")
            }
        }

        // These defaults apply to any field that oleObject omits: a Package progId, a .bin part of
        // type bin, and a size of 760 by 480.
        var progId = "Package"
        var embeddedExtension = "bin"
        var objectWidth = "760"
        var objectHeight = "480"
        var objectId = Randoms.randomString(16)
        var embeddedType = "bin"
        var embed = "Embed"
        (attrs["oleObject"] as Map<String, Any>?)?.let {
            it["width"]?.let { w -> objectWidth = w.toString() }
            it["height"]?.let { h -> objectHeight = h.toString() }

            (it["type"])?.let { type ->
                embeddedType = type.toString()
                // The raw type always becomes the part type, but the progId and extension change
                // only for types listed in progIds. An unlisted type "xyz" therefore gives a
                // ".bin" name with type "xyz".
                VmlTemplates.progIds()[type.toString()]?.let { knownProgId ->
                    progId = knownProgId
                    embeddedExtension = type.toString()
                }
            }

            (it["data"])?.let { data ->
                data as String
                // "file:" data is linked instead of embedded
                if (data.startsWith("file:")) {
                    // Link later replaces the Embed placeholder in the template, and objectId
                    // becomes the relation id instead of a part id.
                    embed = "Link"
                    synchronized(document) {
                        objectId = PackagePartUtils.addLinkRelation(data, document)
                    }
                } else {
                    val url = UrlUtils.normalize(data)
                    val byteArray = if (url.startsWith(AttrConstants.exportPrefix())) {
                        val fileName = url.substring(AttrConstants.exportPrefix().length)
                        val exportInfo = Context.current().get(ExportKey.EXPORTINFO) as ExportInfo
                        FileInputStream(exportInfo.files().lookup(fileName).localPath()).use { IOUtils.toByteArray(it) }
                    } else {
                        AsyncStreamUtils.readBytes(url)
                    }

                    // byteArray is treated as nullable here, so the log may report a size of null.
                    VmlTemplates.logger().info("the attachment size is " + byteArray?.size)

                    synchronized(document) {
                        objectId = PackagePartUtils.addPart("/word/embeddings/${Randoms.randomString(16)}.${embeddedExtension}", document, byteArray, embeddedType)
                    }
                }
            }
        }

        var wrap = ""
        (attrs["wrap"] as Map<String, Any>?)?.let { map ->
            (map["type"] as? Long)?.let {
                // Only wrap type 4, stored as a Long, emits a wrap element. For any other type the
                // placeholder is replaced with an empty string.
                if (it == 4L) {
                    wrap = "<w10:wrap type=\"topAndBottom\"/>"
                }
            }
        }

        // String.replace swaps every occurrence of a placeholder, not just the first.
        val shapeId = Randoms.randomString(16)
        // The placeholders are plain substrings replaced in order ("style" with its quotes, as the
        // attribute holding it has the same name). Style and the width and height
        // values are XML-escaped before insertion; the ids, progId and wrap text are inserted as
        // they are.
        // Fill the placeholders of the VML object template
        val objectXml = VmlTemplates.template().replace("\"style\"", "\"" + escapeXml(vmlStyle.toVmlString()) + "\"")
                .replace("imageId", imageId)
                .replace("widthd", escapeXml(objectWidth))
                .replace("heightd", escapeXml(objectHeight))
                .replace("progId", progId)
                .replace("objectId", objectId)
                .replace("shapeId", shapeId)
                .replace("Embed", embed)
                .replace("wrapAttr", wrap)

        // The parsed object replaces the run's whole XML. Malformed template text makes parse
        // throw inside the background task.
        run.ctr.set(XmlObject.Factory.parse(objectXml))
    }

    private fun escapeXml(text: String): String {
        // The ampersand is replaced first so that entities added by the later steps are not
        // escaped again: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;")
    }
}
