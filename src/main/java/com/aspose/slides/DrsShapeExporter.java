/*
 * Exports one slide shape as XML through the owner part's writer. createContentWriter picks an
 * element writer from the source part's media type, and exportShape serialises an AutoShape, Table
 * or SmartArt. For an AutoShape it rewrites the shape in place: it masks the text, resets formats,
 * replaces fill and line with effective values and removes the style. It then writes the shape and
 * restores everything in a finally block, walking paragraphs and portions in the same order.
 * Tables and SmartArt are wrapped in a GraphicFrame, and before either kind is written
 * registerSlidePartNames gives every master, layout and slide a part name if it lacks one.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.odf.ConnectorElement;
import com.aspose.slides.internal.odf.E2oDocumentElement;
import com.aspose.slides.internal.odf.GraphicFrame;
import com.aspose.slides.internal.odf.GroupShapeElement;
import com.aspose.slides.internal.odf.ShapeParser;
import com.aspose.slides.internal.odf.XmlShapeBase;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class DrsShapeExporter extends OfficeElementBase
{
	/**
	 * The position of each media type in this index is the case number used in
	 * createContentWriter, so reordering the list changes which writer each type gets.
	 */
	private static final NameIndex drsContentTypes = new NameIndex("application/vnd.ms-office.DrsShape+xml", "application/vnd.ms-office.DrsE2oDoc+xml", "application/vnd.ms-office.DrsConnector+xml", "application/vnd.ms-office.DrsPicture+xml", "application/vnd.ms-office.DrsInk+xml");

	public DrsShapeExporter(PackagePart2 ownerPart, ResourceRegistry resources)
	{
		super(ownerPart, resources);
	}

	public DrsShapeExporter(PackagePart2 ownerPart, ConnectorWriteArgs args)
	{
		super(ownerPart, args);
	}

	/**
	 * Maps the source part's media type to a writer. The first and last two types get a
	 * GroupShapeElement and the connector type gets a ConnectorElement. The E2o document type also
	 * adds the source part to the callout before getting an E2oDocumentElement. For any other type
	 * handleUnknownContentType runs and result stays null.
	 */
	final XmlShapeBase createContentWriter(AdjustmentEntry callout)
	{
		XmlShapeBase result = null;
		getContentTypeHashTable();
		switch (drsContentTypes.indexOf(getSourcePart().getContentType().getMediaType()))
		{
			case 0:
				result = new GroupShapeElement(getElementContext());
				break;
			case 1:
				callout.addPart(getSourcePart());
				XmlShapeBase e2o = new E2oDocumentElement(getElementContext());
				result = e2o;
				break;
			case 2:
				result = new ConnectorElement(getElementContext());
				break;
			case 3:
			case 4:
				result = new GroupShapeElement(getElementContext());
				break;
			default:
				handleUnknownContentType();
		}

		return result;
	}

	/**
	 * Returns true after writing an AutoShape, Table or SmartArt, and false for any other shape.
	 * An AutoShape returns from inside its try block, so it never reaches the Table and SmartArt
	 * branch unless writing throws.
	 */
	final boolean exportShape(IShape shape, ChartSerializationContext context)
	{
		if (TypeChecks.isInstanceOf(shape, AutoShape.class))
		{
			AutoShape autoShape = (AutoShape)shape;


			// These lists hold the originals in iteration order. The finally block reads texts and
			// portionFormats by a running portion index across all paragraphs, reads
			// paragraphFormats by paragraph index, and consumes portionParagraphFormats from the
			// front as a queue.
			List<String> texts = new List<String>();
			List<BasePortionFormat> portionFormats = new List<BasePortionFormat>();
			List<IParagraphFormat> paragraphFormats = new List<IParagraphFormat>();
			List<IParagraphFormat> portionParagraphFormats = new List<IParagraphFormat>();
			if (autoShape.getTextFrame() != null)
			{
				// With Normal autofit the frame layout is refreshed first, while the real text and
				// formats are still in place.
				if (autoShape.getTextFrame().getTextFrameFormat().getAutofitType() == TextAutofitType.Normal)
					TextLayoutUtil.refreshShapeFrame(((TextFrame)autoShape.getTextFrame()).helper);

				Iterator paragraphIterator = autoShape.getTextFrame().getParagraphs().iterator();
				try
				{
					while (paragraphIterator.hasNext())
					{
						Paragraph paragraph = (Paragraph)paragraphIterator.next();

						Iterator portionIterator = paragraph.getPortions().iterator();
						try
						{
							while (portionIterator.hasNext())
							{
								Portion portion = (Portion)portionIterator.next();
								// The original text is saved before masking so the finally block
								// can put it back.
								texts.addItem(portion.getTextInternal());

								// The text is masked while exporting and restored in the finally block below.
								StringAccumulator formattedText = new StringAccumulator();
								String old = portion.getTextInternal();
								// Keeps the length and replaces each character by its class. A
								// character that trim leaves unchanged becomes a space and one
								// that trim removes becomes an underscore, so "Hi there" becomes
								// two spaces, an underscore and five spaces.
								for (int i = 0; i < old.length(); i++)
								{
									if (StringUtil.areEqual(StringUtil.trim(CharUtil.toString(old.charAt(i))), CharUtil.toString(old.charAt(i))))
										formattedText.append(' ');
									else
										formattedText.append('_');
								}

								portion.setText(formattedText.toString());

								// The portion format is snapshotted and then overwritten with a
								// default one, so the writer sees no portion-level formatting.
								portionFormats.addItem(portion.getFormatInternal().snapshot());
								portion.getFormatInternal().assign(portion.getFormatInternal().createDefault());

								// A field portion also snapshots and empties its owner's paragraph
								// format and resets its bullet state. That snapshot is queued in
								// portionParagraphFormats.
								if (portion.isField())
								{
									ParagraphFormat paragraphFormat = (ParagraphFormat)((Field)portion.getField()).getOwner().getFormat();
									portionParagraphFormats.addItem(paragraphFormat.createSnapshot());
									paragraphFormat.replaceWith(paragraphFormat.createEmpty());
									paragraphFormat.getBulletState().reset();
								}
							}
						}
						finally
						{
							if (TypeChecks.isOfType(portionIterator, IDisposable.class))
							{
								((IDisposable)portionIterator).dispose();
							}
						}
						// Runs after the portion loop, so the paragraph's own format is
						// snapshotted after any field-driven change made above.
						paragraphFormats.addItem(paragraph.getParagraphFormatInternal().createSnapshot());
						paragraph.getParagraphFormatInternal().replaceWith(paragraph.getParagraphFormatInternal().createEmpty());
						paragraph.getParagraphFormatInternal().getBulletState().reset();
					}
				}
				finally
				{
					if (TypeChecks.isOfType(paragraphIterator, IDisposable.class))
					{
						((IDisposable)paragraphIterator).dispose();
					}
				}
				autoShape.invalidateText();
			}

			// The fill and line are cloned before anything below changes them, and the finally
			// block assigns these clones back.
			FillFormat autoShapeFillFormat = ((FillFormat)autoShape.getFillFormat()).cloneFill();
			LineFormat autoShapeLineFormat = ((LineFormat)autoShape.getLineFormat()).cloneLine();

			IFillFormatEffectiveData fill = autoShape.getEffectiveFill();
			// The fill is replaced by one built from the effective fill in three cases: a style is
			// present and background fill is off; there is no style and the fill type is
			// NotDefined; or the fill type compares greater than Gradient.
			if ((autoShape.getShapeStyle() != null && !autoShape.getUseBackgroundFill()) || (autoShape.getShapeStyle() == null && autoShape.getFillFormat().getFillType() == FillType.NotDefined) || autoShape.getFillFormat().getFillType() > FillType.Gradient)
			{
				FillFormat autoShapeFillFormat1 = new FillFormat(autoShape);
				autoShapeFillFormat1.initFromEffective(fill);
				((FillFormat)autoShape.getFillFormat()).assignFill(autoShapeFillFormat1);
			}
			ILineFormatEffectiveData line = autoShape.getEffectiveLine();
			// The line is replaced by its effective values whenever a style is present or its fill
			// type is NotDefined or greater than Gradient.
			if (autoShape.getShapeStyle() != null || autoShape.getLineFormat().getFillFormat().getFillType() == FillType.NotDefined || autoShape.getLineFormat().getFillFormat().getFillType() > FillType.Gradient)
			{
				LineFormat autoShapeLineFormat1 = new LineFormat(autoShape);
				autoShapeLineFormat1.initLineFromEffective(line);
				((LineFormat)autoShape.getLineFormat()).assignLine(autoShapeLineFormat1);
			}

			ShapeStyle shapeStyle = null;

			// The style is copied and then removed, so the shape is written without it; the copy
			// is reapplied in the finally block.
			if (autoShape.getShapeStyle() != null)
			{
				shapeStyle = ((ShapeStyle)autoShape.getShapeStyle()).copy();
				autoShape.removeShapeStyle();
			}


			try
			{
				beginWrite();
				ShapeParser parser = new ShapeParser();

				// If the first paragraph's default portion font height is exactly 11, it is set to
				// NaN before the shape is read into the parser.
				if (autoShape.getTextFrame() != null && autoShape.getTextFrame().getParagraphs().getCount() > 0)
				{
					if (autoShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat().getFontHeight() == 11)
					{
						autoShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat().setFontHeight(Float.NaN);
					}
				}

				// Part names must exist before the shape is read, since both branches register
				// them before producing XML.
				registerSlidePartNames(context.getWriteArgs());
				AutoShapeApplier.readFromShape(autoShape, parser, context, null);
				parser.writeXml("p", getXmlWriter(), "sp");

				endWrite();
				return true;
			}
			finally
			{
				if (autoShape.getTextFrame() != null)
				{
					int i = 0;
					int j = 0;
					Iterator paragraphIterator = autoShape.getTextFrame().getParagraphs().iterator();
					try
					{
						while (paragraphIterator.hasNext())
						{
							Paragraph paragraph = (Paragraph)paragraphIterator.next();
							Iterator portionIterator = paragraph.getPortions().iterator();
							try
							{
								while (portionIterator.hasNext())
								{
									Portion portion = (Portion)portionIterator.next();
									portion.setText(texts.get_Item(i));
									portion.getFormatInternal().clear();
									portion.getFormatInternal().applyFrom(portionFormats.get_Item(i));

									if (portion.isField())
									{
										ParagraphFormat paragraphFormat = (ParagraphFormat)((Field)portion.getField()).getOwner().getFormat();
										paragraphFormat.clearAll();
										// Field snapshots were queued in the order the fields were
										// met, so taking index 0 and then removing it pairs each
										// field with its own snapshot.
										paragraphFormat.restoreFrom(portionParagraphFormats.get_Item(0));
										portionParagraphFormats.removeAt(0);
									}
									i++;
								}
							}
							finally
							{
								if (TypeChecks.isOfType(portionIterator, IDisposable.class))
								{
									((IDisposable)portionIterator).dispose();
								}
							}
							paragraph.getParagraphFormatInternal().clearAll();
							paragraph.getParagraphFormatInternal().restoreFrom(paragraphFormats.get_Item(j));
							j++;
						}
					}
					finally
					{
						if (TypeChecks.isOfType(paragraphIterator, IDisposable.class))
						{
							((IDisposable)paragraphIterator).dispose();
						}
					}
					// The text is invalidated again after restoration, as it was after masking.
					autoShape.invalidateText();
				}

				((FillFormat)autoShape.getFillFormat()).assignFill(autoShapeFillFormat);
				((LineFormat)autoShape.getLineFormat()).assignLine(autoShapeLineFormat);

				// The style is only recreated when one was removed above.
				if (shapeStyle != null)
				{
					autoShape.createShapeStyle();
					((ShapeStyle)autoShape.getShapeStyle()).copyFrom(shapeStyle);
				}
			}
		}

		// AutoShape normally returns earlier, so here only Table and SmartArt continue and every
		// other shape returns false without writing.
		if (!TypeChecks.isInstanceOf(shape, Table.class) && !TypeChecks.isInstanceOf(shape, SmartArt.class))
		{
			return false;
		}

		beginWrite();
		GraphicFrame graphicFrame = new GraphicFrame();
		registerSlidePartNames(context.getWriteArgs());

		if (TypeChecks.isInstanceOf(shape, Table.class))
		{
			// The graphic data URI sets the kind of frame: the table URI for a Table, the diagram
			// URI for SmartArt.
			graphicFrame.getGraphic().getGraphicData().setUri("http://schemas.openxmlformats.org/drawingml/2006/table");
			TableConverter.writeTableProperties((Table)shape, graphicFrame, context.getWriteArgs());
		}
		if (TypeChecks.isInstanceOf(shape, SmartArt.class))
		{
			graphicFrame.getGraphic().getGraphicData().setUri("http://schemas.openxmlformats.org/drawingml/2006/diagram");
			SmartArtDocumentIO.writeSmartArt((SmartArt)shape, graphicFrame, context);
			// Only SmartArt frames take the shape's unique id as their drawing id.
			graphicFrame.getNonVisualProps().getDrawingProps().setId(shape.getUniqueId());
		}

		graphicFrame.writeElement("p", getXmlWriter(), "E2oFrame");

		endWrite();
		return true;
	}

	/**
	 * Gives each master, layout and slide not yet in the part-name map a name numbered by the
	 * context's counters. Existing entries are skipped, so repeated calls keep earlier names. For
	 * example, an unregistered master gets "/ppt/slideMasters/slideMaster3.xml" when
	 * nextMasterNumber returns 3.
	 */
	private void registerSlidePartNames(ConnectorWriteArgs context)
	{
		Iterator masterIterator = context.getPresentation().getMasters().iterator();
		try
		{
			while (masterIterator.hasNext())
			{
				MasterSlide master = (MasterSlide)masterIterator.next();
				if (!context.getPartNames().containsKey(master))
					context.getPartNames().addItem(master, StringUtil.concat("/ppt/slideMasters/slideMaster", IntegerHelper.toString(context.nextMasterNumber()), ".xml"));
			}
		}
		finally
		{
			if (TypeChecks.isOfType(masterIterator, IDisposable.class))
			{
				((IDisposable)masterIterator).dispose();
			}
		}
		Iterator layoutIterator = context.getPresentation().getLayoutSlides().iterator();
		try
		{
			while (layoutIterator.hasNext())
			{
				LayoutSlide layout = (LayoutSlide)layoutIterator.next();
				if (!context.getPartNames().containsKey(layout))
					context.getPartNames().addItem(layout, StringUtil.concat("/ppt/slideLayouts/slideLayout", IntegerHelper.toString(context.nextLayoutNumber()), ".xml"));
			}
		}
		finally
		{
			if (TypeChecks.isOfType(layoutIterator, IDisposable.class))
			{
				((IDisposable)layoutIterator).dispose();
			}
		}
		Iterator slideIterator = context.getPresentation().getSlides().iterator();
		try
		{
			while (slideIterator.hasNext())
			{
				Slide slide = (Slide)slideIterator.next();
				if (!context.getPartNames().containsKey(slide))
					context.getPartNames().addItem(slide, StringUtil.concat("/ppt/slides/slide", IntegerHelper.toString(context.nextSlideNumber()), ".xml"));
			}
		}
		finally
		{
			if (TypeChecks.isOfType(slideIterator, IDisposable.class))
			{
				((IDisposable)slideIterator).dispose();
			}
		}
	}
}
