package com.aspose.slides.internal.imaging5;

import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.bezier.Arrow;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.bezier.TextShape2;
import com.aspose.slides.internal.bezier.RadioButton;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.Stroke2;

/**
 * Walks the element tree and writes each element to a Drawing through a DrawingBuilder; form
 * fields are first rebuilt as plain shapes.
 */
public class ShapeRenderer extends com.aspose.slides.internal.bezier.ShapeVisitor {
	private final com.aspose.slides.internal.resources.ResourceSet resourceSet = new com.aspose.slides.internal.resources.ResourceSet();
	private final com.aspose.slides.internal.document.Drawing drawing = new com.aspose.slides.internal.document.Drawing();
	private final DrawingBuilder builder = new DrawingBuilder(drawing);
	private ShapeDrawer shapeDrawer;

	public ShapeRenderer(com.aspose.slides.internal.encoding.TextEncoding encoding, RenderContext context) {
		builder.setEncoding(encoding);
		builder.setContext(context);
		shapeDrawer = new ShapeDrawer(context);
	}

	/**
	 * Dispatches the rendering for a given {@code element}.
	 * 
	 * @param element an {@link Element2} that specifies the requested visual
	 *                element.
	 */
	public final void render(Element2 element) {
		visit(element);
	}

	/**
	 * Finishes the rendering.
	 */
	public final void finish() {
		builder.complete();
	}

	/**
	 * Pushes the offset and the transform of the placement onto the builder.
	 * 
	 * @param placement a {@link Placement} element.
	 */
	@Override
	public void enterPlacement(Placement placement) {
		// Both pushes are undone by the single popState in leavePlacement, so the offset and
		// transform are popped as one state.
		builder.pushOffset(placement.getX(), placement.getY());
		builder.pushTransform(placement.getOffset().getMatrix());
	}

	@Override
	public void leavePlacement(Placement placement) {
		builder.popState();
	}

	/**
	 * Starts a new group on the current writer.
	 * 
	 * @param stroke a {@link Stroke2} element to start.
	 */
	@Override
	public void enterStroke(Stroke2 stroke) {
		builder.getWriter().beginStroke(stroke);
	}

	/**
	 * Finishes the current group on the writer.
	 * 
	 * @param stroke a {@link Stroke2} element, whose processing is to
	 *               be finished.
	 */
	@Override
	public void leaveStroke(Stroke2 stroke) {
		builder.getWriter().endStroke();
	}

	/**
	 * Visits a run object. Runs with a dashed stroke, effects or a stroke
	 * color without fill are rendered as glyph paths; others are written directly.
	 * 
	 * @param group a {@link Group} run object.
	 */
	@Override
	public void visitGroup(Group group) {
		// Any of three conditions sends the run through a glyph path: dashes are present, effects
		// are present, or dashes come with a stroke color while there is no fill or no effects
		// collection. Only a plain run is written as text.
		if (group.getStroke() != null && group.getStroke().getDashes() != null
				&& group.getStroke().getDashes().getCount() != 0 || group.getEffects() != null
						&& group.getEffects().getCount() != 0 || (group.getEffects() == null
								|| com.aspose.slides.internal.graphics2.Color2.isEqual(group.getFillColor(),
										com.aspose.slides.internal.graphics2.Color2.Empty))
								&& group.getStroke() != null && group.getStroke().getDashes() != null
								&& com.aspose.slides.internal.graphics2.Color2.isNotEqual(group.getStrokeColor(),
										com.aspose.slides.internal.graphics2.Color2.Empty)) {
			// A temporary stroke holds the outlines so they get the run's clip, transform and
			// opacity.
			Stroke2 dyn = new Stroke2();

			GlyphPath glyphPath = GlyphPath.fromRun(group);
			dyn.setClip(group.getClip());
			// A missing transformation starts from a fresh matrix, so the translate below always
			// has a matrix to work on.
			if (group.getTransformation() == null)
				dyn.setTransform(new com.aspose.slides.internal.pen.Matrix());
			else
				dyn.setTransform(group.getTransformation().getMatrix());
			// Moves the outlines to the run's origin on the x axis and to its baseline on the y
			// axis: position y 100 with baseline 12 gives 88.
			dyn.getTransform().translate(group.getOrigin().getX(),
					group.getPosition().getY() - group.getFont().getBaseline(), 1);

			dyn.setOpacity(group.getOpacity());
			dyn.setOpacityMask(group.getOpacityMask());

			for (int i = 0; i < glyphPath.getChildCount(); ++i)
				dyn.add(glyphPath.getChild(i));
			// Visiting the temporary stroke sends each outline through enterGlyphPath and wraps
			// them in beginStroke and endStroke.
			visit(dyn);
		} else
			builder.getWriter().writeGroup(group);
	}

