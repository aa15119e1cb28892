/*
 * Builds one PDF page from a series of drawing segments: each public draw or tag method appends
 * operators to the page's content stream, registers resources through the ResourceWriter and, when
 * the document is tagged, keeps the structure tree and marked-content sequences in step. writeClip
 * and endPaint work as a pair, saving graphics state with a transform and clip before a segment
 * and restoring it afterwards, and both close any open text object first. Annotation references
 * are collected lazily and listed in the page dictionary. writeTo emits the page dictionary and
 * then the content stream.
 */
package com.aspose.slides.internal.pdf;

import com.aspose.slides.internal.bezier.Arrow;
import com.aspose.slides.internal.bezier.Clip;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.FontKey;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.Linkable;
import com.aspose.slides.internal.bezier.Marker;
import com.aspose.slides.internal.bezier.OperationUtil;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing5.AffineMatrix;
import com.aspose.slides.internal.pdferrors.PdfStateException;
import com.aspose.slides.internal.pdferrors.PdfStreamException;
import com.aspose.slides.internal.references.FontReference;
import com.aspose.slides.internal.textutil.StringAccumulator;
import com.aspose.slides.internal.signature.SignatureWidget;

public class PdfPage extends PdfObject {
	private final float width;
	private final float height;
	private final ContentStream contents;
	private final com.aspose.slides.internal.pdfgraphics.ClipWriter clipWriter;
	private final TextRenderer graphicsWriter;
	private final com.aspose.slides.internal.pdfgraphics.ResourceWriter pageResources;
	private final com.aspose.slides.internal.structure.TagTree tagTree;
	/**
	 * Set only when the document is tagged; ties this page's marked content to the document's
	 * parent tree.
	 */
	private int structParentIndex;
	/**
	 * Structure element that new tags are added under; beginTag moves it down and endTag moves it
	 * back up.
	 */
	private com.aspose.slides.internal.structure.StructureElement currentTag;
	/**
	 * Stays null until the first annotation or reference is added, which keeps /Annots out of
	 * pages that have none.
	 */
	private AnnotationList annotations;

	public PdfPage(PdfContext document, float width, float height) {
		super(document);

		this.width = width;
		this.height = height;

		contents = new ContentStream(document);

		clipWriter = new com.aspose.slides.internal.pdfgraphics.ClipWriter(contents);
		graphicsWriter = new TextRenderer(document, contents);
		pageResources = new com.aspose.slides.internal.pdfgraphics.ResourceWriter(document, document.getSharedResources(),
				contents);
		tagTree = new com.aspose.slides.internal.structure.TagTree();

		document.getGraphicsState().reset();
		// Flips the y axis so drawing uses a top-left origin: with height 792, y 0 maps to 792 and
		// y 792 maps to 0.
		document.getGraphicsState().concatMatrix(new Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.height), contents);

		PdfResource resRef = newCharRef(PointF2.ORIGIN.copy());
		// Registers an origin reference with the text writer under the page tree count plus one;
		// with two pages already in the tree, that is 3.
		document.getTextWriter().addFontResource(getDocument().getPageTree().getCount() + 1, resRef);

