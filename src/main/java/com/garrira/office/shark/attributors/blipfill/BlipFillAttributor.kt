/*
 * Converts DrawingML picture fills on shape properties to and from attribute maps. On import,
 * extract reads the blipFill of a CTShapeProperties, stores its picture through storeBlip and
 * returns a wrapped "fill" entry of type 1 plus a separate "blipFill" map holding the picture
 * source and alpha. On export, applyAttrs builds a new blipFill from the map's "color" entry, and
 * embedBlip reads the picture bytes and adds them to the export document. Both directions take the
 * document and settings from the shared import or export Context, so those must be set before any
 * call.
 */
package com.garrira.office.shark.attributors.blipfill

import com.garrira.office.shark.Context
import com.garrira.office.shark.ConfigKey
import com.garrira.office.shark.ExportKey
import com.garrira.office.shark.attributors.AttrHandler
import com.garrira.office.shark.attributors.AttrKeys
import com.garrira.office.shark.attributors.Attributor
import com.garrira.office.shark.attributors.factory.AttrFactory
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder
import com.garrira.office.shark.exports.model.ExportInfo
import com.garrira.office.shark.importers.AsyncImportInfo
import com.garrira.office.shark.importers.model.ImportInfo
import com.garrira.office.shark.importers.model.PictureInfo2
import com.garrira.office.shark.utils.AttrConstants
import com.garrira.office.shark.utils.FillUtils
import com.garrira.office.shark.utils.async.AsyncStreamUtils
import org.apache.commons.io.FileUtils
import org.apache.poi.xwpf.usermodel.Document
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFPictureData
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlip
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties
import org.slf4j.LoggerFactory

class BlipFillAttributor : Attributor<CTShapeProperties>, AttrKeys, AttrHandler {

    private val logger = LoggerFactory.getLogger(BlipFillAttributor::class.java)

    override fun getAttrKey(): String = "fill"

    override fun matchesType(attrs: Map<String, Any>): Boolean {
        // True only when "type" is numerically 1, whatever Number subtype holds it; a missing or
        // non-numeric "type" fails the cast instead of returning false.
        return (attrs["type"] as Number).toLong() == 1L
    }

    override fun getBlipTag(): String {
        return "blipFill"
    }

    /**
     * Puts the picture that [blip] embeds under "src" of [blipAttrs]: a file of the import's file
     * store, or what the async picture handler sets. Picture fills and the pictures of a drawing
     * (pic:blipFill) share it.
     */
    fun storeBlip(blip: CTBlip, blipAttrs: MutableMap<String, Any>) {
        val document = Context.importContext().get(ConfigKey.Document) as XWPFDocument
        val picData = document.getRelationById(blip.embed) as XWPFPictureData
        val contentType = picData.packagePart.contentType
        // The literal "null" stays as the source when neither storage path runs or when storing
        // throws.
        blipAttrs["src"] = "null"
        val graysclList = blip.graysclList
        var colorMode = AttrConstants.colorMode()
        // Any grayscl element switches the mode to grayscale; the mode is used only on the async
        // path.
        if (graysclList != null && graysclList.size > 0) {
            colorMode = AttrConstants.grayscaleMode()
        }

        val importInfo = Context.importContext().get(ConfigKey.IMPORTINFO)
        val asyncImportInfo = Context.importContext().get(ConfigKey.AsyncImportInfo)
        // 保存当前的图片信息到单独的目录
        try {
            // Synchronous storage wins: the async handler runs only when import info is absent or
            // disabled.
            if (importInfo != null && (importInfo as ImportInfo).enabled) {
                val garriraFile = importInfo.getGarriraFile().createFile(picData.suggestFileExtension())
                FileUtils.writeByteArrayToFile(garriraFile.file(), picData.data)
                // The source becomes the image prefix followed by the stored file id, which
                // embedBlip later strips to look the file up again.
                blipAttrs["src"] = "${AttrConstants.imagePrefix()}${garriraFile.id()}"
            } else {
                if (asyncImportInfo != null) {
                    val picInfo = PictureInfo2(picData, contentType, colorMode, asyncImportInfo as AsyncImportInfo)
                    asyncImportInfo.getPictureHandler()?.handle(picInfo, blipAttrs)
                }
            }
        } catch (e: Exception) {
            // 忽略错误
            logger.error("BlipFillAttributor picture handler  error", e)
        }
    }

