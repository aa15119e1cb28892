/*
 * Reads and writes a layout made of up to ten optional child elements: an OuterElement target,
 * four FactorElement modes, four DoubleValue2 values named x, y, w and h, and an extension list.
 * readContent walks the child elements of the current XML element and builds each known child from
 * the reader. writeXml emits the children that are set, in a fixed order, under the "c" prefix.
 * initDelegates wraps private add and set methods in adapter objects, which public getters hand
 * out so other code can create or replace a child. The add methods allow one instance per slot;
 * reading and the setters simply overwrite.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Defines Layout model.
 
*/
public class ManualLayoutElement extends ElementBase
{

    /**
     Instantiates attached element Outer factory
    
    */
    private OuterElement.OuterFactory layoutTargetAdder;
    /**
     Setup attached element Outer setter
    
    */
    private OuterElement.OuterSetter layoutTargetSetter;
    /**
     Instantiates attached element Factor factory
    
    */
    private FactorElement.FactorFactory xModeAdder;
    /**
     Setup attached element Factor setter
    
    */
    private FactorElement.FactorSetter xModeSetter;
    /**
     Instantiates attached element Factor factory
    
    */
    private FactorElement.FactorFactory yModeAdder;
    /**
     Setup attached element Factor setter
    
    */
    private FactorElement.FactorSetter yModeSetter;
    /**
     Instantiates attached element Factor factory
    
    */
    private FactorElement.FactorFactory wModeAdder;
    /**
     Setup attached element Factor setter
    
    */
    private FactorElement.FactorSetter wModeSetter;
    /**
     Instantiates attached element Factor factory
    
    */
    private FactorElement.FactorFactory hModeAdder;
    /**
     Setup attached element Factor setter
    
    */
    private FactorElement.FactorSetter hModeSetter;
    /**
     Instantiates attached element DoubleValue factory
    
    */
    private DoubleValue2.DoubleValueFactory xAdder;
    /**
     Setup attached element DoubleValue setter
    
    */
    private DoubleValue2.DoubleValueSetter xSetter;
    /**
     Instantiates attached element DoubleValue factory
    
    */
    private DoubleValue2.DoubleValueFactory yAdder;
    /**
     Setup attached element DoubleValue setter
    
    */
    private DoubleValue2.DoubleValueSetter ySetter;
    /**
     Instantiates attached element DoubleValue factory
    
    */
    private DoubleValue2.DoubleValueFactory wAdder;
    /**
     Setup attached element DoubleValue setter
    
    */
    private DoubleValue2.DoubleValueSetter wSetter;
    /**
     Instantiates attached element DoubleValue factory
    
    */
    private DoubleValue2.DoubleValueFactory hAdder;
    /**
     Setup attached element DoubleValue setter
    
    */
    private DoubleValue2.DoubleValueSetter hSetter;
    /**
     Instantiates attached element Ext factory
    
    */
    private ExtensionListBase.ExtLstFactory extLstAdder;
    /**
     Setup attached element Ext setter
    
    */
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
    
     Reads content elements from the xml reader.
    
