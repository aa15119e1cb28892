/*
 * Turns a shape record blob into a loaded AutoShape. It reuses the handler's AutoShape or adds a
 * new one, reads base properties, and resolves geometry from a preset, a custom path or the
 * record's shape type. It then reads fill, line, effect and 3D formatting and rebuilds adjust
 * values from preset defaults overridden by stored properties. For preset 89 it also resizes the
 * frame. A custom shape whose path building yields no paths is removed from its owner and
 * processing stops early. Otherwise finishShape applies the pending property state before
 * completeLoad runs.
 */
package com.aspose.slides;

class ShapeFinalizer extends PictureFrameBase
{
	static void convertShape(com.aspose.slides.ShapeBlob blob)
	{
		com.aspose.slides.ShapeHandler pictureBlob = blob.getHandler();
		com.aspose.slides.internal.records5.ShapeContainer2 shapeCont = com.aspose.slides.internal.events2.TypeChecks.asType(blob.getDataContainer(), com.aspose.slides.internal.records5.ShapeContainer2.class);
		AutoShape pictureFrame = com.aspose.slides.internal.events2.TypeChecks.asType(pictureBlob.getComponent(), AutoShape.class);
		// A handler without an AutoShape component gets a fresh one from the blob's shape
		// collection, bound back so later steps and finishShape find it.
		if (pictureFrame == null)
		{
			pictureFrame = blob.getShapeCollection().addAutoShape();
			pictureBlob.setComponent(pictureFrame);
		}

		readBaseProperties(blob);

		// The text box flag comes from the shape's own source container record, and only instance
		// 202 sets it.
		pictureFrame.setTextBox(pictureFrame.getSourceContainer().getSpRecord().getInstance() == 202);

		int geomPreset = ShapeTypeMapper.toPresetType(shapeCont.getShapeRecord().getInstance());
		// Zero means the record's instance has no preset mapping; instances 0 and 100 are built as
		// custom geometry from the container, and every other instance gets a GeometryPreset
		// derived from the shape type.
		if (geomPreset == 0)
		{
			if (shapeCont.getShapeRecord().getInstance() == 0 || shapeCont.getShapeRecord().getInstance() == 100)
			{
				new TextBodyWriter(pictureFrame.getGeometry(), shapeCont);
				// A custom shape that produced no paths is disposed and removed from its owner by
				// blob key, and the method returns before formatting, adjust values or
				// completeLoad run.
				if (pictureFrame.getGeometry().getPaths() == null)
				{
					pictureBlob.dispose();
					pictureBlob.getOwner().getItems().removeItemByKey(blob.getKey());
					return;
				}
			}
			else
			{
				com.aspose.slides.GeometryPreset preset = com.aspose.slides.GeometryPreset.fromShapeType(shapeCont.getShapeRecord().getInstance());
				applyPreset(pictureFrame.getGeometry(), preset, shapeCont);
			}
		}
		else
		{
			// A mapped preset is only applied when the record says it carries a preset type.
			if (shapeCont.getShapeRecord().hasPresetType())
			{
				pictureFrame.getGeometry().setPresetType(geomPreset);
			}
		}

		FillFormatReader.readFill(pictureFrame.getFillFormat(), pictureBlob);
		// This frame is captured once and its width, height and position feed both applyPathStyle
		// and the preset 89 frame recomputation.
		IShapeFrame frame = pictureFrame.getFrame();
		LineFormatReader.readLineFormat(pictureFrame.getLineFormat(), ShapeTypeMapper.getLineKind(pictureFrame.getShapeType()), false, pictureBlob);
		EffectFormatReader.applyEffectList(pictureFrame.getEffectFormat(), pictureBlob);
		if (!pictureBlob.getPropertyState().isThreeDDisabled())
		{
			ThreeDFormatReader.loadThreeDFormat(pictureFrame.getThreeDFormat(), false, pictureBlob);
		}
		if (pictureFrame.getGeometry().getAdjustValues() != null)
		{
			GeometryPreset preset = GeometryPreset.fromShapeType(shapeCont.getShapeRecord().getInstance());
			int[] adj = null;
			// For example, with 2 adjust values and 3 preset defaults, adj has length 3 seeded
			// with all three defaults; without defaults it is all zeros and sized to the geometry.
			if (preset == null || preset.getDefaultAdjustments() == null)
			{
				adj = new int[(int)pictureFrame.getGeometry().getAdjustValues().length];
			}
			else
			{
				adj = new int[com.aspose.slides.ms.System.MathHelper.max(pictureFrame.getGeometry().getAdjustValues().length, preset.getDefaultAdjustments().length)];
				com.aspose.slides.ms.System.ArrayHolder.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(preset.getDefaultAdjustments()), com.aspose.slides.ms.System.ArrayHolder.wrap(adj), preset.getDefaultAdjustments().length);
			}

			// adjust value properties start at id 327
			for (int i = 0; i < adj.length; i++)
			{
				// Entries are only overridden when the options block exists and holds a ColorEntry
				// at that id; otherwise the default or zero stays.
				com.aspose.slides.internal.records5.ColorEntry ce = (shapeCont.getOptions() == null) ? null : com.aspose.slides.internal.events2.TypeChecks.asType(shapeCont.getOptions().getProperties().getById(327 + i), com.aspose.slides.internal.records5.ColorEntry.class);
				if (ce != null)
				{
					adj[i] = (int)ce.getValue();
				}
			}
			// Each existing adjust value is reset to a placeholder named adj0, adj1 and so on,
			// with value 0, before applyPathStyle receives them with the guides, the merged array
			// and the frame size.
			for (int i = 0; i < pictureFrame.getGeometry().getAdjustValues().length; i++)
			{
				pictureFrame.getGeometry().getAdjustValues()[i] = new com.aspose.slides.AdjustmentValue(com.aspose.slides.ms.System.StringUtil.concatAll("adj",
						com.aspose.slides.ms.System.IntegerHelper.toString(i)), 0L);
			}
			ShapeTypeMapper.applyPathStyle(pictureFrame.getGeometry().getAdjustValues(), pictureFrame.getGeometry().getGuides(), adj, frame.getWidth(), frame.getHeight());

			// recompute the frame from the bounding box of the two adjust angles
			if (geomPreset == 89)
			{
				// Java's % keeps the sign, so 360 is added and the remainder taken again to bring
				// each angle into 0..360.
				double a1 = (pictureFrame.getGeometry().getAdjustValues()[0].getFloatValue() % 360 + 360) % 360;
				double a2 = (pictureFrame.getGeometry().getAdjustValues()[1].getFloatValue() % 360 + 360) % 360;
				double rx1 = (double)a1 / 180 * 3.141592653589793;
				double rx2 = (double)a2 / 180 * 3.141592653589793;

				// Each angle becomes a point on a circle of radius 0.5 centred at (0.5, 0.5) in
				// the unit square.
				double x1 = com.aspose.slides.ms.System.MathHelper.cos(rx1) / 2 + .5;
				double y1 = com.aspose.slides.ms.System.MathHelper.sin(rx1) / 2 + .5;
				double x2 = com.aspose.slides.ms.System.MathHelper.cos(rx2) / 2 + .5;
				double y2 = com.aspose.slides.ms.System.MathHelper.sin(rx2) / 2 + .5;

				double mx = com.aspose.slides.ms.System.MathHelper.minOf(x1, x2);
				double my = com.aspose.slides.ms.System.MathHelper.minOf(y1, y2);
				double Mx = com.aspose.slides.ms.System.MathHelper.maxOf(x1, x2);
				double My = com.aspose.slides.ms.System.MathHelper.maxOf(y1, y2);

				// Clamping keeps the centre inside the box, since the shape always includes it.
				if (mx > .5) mx = .5;
				if (Mx < .5) Mx = .5;
				if (my > .5) my = .5;
				if (My < .5) My = .5;

				// Unwrapping a2 above a1 makes the arc run upward from a1; crossing 360, 90, 180
				// or 270 pushes the box to that side's edge.
				if (a1 > a2) a2 += 360;

				if (a2 > 360)
					Mx = 1;
				if (a1 < 90 && a2 > 90)
					My = 1;
				if (a1 < 180 && a2 > 180)
					mx = 0;
				if (a1 < 270 && a2 > 270)
					my = 0;

				// Example: a1=0, a2=90 gives box x 0.5..1, y 0.5..1; a frame at x=100, width 50
				// gives scaleX=100 and deltaX=50, so that quarter lands on the original frame.
				double scaleX = frame.getWidth() / (Mx - mx);
				double scaleY = frame.getHeight() / (My - my);

				double deltaX = frame.getX() - mx * scaleX;
				double deltaY = frame.getY() - my * scaleY;

				pictureFrame.setFrame(new com.aspose.slides.ShapeFrame(deltaX, deltaY, scaleX, scaleY, frame.getFlipH(), frame.getFlipV(), frame.getRotation()));
			}
		}
		// Property state is applied before completeLoad, so completion sees the final property
		// values.
		finishShape(pictureBlob);

		pictureFrame.completeLoad();
	}

	static void finishShape(com.aspose.slides.ShapeHandler pictureBlob)
	{
		AutoShape pictureShape = com.aspose.slides.internal.events2.TypeChecks.asType(pictureBlob.getComponent(), AutoShape.class);
		// Without an AutoShape component the property state is neither applied nor completed.
		if (pictureShape == null) return;
		ShapePropertyApplier.apply(pictureBlob.getPropertyState());
		pictureBlob.getPropertyState().complete();
	}
}
