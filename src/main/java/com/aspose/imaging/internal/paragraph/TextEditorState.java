/*
 * Aggregates one text object: a TextEditor holding the text, a ParagraphRun and a StyleRun for
 * styling, grid info, and a ShapeContainer under Rendered. Each is stored as a sub-dictionary
 * under its own key, alongside two plain entries for fractional glyph widths and anti-aliasing.
 * The Rectangle constructor builds every child new and sizes only the ShapeContainer from the box,
 * while the dictionary constructor wraps the stored sub-dictionaries. In both, attachListeners
 * runs last and relays each child's changed event to onChildChanged, so all five fields must be
 * non-null by then.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.internal.pdfobjects.ResourceDictionary;
import com.aspose.imaging.internal.resources.ResourceLoader;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class TextEditorState extends PdfDictionary 
{
	private TextEditor editor;
	public final TextEditor getEditor()
	{
		return editor;
	}

	private void setEditor(TextEditor value)
	{
		editor = value;
	}

	private ParagraphRun paragraphRun;
	public final ParagraphRun getParagraphRun()
	{
		return paragraphRun;
	}

	private void setParagraphRun(ParagraphRun value)
	{
		paragraphRun = value;
	}

	/**
	 * Declared as PdfDictionary although both constructors assign a StyleRun, so callers must cast
	 * to reach StyleRun members.
	 */
	private PdfDictionary styleRun;
	public final PdfDictionary getStyleRun()
	{
		return styleRun;
	}

	private void setStyleRun(PdfDictionary value)
	{
		styleRun = value;
	}

	/**
	 * Both constructors build this from the same named resource.
	 */
	private PdfDictionary gridInfo;
	public final PdfDictionary getGridInfo()
	{
		return gridInfo;
	}

	private void setGridInfo(PdfDictionary value)
	{
		gridInfo = value;
	}

	public final boolean isUseFractionalGlyphWidths()
	{
		// Neither constructor writes this entry, so it has a value only after
		// setUseFractionalGlyphWidths or when the loaded dictionary supplies one. Otherwise a null
		// result fails on unboxing.
		return (boolean)getEntry(Boolean.class, "UseFractionalGlyphWidths");
	}
	public final void setUseFractionalGlyphWidths(boolean value)
	{
		setEntry("UseFractionalGlyphWidths", value);
	}

	public final int getAntiAlias()
	{
		// As with the glyph-width flag, no constructor sets AntiAlias, so it must be stored before
		// it is read.
		return (int)getEntry(Integer.class, "AntiAlias");
	}
	public final void setAntiAlias(int value)
	{
		setEntry("AntiAlias", value);
	}

	private PdfDictionary rendered;
	public final PdfDictionary getRendered()
	{
		return rendered;
	}

	private void setRendered(PdfDictionary value)
	{
		rendered = value;
	}

	public TextEditorState(Rectangle box)
	{
		editor = new TextEditor();
		paragraphRun = new ParagraphRun();
		styleRun = new StyleRun();
		gridInfo = new ResourceDictionary(ResourceLoader.load("DefaultTyShGridInfo"));
		// The box is used only here, and the other children do not depend on it.
		rendered = new ShapeContainer(box.Clone());
		setEntry("Editor", editor.getEntries());
		setEntry("ParagraphRun", paragraphRun.getEntries());
		setEntry("StyleRun", styleRun.getEntries());
		setEntry("GridInfo", gridInfo.getEntries());
		setEntry("Rendered", rendered.getEntries());
		
		attachListeners();
	}

	public TextEditorState(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		// Each child is read with coreDict.get_Item, and each cast requires a Dictionary under
		// that key.
		editor = new TextEditor((Dictionary<String, Object>)coreDict.get_Item("Editor"));
		paragraphRun = new ParagraphRun((Dictionary<String, Object>)coreDict.get_Item("ParagraphRun"));
		styleRun = new StyleRun((Dictionary<String, Object>)coreDict.get_Item("StyleRun"));
		// grid info is always taken from the built-in defaults, not from the stored dictionary
		gridInfo = new ResourceDictionary(ResourceLoader.load("DefaultTyShGridInfo"));
		rendered = new ShapeContainer((Dictionary<String, Object>)coreDict.get_Item("Rendered"));
		
		attachListeners();
	}

	/**
	 * Five subscriptions, one per child field, each passing the child's sender and args unchanged
	 * to onChildChanged.
	 */
	private void attachListeners() {
		editor.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextEditorState.this.onChildChanged(sender, e);
			}
		});
		paragraphRun.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextEditorState.this.onChildChanged(sender, e);
			}
		});
		styleRun.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextEditorState.this.onChildChanged(sender, e);
			}
		});
		gridInfo.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextEditorState.this.onChildChanged(sender, e);
			}
		});
		rendered.changed.add(new EventHandler() {
			
			@Override
			public void invoke(Object sender, EmptyArgs e) {
				TextEditorState.this.onChildChanged(sender, e);
			}
		});
		

	}
}
