/*
 * Holds a named style label made of up to six color lists and an optional extension list. Reading
 * takes the name attribute, then walks child nodes up to the end tag with the same name. For each
 * known child it builds a ColorsElementData or an OfficeArtExtensionList from the reader, and it
 * skips the rest. Writing opens the element, sets name, writes each non-null child under the dgm
 * prefix in a fixed order, and closes it. The extension-list delegates route to createExtLst and
 * setExtLst, which share the extLst field with reading and writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

/**
 * Style Data Label
 */
public class StyleLabelElement extends ElementBase {
    /**
     * Null until an extLst child is read or createExtLst or setExtLst assigns it; written last
     * when present.
     */
    private OfficeArtExtensionList extLst;

    /**
     * Holds the name attribute; locals and parameters called name in readContent and writeXml hide
     * it, which is why writeXml and getName use this.name.
     */
    private String name;
    /**
     * Each color list stays null unless its child element is read, and writeXml leaves out any
     * that are null.
     */
    private ColorsElementData fillClrLst;
    private ColorsElementData linClrLst;
    private ColorsElementData effectClrLst;
    private ColorsElementData txLinClrLst;
    private ColorsElementData txFillClrLst;
    private ColorsElementData txEffectClrLst;
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        int skipped = 0;
        // This local is the element's own tag name, used to find the matching end tag; it is not
        // the name attribute.
        String name = reader.getName();
        readAttributes(reader);

        // An empty element carries only its attributes, so nothing after the attribute read
        // applies.
        if (reader.isEmptyElement()) {
            return;
        }

