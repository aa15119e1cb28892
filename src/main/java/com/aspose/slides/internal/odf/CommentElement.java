/*
 * Models one comment element: two Guid identifiers, a status symbol, creation and start dates, an
 * assignee, a completion value and up to eight optional child elements (marker lists, an anchor, a
 * position, a reply list, a text body and an extension list). The reader constructor passes the
 * reader to readFrom; the readContent override first stores attributes through readAttributes,
 * then builds each child from its start tag by its index in elementNames. writeXml does the
 * reverse: it writes the attributes, leaves out those still at their defaults, and then writes
 * each non-null child under the "p188" prefix in a fixed order. Adder delegates created in
 * initDelegates reach the private add methods, which create a child only while none exists.
 */
package com.aspose.slides.internal.odf;

public class CommentElement extends com.aspose.slides.internal.odf.ElementBase
{
    /**
     * The Guid and DoubleHolder fields are never reassigned by the setters; values are copied into
     * them with copyTo, so a reference from a getter stays tied to this comment.
     */
    private com.aspose.slides.ms.System.Guid commentId = new com.aspose.slides.ms.System.Guid();
    private com.aspose.slides.ms.System.Guid authorIdValue = new com.aspose.slides.ms.System.Guid();
    /**
     * Holds a symbol id from OdfMarkerSymbols; activeStatusId is the default, and writeXml does
     * not write the status while it holds that value.
     */
    private int status;
    private com.aspose.slides.ms.System.DoubleHolder created = new com.aspose.slides.ms.System.DoubleHolder();
    private com.aspose.slides.ms.System.DoubleHolder startDate = new com.aspose.slides.ms.System.DoubleHolder();
    private String assignedTo;
    /**
     * Stored as a percentage, so 25 means 25%; 0 means unset and is not written.
     */
    private float complete;
    private CommandMarksElement sldMkLst;
    private com.aspose.slides.internal.odf.MarkerElementData deMkLst;
    private com.aspose.slides.internal.odf.CommandMarkersElementData txMkLst;
    private com.aspose.slides.internal.odf.EmptyElement2 unknownAnchor;
    private com.aspose.slides.internal.odf.Offset2D pos;
    private com.aspose.slides.internal.odf.CommentReplyList replyLst;
    private com.aspose.slides.internal.odf.TextBodyElement txBody;
    private com.aspose.slides.internal.odf.ExtLstElement extLst;
    /**
     * Each child has an adder/setter delegate pair. Every delegate returns a fixed id string, and
     * adders that override a factory method forward to the matching private add method.
     */
    private com.aspose.slides.internal.odf.CommandMarksElement.MarksFactory sldMkLstAdder;
    private com.aspose.slides.internal.odf.CommandMarksElement.MarksAppender sldMkLstSetter;
    private com.aspose.slides.internal.odf.MarkerElementData.ElementFactory deMkLstAdder;
    private com.aspose.slides.internal.odf.MarkerElementData.ElementBase deMkLstSetter;
    private com.aspose.slides.internal.odf.CommandMarkersElementData.ChildBuilder txMkLstAdder;
    private com.aspose.slides.internal.odf.CommandMarkersElementData.ChildBuilderBase txMkLstSetter;
    private com.aspose.slides.internal.odf.EmptyElement2.AddDelegate unknownAnchorAdder;
    private com.aspose.slides.internal.odf.EmptyElement2.SetDelegate unknownAnchorSetter;
    private com.aspose.slides.internal.odf.Offset2D.Offset2DFactory posAdder;
    private com.aspose.slides.internal.odf.Offset2D.OffsetXType posSetter;
    private com.aspose.slides.internal.odf.CommentReplyList.AddReplyDelegate replyLstAdder;
    private com.aspose.slides.internal.odf.CommentReplyList.AppendReplyDelegate replyLstSetter;
    private com.aspose.slides.internal.odf.TextBodyElement.BodyFactory txBodyAdder;
    private com.aspose.slides.internal.odf.TextBodyElement.BodySetter txBodySetter;
    private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory extLstAdder;
    private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Assigned in the static block from the "active" symbol, so an attribute value "active" parses
     * to this same id.
     */
    public static final int activeStatusId;
    /**
     * A copy of DoubleHolder.DEFAULT; a startDate equal to it is omitted on write.
     */
    public static final com.aspose.slides.ms.System.DoubleHolder defaultDate;
    /**
     * Indices 0 to 7 are child element names and 8 to 14 are attribute names. readContent and
     * readAttributes switch on these indices, so reordering or inserting names changes which
     * branch handles which name.
     */
    private static final com.aspose.slides.internal.events2.NameIndex elementNames = new com.aspose.slides.internal.events2.NameIndex("sldMkLst", "deMkLst", "txMkLst", "unknownAnchor", "pos", "replyLst", "txBody", "extLst", "id", "authorId", 
        "status", "created", "startDate", "assignedTo", "complete");
    
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // Taken before the attributes are visited, so the loop below can recognise this element's
        // own end tag by name and stop there instead of at a nested end tag.
        String elementName = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag; reading on would consume the
        // parent's following nodes.
        if (reader.isEmptyElement())
            return;
        // After reader.skip() the reader already sits on the node that follows the skipped
        // subtree, so the next test must look at that node without calling read() again, or that
        // node would be lost.
        boolean skip = false;
        // Node type 15 is the end tag of this element, node type 1 the start of a child element.
        while ((skip && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getName(), elementName)))
        {
            skip = false;
            // Text, whitespace and other non-element nodes between children are ignored.
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // Children are matched by local name only, so any namespace prefix on them is
            // accepted.
            switch (com.aspose.slides.internal.odf.CommentElement.elementNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    // A repeated child element replaces the earlier one here; only the add methods
                    // refuse duplicates.
                    sldMkLst = new CommandMarksElement(reader);
                    break;
                case 1:
                    deMkLst = new com.aspose.slides.internal.odf.MarkerElementData(reader);
                    break;
                case 2:
                    txMkLst = new com.aspose.slides.internal.odf.CommandMarkersElementData(reader);
                    break;
                case 3:
                    unknownAnchor = new com.aspose.slides.internal.odf.EmptyElement2(reader);
                    break;
                case 4:
                    pos = new com.aspose.slides.internal.odf.Offset2D(reader);
                    break;
                case 5:
                    replyLst = new com.aspose.slides.internal.odf.CommentReplyList(reader);
                    break;
                case 6:
                    txBody = new com.aspose.slides.internal.odf.TextBodyElement(reader);
                    break;
                case 7:
                    extLst = new com.aspose.slides.internal.odf.ExtLstElement(reader);
                    break;
                // Unknown children, and children whose local name equals one of the attribute
                // entries (indices 8 to 14), are skipped whole.
                default:
                    reader.skip();
                    skip = true;
                    break;
            }
        }
    }
    
    /**
     * Visits every attribute of the current element and stores the recognised ones, matching first
     * by local name and, for an attribute whose local name does not fall in cases 8 to 14, again
     * by the name resolveName returns for it.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            switch (com.aspose.slides.internal.odf.CommentElement.elementNames.indexOf(reader.getLocalName()))
            {
                case 8:
                    // writeXml writes this back upper-cased and wrapped in braces.
                    commentId = new com.aspose.slides.ms.System.Guid(reader.getValue());
                    break;
                case 9:
                    authorIdValue = new com.aspose.slides.ms.System.Guid(reader.getValue());
                    break;
                case 10:
                    status = com.aspose.slides.internal.odf.OdfMarkerSymbols.parseSymbol(reader.getValue());
                    break;
                case 11:
                    // created and startDate are filled in place through copyTo, so the holders
                    // created with the fields are kept.
                    com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getDefault(), 16).copyTo(created);
                    break;
                case 12:
                    com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getDefault(), 16).copyTo(startDate);
                    break;
                case 13:
                    assignedTo = reader.getValue();
                    break;
                case 14:
                    // A trailing '%' marks a percentage: "25%" drops the sign and parses to 25.
                    // Otherwise the value counts thousandths of a percent, so "25000" gives 25000
                    // / 1000 = 25. An empty value makes charAt(-1) throw
                    // StringIndexOutOfBoundsException.
                    complete = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? (float)com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(com.aspose.slides.ms.System.StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)) : (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseFloat(reader.getValue()) / 1000.0f);
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // Retry with the resolved attribute name.
                switch (com.aspose.slides.internal.odf.CommentElement.elementNames.indexOf(resolveName(reader)))
                {
                    case 8:
                        commentId = new com.aspose.slides.ms.System.Guid(reader.getValue());
                        break;
                    case 9:
                        authorIdValue = new com.aspose.slides.ms.System.Guid(reader.getValue());
                        break;
                    case 10:
                        status = com.aspose.slides.internal.odf.OdfMarkerSymbols.parseSymbol(reader.getValue());
                        break;
                    case 11:
                        com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getDefault(), 16).copyTo(created);
                        break;
                    case 12:
                        com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getDefault(), 16).copyTo(startDate);
                        break;
                    case 13:
                        assignedTo = reader.getValue();
                        break;
                    case 14:
                        complete = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? (float)com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(com.aspose.slides.ms.System.StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)) : (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseFloat(reader.getValue()) / 1000.0f);
                        break;
                    // Attributes matching neither name are ignored.
                    default:
                        break;
                }
            }
        }
        // Moves the reader back from the last attribute to the element itself, which readContent
        // needs before it tests isEmptyElement and reads the children.
        reader.moveToElement();
    }
    
    /**
     * Expects the reader on this element's start tag, since readContent takes the element name and
     * attributes from the current node.
     */
    public CommentElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        super();

        readFrom(reader);
    }
    
    /**
     * Creates a comment without XML input, as CommentListElement.addComment does.
     */
    public CommentElement()
    {
        super();

        initialize();
    }
    
    /**
     * Sets the attribute values writeXml compares against: an active status, defaultDate as
     * startDate, an empty assignee and 0 completion are then omitted on output, while id, authorId
     * and created are written in every case. Children are not touched and stay null until parsed
     * or added.
     */
    @Override
    protected void setDefaults()
    {
        com.aspose.slides.ms.System.Guid.EMPTY.copyTo(commentId);
        com.aspose.slides.ms.System.Guid.EMPTY.copyTo(authorIdValue);
        status = com.aspose.slides.internal.odf.CommentElement.activeStatusId;
        com.aspose.slides.ms.System.DoubleHolder.DEFAULT.copyTo(created);
        com.aspose.slides.internal.odf.CommentElement.defaultDate.copyTo(startDate);
        assignedTo = "";
        complete = 0.0f;
    }
    
    /**
     * The adders for sldMkLst, deMkLst, txMkLst, pos, replyLst, txBody and extLst forward to the
     * private add methods, so a second call for the same child throws. The txBody and extLst
     * setters replace the child directly.
     */
    @Override
    protected void initDelegates()
    {
        sldMkLstAdder = new CommandMarksElement.MarksFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddSldMkLstInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.CommandMarksElement getOwner()
            {
                return CommentElement.this.addSldMkLst();
            }
        };
        sldMkLstSetter = new CommandMarksElement.MarksAppender()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetSldMkLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.pc_CT_SlideMonikerListElementData)";
            }
        };
        deMkLstAdder = new com.aspose.slides.internal.odf.MarkerElementData.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddDeMkLstInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.MarkerElementData create()
            {
                return CommentElement.this.addDeMkLst();
            }
        };
        deMkLstSetter = new com.aspose.slides.internal.odf.MarkerElementData.ElementBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetDeMkLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ac_CT_DrawingElementMonikerListElementData)";
            }
        };
        txMkLstAdder = new com.aspose.slides.internal.odf.CommandMarkersElementData.ChildBuilder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddTxMkLstInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.CommandMarkersElementData create()
            {
                return CommentElement.this.addTxMkLst();
            }
        };
        txMkLstSetter = new com.aspose.slides.internal.odf.CommandMarkersElementData.ChildBuilderBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetTxMkLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ac_CT_TextCharRangeMonikerListElementData)";
            }
        };
        unknownAnchorAdder = new com.aspose.slides.internal.odf.EmptyElement2.AddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddUnknownAnchorInternal()";
            }
        };
        unknownAnchorSetter = new com.aspose.slides.internal.odf.EmptyElement2.SetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetUnknownAnchorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentUnknownAnchorElementData)";
            }
        };
        posAdder = new com.aspose.slides.internal.odf.Offset2D.Offset2DFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddPosInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.Offset2D create()
            {
                return CommentElement.this.addPos();
            }
        };
        posSetter = new com.aspose.slides.internal.odf.Offset2D.OffsetXType()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Point2DElementData)";
            }
        };
        replyLstAdder = new com.aspose.slides.internal.odf.CommentReplyList.AddReplyDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddReplyLstInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.CommentReplyList createReply()
            {
                return CommentElement.this.addReplyLst();
            }
        };
        replyLstSetter = new com.aspose.slides.internal.odf.CommentReplyList.AppendReplyDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetReplyLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyListElementData)";
            }
        };
        txBodyAdder = new com.aspose.slides.internal.odf.TextBodyElement.BodyFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddTxBodyInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.TextBodyElement create()
            {
                return CommentElement.this.addTxBody();
            }
        };
        txBodySetter = new com.aspose.slides.internal.odf.TextBodyElement.BodySetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetTxBodyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }
            
            // Goes through setTxBody, which replaces any existing body without the duplicate check
            // that addTxBody applies.
            @Override
            public void apply(com.aspose.slides.internal.odf.TextBodyElement body)
            {
                CommentElement.this.setTxBody(body);
            }
        };
        extLstAdder = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.AddExtLstInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.ExtensionListBase create()
            {
                return CommentElement.this.addExtLst();
            }
        };
        extLstSetter = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
            
            // setExtLst casts to ExtLstElement, so a list of another ExtensionListBase subtype
            // causes a ClassCastException.
            @Override
            public void apply(com.aspose.slides.internal.odf.ExtensionListBase list)
            {
                CommentElement.this.setExtLst(list);
            }
        };
    }
    
    /**
     * No child is created ahead of time; each child field stays null until it is parsed, added or
     * set.
     */
    @Override
    protected void createChildren()
    {
    }
    
    /**
     * Opens the element with the caller's prefix and name, sets every attribute before writing any
     * child, then closes the element.
     */
    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);
        // Both Guids are formatted, upper-cased in the invariant culture and wrapped in "{" and
        // "}".
        resolver.setAttributeValue("id", com.aspose.slides.ms.System.StringUtil.concatAll("{", com.aspose.slides.ms.System.StringUtil.toUpperInvariant(com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatGuidValue(commentId.getValue())), "}"));
        resolver.setAttributeValue("authorId", com.aspose.slides.ms.System.StringUtil.concatAll("{", com.aspose.slides.ms.System.StringUtil.toUpperInvariant(com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatGuidValue(authorIdValue.getValue())), "}"));
        // Status is written only when it is not active, which matches the default set in
        // setDefaults.
        if (status != com.aspose.slides.internal.odf.CommentElement.activeStatusId)
            resolver.setAttributeValue("status", com.aspose.slides.internal.odf.OdfMarkerSymbols.formatSymbol(status));
        // created is written in every case, with seven fractional-second digits and the K zone
        // specifier.
        resolver.setAttributeValue("created", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDate(created.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        // startDate is written only when it differs from defaultDate.
        if (com.aspose.slides.ms.System.DoubleHolder.notEquals(startDate, com.aspose.slides.internal.odf.CommentElement.defaultDate))
            resolver.setAttributeValue("startDate", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDate(startDate.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        if (!"".equals(assignedTo))
            resolver.setAttributeValue("assignedTo", assignedTo);
        // Zero completion is omitted. With mapUris set, the percentage is written with a "%"
        // suffix. Otherwise it is scaled back to thousandths and rounded half to even, so 25 gives
        // 25000 and 0.0625 gives 62.5, which rounds to 62.
        if (!(complete == 0.0f))
        {
            if (resolver.mapUris)
            {
                resolver.setAttributeValue("complete", com.aspose.slides.ms.System.StringUtil.concatAll(com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatFloat(complete), "%"));
            }
            else
            {
                resolver.setAttributeValue("complete", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatNumber(com.aspose.slides.internal.events2.TypeChecks.convertTo(com.aspose.slides.ms.System.MathHelper.roundToEven(complete * 1000.0f), 14)));
            }
        }
        // Children are written in this fixed order, whatever order they were parsed or added in,
        // and absent children are left out.
        if (sldMkLst != null)
            sldMkLst.writeXml("p188", resolver, "sldMkLst");
        if (deMkLst != null)
            deMkLst.writeXml("p188", resolver, "deMkLst");
        if (txMkLst != null)
            txMkLst.writeXml("p188", resolver, "txMkLst");
        if (unknownAnchor != null)
            unknownAnchor.writeXml("p188", resolver, "unknownAnchor");
        if (pos != null)
            pos.writeXml("p188", resolver, "pos");
        if (replyLst != null)
            replyLst.writeXml("p188", resolver, "replyLst");
        if (txBody != null)
            txBody.writeXml("p188", resolver, "txBody");
        if (extLst != null)
            extLst.writeXml("p188", resolver, "extLst");
        // Closes the element opened by addRelationship at the top of this method.
        resolver.endElement();
    }
    
    public final com.aspose.slides.internal.odf.CommandMarksElement.MarksFactory getSldMkLstAdder()
    {
        return sldMkLstAdder;
    }
    /**
     * Allows at most one sldMkLst per comment and throws on a second call; the other add methods
     * follow the same rule for their own child.
     */
    private com.aspose.slides.internal.odf.CommandMarksElement addSldMkLst()
    {
        if (sldMkLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <sldMkLst> element can be added.");
        // The new child is stored before it is returned, so the caller fills in the same instance
        // that writeXml will later write.
        sldMkLst = new CommandMarksElement();
        return sldMkLst;
    }
    
    public final com.aspose.slides.internal.odf.MarkerElementData.ElementFactory getDeMkLstAdder()
    {
        return deMkLstAdder;
    }
    private com.aspose.slides.internal.odf.MarkerElementData addDeMkLst()
    {
        if (deMkLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <deMkLst> element can be added.");
        deMkLst = new com.aspose.slides.internal.odf.MarkerElementData();
        return deMkLst;
    }
    
    public final com.aspose.slides.internal.odf.CommandMarkersElementData.ChildBuilder getTxMkLstAdder()
    {
        return txMkLstAdder;
    }
    private com.aspose.slides.internal.odf.CommandMarkersElementData addTxMkLst()
    {
        if (txMkLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <txMkLst> element can be added.");
        txMkLst = new com.aspose.slides.internal.odf.CommandMarkersElementData();
        return txMkLst;
    }
    
    public final com.aspose.slides.internal.odf.Offset2D.Offset2DFactory getPosAdder()
    {
        return posAdder;
    }
    private com.aspose.slides.internal.odf.Offset2D addPos()
    {
        if (pos != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <pos> element can be added.");
        pos = new com.aspose.slides.internal.odf.Offset2D();
        return pos;
    }
    
    public final com.aspose.slides.internal.odf.CommentReplyList.AddReplyDelegate getReplyLstAdder()
    {
        return replyLstAdder;
    }
    private com.aspose.slides.internal.odf.CommentReplyList addReplyLst()
    {
        if (replyLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <replyLst> element can be added.");
        replyLst = new com.aspose.slides.internal.odf.CommentReplyList();
        return replyLst;
    }
    
    public final com.aspose.slides.internal.odf.TextBodyElement.BodyFactory getTxBodyAdder()
    {
        return txBodyAdder;
    }
    private com.aspose.slides.internal.odf.TextBodyElement addTxBody()
    {
        if (txBody != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <txBody> element can be added.");
        txBody = new com.aspose.slides.internal.odf.TextBodyElement();
        return txBody;
    }
    
    /**
     * Accepts null, which removes the text body from the output.
     */
    private void setTxBody(com.aspose.slides.internal.odf.TextBodyElement value)
    {
        txBody = value;
    }
    private com.aspose.slides.internal.odf.ExtensionListBase addExtLst()
    {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new com.aspose.slides.internal.odf.ExtLstElement();
        return extLst;
    }
    
    private void setExtLst(com.aspose.slides.internal.odf.ExtensionListBase value)
    {
        // The cast throws when value is not an ExtLstElement.
        extLst = (com.aspose.slides.internal.odf.ExtLstElement)value;
    }
    
    /**
     * Returns the live Guid, not a copy; setCommentId copies into this same instance.
     */
    public final com.aspose.slides.ms.System.Guid getCommentId()
    {
        return commentId;
    }
    
    public final void setCommentId(com.aspose.slides.ms.System.Guid value)
    {
        // Copies into the existing Guid so that references already handed out see the new value; a
        // null value throws NullPointerException.
        value.copyTo(commentId);
    }
    
    public final com.aspose.slides.ms.System.Guid getAuthorId()
    {
        return authorIdValue;
    }
    
    public final void setAuthorId(com.aspose.slides.ms.System.Guid value)
    {
        value.copyTo(authorIdValue);
    }
    
    public final int getStatus()
    {
        return status;
    }
    
    /**
     * Any int is stored; writeXml formats it with OdfMarkerSymbols.formatSymbol unless it equals
     * activeStatusId.
     */
    public final void setStatus(int value)
    {
        status = value;
    }
    
    public final com.aspose.slides.ms.System.DoubleHolder getCreated()
    {
        return created;
    }
    
    public final void setCreated(com.aspose.slides.ms.System.DoubleHolder value)
    {
        // Copies into the existing holder, as setCommentId does, instead of keeping the caller's
        // instance.
        value.copyTo(created);
    }
    
    /**
     * This getter and the ones below return null when that child was neither parsed nor added.
     */
    public final com.aspose.slides.internal.odf.MarkerElementData getDeMkLst()
    {
        return deMkLst;
    }
    
    public final com.aspose.slides.internal.odf.CommandMarkersElementData getTxMkLst()
    {
        return txMkLst;
    }
    
    public final com.aspose.slides.internal.odf.Offset2D getPos()
    {
        return pos;
    }
    
    public final com.aspose.slides.internal.odf.CommentReplyList getReplyLst()
    {
        return replyLst;
    }
    
    public final com.aspose.slides.internal.odf.TextBodyElement getTxBody()
    {
        return txBody;
    }
    
    static
    {
        // Uses the same symbol table as the status attribute parser, so a parsed "active" equals
        // this id and is left out on write.
        activeStatusId = com.aspose.slides.internal.odf.OdfMarkerSymbols.parseSymbol("active");
        defaultDate = com.aspose.slides.ms.System.DoubleHolder.DEFAULT.copy();
    }
    
    /**
     * Base type for the comment setter delegate held by CommentListElement; it adds no members.
     */
    public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase
    {
    }
    
    /**
     * CommentListElement implements create to append a new empty comment to its list and return
     * it.
     */
    public static abstract class Adder extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract com.aspose.slides.internal.odf.CommentElement create();
    }
}
