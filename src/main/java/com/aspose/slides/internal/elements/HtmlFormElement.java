/*
 * Wraps a form element. It finds the form's controls by searching for a fixed set of control tag
 * names, and it exposes the form's submission attributes as strings. Its visit runs its children
 * between enterForm and leaveForm. Every instance shares the tag-name set, which is built lazily
 * under a lock and read by both getElements and getControlCount.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ObjectModel.ReadOnlyCollection;
import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlFormElement extends HtmlElement {
    public HtmlFormElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    /**
     * Each call runs a fresh search and wraps the result in a new ElementCollection. The result
     * reflects the tree at call time, but each call costs a full lookup.
     */
    public final NodeCollection getElements() {
        return new ElementCollection(findElementsByNames(getControlNames()));
    }

    /**
     * The field is volatile so that a thread which sees a non-null value also sees the fully built
     * read-only collection.
     */
    private static volatile ReadOnlyCollection<String> controlNames;
    private static final Object lock = new Object();
    // Tag names of the form's controls, built once on first use.
    private static IGenericEnumerable<String> getControlNames() {
        if (controlNames == null) {
            synchronized (lock) {
                // The null check is repeated inside the lock because another thread may have built
                // the set between the first check and getting the lock.
                if (controlNames == null) {
                    List<String> names = new List<String>(8);
                    names.addItem("BUTTON");
                    names.addItem("FIELDSET");
                    names.addItem("KEYGEN");
                    names.addItem("OUTPUT");
                    names.addItem("SELECT");
                    names.addItem("TEXTAREA");
                    names.addItem("INPUT");
                    names.addItem("OBJECT");

                    // The set is published only after all eight names are added. It is wrapped
                    // read-only so that callers sharing it cannot change it.
                    controlNames = new ReadOnlyCollection<String>(names);
                }
            }
        }

        return controlNames;
    }

    public final int getControlCount() {
        // The count repeats the same search as getElements instead of caching it, so calling both
        // runs the search twice.
        return findElementsByNames(getControlNames()).getLength();
    }

    public final String getName() {
        return getAttribute("name", StringUtil.EMPTY);
    }

    public final void setName (String value) {
        setAttribute("name", value);
    }

    public final String getAcceptCharset() {
        return getAttribute("accept-charset", StringUtil.EMPTY);
    }

    public final void setAcceptCharset (String value) {
        setAttribute("accept-charset", value);
    }

    public final String getAction() {
        return getAttribute("action", StringUtil.EMPTY);
    }

    public final void setAction (String value) {
        setAttribute("action", value);
    }

    public final String getEnctype() {
        return getAttribute("enctype", StringUtil.EMPTY);
    }

    public final void setEnctype (String value) {
        setAttribute("enctype", value);
    }

    public final String getMethod() {
        return getAttribute("method", StringUtil.EMPTY);
    }

    public final void setMethod (String value) {
        setAttribute("method", value);
    }

    public final String getTarget() {
        return getAttribute("target", StringUtil.EMPTY);
    }

    public final void setTarget (String value) {
        setAttribute("target", value);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.enterForm(this);
        visitChildren(visitor);
        visitor.leaveForm(this);
    }
}
