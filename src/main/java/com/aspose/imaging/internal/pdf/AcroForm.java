/*
 * Collects form widgets and fonts for a PDF form and writes them out. The add methods wrap a shape
 * in a widget, attach it to its page and store it under its field name. registerFont creates fonts
 * and keeps them under their resource name. write emits the form dictionary with the field
 * reference array and the /DR font resources, then writes each widget after it, in the sorted
 * order of their names.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.collections.SortedList;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.paths.TextPortion;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.io.StringKeyedSortedList;
import com.aspose.imaging.internal.encoding2.TextBuilder;

import java.util.Iterator;

class AcroForm extends PdfObject
{
	/**
	 * Widgets are keyed by field name, and addField rejects a second widget with a name already
	 * stored.
	 */
	private final SortedList annotations;
	private final SortedList fonts;

	AcroForm(PdfContext context)
	{
		super(context);
		this.annotations = new SortedList();
		this.fonts = new StringKeyedSortedList();
	}

	@Override
	public void write(PdfDictionary writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeNameValue("/Fields", this.getFieldsArray());
		this.writeFontResources(writer, "/DR");
		writer.endDictionary();
		writer.endObject();
		// Widgets are written only after the form object is closed, so each one follows the form
		// as its own object.
		Iterator iterator = this.annotations.values().iterator();
		while (iterator.hasNext())
		{
			FormWidget formWidget = (FormWidget) iterator.next();
			formWidget.write(writer);
		}
	}

	void writeFontResources(PdfWriter writer, String resourceName)
	{
		// With no registered fonts nothing is written, not even the resource name.
		if (this.fonts.size() == 0)
		{
			return;
		}

		writer.writeRaw(resourceName);
		writer.beginDictionary();
		writer.writeRaw("/Font");
		writer.beginDictionary();
		Iterator iterator = this.fonts.values().iterator();
		while (iterator.hasNext())
		{
			PdfObject fontVar = (PdfObject) iterator.next();
			writer.writeNameValue(StringUtils2.format("/{0}", new Object[]{fontVar.getResourceName()}), fontVar.getReference());
		}

		writer.endDictionary();
		writer.endDictionary();
	}

	public void addTextField(TextPortion text, PdfPage page)
	{
		this.addField(new TextWidget(page, text));
	}

	public void addCheckBox(CircleElement checkbox, PdfPage page)
	{
		this.addField(new CheckBoxWidget(page, checkbox));
	}

	public void addRadioButton(MultiLineTextElement radioButton, PdfPage page)
	{
		this.addField(new ChoiceWidget(page, radioButton));
	}

	private void addField(FormWidget formField)
	{
		// The page receives the widget before the name check, so a duplicate that throws is still
		// attached to its page.
		formField.getPage().addWidget(formField);
		if (this.annotations.containsKey(formField.getFieldName()))
		{
			throw new ArgumentException("Names must be unique.");
		}
		this.annotations.add(formField.getFieldName(), formField);
	}

	private String getFieldsArray()
	{
		TextBuilder fieldsArray = new TextBuilder();
		// Example: widgets with references A and B give "[ A B  ]", and with no widgets the result
		// is "[  ]".
		fieldsArray.append("[ ");
		Iterator iterator = this.annotations.values().iterator();
		while (iterator.hasNext())
		{
			FormWidget item = (FormWidget) iterator.next();
			fieldsArray.append(item.getReference());
			fieldsArray.append(" ");
		}

		fieldsArray.append(" ]");
		return fieldsArray.toString();
	}

	FontBase registerFont(FontMetrics2 metrics)
	{
		FontBase font = PdfCompatibility.getFontFactory().create(metrics, true, this.getContext()
				.getOptions().getFontEmbedding());
		// put replaces any font already stored under the same resource name.
		this.fonts.put(font.getResourceName(), font);
		return font;
	}
}
