package com.aspose.slides.internal.swf;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.bezier.Arrow;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.bezier.FontKey;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.Marker;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.bezier.ShapeVisitor;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.bitmapcodec.ScaleCalculator;
import com.aspose.slides.internal.bitmapcodec.ScaledRect;
import com.aspose.slides.internal.compression.CompressionHelper;
import com.aspose.slides.internal.encoding.DocumentInfo;
import com.aspose.slides.internal.encoding.ProcessingStep;
import com.aspose.slides.internal.resources.ResourceCollection;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.pen.SolidBrush;
import com.aspose.slides.internal.pen.TransformedBrush;
import com.aspose.slides.internal.util.MiscUtil;
import com.aspose.slides.ms.System.StringUtil;

/**
 Shape visitor implementation that constructs a contextual metadata
 structure representing the current document.
 
*/
public class DocumentWriter extends ShapeVisitor
{
	/**
	 The stream to write to.
	*/
	private Stream2 stream;
	/**
	 The SWF metadata context to use.
	*/
	private SwfContext context;
	/**
	 The page group builder stack.
	*/
	private Stack<ShapeGroupBuilder> pageStack = new Stack<ShapeGroupBuilder>();
	/**
	 The transform.
	*/
	private Matrix transform = new Matrix();
	/**
	 The resource collection to use.
	*/
	private ResourceCollection resources = new ResourceCollection();
	/**
	 The document information to write to the stream.
	*/
	private DocumentInfo metadata = new DocumentInfo();
	/**
	 The end position.
	*/
	private long endPosition = 19;

	/**
	 Initializes a new instance of the
	 <see cref="DocumentWriter" />
	 class with the specified stream, metadata, and options.
	 
	 @param stream The stream to which the document is being written.
	 @param metadata The document metadata.
	 @param options The options passed to the SWF context.
	*/
	public DocumentWriter(Stream2 stream, DocumentInfo metadata, SwfOptions options)
	{
		super();
		this.stream = stream;
		// Everything is first written to an in-memory context so that the length and count fields
		// can be patched before the output is copied.
		this.context = new SwfContext(new MemoryStream2(), options);
		this.metadata = metadata;
		// A scale of 20 converts points to twips for all page-level placements.
		transform.setScale(20f, 20f, 0);
	}

	/**
	 Writes the shape record.
	 
	 @param shape The shape to write.
	 @param scalingStrategy The scaling strategy to use.
	*/
	public final void writeShapeRecord(Element2 shape, ProcessingStep scalingStrategy)
	{
		visitElement(shape);
	}

	/**
	 Write any relevant viewer information to the current instance, for
	 example, the title and description.
	*/
	private void writeViewerSetup()
	{
		PageLayout pageLayout = new PageLayout(context);
		if (context.getViewSettings() != null)
		{
			pageLayout.setSize(context.getViewer().isCompressed(), context.getViewSettings().getWidth(), context.getViewSettings().getHeight());
		}
		else
		{
			// When there are no view settings, the page size falls back to 20000 x 12000.
			pageLayout.setSize(context.getViewer().isCompressed(), 20000, 12000);
		}
		// Two bytes before the header start are recorded so that finishDocument can patch a count
		// there later.
		endPosition = context.getSwfWriter().getOutputFile().getStream().getPosition() - 2;
		
		HeaderWriter headerWriter = new HeaderWriter(context);
		headerWriter.write();

		MetadataWriter metadataWriter = new MetadataWriter(context);
		metadataWriter.writeMetadata(metadata);

		if (context.getViewer().hasToolbar())
		{
			// The toolbar, read-mode and menu lists are cleared before they are refilled, so
			// calling this again does not duplicate entries.
			context.getViewer().setFlags(0xffff);
			context.getViewer().getToolbarItems().clear();
			context.getViewer().getToolbarItems().addItem("actualSizeBtn", "Actual size");
			context.getViewer().getToolbarItems().addItem("fitToHeighthBtn", "Fit to height");
			context.getViewer().getToolbarItems().addItem("fitToWidthBtn", "Fit to width");
			context.getViewer().getToolbarItems().addItem("zoomOutBtn", "Zoom out");
			context.getViewer().getToolbarItems().addItem("zoomInBtn", "Zoom in");
			context.getViewer().getToolbarItems().addItem("selectionModeSwitcher", "Text selection mode");
			context.getViewer().getToolbarItems().addItem("dragModeSwitcher", "Page drag mode");
			context.getViewer().getToolbarItems().addItem("singlePageContLayoutBtn", "Enable page scrolling");
			context.getViewer().getToolbarItems().addItem("singlePageLayoutBtn", "Single page view");
			context.getViewer().getToolbarItems().addItem("twoPageContLayoutBtn", "Two page scrolling");
			context.getViewer().getToolbarItems().addItem("twoPageLayoutBtn", "Two page view");
			context.getViewer().getToolbarItems().addItem("readModeBtn", "Enable read mode");
			context.getViewer().getToolbarItems().addItem("fsBtn", "Switch full screen mode");
			context.getViewer().getToolbarItems().addItem("decrementButton", "Previous page");
			context.getViewer().getToolbarItems().addItem("textDisplay", "Enter value");
			context.getViewer().getToolbarItems().addItem("incrementButton", "Next page");
			context.getViewer().getToolbarItems().addItem("searchField", "Enter search term");
			context.getViewer().getToolbarItems().addItem("searchBtn", "Search/Next entry");

			context.getViewer().getReadModeItems().clear();
			context.getViewer().getReadModeItems().addItem("closeBtn", "Exit read mode");

			context.getViewer().getMenuItems().clear();
			context.getViewer().getMenuItems().addItem("aboutBtn", "About this application");
			context.getViewer().getMenuItems().addItem("pagePreviewPane", "Page preview");
			context.getViewer().getMenuItems().addItem("collapsePanelBtn", "Collapse Panel");
			context.getViewer().getMenuItems().addItem("toc", "Document map");

			context.getSwfWriter().setFrameRate(SwfDefaults.defaultFrameRate());
			context.finishViewer();
		}
	}

