/*
 * Converts a Word document's page background to and from a plain attribute map. readBackground
 * collects the background's color, theme color and theme shade. When a VML v:background fragment
 * is present, it also stores that fragment as a JSON string and passes any fill picture to
 * handlePicture, which saves the picture and records a source key. applyAttrs reverses this: it
 * writes the simple attributes onto a new background element, uses exportPicture to re-embed the
 * picture and repoint the fill's r:id, then converts the JSON back to XML inside the element. The
 * picture steps read shared state from the import or export Context.
 */
package com.garrira.office.shark.background

import com.alibaba.fastjson.JSONObject
import com.garrira.office.shark.Context
import com.garrira.office.shark.ExportKey
import com.garrira.office.shark.ConfigKey
import com.garrira.office.shark.attributors.Attributor
import com.garrira.office.shark.attributors.AttrHandler
import com.garrira.office.shark.attributors.factory.AttrFactory
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder
import com.garrira.office.shark.exports.model.ExportInfo
import com.garrira.office.shark.importers.model.ImportInfo
import com.garrira.office.shark.importers.model.PictureInfo2
import com.garrira.office.shark.importers.AsyncImportInfo
import com.garrira.office.shark.utils.AttrConstants
import com.garrira.office.shark.utils.JsonUtils
import com.garrira.office.shark.utils.async.AsyncStreamUtils
import java.io.FileInputStream
import org.apache.commons.io.FileUtils
import org.apache.poi.ooxml.POIXMLTypeLoader
import org.apache.poi.util.IOUtils
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFPictureData
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBackground
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STThemeColor
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STUcharHexNumber
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.STHexColorImpl
import org.slf4j.LoggerFactory

/**
 * Handles a single non-container "background" attribute, with the same string used for both tag
 * and name.
 */
class BackgroundAttributor : Attributor<XWPFDocument>  , AttrHandler{

    private val logger = LoggerFactory.getLogger(BackgroundAttributor::class.java)

    override fun getTagName() = "background"

    override fun getName() = "background"

    override fun isContainer() = false

    override fun factory(): AttrFactory = AttrFactoryHolder


