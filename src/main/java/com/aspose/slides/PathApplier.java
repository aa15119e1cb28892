/*
 * Converts a GeometryPath2 into a new Path2D2 on the target list, creating one command element per
 * command type byte. Arguments are read from one flat array in order, with a single cursor that
 * advances by however many arguments each command consumes. Every argument goes through
 * SlideFormulas.resolveValue with the expressions and meshes, so it is resolved before being set
 * on the element. After the commands, the path's size, fill, stroke and extrusion flag are copied
 * over.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ArcEffect;
import com.aspose.slides.internal.odf.CubicBezierTo;
import com.aspose.slides.internal.odf.GradientPoint;
import com.aspose.slides.internal.odf.GradientStopList2;
import com.aspose.slides.internal.odf.LineTo;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.Path2D2;
import com.aspose.slides.internal.odf.PathList;
import com.aspose.slides.internal.odf.PositionElement;

class PathApplier {
	static void applyPath(GeometryPath2 source, PathList targets, FormulaExpression[] expressions, TriangleMesh[] meshes) {
		// The path comes from the list's add delegate, and every command below is created through
		// that path's own command factory.
		Path2D2 target = targets.getAddDelegate().invoke();
		int pointIndex = 0;
		byte[] commandType = source.getCommandTypes();
		int commandTypeIndex = 0;
		while (commandTypeIndex < commandType.length) {
			byte commandTypeByte = commandType[commandTypeIndex];
			NamedElement2 element = target.getCommandFactory()
					.create(GeometryPath2.commandKinds.getKind(commandTypeByte & 255));
			// Arguments consumed per case: 1 and 2 take one x,y pair, 3 takes four scalars, 4
			// takes two pairs and 5 takes three pairs. For example, types {1, 2, 5} read 2 + 2 + 6
			// = 10 arguments. A byte outside 1 to 5 still creates an element but reads nothing, so
			// the cursor stays where it is.
			switch (commandTypeByte) {
			case 1:
			{
				applyPoint(((GradientPoint) element.getContent()).getPoint(), source.getArguments()[pointIndex],
						source.getArguments()[pointIndex + 1], expressions, meshes);
			}
				pointIndex += 2;
				break;
			case 2:
				applyPoint(((LineTo) element.getContent()).getPoint(), source.getArguments()[pointIndex],
						source.getArguments()[pointIndex + 1], expressions, meshes);
				pointIndex += 2;
				break;
			case 3:
			{
				ArcEffect arcTo = (ArcEffect) element.getContent();
				// The four arc values are read in the order width radius, height radius, start
				// angle, swing angle, and each post-increment moves the cursor by one.
				arcTo.setWidthRadius(SlideFormulas.resolveValue(source.getArguments()[pointIndex++], expressions, meshes));
				arcTo.setHeightRadius(SlideFormulas.resolveValue(source.getArguments()[pointIndex++], expressions, meshes));
				arcTo.setStartAngle(SlideFormulas.resolveValue(source.getArguments()[pointIndex++], expressions, meshes));
				arcTo.setSwingAngle(SlideFormulas.resolveValue(source.getArguments()[pointIndex++], expressions, meshes));
				break;
			}
			case 4:
			{
				GradientStopList2 quadBezier = (GradientStopList2) element.getContent();
				applyPoint(quadBezier.getFirstStop(), source.getArguments()[pointIndex],
						source.getArguments()[pointIndex + 1], expressions, meshes);
				pointIndex += 2;
				applyPoint(quadBezier.getSecondStop(), source.getArguments()[pointIndex],
						source.getArguments()[pointIndex + 1], expressions, meshes);
				pointIndex += 2;
				break;
			}
			case 5:
			{
				CubicBezierTo cubicBezier = (CubicBezierTo) element.getContent();
				applyPoint(cubicBezier.getFirstPoint(), source.getArguments()[pointIndex],
						source.getArguments()[pointIndex + 1], expressions, meshes);
				pointIndex += 2;
				applyPoint(cubicBezier.getSecondPoint(), source.getArguments()[pointIndex],
						source.getArguments()[pointIndex + 1], expressions, meshes);
				pointIndex += 2;
				applyPoint(cubicBezier.getThirdPoint(), source.getArguments()[pointIndex],
						source.getArguments()[pointIndex + 1], expressions, meshes);
				pointIndex += 2;
				break;
			}
			}
			commandTypeIndex++;
		}
		// sizes are stored in EMU, 12700 EMU per point
		target.setWidth((((double) source.getWidth()) / 12700));
		target.setHeight((((double) source.getHeight()) / 12700));
		target.setFill(source.getFill());
		target.setStroke(source.getStroke());
		target.setExtrusionOk(source.getExtrusionOk());
	}

	/**
	 * Resolves x and y independently against the same expressions and meshes, so each coordinate
	 * is resolved on its own.
	 */
	private static void applyPoint(PositionElement element, long x, long y, FormulaExpression[] expressions,
			TriangleMesh[] meshes) {
		element.setXValue(SlideFormulas.resolveValue(x, expressions, meshes));
		element.setYValue(SlideFormulas.resolveValue(y, expressions, meshes));
	}
}
