/*
 * Reads and writes a chart's 3-D view element, which holds up to seven optional child elements,
 * each stored in its own field. readContent dispatches each child by its position in childNames
 * and skips unknown children. writeXml writes the set children back in that same fixed order under
 * the c prefix. For building in code, initDelegates creates adders whose create calls private add
 * methods that allow one instance per child. Only the rAngAx and extLst setters actually assign a
 * field.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class View3DParser extends ElementBase
{
    /**
     * Each child is optional and stays null until it is read, added or set. writeXml omits null
     * children.
     */
    private ByteValueElement2 rotX;
    private UnsignedShortElement hPercent;
    private UnsignedShortValueElement rotY;
    private IntValueElement7 depthPercent;
    private BooleanElementData rAngAx;
    private ByteThirtyAttribute perspective;
    private ExtensionListElementData extLst;
    /**
     * Adder and setter pairs created by initDelegates. Each adder routes to its add method; only
     * rAngAxSetter and extLstSetter also route an apply call to a setter method.
     */
    private ByteValueElement2.ByteValueFactory rotXAdder;
    private ByteValueElement2.ByteValueSetter rotXSetter;
    private UnsignedShortElement.UnsignedShortFactory hPercentAdder;
    private UnsignedShortElement.UnsignedShortSetter hPercentSetter;
    private UnsignedShortValueElement.UnsignedShortValueFactory rotYAdder;
    private UnsignedShortValueElement.UnsignedShortValueSetter rotYSetter;
    private IntValueElement7.IntValueFactory depthPercentAdder;
    private IntValueElement7.IntValueReader depthPercentSetter;
    private BooleanElementData.Getter rAngAxAdder;
    private BooleanElementData.Setter rAngAxSetter;
    private ByteThirtyAttribute.Factory perspectiveAdder;
    private ByteThirtyAttribute.Options perspectiveSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * The order of names fixes the case numbers in readContent: index 0 is rotX and index 6 is
     * extLst.
     */
    private static final NameIndex childNames;

    @Override
    protected void readContent( XmlReader reader )
    {
        // Kept to recognise the end tag that closes this element.
        String elementName = reader.getName();

        // parseAttributes reads nothing, so the reader stays on the element for the isEmptyElement
        // check.
        parseAttributes(reader);

        if ( reader.isEmptyElement() )
            return;

        // node type 1 is an element, 15 an end element
        boolean result = false;
        // After skip() the reader already stands on the following node. Here result short-circuits
        // the condition and advance() is not called; without this, the node after an unknown child
        // would be lost. The loop ends at the end tag named elementName or when advance() returns
        // false.
        while ( ( result && ! reader.isEOF() || reader.advance() )
                && ( reader.getNodeType() != 15 || ! StringUtil.sameOrEqual(reader.getName(), elementName) ) )
        {
            result = false;
            if ( reader.getNodeType() == 1 )
            {
                // A repeated child replaces the earlier one, with no once-only check as in the add
                // methods. Any index other than 0 to 6 falls to default, and the whole child is
                // skipped.
                switch ( childNames.indexOf(reader.getName()) )
                {
                    case 0:
                        rotX = new ByteValueElement2(reader);
                        break;
                    case 1:
                        hPercent = new UnsignedShortElement(reader);
                        break;
                    case 2:
                        rotY = new UnsignedShortValueElement(reader);
                        break;
                    case 3:
                        depthPercent = new IntValueElement7(reader);
                        break;
                    case 4:
                        rAngAx = new BooleanElementData(reader);
                        break;
                    case 5:
                        perspective = new ByteThirtyAttribute(reader);
                        break;
                    case 6:
                        extLst = new ExtensionListElementData(reader);
                        break;
                    default:
                        reader.skip();
                        result = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes( XmlReader reader )
    {
    }

    public View3DParser( XmlReader reader )
    {
        readFrom(reader);
    }

    public View3DParser()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        rotXAdder = new ByteValueElement2.ByteValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.AddRotXInternal()";
            }

            @Override
            public ByteValueElement2 create()
            {
                return View3DParser.this.addRotX();
            }
        };
        // Like the hPercent, rotY, depthPercent and perspective setters, this one overrides only
        // getDelegateId and assigns nothing.
        rotXSetter = new ByteValueElement2.ByteValueSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.SetRotXInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RotXElementData)";
            }
        };
        hPercentAdder = new UnsignedShortElement.UnsignedShortFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.AddHPercentInternal()";
            }

            @Override
            public UnsignedShortElement create()
            {
                return View3DParser.this.addHPercent();
            }
        };
        hPercentSetter = new UnsignedShortElement.UnsignedShortSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.SetHPercentInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_HPercentElementData)";
            }
        };
        rotYAdder = new UnsignedShortValueElement.UnsignedShortValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.AddRotYInternal()";
            }

            @Override
            public UnsignedShortValueElement create()
            {
                return View3DParser.this.addRotY();
            }
        };
        rotYSetter = new UnsignedShortValueElement.UnsignedShortValueSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.SetRotYInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RotYElementData)";
            }
        };
        depthPercentAdder = new IntValueElement7.IntValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.AddDepthPercentInternal()";
            }

            @Override
            public IntValueElement7 createElement()
            {
                return View3DParser.this.addDepthPercent();
            }
        };
        depthPercentSetter = new IntValueElement7.IntValueReader()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.SetDepthPercentInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DepthPercentElementData)";
            }
        };
        rAngAxAdder = new BooleanElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.AddRAngAxInternal()";
            }

            @Override
            public BooleanElementData create()
            {
                return View3DParser.this.addRAngAx();
            }
        };
        rAngAxSetter = new BooleanElementData.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.SetRAngAxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            // Routes to setRAngAx, which replaces any existing value without the once-only check
            // of addRAngAx. A null argument clears the field, so writeXml then omits rAngAx.
            @Override
            public void apply( BooleanElementData element )
            {
                View3DParser.this.setRAngAx(element);
            }
        };
        perspectiveAdder = new ByteThirtyAttribute.Factory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.AddPerspectiveInternal()";
            }

            @Override
            public ByteThirtyAttribute create()
            {
                return View3DParser.this.addPerspective();
            }
        };
        perspectiveSetter = new ByteThirtyAttribute.Options()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.SetPerspectiveInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PerspectiveElementData)";
            }
        };
        extLstAdder = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create()
            {
                return View3DParser.this.addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            // Routes to setExtLst, which narrows the value to ExtensionListElementData.
            @Override
            public void apply( ExtensionListBase element )
            {
                View3DParser.this.setExtLst(element);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml( String prefix, RelationshipUriResolver rel, String name )
    {
        // Opens the element with the caller's prefix and name, while each child below is written
        // under the fixed c prefix.
        rel.addRelationship(prefix, name, null);
        // The output order matches childNames regardless of the order in which children were read.
        // Example: with only rotX and perspective set, the output is the opening tag, c:rotX,
        // c:perspective, then the close.
        if ( rotX != null )
            rotX.writeXml("c", rel, "rotX");
        if ( hPercent != null )
            hPercent.writeXml("c", rel, "hPercent");
        if ( rotY != null )
            rotY.writeXml("c", rel, "rotY");
        if ( depthPercent != null )
            depthPercent.writeXml("c", rel, "depthPercent");
        if ( rAngAx != null )
            rAngAx.writeXml("c", rel, "rAngAx");
        if ( perspective != null )
            perspective.writeXml("c", rel, "perspective");
        if ( extLst != null )
            extLst.writeXml("c", rel, "extLst");
        rel.endElement();
    }

    public final ByteValueElement2.ByteValueFactory getRotXAdder()
    {
        return rotXAdder;
    }

    /**
     * Creates an empty rotX for the caller to fill and returns it. Throws once rotX exists,
     * whether it came from reading or from an earlier add. The other add methods follow the same
     * rule for their own field.
     */
    private ByteValueElement2 addRotX()
    {
        if ( rotX != null )
            throw new Exception("Only one <rotX> element can be added.");
        else
        {
            rotX = new ByteValueElement2();
            return rotX;
        }
    }

    public final UnsignedShortElement.UnsignedShortFactory getHPercentAdder()
    {
        return hPercentAdder;
    }

    private UnsignedShortElement addHPercent()
    {
        if ( hPercent != null )
            throw new Exception("Only one <hPercent> element can be added.");
        else
        {
            hPercent = new UnsignedShortElement();
            return hPercent;
        }
    }

    public final UnsignedShortValueElement.UnsignedShortValueFactory getRotYAdder()
    {
        return rotYAdder;
    }

    private UnsignedShortValueElement addRotY()
    {
        if ( rotY != null )
            throw new Exception("Only one <rotY> element can be added.");
        else
        {
            rotY = new UnsignedShortValueElement();
            return rotY;
        }
    }

    public final IntValueElement7.IntValueFactory getDepthPercentAdder()
    {
        return depthPercentAdder;
    }

    private IntValueElement7 addDepthPercent()
    {
        if ( depthPercent != null )
            throw new Exception("Only one <depthPercent> element can be added.");
        else
        {
            depthPercent = new IntValueElement7();
            return depthPercent;
        }
    }

    public final BooleanElementData.Getter getRAngAxAdder()
    {
        return rAngAxAdder;
    }

    private BooleanElementData addRAngAx()
    {
        if ( rAngAx != null )
            throw new Exception("Only one <rAngAx> element can be added.");
        else
        {
            rAngAx = new BooleanElementData();
            return rAngAx;
        }
    }

    /**
     * Assigns directly, so unlike addRAngAx it can replace an existing value.
     */
    private void setRAngAx( BooleanElementData value )
    {
        rAngAx = value;
    }

    public final ByteThirtyAttribute.Factory getPerspectiveAdder()
    {
        return perspectiveAdder;
    }

    private ByteThirtyAttribute addPerspective()
    {
        if ( perspective != null )
            throw new Exception("Only one <perspective> element can be added.");
        else
        {
            perspective = new ByteThirtyAttribute();
            return perspective;
        }
    }

    /**
     * For extLst the setter is exposed, while for the other six children only the adder is
     * exposed.
     */
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
    {
        return extLstSetter;
    }

    /**
     * Declared with the base type but creates ExtensionListElementData, the type that the field
     * and setExtLst require.
     */
    private ExtensionListBase addExtLst()
    {
        if ( extLst != null )
            throw new Exception("Only one <extLst> element can be added.");
        else
        {
            extLst = new ExtensionListElementData();
            return extLst;
        }
    }

    /**
     * A value of any other ExtensionListBase subtype fails this cast with ClassCastException. A
     * null value passes the cast and clears extLst.
     */
    private void setExtLst( ExtensionListBase value )
    {
        extLst = (ExtensionListElementData) value;
    }

    public final ByteValueElement2 getRotX()
    {
        return rotX;
    }

    public final UnsignedShortElement getHPercent()
    {
        return hPercent;
    }

    public final UnsignedShortValueElement getRotY()
    {
        return rotY;
    }

    public final IntValueElement7 getDepthPercent()
    {
        return depthPercent;
    }

    public final BooleanElementData getRAngAx()
    {
        return rAngAx;
    }

    public final ByteThirtyAttribute getPerspective()
    {
        return perspective;
    }

    /**
     * Returns the field widened to ExtensionListBase, which matches the adder and setter types.
     */
    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }

    static
    {
        childNames = new NameIndex("rotX", "hPercent", "rotY", "depthPercent", "rAngAx", "perspective", "extLst");
    }

    /**
     * Factory type whose create supplies a View3DParser. The setter type below adds no members.
     */
    public abstract static class View3DAdderDelegate extends ConversionBase
    {
        public abstract View3DParser create();
    }

    public abstract static class View3DSetterDelegate extends ConversionBase
    {
    }
}