    /**
     * Each key is added only when the matching part of the background exists, and null is returned
     * when none was found, so callers can tell "no background" apart from an empty one.
     */
    override fun readBackground(xwpfDocument: XWPFDocument): Any? {
        val document = xwpfDocument.document
        val background: CTBackground? = document.background
        val map = mutableMapOf<String, Any?>()
        if (background != null) {
            if (background.xgetColor() != null) {
                // Stores the color's canonical text form.
                map["color"] = (background.xgetColor() as STHexColorImpl).get_wscanon_text()
            }
        }
        if (background != null) {
            if (background.themeColor != null) {
                // Theme color is kept as the enum's integer, which applyAttrs turns back with
                // forInt.
                map["themeColor"] = background.themeColor.intValue()
            }
        }
        if (background != null) {
            if (background.xgetThemeShade() != null) {
                map["themeShade"] = background.xgetThemeShade().stringValue
            }
        }
        // The VML part is found by plain text search, not through the typed XML model.
        if (background != null && (background.xmlText() != null)) {
            val src = background.xmlText()
            // vstart is the first occurrence, in the opening tag, and vend the last, in the
            // closing tag; a self-closing "<v:background/>" gives equal indexes and is skipped.
            val vstart = src.indexOf("v:background")
            val vend = src.lastIndexOf("v:background")
            if (vstart > 0 && vstart < vend) {
                try {
                    // vstart - 1 takes in the "<" before the tag name, and vend + length + 1 takes
                    // in the closing ">", so the whole element from "<v:background" through
                    // "</v:background>" is cut out.
                    val vbackground = src.substring(vstart - 1, vend + "v:background".length + 1)
                    // colons are masked while the fragment is converted to JSON
                    val vbackgroundJsonObject = JsonUtils.toJsonObject(vbackground.replace(":", "shimodoc"))
                    vbackgroundJsonObject ?: throw  Exception("importVbackground error")
                    // Colons are restored in the stored string, so keys read "v:background",
                    // "v:fill" and "r:id" again, as exportPicture expects.
                    map["vbackgroundstr"] = vbackgroundJsonObject.toJSONString().replace("shimodoc", ":")
                    // Lookups here still use the masked keys, because the parsed object was built
                    // from the masked text.
                    val vshimodocbackground = vbackgroundJsonObject["vshimodocbackground"]
                    if (vshimodocbackground != null) {
                        val vshimodocfill = (vshimodocbackground as JSONObject)["vshimodocfill"]
                        if (vshimodocfill != null) {
                            val rshimodocidObject = (vshimodocfill as JSONObject)["rshimodocid"]
                            if (rshimodocidObject != null) {
                                val rshimodocid = rshimodocidObject as String
                                val pictureData = xwpfDocument.getPictureDataByID(rshimodocid)
                                if (pictureData != null) {
                                    handlePicture(pictureData, map)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    logger.error("importVbackground failed", e)
                }
            }
        }
        return if (map.isEmpty()) null else map
    }


    /**
     * attr must be the map that readBackground produced; a new background element is added before
     * any value is written.
     */
    override suspend fun applyAttrs(document: XWPFDocument, attr: Any?) {
        val background: CTBackground = document.document.addNewBackground()
        val attrMap = attr as Map<String, Any?>
        val colorValue = attrMap.get("color")
        if (colorValue != null) {
            background.color = colorValue
        }
        val themeColorValue = attrMap.get("themeColor")
        if (themeColorValue != null) {
            background.themeColor = STThemeColor.Enum.forInt((themeColorValue as Number).toInt())
        }

        val themeShadeValue = attrMap.get("themeShade")
        if (themeShadeValue != null) {
            background.xsetThemeShade(STUcharHexNumber.Factory.parse(themeShadeValue as String))
        }

        // Without a VML string, only the simple color and theme attributes are written.
        val vbackgroundstr = attrMap.get("vbackgroundstr")
            ?: return


        val vbackground = vbackgroundstr as String
        val vbackgroundsrc = attrMap.get("vbackgroundsrc")
        // A picture source makes exportPicture embed the image and swap in its new relation id; on
        // any failure that call returns the string unchanged.
        val vbackgroundJson = if (vbackgroundsrc != null) {
            exportPicture(vbackgroundsrc as String, vbackground)
        } else {
            vbackground
        }
        val xmlText = background.xmlText() ?: return
        // Renames the "main" prefix to "w" so the serialized element matches the "w:" prefixes
        // used in the text that is spliced in.
        val localSrc = xmlText.replace("main:", "w:").replace(":main", ":w")
        // A self-closing fragment is opened into a start/end pair so child XML can be inserted;
        // note that replace changes every "/>", not just the last one.
        val srcTidy = if (localSrc.endsWith("/>")) {
            localSrc.replace("/>", "></xml-fragment>")
        } else {
            localSrc
        }

        // The first ">" ends the opening tag, and the attributes from AttrConstants go just before
        // it.
        val srcStartIndex = srcTidy.indexOf(">")
        val srcLeft = if (srcStartIndex > 0) {
            // add the tag attributes the fragment does not declare yet
            val sb = StringBuilder(31)
            AttrConstants.backgroundTagAttributes().forEach { attribute ->
                if (!srcTidy.contains(attribute)) {
                    sb.append(attribute).append(" ")
                }
            }
            val missingAttributes = sb.toString()
            val sb1 = StringBuilder(3)
            sb1.append(srcTidy.substring(0, srcStartIndex)).append(" ").append(missingAttributes)
            sb1.append(srcTidy.substring(srcStartIndex))
            sb1.toString()
        } else {
            srcTidy
        }
        // The index is found again because inserting attributes moved the end of the opening tag;
        // insertion needs at least one character after it.
        val endIndex = srcLeft.indexOf(">")
        if (endIndex > 0 && endIndex < srcLeft.length - 1) {
            val sb1 = StringBuilder(3)
            sb1.append(srcLeft.substring(0, endIndex + 1)).append(JsonUtils.toXml(vbackgroundJson))
            sb1.append(srcLeft.substring(endIndex + 1))
            // Parsing the rebuilt text and calling set replaces the whole content of the
            // background element added above.
            background.set(CTBackground.Factory.parse(sb1.toString(), POIXMLTypeLoader.DEFAULT_XML_OPTIONS))
        }
    }

    /**
     * The "src" key is set to the text "null" first, so it is present even when no handler stores
     * the picture.
     */
    private fun handlePicture(data: XWPFPictureData, attr: MutableMap<String, Any?>) {
        attr["src"] = "null"
        val contentType = data.packagePart.contentType
        val outputDir = AttrConstants.tempDir()
        val importInfoContext = Context.importContext().get(ConfigKey.IMPORTINFO)
        val asyncImportInfoContext = Context.importContext().get(ConfigKey.AsyncImportInfo)

        try {
            // With synchronous import enabled, the bytes go to a new file, and the key becomes the
            // image prefix plus that file's id, which exportPicture later splits back apart.
            if (importInfoContext != null && (importInfoContext as ImportInfo).enabled) {
                val garriraFile = importInfoContext.getGarriraFile().createFile(data.suggestFileExtension())
                FileUtils.writeByteArrayToFile(garriraFile.file(), data.data)
                attr["vbackgroundsrc"] = AttrConstants.imagePrefix() + garriraFile.id()
            } else {
                // With neither import context, the picture is silently left out.
                if (asyncImportInfoContext == null) {
                    return
                }
                val asyncImportInfo = asyncImportInfoContext as AsyncImportInfo
                val pictureInfo = PictureInfo2(data, contentType, outputDir, asyncImportInfo)
                val pictureHandler = asyncImportInfo.getPictureHandler() ?: return
                // The async handler gets the map itself and writes its own result keys into it.
                pictureHandler.handle(pictureInfo, attr)
            }
        } catch (e: Exception) {
            logger.error("BackgroundAttributor picture handler  error", e)
        }
    }

    /**
     * A src beginning with the image prefix is resolved through the export file registry; any
     * other src is read with AsyncStreamUtils.readBytes. Every failure returns vbackgroundstr
     * unchanged.
     */
    suspend fun exportPicture(src: String, vbackgroundstr: String): String {

        val pictureData = try {
            if (src.startsWith(AttrConstants.imagePrefix())) {
                val key = src.substring(AttrConstants.imagePrefix().length)
                val exportInfo = Context.exportContext().get(ExportKey.EXPORTINFO)
                FileInputStream((exportInfo as ExportInfo).files().lookup(key).localPath()).use { IOUtils.toByteArray(it) }
            } else {

                AsyncStreamUtils.readBytes(src)
            }
        } catch (e: Exception) {
            logger.error(" export BackgroundAttributor error", e)
            return vbackgroundstr
        }
        try {
            val xwpfDocument = Context.exportContext().get(ExportKey.Document) as XWPFDocument
            // Locking the shared export document serializes addPictureData calls; the picture is
            // always registered as PNG, whatever its source format.
            synchronized(xwpfDocument) {
                val relationId = xwpfDocument.addPictureData(
                    pictureData,
                    XWPFDocument.PICTURE_TYPE_PNG
                )
                val jsonObject = JSONObject.parseObject(vbackgroundstr) ?: return vbackgroundstr
                jsonObject["v:background"] ?: return vbackgroundstr
                val vbackground = jsonObject["v:background"] as JSONObject

                vbackground["v:fill"] ?: return vbackgroundstr
                val vfill = vbackground["v:fill"] as JSONObject
                // The relation id is replaced only when the fill already has an r:id; otherwise
                // the original string is returned.
                vfill["r:id"] ?: return vbackgroundstr
                vfill.put("r:id", relationId)
                return jsonObject.toJSONString()
            }
        } catch (e: Exception) {
            logger.error(" export BackgroundAttributor error", e)
            return vbackgroundstr
        }
    }
}
