/*
 * Represents an element whose namespace, prefix and element name are fixed strings rather than
 * values taken from its ElementName. configure captures its settings from an AttributeList by
 * fixed numeric position after the base class has configured itself. enter and leave add and
 * remove the element with the handler around the base class steps. The final getters return the
 * values captured by configure.
 */
package com.aspose.slides.internal.extensions;

import com.aspose.slides.internal.elements.BaseElement;
import com.aspose.slides.internal.formatting.ElementName;
import com.aspose.slides.internal.formatting.AttributeList;
import com.aspose.slides.internal.formatting.GeometryDefaults;
import com.aspose.slides.internal.pending.ElementBase;
import com.aspose.slides.internal.sax.Element;
import com.aspose.slides.internal.style.Measure;

public class FoxExtension extends BaseElement
    implements GeometryDefaults
{

    public FoxExtension(ElementName name)
    {
        super(name);
    }

    /**
     * Calls the base configure first and then reads each value by fixed index, so until this has
     * run the getters return null or zero.
     */
    public void configure(AttributeList attributes)
    {
        super.configure(attributes);
        qualifiedName = attributes.get(17).getElement();
        children = attributes.get(78).getMeasure();
        attributes2 = attributes.get(80).getMeasure();
        flags = attributes.get(87).getInt();
        ancestors = attributes.get(115).getMeasure();
        localName = attributes.get(127).getElement();
        minOccurs = attributes.get(169).getInt();
        maxOccurs = attributes.get(215).getInt();
        order = attributes.get(245).getInt();
        content = attributes.get(264).getMeasure();
        // This value is read last, so every other field is already stored when a null or empty
        // value makes reportMissing report "src".
        name = attributes.get(232).getString();
        // the src property is required
        if (name == null || name.length() == 0)
            reportMissing("src");
    }

    public void enter()
    {
        super.enter();
        // Registration comes after the base enter, and leave unregisters before the base leave, so
        // the two steps nest in reverse order.
        getHandler().register(this);
    }

    public void leave()
    {
        getHandler().unregister(this);
        super.leave();
    }

    /**
     * Passes the target, name and value straight to applyAttribute without checking any of them.
     */
    public void setAttribute(Element target, String name, String value)
    {
        applyAttribute(target, name, value);
    }

    public final ElementBase getLocalName()
    {
        return localName;
    }

    public final ElementBase getQualifiedName()
    {
        return qualifiedName;
    }

    public final Measure getChildren()
    {
        return children;
    }

    public final Measure getAttributes()
    {
        return attributes2;
    }

    public final int getMaxOccurs()
    {
        return maxOccurs;
    }

    public final int getMinOccurs()
    {
        return minOccurs;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final int getOrder()
    {
        return order;
    }

    /**
     * The namespace, prefix and element name are constants, independent of the ElementName given
     * to the constructor.
     */
    public String getNamespace()
    {
        return "http://xmlgraphics.apache.org/fop/extensions";
    }

    public String getPrefix()
    {
        return "fox";
    }

    public String getElementName()
    {
        return "external-document";
    }

    private ElementBase qualifiedName;
    private Measure children;
    private Measure attributes2;
    private int flags;
    private Measure ancestors;
    private ElementBase localName;
    private int minOccurs;
    private int maxOccurs;
    private String name;
    private int order;
    private Measure content;
}
