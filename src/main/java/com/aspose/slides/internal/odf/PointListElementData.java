/*
 * Holds a list of diagram points read from "pt" children, each parsed as a DiagramPointElement,
 * and writes them back in the same order. readContent and appendDelegate both add to
 * privatePoints, which setDefaults creates. The delegate's applyTo calls addPoint, and
 * getAppendDelegate hands that delegate to other code. writeXml opens the element with the
 * caller's prefix and tag, writes each point as "pt" under prefix "dgm", and then closes the
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PointListElementData extends ElementBase {
    
    private List<DiagramPointElement> privatePoints;

    /**
    Returns the point elements of this list.
    
    @return the point elements.
    */
    public final DiagramPointElement[] getPoints() {
        // Order follows reading and appending; an empty list gives a zero-length array.
        return privatePoints.toArray(new DiagramPointElement[0]);
    }
    
    /**
     * Both stay null until initDelegates runs.
     */
    private DiagramPointElement.PointGetterBase addDelegate;
    private DiagramPointElement.PointSetterBase appendDelegate;
    
    @Override
    protected void readContent(XmlReader xr) {
        String tag = xr.getName();
        readAttributes(xr);
        if (xr.skipEmptyNode()) {
            return;
        }

        boolean needRead = false;
        // Example: in <ptLst><ext>..</ext><pt/></ptLst>, skipping ext leaves the reader on pt.
        // Because needRead is true, the loop checks pt directly instead of reading past it.
        while (needRead && !xr.isEof() || xr.read()) {
            needRead = false;

            // 15: end element
            if (xr.getNodeType() == 15 && StringUtil.sameOrEqual(xr.getName(), tag)) {
                break;
            }

            // 1: start element
            if (xr.getNodeType() == 1) {
                switch (nameTable.indexOf(xr.getName())) {
                    case 0/*pt*/:
                        // The point's constructor consumes the pt element from the current start
                        // tag.
                        DiagramPointElement pt = new DiagramPointElement(xr);
                        privatePoints.addItem(pt);
                        break;
                    default:
                        xr.skipMarkupElement();
                        needRead = true;
                        break;
                }
            }
        }
    }
    

    private void readAttributes(XmlReader xr) {
        
    }

    
    /**
     Initializes a new instance of the {@link PointListElementData} class.
    
     @param xr The xr.
    */
    public PointListElementData(XmlReader xr) {
        readFrom(xr);
    }
    
    /**
     Initializes a new instance of the {@link PointListElementData} class.
    */
    public PointListElementData() {
        initialize();
    }
    
    /**
     Sets the default values.
    */
    @Override
    protected void setDefaults() {
        
        // readContent and addPoint both add to this list, so it must exist before either runs.
        this.privatePoints=new List<DiagramPointElement>();
    }
    
    @Override
    protected void initDelegates() {
        addDelegate= new DiagramPointElement.PointGetterBase() {
                               
							@Override
							public String getDelegateId() {
							    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtListElementData.AddPtInternal()";
							}			
                         };
        
        appendDelegate= new DiagramPointElement.PointSetterBase() {
                               
							@Override
							public String getDelegateId() {
							    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtListElementData.AppendPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData)";
							}

							@Override
							public void applyTo(DiagramPointElement element) {
							    // Appended points go into the same list that readContent fills,
							    // after any earlier entries, so writeXml emits them too.
							    PointListElementData.this.addPoint(element);
							}
                         };
    }
    
    
    @Override
    protected void createChildren() {
        
    }
    
    
    /**
     Writes to writer
    
     @param xw Xml stream writer.
    
    
    */
    @Override
    public void writeXml(String ns, RelationshipUriResolver xw, String tag) {
        xw.addRelationship(ns, tag, null);
        // Points are written with the fixed prefix "dgm" and tag "pt", whatever prefix the list
        // uses.
        Iterator iterator = privatePoints.iterator();
        try {
            while (iterator.hasNext()) {
                ((DiagramPointElement) iterator.next()).writeXml("dgm", xw, "pt");
            }
        } finally {
            // Runs even if a point's write throws; iterators that do not implement IDisposable are
            // left alone.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        
        xw.endElement();
    }
    
    /**
     * Returns null if initDelegates has not run yet.
     */
    public final DiagramPointElement.PointSetterBase getAppendDelegate() {
        return appendDelegate;
    }
    
    private void addPoint(DiagramPointElement pt) {
        privatePoints.addItem(pt);
    }
    
    private static final NameIndex nameTable=new NameIndex("pt");
    
}
