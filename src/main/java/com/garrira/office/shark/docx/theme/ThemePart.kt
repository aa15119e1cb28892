package com.garrira.office.shark.docx.theme

import org.apache.poi.ooxml.POIXMLDocumentPart
import org.apache.poi.ooxml.POIXMLRelation
import org.apache.poi.ooxml.POIXMLTypeLoader
import org.apache.poi.xwpf.usermodel.XWPFRelation
import org.openxmlformats.schemas.drawingml.x2006.main.ThemeDocument

/**
 * A theme part of a Word document, written from [theme] when the document is saved. Stock POI
 * has no theme part class that createRelationship can build for a Word document.
 */
class ThemePart : POIXMLDocumentPart() {

    /** The theme, with an empty theme and themeElements to fill. */
    val theme: ThemeDocument = ThemeDocument.Factory.newInstance().apply {
        // themeElements is a required child of a theme, so it exists before any caller fills it
        // and before the first save.
        addNewTheme().addNewThemeElements()
    }

    /**
     * Runs on save and writes the current state of theme, so changes made after the part is
     * created are still written.
     */
    override fun commit() {
        packagePart.outputStream.use { theme.save(it, POIXMLTypeLoader.DEFAULT_XML_OPTIONS) }
    }

    /**
     * The empty subclass reuses Word's theme content type, relation type and file name, but makes
     * createRelationship build a ThemePart.
     */
    companion object {
        /** The theme relation, creating a [ThemePart]. */
        @JvmField
        val RELATION: POIXMLRelation = object : POIXMLRelation(
            XWPFRelation.THEME.contentType,
            XWPFRelation.THEME.relation,
            XWPFRelation.THEME.defaultFileName,
            ThemePart::class.java
        ) {}
    }
}
