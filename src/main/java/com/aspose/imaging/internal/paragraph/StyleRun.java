/*
 * Describes character styling with the same layout as ParagraphRun: RunStyleDefaults, a PdfArray
 * of StyleRunEntry runs, an integer RunLengthArray and an IsJoinable flag. The default constructor
 * builds one run of length 5, and the dictionary constructor wraps the DefaultRunData and RunArray
 * entries it finds. Changes in the defaults or in the run array reach onChildChanged, but
 * RunLengthArray and IsJoinable are plain entries with no listener.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.EntryConverter;
import com.aspose.imaging.internal.pdfobjects.PdfArray;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public class StyleRun extends PdfDictionary
{
	private RunStyleDefaults defaultRunData;
	public final RunStyleDefaults getDefaultRunData()
	{
		return defaultRunData;
	}

	private void setDefaultRunData(RunStyleDefaults value)
	{
		defaultRunData = value;
	}

	private PdfArray<StyleRunEntry> runArray;
	public final PdfArray<StyleRunEntry> getRunArray()
	{
		return runArray;
	}

	private void setRunArray(PdfArray<StyleRunEntry> value)
	{
		runArray = value;
	}

	public final List<Integer> getRunLengthArray()
	{
		return EntryConverter.toIntegerList((List<Object>)getEntry(List.class, "RunLengthArray"));
	}
	public final void setRunLengthArray(List<Integer> value)
	{
		// The list currently stored under RunLengthArray goes to the converter with the new
		// values, and the result replaces the entry.
		setEntry("RunLengthArray", EntryConverter.fromIntegerList((List<Object>)getEntry(List.class, "RunLengthArray"),value));
	}

	public final boolean isJoinable()
	{
		// Unboxing throws NullPointerException if getEntry yields null.
		return (boolean)getEntry(Boolean.class, "IsJoinable");
	}
	public final void setJoinable(boolean value)
	{
		setEntry("IsJoinable", value);
	}
	
	public StyleRun()
	{
		defaultRunData = new RunStyleDefaults();
		runArray = new PdfArray<StyleRunEntry>();
		StyleRunEntry entry = new StyleRunEntry();
		runArray.addItem2(entry);
		List<Integer> lengthArray = new List<Integer>();
		// As in ParagraphRun, 5 matches the five characters of TextEditor's default "Text\r".
		lengthArray.addItem(5);
		setRunLengthArray(lengthArray);
		// Style runs start non-joinable, unlike ParagraphRun, which starts with true.
		setJoinable(false);
		setEntry("DefaultRunData", defaultRunData.getEntries());
		// Stored after the entry is added, so that the RunArray list includes it.
		setEntry("RunArray", runArray.toObjects());
		
		attachListeners();
	}

	public StyleRun(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		defaultRunData = new RunStyleDefaults((Dictionary<String, Object>)getEntry(Dictionary.class, "DefaultRunData"));
		// Items of RunArray are wrapped as StyleRunEntry objects. The cast requires a List under
		// that key.
		runArray = new PdfArray<StyleRunEntry>(StyleRunEntry.class, (List<Object>)(getEntry(List.class, "RunArray")));
		
		attachListeners();
	}
	/**
	 * Both fields must be non-null here, so this call stays last in each constructor.
	 */
	private void attachListeners() {
		defaultRunData.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				StyleRun.this.onChildChanged(sender, e);
			}
		});
		runArray.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				StyleRun.this.onChildChanged(sender, e);
			}
		});
		
	}
}