    private fun extractAttrs(t: CTShapeProperties): Any? {
        // Yields null when the shape has no blipFill; the inner return exits extractAttrs with the
        // built map.
        return t.blipFill?.let {
            val blip = it.blip
            val blipAttrs = mutableMapOf<String, Any>()
            storeBlip(blip, blipAttrs)

            // 透明度
            val amt = blip.alphaModFixList.firstOrNull()?.amt
            // Only the first alphaModFix is read, so any further ones are dropped.
            if (amt != null) {
                blipAttrs["mod"] = amt
            }

            val stretch = it.stretch
            val fillRect = stretch?.fillRect
            // The stretch rectangle is recorded only when both stretch and its fillRect exist.
            val fillRectAttrs = if (stretch != null && fillRect != null) {
                mapOf(
                    "l" to fillRect.l,
                    "b" to fillRect.b,
                    "t" to fillRect.t,
                    "r" to fillRect.r
                )
            } else null

            val tile = it.tile
            // flip and algn are turned into stored values through AttrConstants lookup tables, and
            // an enum missing from a table maps to null.
            val tileAttrs = if (tile != null) {
                mapOf(
                    "tx" to tile.tx,
                    "ty" to tile.ty,
                    "sx" to tile.sx,
                    "sy" to tile.sy,
                    "flip" to AttrConstants.flipToValue()[tile.flip],
                    "algn" to AttrConstants.alignToValue()[tile.algn],
                )
            } else null

            val srcRect = it.srcRect
            val srcRectAttrs = if (srcRect != null) {
                mapOf(
                    "l" to srcRect.l,
                    "b" to srcRect.b,
                    "t" to srcRect.t,
                    "r" to srcRect.r
                )
            } else null



            // Type 1L here is what matchesType checks on the way back. The picture map sits beside
            // "fill", not inside "color".
            return mapOf(
                "fill" to FillUtils.wrap(
                    mapOf(
                        "type" to 1L,
                        "color" to mapOf(
                            "dpi" to it.dpi,
                            "rotWithShape" to it.rotWithShape, //是否随形状一起旋转
                            "tile" to tileAttrs,
                            "fillRect" to fillRectAttrs
                        ),
                        "srcRect" to srcRectAttrs
                    )
                ),
                "blipFill" to blipAttrs
            )
        }
    }

    override suspend fun applyAttrsAsync(toObject: CTShapeProperties, attr: Any?) {
        // No separate async path: this simply delegates to applyAttrs.
        applyAttrs(toObject, attr)

    }