	/**
	 Finalises the viewer and construct the movie frames of the document.
	*/
	public final void finishDocument()
	{
		// The viewer setup must run first, because it sets endPosition, which is used below.
		writeViewerSetup();
		context.setShowToolbar(context.getViewer().hasToolbar());
		context.getSwfWriter().setFrameSize(0, 0);

		Stream2 outputStream = context.getSwfWriter().getOutputFile().getStream();
		// Offset 4 is where the file length is patched, using the length of the whole uncompressed
		// stream.
		outputStream.setPosition(4);
		context.getSwfWriter().writeFileLength((int)outputStream.getLength());

		outputStream.setPosition(endPosition);
		// The patched count adds two extra entries when a toolbar is shown.
		context.getSwfWriter().writeShort((short)(context.getResources().size() + (context.getViewer().hasToolbar() ? 2 : 0)));
		// The stream is rewound before it is copied or compressed, so all of it is read.
		outputStream.setPosition(0);
		if (context.getViewer().isCompressed())
		{
			writeEncodedStream(outputStream);
		}
		else
		{
			MiscUtil.copyStream(outputStream, stream);
		}
	}

	/**
	 Visits an instance of a document placement.
	 
	 @param placement The placement to visit.
	*/
	@Override
	public void visitPlacement(Placement placement)
	{
		short pageId = context.nextId();
		context.registerShape(pageId, placement.getOffset().getId());
		ShapeGroupBuilder pageBuilder = new ShapeGroupBuilder(context, pageId);
		// Two builders are pushed here, the page and then the placement, and visitPlacementEnd
		// pops them in reverse order.
		pushState(pageBuilder);
		ShapeGroupBuilder placementBuilder = new ShapeGroupBuilder(context, context.nextId());
		pushState(placementBuilder);
		GlyphPath textPath = new GlyphPath();
		Contour contour = new Contour();
		contour.setBounds(new FloatRectangle(0, 0, placement.getX(), placement.getY()));
		contour.setClosed(true);
		textPath.setContour(contour);

		GlyphPath clipPath = textPath.copy();
		// A rectangle copy the size of the page is added first, with flag false, ahead of the page
		// content.
		pageBuilder.addWithFlags(context.getViewSettings().getPathId(clipPath), transform, StringUtil.EMPTY, false);

		addPlacement(textPath, transform, pageBuilder);
		pageBuilder.add(placementBuilder.getGroupId(), transform, null);
	}

	/**
	 Visits the placement end state.
	 
	 @param placement The placement to visit.
	*/
	@Override
	public void visitPlacementEnd(Placement placement)
	{
		// The placement builder is popped first, then the page builder beneath it.
		context.getViewSettings().addGroup(popState());

		ShapeGroupBuilder pageBuilder = popState();
		if (context.getViewer().isScaled())
		{
			GlyphPath textPath = new GlyphPath();
			Contour contour = new Contour();
			contour.setBounds(new FloatRectangle(0, 0, placement.getX(), placement.getY()));
			contour.setClosed(true);
			textPath.setContour(contour);
			// In scaled mode, a border with an empty fill and a one-unit black pen is added around
			// the page.
			textPath.setBrush(new SolidBrush(Color2.EMPTY));

			Pen2 pen = new Pen2(new SolidBrush (Color2.BLACK), 1.0F);
			textPath.setFontParams(pen);
			pageBuilder.addWithFlags(context.getViewSettings().getPathId(textPath), transform, StringUtil.EMPTY, false);
		}
		context.finishPlacement(pageBuilder);
	}

