package com.garrira.office.shark.convert.word.drawing.ole

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The VML markup of an OLE object in a run. The words style, imageId, widthd, heightd, progId,
 * objectId, shapeId, Embed and wrapAttr are the placeholders the renderer fills.
 */
object VmlTemplates {

    private val logger = LoggerFactory.getLogger(VmlTemplates::class.java)

    /**
     * shapeId occurs three times: as the shape id, as ShapeID and inside ObjectID's "_shapeId".
     * The wrapper element declares the prefixes the fragment uses.
     */
    private val template = "<xml-fragment" +
        " xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"" +
        " xmlns:v=\"urn:schemas-microsoft-com:vml\"" +
        " xmlns:o=\"urn:schemas-microsoft-com:office:office\"" +
        " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"" +
        " xmlns:w10=\"urn:schemas-microsoft-com:office:word\">" +
        "<w:object w:dxaOrig=\"widthd\" w:dyaOrig=\"heightd\">" +
        "<v:shape id=\"shapeId\" type=\"#_x0000_t75\" style=\"style\" o:ole=\"\">" +
        "<v:imagedata r:id=\"imageId\" o:title=\"\"/>wrapAttr</v:shape>" +
        "<o:OLEObject Type=\"Embed\" ProgID=\"progId\" ShapeID=\"shapeId\" DrawAspect=\"Content\"" +
        " ObjectID=\"_shapeId\" r:id=\"objectId\"/>" +
        "</w:object></xml-fragment>"

    /** ProgIDs of the embedded file types Office opens by itself. */
    private val progIds = mapOf(
        "xlsx" to "Excel.Sheet.12",
        "xls" to "Excel.Sheet.8",
        "docx" to "Word.Document.12",
        "doc" to "Word.Document.8",
        "pptx" to "PowerPoint.Show.12",
        "ppt" to "PowerPoint.Show.8"
    )

    /**
     * Returns the unfilled markup. Filling it yields a new string, so the template stays
     * unchanged.
     */
    fun template(): String = template

    /**
     * Keys are lower-case file extensions without the dot. An extension not listed has no ProgID
     * here.
     */
    fun progIds(): Map<String, String> = progIds

    fun logger(): Logger = logger
}
