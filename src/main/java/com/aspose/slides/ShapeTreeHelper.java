/*
 * Loads and exports group shapes for a slide. loadGroupShapes runs each loaded shape through
 * ShapeProcessor and collects the group loaders with children. Those groups are completed
 * afterwards by GroupChildrenLoader, with the interruption token checked before each one.
 * loadGroupShape drops certain placeholder types from a loaded group. exportGroupShape writes the
 * group bounds, an optional rotation entry, the formatting and lock records and the shape atom
 * flags. It then writes an anchor rectangle whose record type and units depend on whether the
 * group is a child.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.geometry.IntRect;
import com.aspose.slides.internal.operators.TypeChecks;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.GroupBounds;
import com.aspose.slides.internal.records5.RectRecord;
import com.aspose.slides.internal.records5.RectShortRecord;
import com.aspose.slides.internal.records5.ShapeAtom;
import com.aspose.slides.internal.records.ShapeContainer;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/**
 Loads and exports group shapes.
*/
class ShapeTreeHelper extends ShapeBatchProcessor
{
	/**
	 Loads a group shape and removes some kinds of placeholder from it.
	*/
	static void loadGroupShape(ShapeBlobLoader loader)
	{
		GroupShape shape = ((ShapeGroupNode)loader.getHandler()).getGroupShape();

		// Common properties and the placeholder must be loaded before the placeholder check below
		// can read them.
		loadCommonProperties(loader);

		PlaceholderHelper.loadPlaceholder(loader);

		// The placeholder is removed for type 8 with index -1, and for types 4, 5 and 6 whatever
		// their index.
		if (shape.getPlaceholder() != null
			&& ((shape.getPlaceholder().getType() == 8
			&& (int)shape.getPlaceholder().getIndex() == -1)
			|| (shape.getPlaceholder().getType() == 4)
			|| (shape.getPlaceholder().getType() == 5)
			|| (shape.getPlaceholder().getType() == 6)))
		{
			shape.removePlaceholder();
		}
	}

