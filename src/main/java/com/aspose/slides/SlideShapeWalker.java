/*
 * Walks a slide package part for reading or for writing, depending on which constructor is used.
 * The reading constructor builds slideNodes and leaves shapeNodes null. The writing constructor
 * builds shapeNodes, leaves slideNodes null and applies relationships for the slide's shape items
 * to the part. collectShapes gathers shapes, including those inside groups, into a
 * ChartSerializationContext.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SlideShapeWalker extends OfficeElementBase
{
	public final AdjustmentEntry getSlideNodes()
	{
		return slideNodes;
	}

	private AdjustmentEntry slideNodes;

	public final ChartSerializationContext getShapeNodes()
	{
		return shapeNodes;
	}

	private ChartSerializationContext shapeNodes;

	public SlideShapeWalker(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorReadArgs args)
	{
		super(part, args);
		slideNodes = new AdjustmentEntry(args, getPart());
	}

	public SlideShapeWalker(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs args,
		IBaseSlide slide)
	{
		super(part, args);

		shapeNodes = new ChartSerializationContext(slide, args, getPart());

		ShapeDataBase slideItems = ((BaseSlide)slide).getShapeData();
		RelationshipApplier.apply(part, ((Presentation)args.getPresentation()).
			getSerializationData().getPartRegistry(), slideItems.getItems());
	}

	protected final void applyMasterTheme(IMasterThemeManager aMasterThemeProvider)
	{
		// The override is switched off first, so a part without a theme-override relationship ends
		// with it disabled. When several such relationships exist, only the first is loaded.
		aMasterThemeProvider.setOverrideThemeEnabled(false);

		com.aspose.slides.internal.packaging.Relationship[] themeRelationships =
			getRefEl().getRelationships().getByType(
				com.aspose.slides.internal.packaging.RelationshipTypes.THEME_OVERRIDE);

		if (themeRelationships.length > 0)
		{
			MasterThemeSerializer themeSerializer = new MasterThemeSerializer(
				themeRelationships[0].getTargetPart(), getRefEl());
			themeSerializer.loadMasterThemeOverride(aMasterThemeProvider);
		}
	}

	final void collectShapes(IShapeCollection shapes, ChartSerializationContext chartCtx)
	{
		Iterator it0 = shapes.iterator();
		try
		{
			while (it0.hasNext())
			{
				IShape it = (IShape)it0.next();
				{
					// The cast requires every item to be a Shape; any other IShape implementation
					// throws ClassCastException.
					Shape shape = (Shape)it;

					if (!shape.isSuspendUpdates())
					{
						chartCtx.addShape(shape, shape.getPptxUnsupportedProps().getStoredData());
					}

					// Groups are descended into even when the group itself was skipped for
					// suspended updates, so their children are still added, depth first.
					if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(shape, IGroupShape.class))
					{
						collectShapes(((IGroupShape)shape).getShapes(), chartCtx);
					}
				}
			}
		}
		finally
		{
			// The iterator is disposed only if it implements IDisposable, and this happens even
			// when the loop throws.
			if (com.aspose.slides.internal.runtime.TypeChecks.canCast(it0, IDisposable.class))
			{

				((IDisposable)it0).dispose();
			}
		}

	}
}