    override suspend fun applyAttrs(toObject: CTShapeProperties, attr: Any?) {
        val attrs = attr as Map<String, Any>
        // The attribute must be a map; without a "color" entry nothing is added to the shape.
        val colorAttrs = attrs["color"] as Map<String, Any>? ?: return
        // Each call appends a new blipFill element to the shape properties.
        val blipFill = toObject.addNewBlipFill()

        if (colorAttrs["dpi"] != null) {
            blipFill.dpi = (colorAttrs["dpi"] as Number).toLong()
        }
        if (colorAttrs["rotWithShape"] != null) {
            blipFill.rotWithShape = (colorAttrs["rotWithShape"] as Boolean)
        }

        val blip = blipFill.addNewBlip()
        // The "blipFill" map is preferred, with "blip" used when it is null or empty; if both are
        // missing the cast fails.
        var blipAttrs = colorAttrs["blipFill"] as Map<String, Any>?
        if (blipAttrs.isNullOrEmpty()) {
            blipAttrs = colorAttrs["blip"] as Map<String, Any>
        }

        // A picture is embedded only when a "src" key is present.
        blipAttrs["src"]?.let { src -> embedBlip(blip, src as String) }

        // The stored amount is written back as an Int on a new alphaModFix.
        blipAttrs["mod"]?.let {
            // 透明度
            blip.addNewAlphaModFix().amt = (it as Number).toInt()
        }

        val tileAttrs = colorAttrs["tile"] as Map<String, Any>?
        if (tileAttrs != null) {
            val tile = blipFill.addNewTile()
            // sx, sy, tx and ty are all required, while flip and algn may be absent and are then
            // looked up with a null key.
            tile.sy = (tileAttrs["sy"] as Number).toInt()
            tile.sx = (tileAttrs["sx"] as Number).toInt()
            tile.tx = (tileAttrs["tx"] as Number).toLong()
            tile.ty = (tileAttrs["ty"] as Number).toLong()
            tile.flip = AttrConstants.flipFromValue()[(tileAttrs["flip"] as Number?)?.toLong()]
            tile.algn = AttrConstants.alignFromValue()[(tileAttrs["algn"] as Number?)?.toLong()]
        }

        val fillRectAttrs = colorAttrs["fillRect"] as Map<String, Any>?
        if (fillRectAttrs != null) {
            // Stretch is created only together with its fillRect, and all four edges must be
            // present.
            val fillRect = blipFill.addNewStretch().addNewFillRect()
            fillRect.l = (fillRectAttrs["l"] as Number).toInt()
            fillRect.t = (fillRectAttrs["t"] as Number).toInt()
            fillRect.r = (fillRectAttrs["r"] as Number).toInt()
            fillRect.b = (fillRectAttrs["b"] as Number).toInt()
        }

        val srcRectAttrs = colorAttrs["srcRect"] as Map<String, Any>?
        if (srcRectAttrs != null) {
            val srcRect = blipFill.addNewSrcRect()
            // Unlike fillRect, each source-rectangle edge is optional and is set only when
            // present.
            if (srcRectAttrs["l"] != null) {
                srcRect.l = (srcRectAttrs["l"] as Number).toInt()
            }
            if (srcRectAttrs["t"] != null) {
                srcRect.t = (srcRectAttrs["t"] as Number).toInt()
            }
            if (srcRectAttrs["r"] != null) {
                srcRect.r = (srcRectAttrs["r"] as Number).toInt()
            }
            if (srcRectAttrs["b"] != null) {
                srcRect.b = (srcRectAttrs["b"] as Number).toInt()
            }
        }

    }

    /**
     * Adds the picture that [src] names (a file of the export's file store, or a path or URL) to
     * the export document and points [blip] at its new relation.
     */
    suspend fun embedBlip(blip: CTBlip, src: String) {
        // Export info is optional; without it every source is read as a path or URL.
        val exportInfo = if (Context.exportContext().get(ExportKey.EXPORTINFO) == null) null else Context.exportContext().get(ExportKey.EXPORTINFO) as ExportInfo
        // For example, the image prefix followed by "abc" resolves to file "abc" in the export
        // file store; any other string goes to AsyncStreamUtils.readBytes.
        val mediaBytes = if (exportInfo != null && src.startsWith(AttrConstants.imagePrefix())) exportInfo.files().lookup(src.substring(AttrConstants.imagePrefix().length)).localPath().readBytes() else AsyncStreamUtils.readBytes(src)
        val document = Context.exportContext().get(ExportKey.Document) as XWPFDocument
        // Locks the document so that concurrent coroutines do not add picture data to it at the
        // same time. Every picture is registered as PNG whatever its real format.
        synchronized(document) {
            blip.embed = document.addPictureData(mediaBytes, Document.PICTURE_TYPE_PNG)
        }
    }

    override fun extract(toObject: CTShapeProperties): Any? {
        return extractAttrs(toObject)
    }

    override fun getDescriptor(): AttrFactory {
        // Attribute maps for this fill are built by the shared AttrFactoryHolder.
        return AttrFactoryHolder
    }

    /**
     * Picture fills are reported as not nestable.
     */
    override fun isNestable(): Boolean {
        return false
    }

}