	/**
	 <p>Loads the shapes of a slide, then completes the loaded group shapes in reverse order.</p>
	*/
	static void loadGroupShapes(SlideLoader slideLoader)
	{
		List<ShapeBlobLoader> groupShapes = new List<ShapeBlobLoader>();
		Iterator<ShapeBlobLoader> iterator = slideLoader.getShapeList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ShapeBlobLoader shapeBlobLoader = iterator.next();
				// Each loader's tracker is synced with the context state before it is processed.
				shapeBlobLoader.getParentContainer().getTracker().update(slideLoader.getContext().getTrackerState());
				if (shapeBlobLoader.isLoaded())
				{
					ShapeProcessor.process(shapeBlobLoader);
					ShapeGroupNode shapeGroup = TypeChecks.asType(shapeBlobLoader.getHandler(), ShapeGroupNode.class);
					if (shapeGroup != null && shapeGroup.getChildren() != null && shapeBlobLoader.getState() == 1)
					{
						// Inserting at index 0 reverses the order: groups found as A, B, C are
						// completed as C, B, A.
						groupShapes.insertItem(0, shapeBlobLoader);
					}
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally, so this also happens when processing throws.
			if (TypeChecks.isType(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		Iterator<ShapeBlobLoader> groupIterator = groupShapes.iterator();
		try
		{
			while (groupIterator.hasNext())
			{
				ShapeBlobLoader groupLoader = groupIterator.next();
				// Each group can be interrupted before its children load.
				slideLoader.getContext().getInterruptionToken().throwIfInterruptionRequested();
				GroupShape groupShape = TypeChecks.asType(groupLoader.getHandler().getShape(), GroupShape.class);
				if (groupShape != null)
				{
					GroupChildrenLoader.load(groupShape, groupLoader.getSourceNode());
				}
			}
		}
		finally
		{
			if (TypeChecks.isType(groupIterator, IDisposable.class))
			{
				((IDisposable)groupIterator).dispose();
			}
		}
	}

	/**
	 <p>Exports a group shape</p>
	*/
	public static void exportGroupShape(ShapeRenderContext renderContext)
	{
		// The source shape is preferred; the render context's own shape is used only when the
		// source is not a GroupShape.
		GroupShape absShape = TypeChecks.asType(renderContext.getSourceShape(), GroupShape.class);
		if (absShape == null)
		{
			absShape = (GroupShape)renderContext.getShape();
		}

		ShapeContainer shapeContainer = renderContext.getContainer();

		GroupBounds groupBounds = shapeContainer.getGroupBounds();

		DoubleSize flippedOffs = absShape.getChildOffset().copy();
		DoubleSize flippedSizes = absShape.getChildExtent().copy();

		// write bounds in EMU units
		groupBounds.setX(TypeChecks.convert(MathHelper.round(flippedOffs.width * 12700.0), 14));
		groupBounds.setY(TypeChecks.convert(MathHelper.round(flippedOffs.height * 12700.0), 14));
		groupBounds.setWidth(TypeChecks.convert(MathHelper.round(flippedSizes.width * 12700.0), 14));
		groupBounds.setHeight(TypeChecks.convert(MathHelper.round(flippedSizes.height * 12700.0), 14));

		ColorSchemeRecord colorScheme = shapeContainer.getColorSchemeRecord();
		float shapeRotateAngle = absShape.getFrameTransform().getRotation();
		// Rotations within 1e-06 of zero add no rotation entry.
		if (MathHelper.abs((shapeRotateAngle)) > 1e-06)
		{
			// unsigned rotation angle in 16.16 fixed point
			long rotateAngle = TypeChecks.convertToUnsigned(shapeRotateAngle + 180.0F, 13) & 0xffffffffL;
			// Shifting by 180, taking the remainder mod 360 and shifting back maps the angle into
			// [-180, 180); the 32-bit masks keep negative results in two's complement. For
			// example, 200 gives 380, then 20, then -160, and 30 stays 30, which becomes 1966080
			// after the 16-bit shift.
			rotateAngle = (rotateAngle % 360L & 0xffffffffL) - 180L & 0xffffffffL;
			rotateAngle = rotateAngle << 16 & 0xffffffffL;

			ColorEntry rotateColorEntry = new ColorEntry(4, false, rotateAngle);
			colorScheme.getEntries().add(rotateColorEntry);
		}

		// The extension list, formatting and lock records are written before the shape atom flags
		// are set.
		writeExtentionList(renderContext);

		writeFormatting(renderContext);

		ShapeLockHelper.write(renderContext);

		ShapeAtom shapeAtom = shapeContainer.getShapeAtom();

		shapeAtom.setGroup(true);
		// Only a non-top-level grouped shape is marked as a child. That choice selects an EMU
		// RectRecord below, rather than a RectShortRecord in master units.
		shapeAtom.setChild(!renderContext.isTopLevel() && absShape.isGrouped());

		DoubleSize childSize = absShape.getFrameSize().copy();

		// Between 45 and 135 or 225 and 315 degrees width and height are swapped,
		// and so are the flips.
		if (shapeAtom.isChild() == true)
		{
			double left;
			double top;
			double width;
			double height;

			if ((shapeRotateAngle >= 45.0 && shapeRotateAngle < 135.0) || (shapeRotateAngle >= 225.0 && shapeRotateAngle < 315.0))
			{
				// The swapped box keeps the same centre; for example, position (100,50) with size
				// 200x100 at 90 degrees gives left 150, top 0, width 100 and height 200 before
				// scaling by 12700.
				left = (absShape.getFrameTransform().getPosition().width - ((childSize.height - childSize.width) / 2)) * 12700;
				top = (absShape.getFrameTransform().getPosition().height - ((childSize.width - childSize.height) / 2)) * 12700;
				width = (childSize.height) * 12700;
				height = (childSize.width) * 12700;
				shapeContainer.getShapeAtom().setFlipH(absShape.getFrameTransform().getFlipV() == 1);
				shapeContainer.getShapeAtom().setFlipV(absShape.getFrameTransform().getFlipH() == 1);
			}
			else
			{
				left = absShape.getFrameTransform().getPosition().width * 12700;
				top = absShape.getFrameTransform().getPosition().height * 12700;
				width = childSize.width * 12700;
				height = childSize.height * 12700;
				shapeContainer.getShapeAtom().setFlipH(absShape.getFrameTransform().getFlipH() == 1);
				shapeContainer.getShapeAtom().setFlipV(absShape.getFrameTransform().getFlipV() == 1);
			}

			RectRecord rect = new RectRecord();
			// Each value is rounded before conversion.
			rect.setRect(new IntRect(TypeChecks.convert(MathHelper.round(left), 14), TypeChecks.convert(MathHelper.round(top), 14), TypeChecks.convert(MathHelper.round(width), 14), TypeChecks.convert(MathHelper.round(height), 14)));
			shapeContainer.addRecord(rect);
		}
		else
		{
			double left;
			double top;
			double width;
			double height;

			// client anchor in master units, 8 per point
			if ((shapeRotateAngle >= 45.0 && shapeRotateAngle < 135.0) || (shapeRotateAngle >= 225.0 && shapeRotateAngle < 315.0))
			{
				// For example, x=10, y=20, width 40 and height 10 at 90 degrees give left 200, top
				// 40, width 80 and height 320.
				left = (absShape.getX() - ((absShape.getHeight() - absShape.getWidth()) / 2)) * 8.0F;
				top = (absShape.getY() - ((absShape.getWidth() - absShape.getHeight()) / 2)) * 8.0F;
				width = (absShape.getHeight()) * 8.0F;
				height = (absShape.getWidth()) * 8.0F;
				shapeContainer.getShapeAtom().setFlipH(absShape.getFrameTransform().getFlipV() == 1);
				shapeContainer.getShapeAtom().setFlipV(absShape.getFrameTransform().getFlipH() == 1);
			}
			else
			{
				left = absShape.getX() * 8.0F;
				top = absShape.getY() * 8.0F;
				width = absShape.getWidth() * 8.0F;
				height = absShape.getHeight() * 8.0F;
				shapeContainer.getShapeAtom().setFlipH(absShape.getFrameTransform().getFlipH() == 1);
				shapeContainer.getShapeAtom().setFlipV(absShape.getFrameTransform().getFlipV() == 1);
			}

			RectShortRecord rectShort = new RectShortRecord();
			rectShort.setRect(new IntRect(TypeChecks.convert(MathHelper.round(left), 14), TypeChecks.convert(MathHelper.round(top), 14), TypeChecks.convert(MathHelper.round(width), 14), TypeChecks.convert(MathHelper.round(height), 14)));
			shapeContainer.addRecord(rectShort);
		}

		// The animation effect node is written after the anchor record.
		AnimationExporter.writeEffectNode(renderContext);
	}
}
