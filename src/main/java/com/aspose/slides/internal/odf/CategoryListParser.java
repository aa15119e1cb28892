/*
 * Reads a list element whose "cat" children each become a TypeAndPriorityElement, and writes the
 * list back out. readContent collects the children into privateCategories, which setDefaults
 * creates. writeXml opens the element, writes each stored child under prefix "dgm" as "cat", then
 * closes the element. The constructor that takes a reader fills the object through readFrom, and
 * the no-argument constructor goes through initialize.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CategoryListParser extends ElementBase {
	
	/**
	* cat	
	*/
	private List<TypeAndPriorityElement> privateCategories;

	/**
	Returns the category elements of this list.
	
	@return the category elements.
	*/
	public final TypeAndPriorityElement[] getCategories() {
	    // Entries come in the order readContent added them; an empty list gives a zero-length
	    // array.
	    return privateCategories.toArray(new TypeAndPriorityElement[0]);
	}
	
	/**
	 * Both are set in initDelegates, where each anonymous delegate overrides only getDelegateId.
	 */
	private TypeAndPriorityElement.AddTypeDelegate addDelegate;
	private TypeAndPriorityElement.SetTypeDelegate appendDelegate;
	
	@Override
	protected void readContent(XmlReader xr) {
	    // The tag is captured before any read so the loop can recognise this element's matching
	    // end tag.
	    String tag = xr.getName();
	    readAttributes(xr);
	    // An empty element such as <x/> has no children, so privateCategories keeps whatever
	    // setDefaults put there.
	    if (xr.skipEmptyNode()) {
	        return;
	    }

	    // needRead means skipMarkupElement has already moved the reader to the next node, so the
	    // loop test checks that node instead of calling read() again. At end of file the test
	    // falls through to read(). Example: in <lst><ext/><cat/></lst>, skipping ext leaves the
	    // reader on cat, which is then parsed rather than stepped over.
	    boolean needRead = false;
	    while (needRead && !xr.isEof() || xr.read()) {
	        needRead = false;

	        // 15: end element
	        if (xr.getNodeType() == 15 && StringUtil.sameOrEqual(xr.getName(), tag)) {
	            break;
	        }

	        // 1: start element
	        if (xr.getNodeType() == 1) {
	            switch (nameTable.indexOf(xr.getName())) {
	                case 0/*cat*/:
	                    // The child's constructor reads the cat element from the reader's current
	                    // start tag.
	                    TypeAndPriorityElement cat = new TypeAndPriorityElement(xr);
	                    privateCategories.addItem(cat);
	                    break;
	                default:
	                    // Any child other than cat is skipped along with all of its descendants.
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
						     Initializes a new instance of the {@link CategoryListParser} class.
						
						     @param xr The xr.
						    */
						    public CategoryListParser(XmlReader xr) {
						        readFrom(xr);
						    }
						    
						    /**
						     Initializes a new instance of the {@link CategoryListParser} class.
						    */
						    public CategoryListParser() {
						        initialize();
						    }
						    
						    /**
						     Sets the default values.
						    */
						    @Override
						    protected void setDefaults() {
						        
						        // readContent and writeXml both need this list; with no cat
						        // children it stays empty.
						        this.privateCategories=new List<TypeAndPriorityElement>();
						    }
						    
						    @Override
						    protected void initDelegates() {
						        addDelegate= new TypeAndPriorityElement.AddTypeDelegate() {
						                               
									@Override
									public String getDelegateId() {
									    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SDCategoriesElementData.AddCatInternal()";
									}			
						         };
						        
						        appendDelegate= new TypeAndPriorityElement.SetTypeDelegate() {
						                               
									@Override
									public String getDelegateId() {
									    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SDCategoriesElementData.AppendCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SDCategoryElementData)";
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
						        // Opens the element with the caller's prefix and tag; endElement
						        // below closes it.
						        xw.addRelationship(ns, tag, null);
						        Iterator iterator = privateCategories.iterator();
						        try {
						            // Children always use prefix "dgm" and tag "cat", whatever
						            // prefix this list was written with.
						            while (iterator.hasNext()) {
						                ((TypeAndPriorityElement) iterator.next()).writeXml("dgm", xw, "cat");
						            }
						        } finally {
						            // Runs even if a child's writeXml throws, and disposes only
						            // iterators that implement IDisposable.
						            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
						                ((IDisposable) iterator).dispose();
						            }
						        }
						        
						        xw.endElement();
						    }
						
						    /**
						     * "cat" is index 0 and maps to case 0 in readContent; any other name
						     * takes the default branch.
						     */
						    private static final NameIndex nameTable=new NameIndex("cat");
    public static abstract class CategoryListAddBase  extends ConversionBase {
    	
    }
    public static abstract class CategoryListAppendBase  extends ConversionBase {
    	
    }
}
