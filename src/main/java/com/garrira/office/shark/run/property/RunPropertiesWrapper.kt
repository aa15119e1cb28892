/*
 * Adapts the run properties stored on a paragraph mark (CTParaRPr) to the run property interfaces,
 * so code that reads and writes run formatting can handle it like any run's properties. Most
 * getters and setters read or assign the matching child element of the wrapped element, and null
 * means the child is absent. On/off flags read as true when their element exists and its value is
 * not X_0. Setters write them by reusing the element or creating it on demand. Every XmlObject
 * call is forwarded to the same wrapped element, so serializing, querying and validating all act
 * on that element. Values given to putAttribute go to a store owned by the wrapper instead.
 */
package com.garrira.office.shark.run.property

import com.microsoft.schemas.office.word.x2010.wordml.CTTextOutlineEffect
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Writer
import javax.xml.namespace.QName
import javax.xml.stream.XMLStreamReader
import org.apache.xmlbeans.QNameSet
import org.apache.xmlbeans.SchemaType
import org.apache.xmlbeans.XmlCursor
import org.apache.xmlbeans.XmlDocumentProperties
import org.apache.xmlbeans.XmlObject
import org.apache.xmlbeans.XmlOptions
import org.apache.xmlbeans.xml.stream.XMLInputStream
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHighlight
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLanguage
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTParaRPr
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTextScale
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVerticalAlignRun
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STOnOff
import org.w3c.dom.Node
import org.xml.sax.ContentHandler
import org.xml.sax.ext.LexicalHandler

/**
 * Exposes the run properties of a paragraph mark ([CTParaRPr]) through the run property
 * interfaces, forwarding all [XmlObject] calls to the wrapped element.
 */
class RunPropertiesWrapper(private val proxy: CTParaRPr) : RunPropertiesAccessor, PropertyHolder, XmlObject by proxy {
    /**
     * Holds the name/value pairs passed to putAttribute. Each wrapper has its own store, so two
     * wrappers over one element do not share entries, and none of the forwarded XmlObject calls
     * can see them.
     */
    private val attributes = AttributeStore()
    /**
     * Returns null for every wrapped element. Nothing is read from the proxy, so callers never get
     * an outline effect through this wrapper.
     */
    override fun getTextOutlineEffect(): CTTextOutlineEffect? = null

    /**
     * Returns the existing ins child, or null when the paragraph mark carries no insertion.
     */
    override fun getInsertChange(): CTTrackChange? {
        return proxy.ins
    }

    override fun getDeleteChange(): CTTrackChange? {
        return proxy.del
    }

    /**
     * A dstrike element without a val attribute counts as on, and only an explicit X_0 turns it
     * off. For example, a bare dstrike gives true, one with val X_0 gives false, and no dstrike at
     * all gives false.
     */
    override fun isDoubleStrike(): Boolean {
        if (proxy.isSetDstrike) {
            return proxy.dstrike.`val` == null || proxy.dstrike.`val` != STOnOff.X_0
        }
        return false
    }

    override fun setDoubleStrike(doStrike: Boolean) {
        // Reuses the present dstrike so that repeated calls modify one element instead of creating
        // a second one.
        val el = if (proxy.isSetDstrike) proxy.dstrike else proxy.addNewDstrike()
        if (doStrike) {
            // Turning the flag on removes val rather than writing a true value, because a dstrike
            // with no val already reads as on in isDoubleStrike.
            if (el.isSetVal) el.unsetVal()
        } else {
            // Turning the flag off keeps the element and writes X_0. The element therefore stays
            // in the XML but reads false, and afterwards isSetDstrike is true while isDoubleStrike
            // is false.
            el.`val` = STOnOff.X_0
        }
    }

    /**
     * Creates an ins child through the proxy. Use getInsertChange to read whatever is already
     * there.
     */
    override fun addInsertChange(): CTTrackChange? {
        return proxy.addNewIns()
    }

    override fun addDeleteChange(): CTTrackChange? {
        return proxy.addNewDel()
    }


    /**
     * Unlike the insert and delete adders, the move adders declare a non-null return type.
     */
    override fun addMoveToChange(): CTTrackChange = proxy.addNewMoveTo()

    override fun addMoveFromChange(): CTTrackChange = proxy.addNewMoveFrom()

    override fun getMoveToChange(): CTTrackChange? {
        return proxy.moveTo
    }

    override fun getMoveFromChange(): CTTrackChange? {
        return proxy.moveFrom
    }

    override fun getUnderline(): CTUnderline? {
        return proxy.u
    }

    override fun setUnderline(underline: CTUnderline?) {
        proxy.u = underline
    }