     @param reader The xml reader.
    */
    @Override
    protected void readContent(XmlReader reader)
    {
        // Captures the element's own name before the reader moves, so the loop can recognise this
        // element's closing node by name and stop there instead of running on into the parent's
        // content.
        String name = reader.getName();
        // readAttributes is empty here, so the call leaves the reader where it is; it keeps the
        // same entry sequence as elements that do read attributes.
        readAttributes(reader);

        // A self-closing element has no children and no closing node to wait for, so the method
        // returns here with every child slot unchanged; entering the loop would read past the
        // element into whatever follows it.
        if (reader.isEmptyElement())
        {
            return;
        }

        // Set after reader.skip(), which already leaves the reader on the node after the skipped
        // subtree. The loop test then works on that current node, unless input has ended, instead
        // of calling read(), which would move past it. For example, with an unknown child followed
        // by <x>, reading again after the skip would step into <x> and never build the x child.
        boolean SkipRead = false;
        while (SkipRead && !reader.isEof() || reader.read())
        {
            // Cleared at once, so the next loop test avoids read() only when a skip happened in
            // this pass.
            SkipRead = false;
            // The loop ends only when both the node type is 15 and the name equals the captured
            // one; a matching name on any other node type does not stop it.
            if (reader.getNodeType() == 15 && StringExtensions.isSameName(reader.getName(), name))
            {
                break;
            }

            // Only nodes of type 1 are dispatched by name; any other node type is ignored and the
            // loop reads on.
            if (reader.getNodeType() == 1)
            {
                // The case numbers are positions in childNames, so the two must stay in the same
                // order. A repeated child is read again and replaces the earlier instance, rather
                // than raising the error the add methods throw.
                switch (childNames.indexOf(reader.getName()))
                {
                    case 0:
                        layoutTarget = new OuterElement(reader);
                        break;
                    case 1:
                        xMode = new FactorElement(reader);
                        break;
                    case 2:
                        yMode = new FactorElement(reader);
                        break;
                    case 3:
                        wMode = new FactorElement(reader);
                        break;
                    case 4:
                        hMode = new FactorElement(reader);
                        break;
                    case 5:
                        // The four mode slots share FactorElement and the four value slots share
                        // DoubleValue2, so only the matched index tells them apart. A child named
                        // "w" sits at index 7 in childNames and so lands in the w field.
                        x = new DoubleValue2(reader);
                        break;
                    case 6:
                        y = new DoubleValue2(reader);
                        break;
                    case 7:
                        w = new DoubleValue2(reader);
                        break;
                    case 8:
                        h = new DoubleValue2(reader);
                        break;
                    case 9:
                        // Stored as the concrete ExtensionListElementData, the same type setExtLst
                        // casts to.
                        extLst = new ExtensionListElementData(reader);
                        break;
                    default:
                        // A child whose name is not in childNames is skipped with its whole
                        // subtree, so its nested content is never mistaken for a known child.
                        reader.skip();
                        SkipRead = true;
                        break;
                }

            }

        }

    }

    /**
    
     Reads attributes from the xml reader.
    
     @param reader The xml reader.
    */
    private void readAttributes(XmlReader reader)
    {
    }

    /**
     * Builds the element from the reader through the base readFrom path instead of the initialize
     * call used by the no-argument constructor.
     */
    public ManualLayoutElement(XmlReader reader)
    {
        this.readFrom(reader);
    }

    /**
     * Used when building an element in code; the child slots start out unset until the adders,
     * setters or readContent fill them.
     */
    public ManualLayoutElement()
    {
        initialize();
    }

    /**
     * Nothing is defaulted here: every child is optional, and an absent child is simply not
     * written.
     */
    @Override
    protected void setDefaults()
    {
    }

    /**
     * Each adapter pairs a fixed identifier string from getDelegateId with, where overridden, a
     * get or set that forwards to this element's private add or set method. Because anonymous
     * classes capture the enclosing instance, an adapter always acts on the element that created
     * it.
     */
    @Override
    protected void initDelegates()
    {
        layoutTargetAdder = new OuterElement.OuterFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddLayoutTargetInternal()";
            }