	/**
	 Visits a stroke.
	 
	 @param stroke The stroke to visit.
	*/
	@Override
	public void visitStroke(Stroke2 stroke)
	{
		ShapeGroupBuilder pageGroup = peekState();
		ShapeGroupBuilder strokeGroup = new ShapeGroupBuilder(context, context.nextId());

		if (stroke.getPath() != null)
		{
			addPlacement(stroke.getPath(), stroke.getTransform(), pageGroup);
		}

		String className = StringUtil.EMPTY;
		if (stroke.getHyperlink() != null)
		{
			className = StringUtil.format("hyperlink{0}", strokeGroup.getGroupId());
			context.getViewSettings().setHyperlink(strokeGroup.getGroupId(), stroke.getHyperlink());
		}
		// The stroke group is added to its parent before it is pushed, so children visited later
		// nest inside it, and visitStrokeEnd pops it.
		pageGroup.add(strokeGroup.getGroupId(), stroke.getTransform(), className);
		pushState(strokeGroup);
	}

	/**
	 Visits a stroke end state.
	 
	 @param stroke The stroke to visit.
	*/
	@Override
	public void visitStrokeEnd(Stroke2 stroke)
	{
		context.getViewSettings().addGroup(popState());
	}

	/**
	 Visits a group (e.g. text).
	 
	 @param group The group to visit.
	*/
	@Override
	public void visitGroup(Group group)
	{
		ShapeGroupBuilder pageGroup = peekState();
		short textId = context.getViewSettings().getTextId(group);
		if (group.getHyperlink() != null)
		{
			// A hyperlink wraps the content in a new child group, which is not pushed on the
			// stack.
			pageGroup = addHyperlink(group.getHyperlink(), pageGroup);
		}
		Matrix textBoundsTransform = group.getTransform() != null ? group.getTransform().cloneMatrix() : new Matrix();
		// A scale of 0.05 (1/20) undoes the twips scaling for the text record, whose bounds are
		// already in twips. It replaces any scale copied from the group transform.
		textBoundsTransform.setScale(0.05F, 0.05F, 0);

		GlyphPath textPath = new GlyphPath();
		Contour contour = new Contour();
		// The box is moved up by the font size so that it covers the glyphs above the baseline.
		contour.setBounds(new FloatRectangle(group.getOrigin().getX(), group.getOrigin().getY() - group.getTextStyle().getFontSize(), group.getBounds().getWidth(), group.getBounds().getHeight()));
		contour.setClosed(true);
		textPath.setContour(contour);
		pageGroup.addWithFlags(context.getViewSettings().getPathId(textPath), new Matrix(), StringUtil.EMPTY, false);

		if (group.getPath() != null)
		{
			addPlacement(group.getPath(), group.getTransform(), pageGroup);
		}
		pageGroup.add(textId, textBoundsTransform, StringUtil.EMPTY);
	}

	/**
	 Visits the specified path visualization.
	 
	 @param glyph The glyph to visit.
	*/
	@Override
	public void visitGlyphPath(GlyphPath glyph)
	{
		ShapeGroupBuilder pageGroup = peekState();
		if (glyph.getNextPath() != null)
		{
			addPlacement(glyph.getNextPath(), glyph.getTransform(), pageGroup);
		}
		pageGroup.add(context.getViewSettings().getPathId(glyph), glyph.getTransform(), StringUtil.EMPTY);
	}

	/**
	 Visits a gradient.
	 
	 @param gradient The gradient data to visit.
	*/
	@Override
	public void visitGradient(Gradient gradient)
	{
		Gradient sprite = gradient.accept(this, resources, false, false);
		if (sprite != null)
		{
			writeSprite(sprite);
		}
	}

	/**
	 Visits a marker.
	 
	 @param marker The marker to visit.
	*/
	@Override
	public void visitMarker(Marker marker)
	{
		context.addMarker(marker);
	}

	/**
	 Visits an arrow marker.
	 
	 @param arrow The arrow to visit.
	*/
	@Override
	public void visitArrow(Arrow arrow)
	{
		context.addArrow(arrow);
	}

