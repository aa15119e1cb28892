/*
 * Holds the default StyleSheet of a StyleRun under the StyleSheet key and relays its change events
 * to onChildChanged. The default constructor builds a clean sheet, and the dictionary constructor
 * wraps the existing StyleSheet entry.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class RunStyleDefaults extends PdfDictionary
{
	private StyleSheet styleSheet;
	public final StyleSheet getStyleSheet()
	{
		return styleSheet;
	}

	private void setStyleSheet(StyleSheet value)
	{
		styleSheet = value;
	}

	public RunStyleDefaults(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		styleSheet = new StyleSheet((Dictionary<String, Object>)getEntry(Dictionary.class, "StyleSheet"));
		
		attachListeners();
	}
	public RunStyleDefaults()
	{
		// With clean = true, StyleSheetData writes none of its default values, whereas
		// StyleRunEntry passes false to get them.
		styleSheet = new StyleSheet(true);
		setEntry("StyleSheet", styleSheet.getEntries());
		
		attachListeners();
	}

	private void attachListeners() {
		styleSheet.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				RunStyleDefaults.this.onChildChanged(sender, e);
			}
		});
		

	}

}
