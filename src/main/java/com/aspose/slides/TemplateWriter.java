/*
 * Writes template output to one TextWriter and keeps the TemplateContext it was built with for
 * callers to read. Text, numbers and segmented markup go straight to that writer in call order.
 * writeFormattedSegments turns object attribute values into strings and then delegates to
 * writeSegments, so both produce the same layout.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.TextWriter;

class TemplateWriter<TObject>
{
	protected TemplateContext<TObject> context;

	protected TextWriter writer;

	protected TemplateWriter(TemplateContext<TObject> context, TextWriter writer)
	{
		this.context = context;
		this.writer = writer;
	}

	final TemplateContext<TObject> getContext()
	{
		return this.context;
	}

	/**
	 * Returns its argument unchanged; nothing is escaped or converted.
	 */
	public final String passThrough(String typographicallySpecialCharacters)
	{
		return typographicallySpecialCharacters;
	}

	public final void writeText(String text)
	{
		writer.writeString(text);
	}

	/**
	 * Writes the prefix, then each attribute's two strings back to back, then the suffix, with no
	 * separators; only the string half of each pair reaches the writer. Example: prefix "<b", one
	 * attribute ("x", "1") and suffix ">" produce "<bx1>".
	 */
	public final void writeSegments(String text, ValuePair<String,Integer > prefix, ValuePair<String,Integer > suffix, ValueTriple<ValuePair<String,Integer>,ValuePair<String,Integer>,Boolean >... attributes)
	{
		writer.writeString(prefix.getFirst());
		for (ValueTriple<ValuePair<String,Integer>,ValuePair<String,Integer>,Boolean>attr : attributes)
		{
			writer.writeString(attr.getFirst().getFirst());
			writer.writeString(attr.getSecond().getFirst());
		}
		writer.writeString(suffix.getFirst());
	}

	// Converts each attribute value to its string form before writing
	public final void writeFormattedSegments(String text, ValuePair<String,Integer > prefix, ValuePair<String,Integer > suffix, ValueTriple<ValuePair<String,Integer>,ValuePair<Object,Integer>,Boolean >... attributes)
	{
		List<ValueTriple<ValuePair<String,Integer>,ValuePair<String,Integer>,Boolean>> list= new List<ValueTriple<ValuePair<String,Integer>,ValuePair<String,Integer>,Boolean>>();
		
		for(ValueTriple<ValuePair<String,Integer>,ValuePair<Object,Integer>,Boolean> tpl:attributes)
		{
			// A null value becomes an empty string instead of throwing; otherwise toString is
			// used, so the Integer 42 becomes "42".
			String value = tpl.getSecond().getFirst() != null ? tpl.getSecond().getFirst().toString() : "";
			list.addItem(Tuples.createTriple(
				tpl.getFirst(),
				Tuples.createPair(value,tpl.getSecond().getSecond()),
				tpl.getThird() ));
		}
		writeSegments(text, prefix, suffix, list.toArray(new ValueTriple[0]));
	}

	public final void writeFloat(float arg)
	{
		writer.writeFloat(arg);
	}

	public final void writeInt(int arg)
	{
		writer.writeInt(arg);
	}

	public final void writeLiteral(String text)
	{
		writer.writeString(text);
	}

	/**
	 * Does nothing here; because it is not final, subclasses can override it.
	 */
	public void reset()
	{
	}


}
