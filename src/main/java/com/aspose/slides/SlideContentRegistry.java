/*
 * Gathers one slide's content into integer-keyed dictionaries. There are content items for shapes,
 * texts, groups, connectors and tables, and style accumulators for shapes, texts and tables. There
 * are also XML part wrappers for paragraphs, keyed both by id and by index. Each add method stores
 * the first value given for a key and appends later values for that key into the stored one. The
 * first object therefore collects every later addition, and later objects are not kept.
 * addParagraphs and addParagraphsByIndex attach text layouts to a wrapper already stored under
 * that key, so the matching add call must come first.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.StringAccumulator;

class SlideContentRegistry
{
	private Dictionary<Integer, ContentItem> shapesById;
	public final Dictionary<Integer, ContentItem> getShapes()
	{ 
		return shapesById;
	}

	/**
	 * Style text per shape id, grown by addShapeStyle rather than by replacing entries.
	 */
	private final Dictionary<Integer, StringAccumulator> shapeStylesById;
	public final Dictionary<Integer, StringAccumulator> getShapeStyles()
	{ 
		return shapeStylesById;
	}

	private Dictionary<Integer, ContentItem> textsById;

	private final Dictionary<Integer, StringAccumulator> textStylesById;

	private Dictionary<Integer, ContentItem> groupsById;
	public final Dictionary<Integer, ContentItem> getGroups()
	{ 
		return groupsById;
	}

	private final Dictionary<Integer, XmlPartWrapper> paragraphsById;
	public final Dictionary<Integer, XmlPartWrapper> getParagraphs()
	{ 
		return paragraphsById;
	}

	private Dictionary<Integer, ContentItem> connectorsById;
	public final Dictionary<Integer, ContentItem> getConnectors()
	{ 
		return connectorsById;
	}

	private final Dictionary<Integer, XmlPartWrapper> paragraphsByIndex;
	public final Dictionary<Integer, XmlPartWrapper> getParagraphsByIndex()
	{ 
		return paragraphsByIndex;
	} 

	/**
	 * Needs a wrapper already stored under index through addParagraphByIndex; the layouts go into
	 * that wrapper.
	 */
	public final void addParagraphsByIndex(int index, List<TextLayout2> paragraphs)
	{
		paragraphsByIndex.get_Item(index).addTextLayouts(paragraphs);
	}

	/**
	 * Same as addParagraphsByIndex, but looks the wrapper up in the by-id dictionary filled by
	 * addParagraph.
	 */
	public final void addParagraphs(int index, List<TextLayout2> paragraphs)
	{
		paragraphsById.get_Item(index).addTextLayouts(paragraphs);
	}

	private Dictionary<Integer, ContentItem> tablesById;
	public final Dictionary<Integer, ContentItem> getTables()
	{ 
		return tablesById;
	}

	private final Dictionary<Integer, StringAccumulator> tableStylesById;
	public final Dictionary<Integer, StringAccumulator> getTableStyles()
	{ 
		return tableStylesById;
	}

	SlideContentRegistry()
	{
		shapesById = new Dictionary<>();
		shapeStylesById = new Dictionary<>();
		textsById = new Dictionary<>();
		textStylesById = new Dictionary<>();
		groupsById = new Dictionary<>();
		paragraphsById = new Dictionary<>();
		connectorsById = new Dictionary<>();
		paragraphsByIndex = new Dictionary<>();
		tablesById = new Dictionary<>();
		tableStylesById = new Dictionary<>();
	}

	/**
	 * The first accumulator for a key is stored, and later ones for that key are appended to it,
	 * not stored.
	 */
	public final void addShapeStyle(int key, StringAccumulator value)
	{
		if (!shapeStylesById.containsKey(key))
			shapeStylesById.addItem(key, value);
		else
			shapeStylesById.get_Item(key).append(value);
	}

	public final void addTextStyle(int key, StringAccumulator value)
	{
		if (!textStylesById.containsKey(key))
			textStylesById.addItem(key, value);
		else
			textStylesById.get_Item(key).append(value);
	}

	/**
	 * Merges by appending the new wrapper's builder content into the stored wrapper's builder; the
	 * new wrapper itself is not kept.
	 */
	public final void addParagraph(int key, XmlPartWrapper value)
	{
		if (!paragraphsById.containsKey(key))
			paragraphsById.addItem(key, value);
		else
			paragraphsById.get_Item(key).getContent().getBuilder().append(
				value.getContent().getBuilder());
	}

	/**
	 * Same merge rule as addParagraph, but keyed by paragraph index.
	 */
	public final void addParagraphByIndex(int key, XmlPartWrapper value)
	{
		if (!paragraphsByIndex.containsKey(key))
			paragraphsByIndex.addItem(key, value);
		else
			paragraphsByIndex.get_Item(key).getContent().getBuilder().append(
				value.getContent().getBuilder());
	}

	/**
	 * Table styles follow the same first-stored, later-appended rule as shape and text styles.
	 */
	public final void addTableStyle(int key, StringAccumulator value)
	{
		if (!tableStylesById.containsKey(key))
			tableStylesById.addItem(key, value);
		else
			tableStylesById.get_Item(key).append(value);
	}
}
