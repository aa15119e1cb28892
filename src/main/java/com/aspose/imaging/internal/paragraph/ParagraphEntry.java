/*
 * Holds one run entry of a ParagraphRun: a ParagraphSheet and an Adjustments, each stored under
 * its own key. It is either built new or wrapped around a loaded dictionary. Changes in either
 * child are relayed to onChildChanged of this entry, so they reach whatever listens on the entry.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class ParagraphEntry extends PdfDictionary
{
	private Adjustments adjustments;
	private ParagraphSheet paragraphSheet;
	public final Adjustments getAdjustments()
	{
		return adjustments;
	}

	private void setAdjustments(Adjustments value)
	{
		adjustments = value;
	}

	public final ParagraphSheet getParagraphSheet()
	{
		return paragraphSheet;
	}

	private void setParagraphSheet(ParagraphSheet value)
	{
		paragraphSheet = value;
	}
	
	public ParagraphEntry()
	{
		// The sheet gets clean = false, which is passed on to ParegraphFormat. ParagraphDefaults
		// builds its sheet with true instead.
		paragraphSheet = new ParagraphSheet(false);
		adjustments = new Adjustments();
		setEntry("ParagraphSheet", paragraphSheet.getEntries());
		setEntry("Adjustments", adjustments.getEntries());
		
		attachListeners();
	}

	public ParagraphEntry(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		// Reads both children through coreDict.get_Item, and each cast requires a Dictionary under
		// that key.
		paragraphSheet = new ParagraphSheet((Dictionary<String, Object>)coreDict.get_Item("ParagraphSheet"));
		adjustments = new Adjustments((Dictionary<String, Object>)coreDict.get_Item("Adjustments"));
		
		attachListeners();
	}

	/**
	 * Must run after both fields are assigned, because each subscription dereferences its field.
	 */
	private void attachListeners() {
		paragraphSheet.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				ParagraphEntry.this.onChildChanged(sender, e);
			}
		});
		
		adjustments.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				ParagraphEntry.this.onChildChanged(sender, e);
			}
		});
		

	}
}
