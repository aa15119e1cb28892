/*
 * Wraps a button form control. It finds and caches its owning form, exposes its attributes as
 * strings, a boolean and an int, and reports itself to a visitor as a single leaf. The form link
 * comes from setForm, or, when none is set, from the nearest HtmlFormElement ancestor found on
 * demand.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlButtonElement extends HtmlElement implements FormControl {
    private HtmlFormElement form = null;
    // Lazily resolves the enclosing form.
    public final HtmlFormElement getForm() {
        // Only a non-null result is kept. A button outside any form repeats the ancestor search on
        // every call, and a form once found is kept even if the element later moves in the tree.
        if (form == null)
            form = findAncestor(HtmlFormElement.class);

        return form;
    }

    @Override
    public final void setForm(HtmlFormElement value) {
        // Passing null clears the link, so the next getForm call repeats the ancestor lookup.
        form = value;
    }

    public HtmlButtonElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final String getAccessKey() {
        return getAttribute("accesskey", StringUtil.EMPTY);
    }

    public final void setAccessKey (String value) {
        setAttribute("accesskey", value);
    }

    public final boolean isDisabled() {
        return getBooleanAttribute("disabled");
    }

    public final void setDisabled(boolean value) {
        setBooleanAttribute("disabled", value);
    }

    public final String getName() {
        return getAttribute("name", StringUtil.EMPTY);
    }

    public final void setName (String value) {
        setAttribute("name", value);
    }

    public final int getTabIndex() {
        // A missing tabindex reads as 0 through the typed default.
        return getTypedAttribute("tabindex", 0, Integer.class);
    }

    public final void setTabIndex(int value) {
        setTypedAttribute("tabindex", value);
    }

    public final String getType() {
        return getAttribute("type", StringUtil.EMPTY);
    }

    public final String getValue() {
        return getAttribute("value", StringUtil.EMPTY);
    }

    public final void setValue (String value) {
        setAttribute("value", value);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        // Only visitButton is called, and the button's children are not walked.
        visitor.visitButton(this);
    }
}
