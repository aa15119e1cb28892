/*
 * Gives lazy access to four records, each stored inside a child block found by its tag name,
 * ___PPT9 through ___PPT12. Each getter first returns its cached field. Otherwise it looks up the
 * named block and caches what that block's getFirstChild returns. If the block is absent and the
 * container is editable, it builds a new DocumentRecord2 holding a tag StringRecord at instance 0
 * and a new record, and caches that record. When neither path applies, the getter returns null and
 * repeats the lookup on its next call.
 */
package com.aspose.slides.internal.records5;

public class EnvironmentAtom extends RecordContainer2 
{
 
	private BrushRecord pptDocumentRecord = null;
	private PptSlideRecord pptSlideRecord = null;
	private PptMasterRecord pptMasterRecord = null;
	private PptNotesRecord pptNotesRecord = null;
	
	public final BrushRecord getPptDocumentRecord()
	{
		if (pptDocumentRecord != null) {
			return pptDocumentRecord;
		}
		
		RecordBlock doc = findChildByName("___PPT9");		
		
		if (doc != null) 
		{
			// The cast throws ClassCastException if the block's first child is of another record
			// type.
			pptDocumentRecord = (BrushRecord) doc.getFirstChild();
		}
		else if (isEditable())
		{
			// The new block gets the tag string first and the data record second, and each child's
			// parent is set to the block that holds it.
			doc = new DocumentRecord2();
			doc.setParent(this);
			getChildren().addItem(doc);
			
			StringRecord clientVerAtom = new StringRecord("___PPT9", (short)0);
			clientVerAtom.setParent(doc);
			
			doc.getChildren().addItem(clientVerAtom);
			
			pptDocumentRecord = new BrushRecord();
			// Only a freshly created record is flagged modified; a record found in an existing
			// block is cached as it is.
			pptDocumentRecord.setModified(true);
			pptDocumentRecord.setParent(doc);
			
			doc.getChildren().addItem(pptDocumentRecord);
		}
		
		return pptDocumentRecord;
	}
	
	public final PptSlideRecord getPptSlideRecord()
	{
		if (pptSlideRecord != null) {
			return pptSlideRecord;
		}
		
		RecordBlock doc = findChildByName("___PPT10");
			
		if (doc != null) 
		{
			pptSlideRecord = (PptSlideRecord) doc.getFirstChild();
		}
		else if (isEditable())
		{
			doc = new DocumentRecord2();
			doc.setParent(this);
			getChildren().addItem(doc);
			
			StringRecord clientVerAtom = new StringRecord("___PPT10", (short)0);
			clientVerAtom.setParent(doc);
			
			doc.getChildren().addItem(clientVerAtom);
			
			pptSlideRecord = new PptSlideRecord();
			pptSlideRecord.setModified(true);
			pptSlideRecord.setParent(doc);
			
			doc.getChildren().addItem(pptSlideRecord);
		}
		
		return pptSlideRecord;
	}
	
	public final PptMasterRecord getPptMasterRecord()
	{
		if (pptMasterRecord != null) {
			return pptMasterRecord;
		}
		
		RecordBlock doc = findChildByName("___PPT11");
			
		if (doc != null) 
		{
			pptMasterRecord = (PptMasterRecord) doc.getFirstChild();
		}
		else if (isEditable())
		{
			doc = new DocumentRecord2();
			doc.setParent(this);
			getChildren().addItem(doc);
			
			StringRecord clientVerAtom = new StringRecord("___PPT11", (short)0);
			clientVerAtom.setParent(doc);
			
			doc.getChildren().addItem(clientVerAtom);
			
			pptMasterRecord = new PptMasterRecord();
			pptMasterRecord.setModified(true);
			pptMasterRecord.setParent(doc);
			
			doc.getChildren().addItem(pptMasterRecord);
		}
		
		return pptMasterRecord;
	}
	
	public final PptNotesRecord getPptNotesRecord()
	{
		if (pptNotesRecord != null) {
			return pptNotesRecord;
		}
		
		RecordBlock doc = findChildByName("___PPT12");
			
		if (doc != null) 
		{
			pptNotesRecord = (PptNotesRecord) doc.getFirstChild();
		}
		else if (isEditable())
		{
			doc = new DocumentRecord2();
			doc.setParent(this);
			getChildren().addItem(doc);
			
			StringRecord clientVerAtom = new StringRecord("___PPT12", (short)0);
			clientVerAtom.setParent(doc);
			
			doc.getChildren().addItem(clientVerAtom);
			
			pptNotesRecord = new PptNotesRecord();
			pptNotesRecord.setModified(true);
			pptNotesRecord.setParent(doc);
			
			doc.getChildren().addItem(pptNotesRecord);
		}
		
		return pptNotesRecord;
	}
	
	/**
	 * Unlike the other getters, this one neither caches nor creates anything; it returns null when
	 * no block carries the ___PPTMac11 tag.
	 */
	public final RecordBlock getMacPptRecord()
	{
		return findChildByName("___PPTMac11");
	}
}
