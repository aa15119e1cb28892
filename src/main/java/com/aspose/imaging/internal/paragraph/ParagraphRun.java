/*
 * Describes paragraph styling as default run data plus a PdfArray of ParagraphEntry runs, an
 * integer RunLengthArray and an IsJoinable flag. The default constructor builds a single run with
 * length 5, and the dictionary constructor wraps the DefaultRunData and RunArray entries of an
 * existing dictionary. Changes in the defaults or in the run array are relayed to onChildChanged.
 * RunLengthArray and IsJoinable are plain entries and raise no child events here.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.EntryConverter;
import com.aspose.imaging.internal.pdfobjects.PdfArray;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public class ParagraphRun extends PdfDictionary
{
	private ParagraphDefaults defaultRunData;
	public final ParagraphDefaults getDefaultRunData()
	{
		return defaultRunData;
	}

	
	private PdfArray<ParagraphEntry> runArray;
	public final PdfArray<ParagraphEntry> getRunArray()
	{
		return runArray;
	}

	
	public final List<Integer> getRunLengthArray()
	{
		// Reads the stored list through EntryConverter on each call. To store a changed list, call
		// setRunLengthArray.
		return EntryConverter.toIntegerList((List<Object>)getEntry(List.class, "RunLengthArray"));
	}
	public final void setRunLengthArray(List<Integer> value)
	{
		setEntry("RunLengthArray", EntryConverter.fromIntegerList((List<Object>)getEntry(List.class, "RunLengthArray"), value));
	}

	public final boolean isJoinable()
	{
		// Unboxing to a primitive means a null result from getEntry throws NullPointerException.
		return (boolean)getEntry(Boolean.class, "IsJoinable");
	}
	public final void setJoinable(boolean value)
	{
		setEntry("IsJoinable", value);
	}

	public ParagraphRun()
	{
		defaultRunData = new ParagraphDefaults();
		runArray = new PdfArray<ParagraphEntry>();
		ParagraphEntry entry = new ParagraphEntry();
		runArray.addItem2(entry);
		List<Integer> lengthArray = new List<Integer>();
		// The value 5 equals the length of TextEditor's default text "Text\r" (four letters plus
		// the carriage return), so this single run spans it.
		lengthArray.addItem(5);
		setRunLengthArray(lengthArray);
		// Paragraph runs start joinable, whereas the StyleRun default sets IsJoinable to false.
		setJoinable(true);
		setEntry("DefaultRunData", defaultRunData.getEntries());
		// Written after the entry is added, so that the list stored under RunArray contains it.
		setEntry("RunArray", runArray.toObjects());
		
		
		attachListeners();
	}

	public ParagraphRun(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		defaultRunData = new ParagraphDefaults((Dictionary<String, Object>)getEntry(Dictionary.class, "DefaultRunData"));
		// Items of RunArray are wrapped as ParagraphEntry objects using the class token. The cast
		// requires a List under that key.
		runArray = new PdfArray<ParagraphEntry>(ParagraphEntry.class, (List<Object>)(getEntry(List.class, "RunArray")));
		attachListeners();
	}

	private void attachListeners() {
		defaultRunData.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				ParagraphRun.this.onChildChanged(sender, e);
			}
		});
		runArray.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				ParagraphRun.this.onChildChanged(sender, e);
			}
		});
		

	}
}