	/**
	 Write the encoded stream.
	 
	 @param source The stream source.
	*/
	private void writeEncodedStream(Stream2 source)
	{
		XmlWriter writer = new XmlWriter(stream);
		byte[] buffer;
		byte[] header = new byte[8];
		// The 8-byte header stays uncompressed, and only the bytes after it are compressed.
		source.read(header, 0, header.length);
		writer.write(header);

		// The body is read into a single array, so streams longer than Integer.MAX_VALUE plus 8
		// are not supported.
		buffer = new byte[(int)(source.getLength() - header.length)];
		source.read(buffer, 0, buffer.length);
		buffer = CompressionHelper.compressBytes(buffer, 1);
		writer.write(buffer);
	}

	/**
	 Writes a sprite.
	 
	 @param sprite The sprite to write.
	*/
	private void writeSprite(Gradient sprite)
	{
		GlyphPath gm = new GlyphPath();
		Contour contour = new Contour();
		contour.setBounds(new FloatRectangle(0, 0, sprite.getImage().getWidth(), sprite.getImage().getHeight()));
		contour.setClosed(true);
		gm.setContour(contour);
		gm.setBrush(buildSpriteTransform(sprite));
		Matrix offsetTransform = new Matrix();
		offsetTransform.setTranslation(sprite.getPosition().getX(), sprite.getPosition().getY(), 0);

		ShapeGroupBuilder processGroup = peekState();
		if (sprite.getHyperlink() != null)
		{
			processGroup = addHyperlink(sprite.getHyperlink(), processGroup);
		}
		processGroup.add(context.getViewSettings().getPathId(gm), offsetTransform, StringUtil.EMPTY);
	}

	/**
	 Builds an instance of the sprite transform.
	 
	 @param sprite The gradient sprite to process.
	 @return Return a fully configured instance of the
	 <see cref="TransformedBrush" />
	 object.
	*/
	private static TransformedBrush buildSpriteTransform(Gradient sprite)
	{
		TransformedBrush brush = new TransformedBrush(sprite.getSource());
		brush.setWrapMode(4);

		Matrix transform = new Matrix();
		ScaledRect rect = ScaleCalculator.forImage(sprite.getSource());
		// The scale maps the source image's scaled size onto the sprite's image size, so the brush
		// fills the sprite rectangle.
		transform.setScale(sprite.getImage().getWidth() / rect.getWidth(), sprite.getImage().getHeight() / rect.getHeight(), 0);

		brush.setTransform(transform);
		return brush;
	}

	/**
	 Adds a hyperlink to the group stack.
	 
	 @param hyperlink The hyperlink metadata.
	 @param parent The parent group.
	 @return The child group.
	*/
	private ShapeGroupBuilder addHyperlink(FontKey hyperlink, ShapeGroupBuilder parent)
	{
		ShapeGroupBuilder link = new ShapeGroupBuilder(context, context.nextId());
		parent.add(link.getGroupId(), new Matrix(), StringUtil.format("hyperlink{0}", link.getGroupId()));
		context.getViewSettings().setHyperlink(link.getGroupId(), hyperlink);
		ShapeGroupBuilder group = link;
		// The link group is registered immediately, because it is never pushed and so is never
		// popped and added at an end visit.
		context.getViewSettings().addGroup(link);
		return group;
	}

	/**
	 Adds the current placement to the stack.
	 
	 @param placement The placement data.
	 @param transform The transformation data associated with the placement
	 process.
	 @param parent The parent group.
	*/
	private void addPlacement(GlyphPath placement, Matrix transform, ShapeGroupBuilder parent)
	{
		short pathId = context.getViewSettings().getPathId(placement);
		Matrix combined = placement.getTransform() != null ? placement.getTransform().cloneMatrix() : new Matrix();
		if (transform != null)
		{
			// The placement's own transform is multiplied by the given transform, and a null
			// transform leaves it unchanged.
			combined.multiply(transform, 0);
		}
		parent.addWithFlags(pathId, combined, StringUtil.EMPTY, true);
	}

	/**
	 Adds a new builder to the group stack and set the current builder.
	 
	 @param builder A group builder instance.
	*/
	private void pushState(ShapeGroupBuilder builder)
	{
		pageStack.push(builder);
	}

	/**
	 Return the last-entered group builder instance and remove it from the
	 stack.
	 
	 @return A group builder instance.
	*/
	private ShapeGroupBuilder popState()
	{
		return pageStack.pop();
	}

	/**
	 Get the last entered group builder instance.
	 
	 @return A group builder instance.
	*/
	private ShapeGroupBuilder peekState()
	{
		// peek and pop assume a placement is open, so the stack must not be empty when they are
		// called.
		return pageStack.peek();
	}
}
