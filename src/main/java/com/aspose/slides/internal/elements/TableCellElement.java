/*
 * Wraps a table cell, covering both header and data cells. Its position is worked out on demand
 * from the enclosing row's cells. Its attributes are exposed as strings, a boolean and two ints.
 * Its visit picks the header hooks or the data hooks from the element's tag name.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class TableCellElement extends HtmlElement {
    public TableCellElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final int getCellIndex() {
        // Uses the nearest TableRowElement ancestor and that row's getCells(), and recomputes the
        // index on every call.
        TableRowElement parent = findAncestor(TableRowElement.class);
        if (parent != null)
            return findCellIndex(parent.getCells());

        // -1 marks a cell that has no row ancestor, such as a detached cell.
        return -1;
    }

    public final String getAbbr() {
        return getAttribute("abbr", StringUtil.EMPTY);
    }

    public final void setAbbr (String value) {
        setAttribute("abbr", value);
    }

    public final String getAlign() {
        // align and valign are separate attributes with empty-string defaults, and no row or
        // column alignment is inherited here.
        return getAttribute("align", StringUtil.EMPTY);
    }

    public final void setAlign (String value) {
        setAttribute("align", value);
    }

    public final String getAxis() {
        return getAttribute("axis", StringUtil.EMPTY);
    }

    public final void setAxis (String value) {
        setAttribute("axis", value);
    }

    public final String getBgColor() {
        return getAttribute("bgcolor", StringUtil.EMPTY);
    }

    public final void setBgColor (String value) {
        setAttribute("bgcolor", value);
    }

    public final String getChar() {
        // char and charoff stay raw strings, and no character or offset parsing happens here.
        return getAttribute("char", StringUtil.EMPTY);
    }

    public final void setChar (String value) {
        setAttribute("char", value);
    }

    public final String getCharOff() {
        return getAttribute("charoff", StringUtil.EMPTY);
    }

    public final void setCharOff (String value) {
        setAttribute("charoff", value);
    }

    public final int getColspan() {
        // colspan and rowspan both default to 1, so a cell without them counts as spanning one
        // column and one row.
        return getTypedAttribute("colspan", 1, Integer.class);
    }

    public final void setColspan(int value) {
        setTypedAttribute("colspan", value);
    }

    public final String getHeaders() {
        return getAttribute("headers", StringUtil.EMPTY);
    }

    public final void setHeaders (String value) {
        setAttribute("headers", value);
    }

    public final String getHeight() {
        return getAttribute("height", StringUtil.EMPTY);
    }

    public final void setHeight (String value) {
        setAttribute("height", value);
    }

    public final boolean isNoWrap() {
        // nowrap is a presence flag, read and written through the boolean attribute helpers.
        return getBooleanAttribute("nowrap");
    }

    public final void setNoWrap(boolean value) {
        setBooleanAttribute("nowrap", value);
    }

    public final int getRowspan() {
        return getTypedAttribute("rowspan", 1, Integer.class);
    }

    public final void setRowspan(int value) {
        setTypedAttribute("rowspan", value);
    }

    public final String getScope() {
        return getAttribute("scope", StringUtil.EMPTY);
    }

    public final void setScope (String value) {
        setAttribute("scope", value);
    }

    public final String getVAlign() {
        return getAttribute("valign", StringUtil.EMPTY);
    }

    public final void setVAlign (String value) {
        setAttribute("valign", value);
    }

    public final String getWidth() {
        return getAttribute("width", StringUtil.EMPTY);
    }

    public final void setWidth (String value) {
        setAttribute("width", value);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        // The comparison is exact and case-sensitive. Only a tag name equal to "TH" takes the
        // header branch, and every other tag name, including "TD", uses the data-cell hooks.
        if ("TH".equals(getTagName())) {
            // Both branches wrap the same visitChildren call, so the cell's content is walked once
            // between its enter and leave hooks.
            visitor.enterTableHeaderCell(this);
            visitChildren(visitor);
            visitor.leaveTableHeaderCell(this);
        } else {
            visitor.enterTableDataCell(this);
            visitChildren(visitor);
            visitor.leaveTableDataCell(this);
        }
    }
}
