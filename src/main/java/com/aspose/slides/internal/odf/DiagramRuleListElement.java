/*
 * Keeps a list of "rule" children, each parsed as a NumericRule and stored in privateRules in
 * document order. readContent fills the list and skips any other child. writeXml opens the element
 * with the caller's prefix and tag, writes each rule as "rule" under prefix "dgm", and closes the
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

public class DiagramRuleListElement extends ElementBase {
	/**
	 * setDefaults creates this list; getRules returns its entries as an array.
	 */
	private List<NumericRule> privateRules;
	public final NumericRule[] getRules() {
		return privateRules.toArray(new NumericRule[0]);
	}
	private NumericRule.ExtLstProvider addDelegate;
	private NumericRule.ExtLstSetter appendDelegate;
	@Override
	protected void readContent(XmlReader xr) {
		String tag = xr.getName();
		readAttributes(xr);
		if (xr.skipEmptyNode()) {
		    return;
		}

		boolean needRead = false;
		// When needRead is set, skipMarkupElement has already left the reader on the next node, so
		// read() is called again only at end of file.
		while (needRead && !xr.isEof() || xr.read()) {
		     needRead = false;

		     // 15: end element
		     if (xr.getNodeType() == 15 && StringUtil.sameOrEqual(xr.getName(), tag)) {
		          break;
		     }

		     // 1: start element
		     if (xr.getNodeType() == 1) {
		          switch (nameTable.indexOf(xr.getName())) {
		          case 0/*rule*/:
		               // NumericRule reads its own element, starting at this start tag.
		               NumericRule rule = new NumericRule(xr);
		               privateRules.addItem(rule);
		               break;
		          default:
		               // Unrecognised children are skipped together with their whole subtree.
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
	 Initializes a new instance of the {@link DiagramRuleListElement} class.
	
	 @param xr The xr.
	*/
	public DiagramRuleListElement(XmlReader xr) {
		readFrom(xr);
	}
	
	/**
	 Initializes a new instance of the {@link DiagramRuleListElement} class.
	*/
	public DiagramRuleListElement() {
		initialize();
	}
	
	/**
	 Sets the default values.
	*/
	@Override
	protected void setDefaults() {
		
		this.privateRules = new List<NumericRule>();
	}
	
	
	@Override
	protected void initDelegates() {
	    
		this.addDelegate = new NumericRule.ExtLstProvider() {
			
			@Override
			public String getDelegateId() {
			    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_RulesElementData.AddRuleInternal()";
			}			
	    };
		this.appendDelegate  = new NumericRule.ExtLstSetter() {
			
			@Override
			public String getDelegateId() {
			    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_RulesElementData.AppendRuleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_NumericRuleElementData)";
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
	public void writeXml(String prefix, RelationshipUriResolver xw, String tag) {
	    xw.addRelationship(prefix, tag, null);
	    Iterator iterator = privateRules.iterator();
	    try {
	    	// Rules are written in list order with the fixed prefix "dgm", regardless of the
	    	// prefix passed in.
	    	while (iterator.hasNext()) {
	    		((NumericRule) iterator.next()).writeXml("dgm", xw, "rule");
	    	}
	    } finally {
	    	// Runs even if a rule's writeXml throws, and acts only on iterators that implement
	    	// IDisposable.
	    	if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
	    		((IDisposable) iterator).dispose();
	    	}
	    }
	    xw.endElement();
	}
	/**
	 * Only "rule" maps to index 0; every other child name takes the default branch.
	 */
	private static final NameIndex nameTable = new NameIndex("rule");

}