        // after a skip the reader already stands on the next node
        while ((skipped != 0) || (reader.moveToNextNode())) {
            // Cleared at the top of each pass so that only a skip done in this pass bypasses the
            // next moveToNextNode call.
            skipped = 0;
            if (reader.getNodeType() == 15) { // end element
                // End tags of other names are ignored; only the one matching the start tag's name
                // ends the read.
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(),name)) {
                    return;
                }
            }
            else if (reader.getNodeType() == 1) { // element
                // sl_index serves both child names and the attribute: indexes 0 to 6 are children
                // and 7 is name. A child element called name gives 7, which has no case here and
                // is skipped.
                switch (sl_index.indexOf(reader.getName())) {

                    case 0:
                        {
                            // A repeated child replaces the earlier object, so the last fillClrLst
                            // read wins; the same holds for every case below.
                            fillClrLst = new ColorsElementData(reader);

                            break;
                        }
                    case 1:
                        {
                            linClrLst = new ColorsElementData(reader);

                            break;
                        }
                    case 2:
                        {
                            effectClrLst = new ColorsElementData(reader);

                            break;
                        }
                    case 3:
                        {
                            txLinClrLst = new ColorsElementData(reader);

                            break;
                        }
                    case 4:
                        {
                            txFillClrLst = new ColorsElementData(reader);

                            break;
                        }
                    case 5:
                        {
                            txEffectClrLst = new ColorsElementData(reader);

                            break;
                        }
                    case 6:
                        {
                            // This path does not check for an existing extLst, unlike
                            // createExtLst; a second extLst child replaces the first.
                            extLst = new OfficeArtExtensionList(reader);

                            break;
                        }
                    default:
                        // Skip unknown elements
                        reader.skip();
                        // reader.skip() already moved past the whole child, so the flag keeps the
                        // loop from advancing again and losing the next node.
                        skipped = 1;
                        break;

                }

            }
        }

    }



    // Element and attribute names
    private static final com.aspose.slides.internal.helpers.NameIndex sl_index = new com.aspose.slides.internal.helpers.NameIndex(
        new String[]
        {
            "fillClrLst",
            "linClrLst",
            "effectClrLst",
            "txLinClrLst",
            "txFillClrLst",
            "txEffectClrLst",
            "extLst",
            "name"

        });

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            attributeName = reader.getAttributeName();

            // Only an attribute named exactly xmlns is passed over; a prefixed declaration is
            // looked up and then ignored.
            if ("xmlns".equals(attributeName)) {
                continue;
            }

            boolean attributeWasSet = true;

            // Only index 7 is handled, so an attribute named like a child, such as fillClrLst,
            // gives 0, misses the case, is retried through resolveName and is then ignored.
            switch (sl_index.indexOf(reader.getAttributeLocalName())) {

                case 7:
                    name = reader.getAttributeValue();

                    continue;

                default:
                    attributeWasSet = false;
                    break;
            }

            if (!attributeWasSet) {
                switch (sl_index.indexOf(resolveName(reader))) {

                    case 7:
                        name = reader.getAttributeValue();

                        continue;

                    default:
                        break;
                }

            }

        }
        // Brings the reader back to the element node so readContent's isEmptyElement check and
        // child loop start there.
        reader.moveToElement();
    }

    // Constructors

    public StyleLabelElement(com.aspose.slides.ms.System.Xml.XmlReader encodedResource) {
        readFrom(encodedResource);

    }

    public StyleLabelElement() {

        initialize();

    }

    // Default values

    @Override
    protected void setDefaults() {}

    /**
     * Builds fourteen delegates: a Factory and an Appender for each of the six color lists, which
     * only report an identifier string, and a factory and setter for extLst, which also forward to
     * createExtLst and setExtLst.
     */
    @Override
    protected void initDelegates() {
        /** -------------------- AddFillClrLstInternal -------------------- */
        addFillClrLstDelegate = new ColorsElementData.Factory() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.AddFillClrLstInternal()";
}
        };
        /** -------------------- SetFillClrLstInternal -------------------- */
        setFillClrLstDelegate = new ColorsElementData.Appender() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.SetFillClrLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ColorsElementData)";
}
        };

        /** -------------------- AddLinClrLstInternal -------------------- */
        addLinClrLstDelegate = new ColorsElementData.Factory() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.AddLinClrLstInternal()";
}
        };
        /** -------------------- SetLinClrLstInternal -------------------- */
        setLinClrLstDelegate = new ColorsElementData.Appender() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.SetLinClrLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ColorsElementData)";
}
        };

        /** -------------------- AddEffectClrLstInternal -------------------- */
        addEffectClrLstDelegate = new ColorsElementData.Factory() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.AddEffectClrLstInternal()";
}
        };
        /** -------------------- SetEffectClrLstInternal -------------------- */
        setEffectClrLstDelegate = new ColorsElementData.Appender() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.SetEffectClrLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ColorsElementData)";
}
        };

        /** -------------------- AddTxLinClrLstInternal -------------------- */
        addTxLinClrLstDelegate = new ColorsElementData.Factory() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.AddTxLinClrLstInternal()";
}
        };
        /** -------------------- SetTxLinClrLstInternal -------------------- */
        setTxLinClrLstDelegate = new ColorsElementData.Appender() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.SetTxLinClrLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ColorsElementData)";
}
        };

        /** -------------------- AddTxFillClrLstInternal -------------------- */
        addTxFillClrLstDelegate = new ColorsElementData.Factory() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.AddTxFillClrLstInternal()";
}
        };
        /** -------------------- SetTxFillClrLstInternal -------------------- */
        setTxFillClrLstDelegate = new ColorsElementData.Appender() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.SetTxFillClrLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ColorsElementData)";
}
        };

        /** -------------------- AddTxEffectClrLstInternal -------------------- */
        addTxEffectClrLstDelegate = new ColorsElementData.Factory() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.AddTxEffectClrLstInternal()";
}
        };
        /** -------------------- SetTxEffectClrLstInternal -------------------- */
        setTxEffectClrLstDelegate = new ColorsElementData.Appender() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.SetTxEffectClrLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ColorsElementData)";
}
        };

        /** -------------------- AddExtLstInternal -------------------- */
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.AddExtLstInternal()";
}

            // Goes through createExtLst, so the call throws when an extension list is already
            // held.
            @Override
            public ExtensionListBase create() {
                return createExtLst();
            }
        };
        /** -------------------- SetExtLstInternal ------------------------ */
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
}

            // Forwards to setExtLst, which casts the value to OfficeArtExtensionList.
            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ColorsElementData.Factory addFillClrLstDelegate;
    private ColorsElementData.Appender setFillClrLstDelegate;
    private ColorsElementData.Factory addLinClrLstDelegate;
    private ColorsElementData.Appender setLinClrLstDelegate;
    private ColorsElementData.Factory addEffectClrLstDelegate;
    private ColorsElementData.Appender setEffectClrLstDelegate;
    private ColorsElementData.Factory addTxLinClrLstDelegate;
    private ColorsElementData.Appender setTxLinClrLstDelegate;
    private ColorsElementData.Factory addTxFillClrLstDelegate;
    private ColorsElementData.Appender setTxFillClrLstDelegate;
    private ColorsElementData.Factory addTxEffectClrLstDelegate;
    private ColorsElementData.Appender setTxEffectClrLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    @Override
    protected void createChildren() {}

    // element writer

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        // Opens the element; the name attribute is set before the first child is written, and
        // writeEndElement at the end closes it.
        writer.addRelationship(ns, name, null);

        // Fill the structure

        writer.setAttributeValue("name", this.name);

        // Children go out in the same order as sl_index: fill, line and effect lists, then the
        // three text lists, then extLst; a null child is left out without a placeholder.
        if (fillClrLst != null) {
            fillClrLst.writeXml("dgm", writer, "fillClrLst");
        }

        if (linClrLst != null) {
            linClrLst.writeXml("dgm", writer, "linClrLst");
        }

        if (effectClrLst != null) {
            effectClrLst.writeXml("dgm", writer, "effectClrLst");
        }

        if (txLinClrLst != null) {
            txLinClrLst.writeXml("dgm", writer, "txLinClrLst");
        }

        if (txFillClrLst != null) {
            txFillClrLst.writeXml("dgm", writer, "txFillClrLst");
        }

        if (txEffectClrLst != null) {
            txEffectClrLst.writeXml("dgm", writer, "txEffectClrLst");
        }

        if (extLst != null) {
            extLst.writeXml("dgm", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Creates and stores a new empty extension list; if one already exists, whether read or
     * created earlier, it throws instead, so this path never replaces one.
     */
    private ExtensionListBase createExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value) {
        // The cast accepts only an OfficeArtExtensionList and throws ClassCastException for any
        // other ExtensionListBase subtype; null is accepted and clears extLst.
        extLst = (OfficeArtExtensionList)value;
    }

    public final String getName() {
        return this.name;

    }

    public final ColorsElementData getFillClrLst()
    {
        return this.fillClrLst;
    }

    public final ColorsElementData getLinClrLst()
    {
        return this.linClrLst;
    }

    public final ColorsElementData getTxFillClrLst()
    {
        return this.txFillClrLst;
    }


    public abstract static class AddDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }
}