    /**
     * Only creating shading is offered here; getShading reads the current shd, and there is no
     * setter for it.
     */
    override fun addShading(): CTShd {
        return proxy.addNewShd()
    }


    /**
     * Uses the same rule as isDoubleStrike: a b element that is absent gives false, a b without
     * val gives true, and only val X_0 gives false.
     */
    override fun isBold(): Boolean {
        if (proxy.isSetB) {
            return proxy.b.`val` == null || proxy.b.`val` != STOnOff.X_0
        }
        return false
    }

    /**
     * Follows the same pattern as setDoubleStrike. On removes val, off writes X_0, and in both
     * cases the b element is left in place.
     */
    override fun setBold(bold: Boolean) {
        val el = if (proxy.isSetB) proxy.b else proxy.addNewB()
        if (bold) {
            if (el.isSetVal) el.unsetVal()
        } else {
            el.`val` = STOnOff.X_0
        }

    }

    /**
     * Italic is read from the i element with the same absent, missing-val and X_0 rule as bold.
     */
    override fun isItalic(): Boolean {
        if (proxy.isSetI) {
            return proxy.i.`val` == null || proxy.i.`val` != STOnOff.X_0
        }
        return false
    }

    override fun setItalic(italic: Boolean) {
        val el = if (proxy.isSetI) proxy.i else proxy.addNewI()
        if (italic) {
            if (el.isSetVal) el.unsetVal()
        } else {
            el.`val` = STOnOff.X_0
        }
    }

    override fun isStrike(): Boolean {
        if (proxy.isSetStrike) {
            return proxy.strike.`val` == null || proxy.strike.`val` != STOnOff.X_0
        }
        return false
    }

    /**
     * Creates the strike element if needed. It then unsets val to turn strike on, or writes X_0 to
     * turn it off.
     */
    override fun setStrike(strike: Boolean) {
        val el = if (proxy.isSetStrike) proxy.strike else proxy.addNewStrike()
        if (strike) {
            if (el.isSetVal) el.unsetVal()
        } else {
            el.`val` = STOnOff.X_0
        }
    }

    /**
     * Checks only whether lang is present, not what its content is. getLanguage returns the
     * element itself.
     */
    override fun hasLanguage(): Boolean {
        return proxy.isSetLang
    }

    /**
     * Text scale is stored in the child named w, so this checks whether w is set.
     */
    override fun hasTextScale(): Boolean {
        return proxy.isSetW
    }

    override fun getFonts(): CTFonts? {
        return proxy.rFonts
    }

    override fun setFonts(fonts: CTFonts?) {
        proxy.rFonts = fonts
    }

    override fun getLanguage(): CTLanguage? {
        return proxy.lang
    }

    override fun setLanguage(lang: CTLanguage?) {
        proxy.lang = lang
    }

    override fun getTextScale(): CTTextScale? {
        return proxy.w
    }

    override fun setTextScale(scale: CTTextScale?) {
        proxy.w = scale
    }

    /**
     * Kerning, font size and complex-script font size all use the CTHpsMeasure type and map to the
     * kern, sz and szCs children.
     */
    override fun getKerning(): CTHpsMeasure? {
        return proxy.kern
    }

    override fun setKerning(kerning: CTHpsMeasure?) {
        proxy.kern = kerning
    }

    override fun getFontSize(): CTHpsMeasure? {
        return proxy.sz
    }

    override fun setFontSize(fontSize: CTHpsMeasure?) {
        proxy.sz = fontSize
    }

    override fun getComplexScriptFontSize(): CTHpsMeasure? {
        return proxy.szCs

    }

    override fun setComplexScriptFontSize(sz: CTHpsMeasure?) {
        proxy.szCs = sz
    }

    override fun getHighlight(): CTHighlight? {
        return proxy.highlight
    }

    override fun setHighlight(highlight: CTHighlight?) {
        proxy.highlight = highlight
    }

    override fun getColor(): CTColor? {
        return proxy.color
    }

    override fun setColor(color: CTColor?) {
        proxy.color = color
    }

    override fun getCharacterStyle(): CTString? {
        return proxy.rStyle
    }

    override fun setCharacterStyle(style: CTString?) {
        proxy.rStyle = style
    }

    override fun getShading(): CTShd? {
        return proxy.shd
    }

    override fun getSpacing(): CTSignedTwipsMeasure? {
        return proxy.spacing
    }

    override fun setSpacing(spacing: CTSignedTwipsMeasure?) {
        proxy.spacing = spacing
    }

    override fun getVerticalAlign(): CTVerticalAlignRun? {
        return proxy.vertAlign
    }

