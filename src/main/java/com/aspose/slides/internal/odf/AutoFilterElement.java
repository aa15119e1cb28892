/*
 * Models an auto-filter element that is read from XML and written back to it. readContent reads
 * the attributes first, which sets ref. It then walks the child elements, appending to
 * filterColumns and filling the sortState and extLst slots. writeXml emits the same content in a
 * fixed order: ref, each filter column, the sort state and the extension list, leaving out
 * whatever is null. The delegate objects built in initDelegates carry identifier strings, and two
 * of them forward to the private setters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AutoFilterElement extends ElementBase
{
    /**
     * Stays null unless a ref attribute is read or resolved; writeXml leaves the attribute out
     * while it is null.
     */
    private String ref;

    /**
     * Filter columns in document order. setDefaults creates this list, and readContent calls
     * addItem on it, so it must exist before any filterColumn child is read.
     */
    private List<FilterColumn> filterColumns;

    /**
     * A null value means writeXml writes no sortState child.
     */
    private SortStateElement sortState;

    /**
     * A null value means writeXml writes no extLst child.
     */
    private ExtensionList2 extLst;

    @Override
    protected void readContent(XmlReader __reader)
    {
        // Saved so the loop stops only at an end tag carrying this element's own name.
        String __elementLocalName = __reader.getLocalName();
        // readAttributes ends with moveToElement, so the reader is back on the start tag when
        // isEmptyElement is tested.
        readAttributes(__reader);
        // A self-closing element has no children, so nothing after it belongs to this element.
        if (__reader.isEmptyElement())
        {
            return;
        }
        // Set after skipElement, which already leaves the reader on the next node. The loop then
        // tests that node without calling read, so a sibling that directly follows an unknown
        // element is not passed over.
        boolean __complexTypeFirstSkipped = false;
        // Walk the child nodes until the end tag (node type 15) of this element; node type 1 is a start tag
        while ((__complexTypeFirstSkipped || __reader.read())
            && (__reader.getNodeType() != 15 || !StringUtil.nameEquals(__reader.getLocalName(),
                __elementLocalName)))
        {
            __complexTypeFirstSkipped = false;
            if (__reader.getNodeType() == 1)
            {
                // Positions 0 to 2 of the name table are child names. A child named ref yields 3
                // and falls to the default skip.
                switch (elementNames.indexOf(__reader.getLocalName()))
                {
                    case 0:
                        FilterColumn filterColumn;
                        filterColumn = new FilterColumn(__reader);
                        // Entries are appended rather than replaced, so two filterColumn children
                        // give a list of two entries.
                        filterColumns.addItem(filterColumn);
                        break;

                    case 1:
                        // A later sortState child replaces an earlier one.
                        sortState = new SortStateElement(__reader);
                        break;

                    case 2:
                        // A later extLst child replaces an earlier one.
                        extLst = new ExtensionList2(__reader);
                        break;

                    default:
                        __reader.skipElement();
                        __complexTypeFirstSkipped = true;
                        break;
                }
            }
        }
    }

    /**
     * One table serves both child and attribute matching. Its positions are the case labels in
     * both switches, so reordering the names changes which branch runs.
     */
    private static final NameIndex elementNames = new NameIndex("filterColumn", "sortState", "extLst", "ref");

    private void readAttributes(XmlReader __reader)
    {
        while ((__reader.moveToNextAttribute()))
        {
            String writerNsId = __reader.getAttributePrefix();
            // Namespace declarations are passed over so they are never read as data attributes.
            if ("xmlns".equals(writerNsId))
            {
                continue;
            }
            String localName = __reader.getAttributeLocalName();
            boolean handled = true;
            // The first match is tried on the bare local name.
            switch (elementNames.indexOf(localName))
            {
                case 3:
                    ref = __reader.getAttributeValue();
                    break;

                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // Fallback: when the local name is not known, the name returned by resolveName is
                // looked up instead. Anything still unmatched is ignored.
                switch (elementNames.indexOf(resolveName(__reader)))
                {
                    case 3:
                        ref = __reader.getAttributeValue();
                        break;

                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, which readContent's
        // next calls expect.
        __reader.moveToElement();
    }

    public AutoFilterElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public AutoFilterElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Only the list gets a default; ref, sortState and extLst stay null.
        filterColumns = new List<FilterColumn>();
    }

    private FilterColumn.ElementDelegate addFilterColumnFactory;

    private FilterColumn.ElementHandler2 appendFilterColumnSetter;

    private SortStateElement.SortStateAddDelegate addSortStateFactory;

    private SortStateElement.SortStateSetDelegate sortStateSetter;

    private ExtensionList2.ExtLstAddDelegate addExtLstFactory;

    private ExtensionList2.ExtLstSetDelegate extLstSetter;

    @Override
    protected void initDelegates()
    {
        // Overrides only getDelegateId.
        addFilterColumnFactory = new FilterColumn.ElementDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData.AddFilterColumnInternal()";
            }
        };
        appendFilterColumnSetter = new FilterColumn.ElementHandler2()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData.AppendFilterColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FilterColumnElementData)";
            }
        };
        addSortStateFactory = new SortStateElement.SortStateAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData.AddSortStateInternal()";
            }
        };
        // Besides its identifier, this setter forwards set to setSortState.
        sortStateSetter = new SortStateElement.SortStateSetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData.SetSortStateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortStateElementData)";
            }

            @Override
            public void set(SortStateElement value)
            {
                setSortState((value));
            }
        };
        addExtLstFactory = new ExtensionList2.ExtLstAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData.AddExtLstInternal()";
            }
        };
        // Besides its identifier, this setter forwards set to setExtLst.
        extLstSetter = new ExtensionList2.ExtLstSetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionList2 value)
            {
                setExtLst((value));
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String writerNsId, RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element under the caller's namespace id. endElement at the end closes it, so
        // every write in between nests inside.
        resolver.addRelationship(writerNsId, elementName, null);
        if (ref != null)
        {
            resolver.setAttributeValue("ref", ref);
        }

        // Columns are written in list order, each with the ssml prefix whatever writerNsId is.
        Iterator<FilterColumn> iterator = filterColumns.iterator();
        try
        {
            while (iterator.hasNext())
            {
                iterator.next().writeXml("ssml", resolver, "filterColumn");
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and inside finally, so
            // disposal happens even if a column write throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        if (sortState != null)
        {
            sortState.writeXml("ssml", resolver, "sortState");
        }
        if (extLst != null)
        {
            extLst.writeXml("ssml", resolver, "extLst");
        }
        resolver.endElement();
    }

    private void setSortState(SortStateElement value)
    {
        sortState = value;
    }

    private void setExtLst(ExtensionList2 value)
    {
        extLst = value;
    }

    public static abstract class AutoFilterFactory extends ConversionBase
    {
    }

    /**
     * Callback type whose set receives an AutoFilterElement.
     */
    public static abstract class AutoFilterSetter extends ConversionBase
    {
        public abstract void set(AutoFilterElement value);
    }
}
