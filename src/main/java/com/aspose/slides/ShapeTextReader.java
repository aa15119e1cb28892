package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.IndexOutOfRangeException;

class ShapeTextReader
{
	private OffsetTracker owner;
	private com.aspose.slides.internal.streams.StreamReader2 context;
	private com.aspose.slides.internal.fs.IntRectangle bounds = new com.aspose.slides.internal.fs.IntRectangle(0, 0, 0, 0);
	private String text = null;
	private com.aspose.slides.internal.records5.SlideShowAtom record;

	ShapeTextReader(OffsetTracker owner, com.aspose.slides.internal.streams.StreamReader2 context)
	{
		this.owner = owner;
		this.context = context;
	}

	final void readBounds(com.aspose.slides.internal.records5.RecordHeader header)
	{
		switch (header.getRecordType())
		{
			case 0xF00F:
			{
				com.aspose.slides.internal.records5.RectRecord rect = new com.aspose.slides.internal.records5.RectRecord();
				rect.read(context, header);
				bounds = new com.aspose.slides.internal.fs.IntRectangle(owner.addRange(rect.getBounds().getLocation().Clone()).Clone(),rect.getBounds().getSize().getLeft());
				break;
			}
			case 0xF010:
			{
				com.aspose.slides.internal.records5.RectShortRecord rect = new com.aspose.slides.internal.records5.RectShortRecord();
				rect.read(context, header);
				bounds = new com.aspose.slides.internal.fs.IntRectangle(rect.getBounds().getLocation().Clone(),rect.getBounds().getSize().getLeft());
				break;
			}
		}
	}

	final void readShapeRecord(com.aspose.slides.internal.records5.RecordHeader header)
	{
		RecordReader reader = new RecordReader(header, context);
		try
		{
			com.aspose.slides.internal.records5.RecordHeader current = reader.findRecord(com.aspose.slides.internal.runtime.TypeChecks.convertTo(0x0BC3, 0x9));
			if (current != null)
			{
				record = new com.aspose.slides.internal.records5.SlideShowAtom();
				record.read(context, current);
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	final void readText(com.aspose.slides.internal.records5.RecordHeader header, List<com.aspose.slides.internal.records5.BaseRecord2> list)
	{
		RecordReader reader = new RecordReader(header, context);
		try
		{
			com.aspose.slides.internal.records5.RecordHeader current = reader.readNext();
			while (current != null)
			{
				switch (current.getRecordType())
				{
					case 0xF9E:
					{
						com.aspose.slides.internal.records5.OutlineTextReference reference = new com.aspose.slides.internal.records5.OutlineTextReference(null);
						reference.read(context, current);
						if (reference.getIndex() < list.size())
						{
							com.aspose.slides.internal.records5.BaseRecord2 baseRecord = list.get_Item(reference.getIndex());
							if (com.aspose.slides.internal.runtime.TypeChecks.convertTo(baseRecord.getRecordType(), 0x0008) == 0xfa0)
								text =  ((com.aspose.slides.internal.records5.TextStringRecord)baseRecord).getText();
							else
								text =  ((com.aspose.slides.internal.records5.PlainTextRecord)baseRecord).getText();
						}
						else
						{
							throw new IndexOutOfRangeException("No outlined text!");
						}
						return;
					}
					case 0xfa0:
					{
						com.aspose.slides.internal.records5.TextStringRecord textRecord = new com.aspose.slides.internal.records5.TextStringRecord(null);
						textRecord.read(context, current);
						text = textRecord.getText();
						return;
					}
					case 0xfa8:
					{
						com.aspose.slides.internal.records5.PlainTextRecord plainRecord = new com.aspose.slides.internal.records5.PlainTextRecord(null);
						plainRecord.read(context, current);
						text = plainRecord.getText();
						return;
					}
				}

				current = reader.readNext();
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	final int computeColumnWidth(boolean removeTags)
	{
		if (removeTags)
		{
			text = com.aspose.slides.internal.markup.NativeTextContext.stripTags(text);
		}
		int minLength = 0;
		int result = -1;
		int width = bounds.getWidth();
		String[] words = com.aspose.slides.ms.System.StringUtil.split(getText(), new char[] { ' ', '\r', '\u000B' }, (short)1);
		if (words.length == 0)
			return -1;
		for (String el : words)
		{
			if (minLength < el.length())
				minLength = el.length();
		}
		if (minLength > 0)
			result = width / minLength;
		return result;
	}

	final String getText()
	{
		return text;
	}

	final com.aspose.slides.internal.fs.IntPoint2 getRectSize()
	{
		return bounds.getLocation();
	}

	final com.aspose.slides.internal.records5.SlideShowAtom getRecord()
	{
		return record;
	}

	final boolean hasRecord()
	{
		return record != null && record.getFlags() >= 0;
	}
}
