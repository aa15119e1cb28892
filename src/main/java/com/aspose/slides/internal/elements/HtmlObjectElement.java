/*
 * Wraps an object element that also acts as a form control. Its form link is either set directly
 * or found lazily from the nearest HtmlFormElement ancestor. Its attributes are exposed as
 * strings, one boolean and three ints. During a visit, the visitor's enterObject result decides
 * whether the nested children are walked.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlObjectElement extends HtmlElement implements FormControl {
    public HtmlObjectElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    /**
     * Cached form link. It starts null and stays null while no form ancestor is found.
     */
    private HtmlFormElement form;
    // Lazily resolves the enclosing form.
    public final HtmlFormElement getForm() {
        // Only a non-null result is kept. An object outside any form repeats the ancestor search
        // on each call, while a form once found is kept even if the element later moves.
        if (form == null)
            form = findAncestor(HtmlFormElement.class);

        return form;
    }

    @Override
    public final void setForm(HtmlFormElement value) {
        // Replaces the cached link. Passing null restores the lazy ancestor lookup.
        form = value;
    }

    public final String getCode() {
        // code, codebase, archive, classid, codetype and data are all kept as raw strings, and no
        // URL resolution is applied here.
        return getAttribute("code", StringUtil.EMPTY);
    }

    public final void setCode (String value) {
        setAttribute("code", value);
    }

    public final String getAlign() {
        return getAttribute("align", StringUtil.EMPTY);
    }

    public final void setAlign (String value) {
        setAttribute("align", value);
    }

    public final String getArchive() {
        return getAttribute("archive", StringUtil.EMPTY);
    }

    public final void setArchive (String value) {
        setAttribute("archive", value);
    }

    public final String getBorder() {
        return getAttribute("border", StringUtil.EMPTY);
    }

    public final void setBorder (String value) {
        setAttribute("border", value);
    }

    public final String getCodebase() {
        return getAttribute("codebase", StringUtil.EMPTY);
    }

    public final void setCodebase (String value) {
        setAttribute("codebase", value);
    }

    public final String getCodetype() {
        return getAttribute("codetype", StringUtil.EMPTY);
    }

    public final void setCodetype (String value) {
        setAttribute("codetype", value);
    }

    public final String getClassid() {
        return getAttribute("classid", StringUtil.EMPTY);
    }

    public final void setClassid (String value) {
        setAttribute("classid", value);
    }

    public final String getData() {
        return getAttribute("data", StringUtil.EMPTY);
    }

    public final void setData (String value) {
        setAttribute("data", value);
    }

    public final boolean isDeclare() {
        // declare is a presence flag handled by the boolean attribute helpers rather than a string
        // value.
        return getBooleanAttribute("declare");
    }

    public final void setDeclare(boolean value) {
        setBooleanAttribute("declare", value);
    }

    public final String getHeight() {
        // height and width stay strings, so values such as percentages pass through unchanged.
        // hspace and vspace, by contrast, are read as ints.
        return getAttribute("height", StringUtil.EMPTY);
    }

    public final void setHeight (String value) {
        setAttribute("height", value);
    }

    public final int getHspace() {
        // hspace, vspace and tabindex are read as Integer, with 0 passed as the default to the
        // typed lookup.
        return getTypedAttribute("hspace", 0, Integer.class);
    }

    public final void setHspace(int value) {
        setTypedAttribute("hspace", value);
    }

    public final String getName() {
        return getAttribute("name", StringUtil.EMPTY);
    }

    public final void setName (String value) {
        setAttribute("name", value);
    }

    public final String getStandby() {
        return getAttribute("standby", StringUtil.EMPTY);
    }

    public final void setStandby (String value) {
        setAttribute("standby", value);
    }

    public final int getTabindex() {
        return getTypedAttribute("tabindex", 0, Integer.class);
    }

    public final void setTabindex(int value) {
        setTypedAttribute("tabindex", value);
    }

    public final String getType() {
        return getAttribute("type", StringUtil.EMPTY);
    }

    public final void setType(String value) {
        setAttribute("type", value);
    }

    public final String getUsemap() {
        return getAttribute("usemap", StringUtil.EMPTY);
    }

    public final void setUsemap (String value) {
        setAttribute("usemap", value);
    }

    public final int getVspace() {
        return getTypedAttribute("vspace", 0, Integer.class);
    }

    public final void setVspace(int value) {
        setTypedAttribute("vspace", value);
    }

    public final String getWidth() {
        return getAttribute("width", StringUtil.EMPTY);
    }

    public final void setWidth (String value) {
        setAttribute("width", value);
    }

    private HtmlDocument document;
    public final HtmlDocument getDocument() {
        return document;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        // The children are walked only when enterObject returns false. A true result skips them.
        if (!visitor.enterObject(this))
            visitChildren(visitor);

        // leaveObject runs whether or not the children were walked, so state opened in enterObject
        // is closed in both cases.
        visitor.leaveObject(this);
    }
}
