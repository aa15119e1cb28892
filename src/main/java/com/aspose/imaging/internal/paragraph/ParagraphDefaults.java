/*
 * Pairs a ParagraphSheet and an Adjustments child under keys of the same names, either building
 * both new or wrapping the sub-dictionaries of a loaded dictionary. Each child's changed event is
 * relayed to onChildChanged. Subscribing comes last in both constructors because it dereferences
 * both fields.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class ParagraphDefaults extends PdfDictionary 
{
	private ParagraphSheet paragraphSheet;
	public final ParagraphSheet getParagraphSheet()
	{
		return paragraphSheet;
	}

	private Adjustments adjustments;
	public final Adjustments getAdjustments()
	{
		return adjustments;
	}

	public ParagraphDefaults()
	{
		// Passes clean = true into the sheet's ParegraphFormat, whereas ParagraphEntry passes
		// false.
		paragraphSheet = new ParagraphSheet(true);
		adjustments = new Adjustments();
		setEntry("ParagraphSheet", paragraphSheet.getEntries());
		setEntry("Adjustments", adjustments.getEntries());
		
		attachListeners();
	}

	public ParagraphDefaults(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		// Both keys must hold Dictionary values, because any other value type fails the cast.
		paragraphSheet = new ParagraphSheet((Dictionary<String, Object>)coreDict.get_Item("ParagraphSheet"));
		adjustments = new Adjustments((Dictionary<String, Object>)coreDict.get_Item("Adjustments"));
		
		attachListeners();
	}
	/**
	 * Two subscriptions, one per child, each forwarding the child's sender and args unchanged.
	 */
	private void attachListeners() {
		paragraphSheet.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				ParagraphDefaults.this.onChildChanged(sender, e);
			}
		});
		adjustments.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				ParagraphDefaults.this.onChildChanged(sender, e);
			}
		});
		

	}

}