            @Override
            public OuterElement get()
            {
                // Forwards to addLayoutTarget, so a second call to get on the same element throws
                // instead of replacing the target.
                return addLayoutTarget();
            }
        };
        layoutTargetSetter = new OuterElement.OuterSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetLayoutTargetInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutTargetElementData)";
            }

        };
        xModeAdder = new FactorElement.FactorFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddXModeInternal()";
            }

        };
        xModeSetter = new FactorElement.FactorSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetXModeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutModeElementData)";
            }

            @Override
            public void set(FactorElement k)
            {
                // Replaces xMode without the one-instance check that the add methods apply;
                // passing null clears the slot, so writeXml then omits xMode.
                setXMode(k);
            }

        };
        yModeAdder = new FactorElement.FactorFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddYModeInternal()";
            }

        };
        yModeSetter = new FactorElement.FactorSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetYModeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutModeElementData)";
            }

            @Override
            public void set(FactorElement k)
            {
                setYMode(k);
            }

        };
        wModeAdder = new FactorElement.FactorFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddWModeInternal()";
            }

        };
        wModeSetter = new FactorElement.FactorSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetWModeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutModeElementData)";
            }

            @Override
            public void set(FactorElement k)
            {
                setWMode(k);
            }

        };
        hModeAdder = new FactorElement.FactorFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddHModeInternal()";
            }

        };
        hModeSetter = new FactorElement.FactorSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetHModeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutModeElementData)";
            }

            @Override
            public void set(FactorElement k)
            {
                setHMode(k);
            }

        };
        xAdder = new DoubleValue2.DoubleValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddXInternal()";
            }

            @Override
            public DoubleValue2 get()
            {
                // Goes through addX, so the caller receives a fresh DoubleValue2 to fill in place,
                // or an exception if x is already set.
                return addX();
            }

        };
        xSetter = new DoubleValue2.DoubleValueSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetXInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }

        };
        yAdder = new DoubleValue2.DoubleValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddYInternal()";
            }

            @Override
            public DoubleValue2 get()
            {
                return addY();
            }

        };
        ySetter = new DoubleValue2.DoubleValueSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetYInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }

        };
        wAdder = new DoubleValue2.DoubleValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddWInternal()";
            }

            @Override
            public DoubleValue2 get()
            {
                return addW();
            }

        };
        wSetter = new DoubleValue2.DoubleValueSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetWInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }

        };
        hAdder = new DoubleValue2.DoubleValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddHInternal()";
            }

            @Override
            public DoubleValue2 get()
            {
                return addH();
            }

        };
        hSetter = new DoubleValue2.DoubleValueSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetHInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }

        };
        extLstAdder = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase get()
            {
                return addExtLst();
            }

        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value)
            {
                // Goes through setExtLst, which casts to ExtensionListElementData, so a value of
                // any other ExtensionListBase subclass throws ClassCastException at this call.
                setExtLst(value);
            }

        };
    }

    /**
     * No child is created eagerly; each slot is filled only on demand, by reading, an adder or a
     * setter.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Child slots. Each is filled by readContent, an add method or a setter, and writeXml emits
     * only the ones that are not null.
     */
    private OuterElement layoutTarget;

    private FactorElement xMode;

    private FactorElement yMode;

    private FactorElement wMode;

    private FactorElement hMode;

    private DoubleValue2 x;

    private DoubleValue2 y;

    private DoubleValue2 w;

    private DoubleValue2 h;

    private ExtensionListElementData extLst;

    /**
     * Lookup table for readContent: a name's position here is the case number in its switch, so
     * "extLst" at position 9 selects case 9.
     */
    private static final NameIndex childNames = new NameIndex("layoutTarget", "xMode", "yMode", "wMode", "hMode", "x", "y", "w", "h", "extLst");

    /**
     * Writes the children in the fixed order checked below, whatever order they were read or added
     * in, and leaves out every null slot. ns and name apply only to this element itself; each
     * child is written with the "c" prefix and its own fixed local name.
     */
    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name)
    {
        // Pairs with the endElement call at the end, so every child write falls between the two.
        resolver.addRelationship(ns, name, null);
        if (layoutTarget != null)
        {
            layoutTarget.writeXml("c", resolver, "layoutTarget");
        }

        if (xMode != null)
        {
            xMode.writeXml("c", resolver, "xMode");
        }

        if (yMode != null)
        {
            yMode.writeXml("c", resolver, "yMode");
        }

        if (wMode != null)
        {
            wMode.writeXml("c", resolver, "wMode");
        }

        if (hMode != null)
        {
            hMode.writeXml("c", resolver, "hMode");
        }

        if (x != null)
        {
            x.writeXml("c", resolver, "x");
        }

        if (y != null)
        {
            y.writeXml("c", resolver, "y");
        }

        if (w != null)
        {
            w.writeXml("c", resolver, "w");
        }

        if (h != null)
        {
            h.writeXml("c", resolver, "h");
        }

        if (extLst != null)
        {
            extLst.writeXml("c", resolver, "extLst");
        }

        resolver.endElement();
    }

    /**
     * Returns the adapter built in initDelegates; its get creates the layoutTarget slot on this
     * element.
     */
    public final OuterElement.OuterFactory getLayoutTargetAdder()
    {
        return layoutTargetAdder;
    }

    /**
     * Creates an empty OuterElement, stores it and returns it so the caller can fill it in place.
     * A second call throws, as does a call after readContent has already filled the slot.
     */
    private OuterElement addLayoutTarget()
    {
        if (layoutTarget != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <layoutTarget> element can be added.");
        }

        layoutTarget = new OuterElement();
        return layoutTarget;
    }

    /**
     * Exposes the adapter whose set calls setXMode on this element; the same object comes back on
     * every call.
     */
    public final FactorElement.FactorSetter getXModeSetter()
    {
        return xModeSetter;
    }

    /**
     * Overwrites without any check, unlike the add methods, so a value set here can replace one
     * read from XML.
     */
    private void setXMode(FactorElement xMode)
    {
        this.xMode = xMode;
    }

    public final FactorElement.FactorSetter getYModeSetter()
    {
        return yModeSetter;
    }

    private void setYMode(FactorElement yMode)
    {
        this.yMode = yMode;
    }

    public final FactorElement.FactorSetter getWModeSetter()
    {
        return wModeSetter;
    }

    private void setWMode(FactorElement wMode)
    {
        this.wMode = wMode;
    }

    public final FactorElement.FactorSetter getHModeSetter()
    {
        return hModeSetter;
    }

    private void setHMode(FactorElement hMode)
    {
        this.hMode = hMode;
    }

    public final DoubleValue2.DoubleValueFactory getXAdder()
    {
        return xAdder;
    }

    /**
     * Same one-per-slot rule as addLayoutTarget: a new DoubleValue2 is created only while x is
     * still null.
     */
    private DoubleValue2 addX()
    {
        if (x != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <x> element can be added.");
        }

        x = new DoubleValue2();
        return x;
    }

    public final DoubleValue2.DoubleValueFactory getYAdder()
    {
        return yAdder;
    }

    private DoubleValue2 addY()
    {
        if (y != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <y> element can be added.");
        }

        y = new DoubleValue2();
        return y;
    }

    public final DoubleValue2.DoubleValueFactory getWAdder()
    {
        return wAdder;
    }

    private DoubleValue2 addW()
    {
        if (w != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <w> element can be added.");
        }

        w = new DoubleValue2();
        return w;
    }

    public final DoubleValue2.DoubleValueFactory getHAdder()
    {
        return hAdder;
    }

    private DoubleValue2 addH()
    {
        if (h != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <h> element can be added.");
        }

        h = new DoubleValue2();
        return h;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
    {
        return extLstSetter;
    }

    /**
     * addExtLst and setExtLst share one field, so after setExtLst is given a non-null value,
     * addExtLst throws.
     */
    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * A null value passes the cast and clears the slot; a non-null value must be an
     * ExtensionListElementData.
     */
    private void setExtLst(ExtensionListBase value)
    {
        extLst = (ExtensionListElementData) value;
    }

    /**
     * Each getter returns the stored child object, or null when it is absent. Changes made to a
     * returned child appear in the next writeXml, because the field holds that same object.
     */
    public final OuterElement getLayoutTarget()
    {
        return layoutTarget;
    }

    public final FactorElement getXMode()
    {
        return xMode;
    }

    public final FactorElement getYMode()
    {
        return yMode;
    }

    public final FactorElement getWMode()
    {
        return wMode;
    }

    public final FactorElement getHMode()
    {
        return hMode;
    }

    public final DoubleValue2 getX()
    {
        return x;
    }

    public final DoubleValue2 getY()
    {
        return y;
    }

    public final DoubleValue2 getW()
    {
        return w;
    }

    public final DoubleValue2 getH()
    {
        return h;
    }

    /**
     * Returns the stored list typed as ExtensionListBase, the type the extension list adapters
     * use.
     */
    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }

    public static abstract class ManualLayoutSetter extends ConversionBase
    {
    }

    /**
     * Abstract adapter whose get yields a ManualLayoutElement, in the same way
     * OuterElement.OuterFactory is used above for layoutTarget.
     */
    public static abstract class ManualLayoutFactory extends ConversionBase
    {
        public abstract ManualLayoutElement get();
    }
}