		if (document.isTagged()) {
			// Reserves this page's parent-tree slot, which is later written as /StructParents and
			// used to allocate marked-content ids.
			structParentIndex = document.getStructureWriter().allocatePageParent();
			currentTag = document.getStructureWriter().getRootElement(getReference());
		}
	}

	public final void closeState() {
		graphicsWriter.endText();
	}

	public final void clipPath(Linkable segment) {
		graphicsWriter.endText();

		writeClip(segment, false);
	}

	public final void drawText(Stroke2 segment) {
		endPaint(segment, false);

		if (segment.getAnnotationKey() != null) {
			addAnnotation(segment.getAnnotationKey());
		}
	}

	public final void beginTag(Clip chunk) {
		if (!document.isTagged()) {
			return;
		}

		com.aspose.slides.internal.structure.StructureElement element = null;
		// Headers and footers get structure elements, but their content is marked as /Artifact.
		if ("Footer".equals(chunk.getTagName())) {
			element = currentTag.addStructure("/Footer");
			int mcid = getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());
			tagTree.beginMarkedContent("/Artifact", mcid, contents);
		} else if ("Header".equals(chunk.getTagName())) {
			element = currentTag.addStructure("/Header");
			int mcid = getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());
			tagTree.beginMarkedContent("/Artifact", mcid, contents);
		} else if ("List".equals(chunk.getTagName())) {
			element = currentTag.addStructure("/L");
		} else if ("ListItem".equals(chunk.getTagName())) {
			element = currentTag.addStructure("/LI");
		} else if ("ListLabel".equals(chunk.getTagName())) {
			element = currentTag.addStructure("/Lbl");
			int mcid = getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());
			tagTree.beginMarkedContent("/Lbl", mcid, contents);
		} else if ("ListBody".equals(chunk.getTagName())) {
			element = currentTag.addStructure("/LBody");
			int mcid = getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());
			tagTree.beginMarkedContent("/LBody", mcid, contents);
		}

		// Tag names other than these six leave currentTag unchanged.
		if (element != null) {
			currentTag = element;
		}
	}

	public final void endTag(Clip chunk) {
		if (!document.isTagged()) {
			return;
		}

		// Pops to the parent only for the six list, header and footer types, and never when the
		// parent is the root tag.
		if (currentTag.getParent() != getRootTag() && ("/L".equals(currentTag.getStructType())
				|| "/LI".equals(currentTag.getStructType())
				|| "/LBody".equals(currentTag.getStructType())
				|| "/Lbl".equals(currentTag.getStructType()) || "/Header".equals(currentTag.getStructType())
				|| "/Footer".equals(currentTag.getStructType()))) {
			currentTag = currentTag.getParent();
		}

		// Ends marked content for exactly the four names that beginTag opened with
		// beginMarkedContent, keeping the sequences balanced.
		if ("Footer".equals(chunk.getTagName()) || "Header".equals(chunk.getTagName())
				|| "ListLabel".equals(chunk.getTagName()) || "ListBody".equals(chunk.getTagName())) {
			tagTree.endMarkedContent(contents);
		}
	}

	public final void paintPath(Group segment) {
		if (document.isTagged()) {
			// Link segments are marked with the page's struct parent; others become a heading or
			// paragraph element, with marked content begun only when currentTag's parent is the
			// root.
			if (segment.getAnnotationKey() != null) {
				int mcid = getDocument().getStructureWriter().getParentTree().getPageStructParent(structParentIndex);
				tagTree.markContent(mcid, contents);
			} else {
				String tagName = getHeadingTag(segment.getHeadingLevel());
				com.aspose.slides.internal.structure.StructureElement element = currentTag.addChildWithTitle(tagName,
						segment.getTitle());
				element.setLanguage(segment.getLanguage());

				if (currentTag.getParent() == getRootTag()) {
					int mcid = getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());
					tagTree.beginMarkedContent(tagName, mcid, contents);
				}
			}
		}
		writeClip(segment, false);

		if (segment.getAnnotationKey() != null) {
			LinkAnnotation link = addAnnotation(segment.getAnnotationKey());
			if (document.isTagged()) {
				com.aspose.slides.internal.structure.StructureElement element = currentTag.addLink(link.getReference());
				getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());

				link.setStructParentId(getDocument().getStructureWriter().getRefForElement(element.getPageRef()));
				link.setContents(segment.getTitle());
			}
		}

		// Rendering happens after writeClip and before endPaint, so the segment is drawn inside
		// the saved state and clip.
		graphicsWriter.renderSegment(segment);
		endPaint(segment, false);
		// Mirrors the two cases at the start of this method that marked or began content.
		if (document.isTagged() && (segment.getAnnotationKey() != null || currentTag.getParent() == getRootTag())) {
			tagTree.endMarkedContent(contents);
		}
	}

	public final void drawGlyphs(GlyphPath segment) {
		graphicsWriter.endText();
		if (segment.getFontParams() != null) {
			PdfStateException[] failure = {null};
			// Throws only when resolution fails, a fallback handler exists and it declines the
			// failure; with no fallback set, drawing continues.
			boolean rejected = !getDocument().getFontResolver().resolve(segment.getFontParams(), failure)
					&& getDocument().getErrors().getFallback() != null
					&& !getDocument().getErrors().getFallback().handle(failure[0]);
			PdfStateException error = failure[0];
			if (rejected) {
				throw error;
			}
		}

		// When tagged, keyed segments are marked with the page's struct parent and others as
		// artifacts; drawForm ends this when tagged.
		if (document.isTagged()) {
			if (segment.getKey() != null) {
				int mcid = getDocument().getStructureWriter().getParentTree().getPageStructParent(structParentIndex);
				tagTree.markContentWithId(mcid, contents);
			} else {
				tagTree.beginArtifact(contents);
			}
		}

		// Forces a save when the segment requires one; drawForm passes the same flag to endPaint,
		// so the state saved here is restored there.
		writeClip(segment, OperationUtil.requiresStateSave(segment));
		if (segment.getBrush() != null) {
			pageResources.useBrush(segment.getBrush(), false);
		}

		if (segment.getFontParams() != null) {
			try {
				pageResources.setFontParams(segment.getFontParams());
			} catch (PdfStreamException exception) {
				if (getDocument().getErrors().getFallback() == null || !getDocument().getErrors().getFallback().handle(exception)) {
					throw exception;
				}
			}
		}
	}

	/**
	 * Finishes a segment prepared by drawGlyphs: writes its paint operator, adds any link
	 * annotation, restores state and ends the tagging drawGlyphs started.
	 */
	public final void drawForm(GlyphPath segment) {
		contents.writeName(getPaintOperator(segment));
		if (segment.getKey() != null) {
			LinkAnnotation link = addAnnotation(segment.getKey());
			if (document.isTagged()) {
				com.aspose.slides.internal.structure.StructureElement element = currentTag.addLink(link.getReference());
				getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());

				link.setStructParentId(getDocument().getStructureWriter().getRefForElement(element.getPageRef()));
				link.setContents(segment.getKey().getContents());
			}
		}

		endPaint(segment, OperationUtil.requiresStateSave(segment));
		if (document.isTagged()) {
			tagTree.endMarkedContent(contents);
		}
	}

	/**
	 * Brush plus font params gives b or B (closed or open), brush alone gives f, and font params
	 * alone give s or S; flags 0 appends *, the even-odd rule. Example: brush, font params, open
	 * path and flags 0 give B*. With neither, the result is empty.
	 */
	private static String getPaintOperator(GlyphPath segment) {
		StringAccumulator result = new StringAccumulator();
		if (segment.getBrush() != null && segment.getFontParams() != null) {
			result.append(segment.isClosed() ? "b" : "B");
			if (segment.getFlags() == 0) {
				result.append("*");
			}
		} else if (segment.getBrush() != null) {
			result.append("f");
			if (segment.getFlags() == 0) {
				result.append("*");
			}
		} else if (segment.getFontParams() != null) {
			result.append(segment.isClosed() ? "s" : "S");
		}

		return result.toString();
	}

	public final void addImport(Contour segment) {
		clipWriter.beginContour(segment);
	}

	public final void addImportClip(Contour segment) {
		clipWriter.endContour(segment);
	}

	public final void addNative(PolyPath segment) {
		clipWriter.writePolyPath(segment);
	}

	public final void addNewItem(CubicCurve segment) {
		clipWriter.writeCubicCurve(segment);
	}

	public final void renderImage(Gradient segment) {
		graphicsWriter.endText();

		FloatRectangle bounds = segment.getBounds().copy();
		// Bounds are mapped through the segment's matrix unless it is null or zero, so tags and
		// links use the transformed rectangle.
		if (!AffineMatrix.isNullOrZero(segment.getMatrix())) {
			segment.getMatrix().transformRect(bounds.copy()).copyTo(bounds);
		}

		if (document.isTagged()) {
			int mcid;
			// Unlinked images set figure attributes and get a new struct id; linked ones use the
			// page's struct parent.
			if (segment.getGraphicsKey() == null) {
				com.aspose.slides.internal.structure.StructureElement element = currentTag.setAttributes(segment.getTitle(),
						bounds.copy());
				mcid = getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());
			} else {
				mcid = getDocument().getStructureWriter().getParentTree().getPageStructParent(structParentIndex);
			}
			tagTree.beginFigureContent(mcid, contents);
		}

		pageResources.drawImage(segment.getImage(), segment.getMatrix(), bounds.copy(), segment.getStyle(), true);

		// The annotation gets the title as its contents whether or not the document is tagged.
		if (segment.getGraphicsKey() != null) {
			LinkAnnotation link = addAnnotation(segment.getGraphicsKey());
			link.setContents(segment.getTitle());
			if (document.isTagged()) {
				com.aspose.slides.internal.structure.StructureElement element = currentTag.addLink(link.getReference())
						.setAttributes(segment.getTitle(), bounds.copy());
				getDocument().getStructureWriter().allocateStructId(structParentIndex, element.getPageRef());
			}
		}

		if (document.isTagged()) {
			tagTree.endMarkedContent(contents);
		}
	}

	/**
	 * Only the reference is added to the page's annotation list, which is created on first use.
	 */
	public final void addFontReference(FontReference annotationInfo) {
		getAnnotationList().addItem(annotationInfo.getReference());
	}

	public final void addShadingReference(SignatureWidget ref) {
		getAnnotationList().addItem(ref.getReference());
	}

	@Override
	public void writeTo(PdfDocumentWriter writer) {
		writePageDict(writer);
		contents.writeTo(writer);
	}

	private void writePageDict(PdfDocumentWriter writer) {
		writer.writeObjectHeader(this);
		writer.beginDict();
		{
			writer.writeEntry("/Type", "/Page");
			writer.writeEntry("/Parent", document.getPageTree().getReference());
			writer.writeEntry("/Contents", contents.getReference());
			writer.writeRectangleEntry("/MediaBox", new FloatRectangle(0.0F, 0.0F, width, height));

			// A DeviceRGB transparency group is added only when the document has not set one
			// itself.
			if (!document.isTransparencyGroupSet()) {
				writer.writeEntry("/Group", "<</Type/Group/S/Transparency/CS/DeviceRGB>>");
			}

			if (annotations != null) {
				writer.writeKey("/Annots");
				annotations.writeTo(writer);
			}

			// /Tabs /S orders annotations by structure, and /StructParents points at this page's
			// parent-tree slot.
			if (document.isTagged()) {
				writer.writeEntry("/Tabs", "/S");
				writer.writeIntEntry("/StructParents", structParentIndex);
			}
		}
		writer.endDict();
		writer.writeObjectFooter();
	}

	/**
	 * Does nothing unless forced or the segment needs a state change; each save here must be
	 * matched by endPaint under the same condition.
	 */
	private void writeClip(Linkable segment, boolean forced) {
		if (forced || OperationUtil.needsStateUpdate(segment)) {
			// The text object is closed first because q is not allowed inside BT/ET.
			graphicsWriter.endText();
			document.getGraphicsState().saveState(contents);

			if (OperationUtil.hasTransform(segment)) {
				document.getGraphicsState().concatMatrix(segment.getMatrix(), contents);
			}

			// A separate ClipWriter on the same stream writes the clip path.
			if (OperationUtil.hasClip(segment)) {
				com.aspose.slides.internal.pdfgraphics.ClipWriter writer = new com.aspose.slides.internal.pdfgraphics.ClipWriter(
						contents);
				writer.writeClipPath(segment.getClip());
				// Clip to the path without painting it
				contents.writeName("W n");
			}
		}
	}

	private void endPaint(Linkable segment, boolean forced) {
		if (forced || OperationUtil.needsStateUpdate(segment)) {
			graphicsWriter.endText();
			document.getGraphicsState().restoreState(contents);
		}
	}

	/**
	 * Maps the annotation bounds through the current graphics state, attaches the action read from
	 * it and registers the link both on the page and with the text writer.
	 */
	public final LinkAnnotation addAnnotation(FontKey annotation) {
		LinkAnnotation link = new LinkAnnotation(document,
				document.getGraphicsState().findResource(annotation.getBounds().copy()).copy(),
				com.aspose.slides.internal.action.Action.read(annotation));
		getAnnotationList().addItem(link.getReference());
		document.getTextWriter().addAnnotation(link);

		return link;
	}

	public final void addTextRun(Marker marker) {
		PdfResource resRef = newCharRef(marker.getPoint().copy());
		document.getTextWriter().addTextRun(marker.getText(), resRef);

		// Passes the text to the error renderer when errors have been counted, except for vertical
		// markers.
		int renderErrorCount = document.getErrors().getCount();
		if (renderErrorCount > 0 && !marker.isVertical()) {
			document.getErrorRenderer().tryRender(marker.getText(), renderErrorCount, resRef);
		}
	}

	public final void addTextSpan(Arrow textSpan) {
		PdfResource resRef = newCharRef(textSpan.getPoint().copy());
		int limit = document.getErrors().getLimit();
		// Spans at or beyond the error limit are not rendered.
		if (textSpan.getIndex() < limit) {
			document.getErrorRenderer().tryRender(textSpan.getText(), textSpan.getIndex(), resRef);
		}
	}

	/**
	 * Pairs this page's reference with the location as mapped by the current graphics state.
	 */
	private PdfResource newCharRef(PointF2 location) {
		return new PdfResource(getReference(), document.getGraphicsState().getResourceRef(location.copy()).copy());
	}

	/**
	 * Levels 1 and 2 become /H1 and /H2; every other level, including 0, becomes /P.
	 */
	private static String getHeadingTag(int level) {
		switch (level) {
		case 1:
			return "/H1";
		case 2:
			return "/H2";
		default:
			return "/P";
		}
	}

	public final float getWidth() {
		return width;
	}

	public final float getHeight() {
		return height;
	}

	private AnnotationList getAnnotationList() {
		if (annotations == null) {
			annotations = new AnnotationList();
		}

		return annotations;
	}

	private com.aspose.slides.internal.structure.StructureElement getRootTag() {
		return contents.getDocument().getStructureWriter().getRootTag();
	}
}