    override fun setVerticalAlign(align: CTVerticalAlignRun?) {
        proxy.vertAlign = align
    }

    /**
     * There is no separate null check here, but a missing val still compares unequal to X_0. A
     * bare snapToGrid element therefore reads true, the same result as in isBold.
     */
    override fun isSnapToGrid(): Boolean {
        if (proxy.isSetSnapToGrid) {
            return proxy.snapToGrid.`val` != STOnOff.X_0
        }
        return false
    }

    override fun setSnapToGrid(snapToGrid: Boolean) {
        val el = if (proxy.isSetSnapToGrid) proxy.snapToGrid else proxy.addNewSnapToGrid()
        if (snapToGrid) {
            if (el.isSetVal) el.unsetVal()
        } else {
            el.`val` = STOnOff.X_0
        }
    }

    /**
     * Reads the vanish element, which is absent by default, so text counts as shown unless vanish
     * is set without X_0.
     */
    override fun isHidden(): Boolean {
        if (proxy.isSetVanish) {
            return proxy.vanish.`val` != STOnOff.X_0
        }
        return false
    }

    /**
     * When hiding, this writes X_1 explicitly instead of unsetting val as the other setters do.
     * Both forms read as true in isHidden.
     */
    override fun setHidden(hidden: Boolean) {
        val el = if (proxy.isSetVanish) proxy.vanish else proxy.addNewVanish()
        if (hidden) {
            el.`val` = STOnOff.X_1
        } else {
            el.`val` = STOnOff.X_0
        }
    }

    /**
     * An absent rPrChange comes back as null.
     */
    override fun getFormatChange(): CTTrackChange? {
        return proxy.rPrChange
    }

    /**
     * Creates an rPrChange child. getFormatChange reads back the current one.
     */
    override fun addFormatChange(): CTTrackChange? {
        return proxy.addNewRPrChange()
    }

    /**
     * Reads the rtl element with the same rule: absent gives false, and only X_0 turns an existing
     * rtl off.
     */
    override fun isRightToLeft(): Boolean {
        if (proxy.isSetRtl) {
            return proxy.rtl.`val` != STOnOff.X_0
        }
        return false
    }

    override fun setRightToLeft(rtlVal: Boolean) {
        val el = if (proxy.isSetRtl) proxy.rtl else proxy.addNewRtl()
        if (rtlVal) {
            if (el.isSetVal) el.unsetVal()
        } else {
            el.`val` = STOnOff.X_0
        }
    }

    /**
     * The explicit overrides below all forward to the proxy, just as the `by proxy` delegation
     * would. Any XmlObject they return comes from the wrapped element, not from this wrapper.
     */
    override fun changeType(sType: SchemaType?): XmlObject {
        return proxy.changeType(sType)
    }

    override fun compareTo(obj: Any?): Int {
        return proxy.compareTo(obj)
    }

    override fun compareValue(obj: XmlObject?): Int {
        return proxy.compareValue(obj)
    }

    /**
     * Copies only the wrapped element's XML. The result is not a RunPropertiesWrapper, and pairs
     * given to putAttribute are not carried over.
     */
    override fun copy(): XmlObject {
        return proxy.copy()
    }

    override fun copy(options: XmlOptions?): XmlObject {
        return proxy.copy(options)
    }

    override fun documentProperties(): XmlDocumentProperties {
        return proxy.documentProperties()
    }

    override fun dump() {
        proxy.dump()
    }

    override fun execQuery(queryExpr: String?): Array<XmlObject> {
        return proxy.execQuery(queryExpr)
    }

    override fun execQuery(queryExpr: String?, options: XmlOptions?): Array<XmlObject> {
        return proxy.execQuery(queryExpr, options)
    }

    /**
     * Returns the DOM node of the wrapped element, not of this wrapper.
     */
    override fun getDomNode(): Node {
        return proxy.domNode
    }

    override fun isImmutable(): Boolean {
        return proxy.isImmutable
    }

    override fun isNil(): Boolean {
        return proxy.isNil
    }

    override fun monitor(): Any {
        return proxy.monitor()
    }

    override fun newCursor(): XmlCursor {
        return proxy.newCursor()
    }

    override fun newDomNode(): Node {
        return proxy.newDomNode()
    }

    override fun newDomNode(options: XmlOptions?): Node {
        return proxy.newDomNode(options)
    }

    override fun newInputStream(): InputStream {
        return proxy.newInputStream()
    }

    override fun newInputStream(options: XmlOptions?): InputStream {
        return proxy.newInputStream(options)
    }

    override fun newReader(): Reader {
        return proxy.newReader()
    }

