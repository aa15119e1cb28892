/*
 * Wraps a StyleSheetData child, created from a clean flag or read from the StyleSheetData entry of
 * a loaded dictionary, and forwards that child's change events to onChildChanged.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class StyleSheet extends PdfDictionary
{
	private StyleSheetData styleSheetData;
	public final StyleSheetData getStyleSheetData()
	{
		return styleSheetData;
	}
	
	/**
	 * The flag goes straight to StyleSheetData: true leaves it empty, and false fills it with
	 * default values.
	 */
	public StyleSheet(boolean clean)
	{
		styleSheetData = new StyleSheetData(clean);
		attachListeners();
	}
	
	public StyleSheet(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		styleSheetData = new StyleSheetData((Dictionary<String, Object>)getEntry(Dictionary.class, "StyleSheetData"));
		attachListeners();
	}
	private void attachListeners() {
		styleSheetData.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				StyleSheet.this.onChildChanged(sender, e);
			}
		});
		
	}

}
