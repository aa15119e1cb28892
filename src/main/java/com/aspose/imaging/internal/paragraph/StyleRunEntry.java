/*
 * One run entry of a StyleRun, holding a StyleSheet child and relaying its change events to
 * onChildChanged. It is either built with default style values or wrapped around a loaded
 * dictionary's StyleSheet entry.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class StyleRunEntry extends PdfDictionary
{
	private StyleSheet styleSheet;
	public final StyleSheet getStyleSheet()
	{
		return styleSheet;
	}

	public StyleRunEntry()
	{
		// clean = false makes the nested StyleSheetData fill in its default values.
		styleSheet = new StyleSheet(false);
		attachListeners();
	}

	public StyleRunEntry(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		// Requires a Dictionary under StyleSheet, because any other value type fails the cast.
		styleSheet = new StyleSheet((Dictionary<String, Object>)getEntry(Dictionary.class, "StyleSheet"));
		attachListeners();
	}
	private void attachListeners() {
		styleSheet.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				StyleRunEntry.this.onChildChanged(sender, e);
			}
		});
		
	}
}