    override fun newReader(options: XmlOptions?): Reader {
        return proxy.newReader(options)
    }

    /**
     * Mirrors the deprecation of XMLInputStream in XMLBeans while still forwarding to the proxy.
     */
    @Deprecated("Deprecated in Java")
    override fun newXMLInputStream(): XMLInputStream {
        return proxy.newXMLInputStream()
    }

    @Deprecated("Deprecated in Java")
    override fun newXMLInputStream(options: XmlOptions?): XMLInputStream {
        return proxy.newXMLInputStream(options)
    }

    override fun newXMLStreamReader(): XMLStreamReader {
        return proxy.newXMLStreamReader()
    }

    override fun newXMLStreamReader(options: XmlOptions?): XMLStreamReader {
        return proxy.newXMLStreamReader(options)
    }

    /**
     * Each save overload writes the wrapped element's XML with the given options. The wrapper's
     * own attribute store is not part of the output.
     */
    override fun save(file: File?) {
        proxy.save(file)
    }

    override fun save(file: File?, options: XmlOptions?) {
        proxy.save(file, options)
    }

    override fun save(out: OutputStream?) {
        proxy.save(out)
    }

    override fun save(out: OutputStream?, options: XmlOptions?) {
        proxy.save(out, options)
    }

    override fun save(writer: Writer?) {
        proxy.save(writer)
    }

    override fun save(writer: Writer?, options: XmlOptions?) {
        proxy.save(writer, options)

    }

    override fun save(handler: ContentHandler?, lexicalHandler: LexicalHandler?) {
        proxy.save(handler, lexicalHandler)
    }

    override fun save(
        handler: ContentHandler?,
        lexicalHandler: LexicalHandler?,
        options: XmlOptions?
    ) {
        proxy.save(handler, lexicalHandler, options)
    }

    override fun schemaType(): SchemaType {
        return proxy.schemaType()
    }

    /**
     * Attribute and child selection run against the wrapped element, so attributes held in the
     * wrapper's store are never found here.
     */
    override fun selectAttribute(name: QName?): XmlObject {
        return proxy.selectAttribute(name)
    }

    override fun selectAttribute(namespace: String?, attName: String?): XmlObject {
        return proxy.selectAttribute(namespace, attName)
    }

    override fun selectAttributes(qnames: QNameSet?): Array<XmlObject> {
        return proxy.selectAttributes(qnames)
    }

    override fun selectChildren(name: QName?): Array<XmlObject> {
        return proxy.selectChildren(name)
    }

    override fun selectChildren(namespace: String?, attName: String?): Array<XmlObject> {
        return proxy.selectChildren(namespace, attName)
    }

    override fun selectChildren(elementName: QNameSet?): Array<XmlObject> {
        return proxy.selectChildren(elementName)
    }

    override fun selectPath(path: String?): Array<XmlObject> {
        return proxy.selectPath(path)
    }

    override fun selectPath(path: String?, options: XmlOptions?): Array<XmlObject> {
        return proxy.selectPath(path, options)
    }

    /**
     * Replaces the wrapped element's content with srcObj and returns the proxy's result.
     */
    override fun set(srcObj: XmlObject?): XmlObject {
        return proxy.set(srcObj)
    }

    override fun setNil() {
        proxy.setNil()
    }

    override fun substitute(name: QName?, type: SchemaType?): XmlObject {
        return proxy.substitute(name, type)
    }

    /**
     * Validates the wrapped element against its schema type. Entries in the wrapper's attribute
     * store play no part in the result.
     */
    override fun validate(): Boolean {
        return proxy.validate()
    }

    override fun validate(options: XmlOptions?): Boolean {
        return proxy.validate(options)
    }

    /**
     * Equality and hashing use the wrapped element's value only, so two wrappers over equal
     * elements compare equal whatever their attribute stores hold.
     */
    override fun valueEquals(obj: XmlObject?): Boolean {
        return proxy.valueEquals(obj)
    }

    override fun valueHashCode(): Int {
        return proxy.valueHashCode()
    }

    /**
     * Serializes the wrapped element alone. Nothing from putAttribute appears in this text.
     */
    override fun xmlText(): String {
        return proxy.xmlText()
    }


    override fun xmlText(options: XmlOptions?): String {
        return proxy.xmlText(options)
    }

    /**
     * Stores the pair in the wrapper-owned store instead of writing an XML attribute on the
     * wrapped element. The pair is therefore not visible through xmlText, save, getDomNode or
     * selectAttribute.
     */
    override fun putAttribute(name: String, value: String) {
        attributes.put(name, value)
    }
}