	/**
	 * Renders a discrete glyph path object.
	 * 
	 * @param glyphPath the path to write.
	 */
	@Override
	public void enterGlyphPath(GlyphPath glyphPath) {
		this.builder.getWriter().writePath(glyphPath);
	}

	/**
	 * Finishes the current glyph path.
	 * 
	 * @param glyphPath the path being finished.
	 */
	@Override
	public void leaveGlyphPath(GlyphPath glyphPath) {
		builder.getWriter().endPath();
	}

	/**
	 * Prepares a gradient fill.
	 * 
	 * @param gradient a {@link Gradient} fill object.
	 */
	@Override
	public void visitGradient(Gradient gradient) {
		// A null result means no gradient could be resolved, and the writer keeps its current
		// fill.
		Gradient linear = gradient.resolve(this, this.resourceSet, false,
				this.builder.getContext().getTarget());
		if (linear != null)
			builder.getWriter().setGradient(linear);
	}

	@Override
	public void visitMarker(com.aspose.slides.internal.bezier.Marker marker) {
		this.builder.addMarker(marker);
	}

	/**
	 * Prepares an Arrow element.
	 * 
	 * @param arrow an {@link Arrow} element.
	 */
	@Override
	public void visitArrow(Arrow arrow) {
		this.builder.addArrow(arrow);
	}

	/**
	 * Prepares a text shape for rendering.
	 * 
	 * @param textShape a {@link TextShape2} element.
	 */
	@Override
	public void visitTextShape(TextShape2 textShape) {
		// When form fields are turned off, this and the other form visitors return without drawing
		// anything.
		if (!builder.getContext().getSettings().isFormFieldsRendered())
			return;

		// The built stroke is visited again, so its paths and runs go through the same handlers as
		// the page content.
		visit(shapeDrawer.buildTextBlock(textShape));
	}

	/**
	 * Renders a check box frame with an optional check mark.
	 * 
	 * @param element a {@link com.aspose.slides.internal.bezier.SizedElement} element.
	 */
	@Override
	public void visitSizedElement(com.aspose.slides.internal.bezier.SizedElement element) {
		if (!builder.getContext().getSettings().isFormFieldsRendered())
			return;

		visit(shapeDrawer.buildShapeFrame(element));
	}

	/**
	 * Renders a list box with its selected item and a drop-down arrow.
	 * 
	 * @param border a {@link com.aspose.slides.internal.bezier.Border} element.
	 */
	@Override
	public void visitBorder(com.aspose.slides.internal.bezier.Border border) {
		if (!builder.getContext().getSettings().isFormFieldsRendered())
			return;

		visit(this.shapeDrawer.buildListItem(border));
	}

	/**
	 * Renders a radio button.
	 * 
	 * @param radioButton a {@link RadioButton} element.
	 */
	@Override
	public void visitRadioButton(RadioButton radioButton) {
		if (!builder.getContext().getSettings().isFormFieldsRendered())
			return;

		visit(shapeDrawer.buildRadioButton(radioButton));
	}

	/**
	 * Renders a label with its text.
	 * 
	 * @param label a {@link com.aspose.slides.internal.bezier.FontElement} element.
	 */
	@Override
	public void visitFontElement(com.aspose.slides.internal.bezier.FontElement label) {
		if (!builder.getContext().getSettings().isFormFieldsRendered())
			return;

		visit(shapeDrawer.buildLabel(label));
	}

	public final com.aspose.slides.internal.document.Drawing getDrawing() {
		return drawing;
	}
}
