/*
 * Loads and saves the shapes drawn over a chart, converting between chart-drawing XML elements and
 * the chart's user-shapes group. On load, each anchor's bounds are worked out from the chart frame
 * size. The element inside the anchor is then sent by name to a builder for an auto shape, group,
 * connector or picture, and the group finally takes its offset, rotation and flips from the
 * chart's frame transform. On save, every shape in the group gets a relSizeAnchor whose corners
 * are its bounds divided by the chart width and height, plus one child element for its kind. Both
 * directions rely on the positions in anchorTypes to pick their switch cases. Two helpers convert
 * bounds for shapes turned by 90 or 270 degrees.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.AbsSizeAnchor;
import com.aspose.slides.internal.odf.ConnectorShape;
import com.aspose.slides.internal.chartdrawing.ConnectorShapeElement;
import com.aspose.slides.internal.odf.ElementDataBase;
import com.aspose.slides.internal.chartdrawing.GroupShapeElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.PictureShape;
import com.aspose.slides.internal.odf.RelSizeAnchor;
import com.aspose.slides.internal.odf.SlideDataBase;
import com.aspose.slides.internal.odf.UserShapesElementDataParser;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing2d.RotatedPath;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringHelper;

import java.util.Iterator;

class ChartUserShapesSerializer extends OfficeElementBase {
    /**
     * Only a userShapes element at reader depth 1 is parsed, and the whole element is handed to
     * UserShapesElementDataParser. The task must be a Chart and its user shapes a GroupShape,
     * because both are cast without a check.
     */
    final void readUserShapes(IChart task, AdjustmentEntry argsValue) {
        readStartElement();

        while (getReader().isStartElement()) {
            if (getReader().getDepth() == 1 && "userShapes".equals(getReader().getName())) {
                UserShapesElementDataParser ls2 = new UserShapesElementDataParser(getReader());
                FrameTransform transform = ((Chart) task).getFrameTransform();
                DoubleSize size = ((Chart) task).getFrameCenter().getPosition();
                GroupShape group = (GroupShape) task.getUserShapes();
                ShapeCollection shapes = (ShapeCollection) group.getShapes();
                for (NamedElement2 anchor : ls2.getAnchors()) {
                    float shapeX, shapeY, shapeWidth, shapeHeight;
                    NamedElement2 me;
                    // Only index 0 (relSizeAnchor) and index 1 (absSizeAnchor) are anchors. A
                    // shape name such as sp maps to index 2 to 6, so like an unlisted name it
                    // reaches the default and throws.
                    switch (anchorTypes.getIndex(anchor.getName())) {
                        case 0:
                            RelSizeAnchor rsa = (RelSizeAnchor) anchor.getData();
                            me = rsa.getShape();
                            // Anchor fractions scale by the frame size and are rounded to two
                            // decimals. For example, with a frame 400 wide, from.x 0.25 gives x
                            // 100, and to.x 0.75 gives 300 - 100 = 200 as the width.
                            shapeX = (float) MathHelper.round((size.x * rsa.getFrom().getX()), 2);
                            shapeY = (float) MathHelper.round((size.y * rsa.getFrom().getY()), 2);
                            shapeWidth = (float) MathHelper.round(((size.x * rsa.getTo().getX()) - shapeX), 2);
                            shapeHeight = (float) MathHelper.round(((size.y * rsa.getTo().getY()) - shapeY), 2);
                            // Clamps the size when To lies before From. For example, from.y 0.3
                            // and to.y 0.1 on a height of 200 give 20 - 60 = -40, which becomes 0.
                            if (shapeHeight < 0) {
                                shapeHeight = 0;
                            }
                            if (shapeWidth < 0) {
                                shapeWidth = 0;
                            }
                            break;

                        case 1:
                            AbsSizeAnchor abc = (AbsSizeAnchor) anchor.getData();
                            me = abc.getShape();
                            // The anchor's own position is not read here. The bounds come from
                            // fixed fractions of the chart size: a chart 500 wide puts x at 350.
                            // The height always works out to 0, because it is half the height
                            // minus a shapeY that is also half the height.
                            shapeX = (float) ((task.getWidth()) * 0.7);
                            shapeY = (float) ((task.getHeight()) * 0.5);
                            shapeWidth = (float) ((task.getWidth()) * 0.1) - shapeX;
                            shapeHeight = (float) ((task.getHeight()) * 0.5) - shapeY;

                            argsValue.getLog()
                                    .warn("Chart UserShapes shapeX, shapeY, shapeWidth, shapeHeight loading is not implemented yet for absSizeAnchor case.", 2);
                            break;

                        default:
                            throw new com.aspose.slides.exceptions.Exception(StringHelper.concat("Unknown element \"",
                                    anchor.getName(), "\""));
                    }

                    // An anchor with no shape is skipped, and its computed bounds are discarded.
                    if (me != null) {
                        // Only indexes 2 to 6 are shapes. An anchor name met at this level reaches
                        // the default and throws.
                        switch (anchorTypes.getIndex(me.getName())) {
                            case 2:
                                ElementDataBase db = ((ElementDataBase) me.getData());
                                AutoShape shape = shapes.addAutoShape();
                                AutoShapeApplier.applyToShape(shape, db, argsValue);
                                applyAnchorBounds(shape, shapeX, shapeY, shapeWidth, shapeHeight);
                                break;

                            case 3:
                                GroupShapeElement gs = (GroupShapeElement) me.getData();
                                // Group shapes get no anchor bounds. loadGroupShape receives only
                                // the element data and the new group.
                                ShapeWriter.loadGroupShape(shapes.createGroupShape(), gs, argsValue);
                                break;

                            case 4:
                                ConnectorShape cs = (ConnectorShape) me.getData();
                                Connector con = shapes.addConnector();
                                ConnectorPropertyWriter.writeConnectorLayout(con, cs, argsValue);
                                applyAnchorBounds(con, shapeX, shapeY, shapeWidth, shapeHeight);
                                break;

                            case 5:
                                SlideDataBase db2 = ((SlideDataBase) me.getData());
                                PictureFrame fr = shapes.addPictureFrame();
                                PictureFrameUpdater.applyPictureProperties(fr, db2, argsValue);
                                applyAnchorBounds(fr, shapeX, shapeY, shapeWidth, shapeHeight);
                                break;

                            case 6:
                                // A graphicFrame adds no shape and only logs a level-1 warning.
                                argsValue.getLog().warn("graphicFrame Chart UserShapes loading is not implemented yet.", 1);
                                break;

                            default:
                                throw new com.aspose.slides.exceptions.Exception(StringHelper.concat("Unknown element \"",
                                        me.getName(), "\""));
                        }
                    }
                }

                // Runs once after every anchor has been handled. The offset and transform come
                // from the chart's frame transform, and the center and geometry come from the same
                // frame size that scaled the anchors.
                FrameTransform t2 = group.getFrameTransform();
                t2.setOffset(transform.getOffset().getPosition());
                group.setCenter(size.getPosition());
                t2.setTransform(transform.getRotation(), transform.getFlipH(), transform.getFlipV());
                group.setDirty(DoubleSize.EMPTY.getPosition());
                group.setGeometry(size.getPosition());
            }
        }

        readEndElement();
    }

    /**
     * Every shape is written with a relSizeAnchor, so this path never emits absSizeAnchor.
     */
    final void writeUserShapes(IChart task, GroupLayoutContext argsValue) {
        writeStartElement();
        UserShapesElementDataParser dta = new UserShapesElementDataParser();
        IGroupShape group = task.getUserShapes();
        // Connectors and pictures are written with these ConnectorWriteArgs. Auto shapes and
        // groups receive the context and the layout context instead.
        ConnectorWriteArgs ctx = argsValue.getContext().getArgs();
        Iterator iterator = group.getShapes().iterator();
        try {
            while (iterator.hasNext()) {
                Shape shape = (Shape) iterator.next();
                RelSizeAnchor rsa = (RelSizeAnchor) dta.getElements().add("relSizeAnchor").getData();
                // Fills in the anchor before the type checks, so each shape's bounds are stored
                // whatever its kind.
                storeShapeAnchor(rsa, shape, task.getWidth(), task.getHeight());

                if (TypeChecks.isInstance(shape, IAutoShape.class)) {
                    ElementDataBase db = ((ElementDataBase) rsa
                            .getElements().add("sp").getData());
                    IAutoShape shp = (IAutoShape) shape;
                    // a font height of 11 points is written as unset
                    if (((shp.getTextFrame().getParagraphs().get_Item(0)).getParagraphFormat()
                            .getDefaultPortionFormat().getFontHeight()) == 11) {

                        ((shp.getTextFrame().getParagraphs().get_Item(0)).getParagraphFormat()
                                .getDefaultPortionFormat()).setFontHeight(Float.NaN);
                    }
                    AutoShapeApplier.readFromShape(shp, db, argsValue.getContext(), argsValue);
                } else if (TypeChecks.isInstance(shape, IGroupShape.class)) {
                    GroupShapeElement gs = (GroupShapeElement) rsa.getElements().add("grpSp")
                            .getData();
                    ShapeWriter.writeGroupShape((IGroupShape) shape, gs, argsValue.getContext(), argsValue);
                } else if (TypeChecks.isInstance(shape, IConnector.class)) {
                    ConnectorShapeElement cs = (ConnectorShapeElement) rsa.getElements().add("cxnSp")
                            .getData();
                    ConnectorPropertyWriter.readConnectorLayout((IConnector) shape, cs, ctx);
                } else if (TypeChecks.isInstance(shape, IPictureFrame.class)) {
                    PictureShape ps = (PictureShape) rsa.getElements().add("pic")
                            .getData();
                    PictureFrameUpdater.applyPictureStyle((IPictureFrame) shape, ps, ctx);
                } else {
                    // A shape of any other kind stops the save with NotImplementedException.
                    throw new NotImplementedException();
                }

            }
        } finally {
            // Runs in finally, so the iterator is disposed even when a shape kind throws.
            if (TypeChecks.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Serializes everything collected under a userShapes element, and writeEndElement then
        // closes the element opened by writeStartElement.
        dta.writeXml(null, getWriter(), "userShapes");
        writeEndElement();
    }

    /**
     * This constructor and the next differ only in the type of the second argument. Each passes
     * both arguments unchanged to OfficeElementBase.
     */
    public ChartUserShapesSerializer(PackagePart2 type, ResourceRegistry args) {
        super(type, args);
    }

    public ChartUserShapesSerializer(PackagePart2 type, ConnectorWriteArgs args) {
        super(type, args);
    }

    /**
     * Turns anchor bounds into an offset and center size. A shape turned by 90 or 270 degrees has
     * three of its box corners rotated by -90 about the box center, and the results are read back
     * from sourcePoints. The offset is the image of corner (x+w, y), and the width and height
     * swap: a 100 by 40 box gives center coords 40 and 100.
     */
    private static void applyAnchorBounds(Shape shape, float shapeX, float shapeY, float shapeWidth, float shapeHeight) {
        FrameTransform transform = shape.getFrameTransform();
        if (shape.isRotated90Or270()) {
            PointF2[] sourcePoints = new PointF2[]{new PointF2(shapeX, shapeY), new PointF2(shapeX + shapeWidth, shapeY),
                    new PointF2(shapeX + shapeWidth, shapeY + shapeHeight)};
            RotatedPath impactedPath = new RotatedPath();
            impactedPath.rotate(-90, new PointF2(shapeX + (shapeWidth / 2), shapeY + (shapeHeight / 2)));
            impactedPath.setPoints(sourcePoints);
            double set0 = MathHelper.abs(sourcePoints[2].getX() - sourcePoints[1].getX());
            double set1 = MathHelper.abs(sourcePoints[0].getY() - sourcePoints[1].getY());
            transform.setOffset(new DoubleSize(sourcePoints[1].getX(), sourcePoints[1].getY()));
            shape.setCenterCoords(set0, set1);
        } else {
            transform.setOffset(new DoubleSize(shapeX, shapeY));
            shape.setCenterCoords(shapeWidth, shapeHeight);
        }
    }

    /**
     * Reverses applyAnchorBounds. A turned shape's corners are rotated by +90, and the offset is
     * taken from the image of corner (x, y+h) while the size swaps back. Each edge is then divided
     * by the chart width or height and rounded to five decimals. For example, a 400 by 300 chart
     * with offset (100, 60) and size (200, 90) gives From (0.25, 0.2) and To (0.75, 0.5). A zero
     * chart width or height gives infinite or NaN fractions rather than an exception.
     */
    private static void storeShapeAnchor(RelSizeAnchor rsa, Shape shape, float argsWidth,
                                         float chartHeight) {
        DoubleSize offset = shape.getFrameTransform().getOffset().getPosition();
        DoubleSize size = shape.getFrameCenter().getPosition();

        if (shape.isRotated90Or270()) {
            PointF2[] sourcePoints = new PointF2[]{new PointF2((float) offset.x, (float) offset.y),
                    new PointF2((float) (offset.x + size.x), (float) offset.y),
                    new PointF2((float) offset.x, (float) (offset.y + size.y))};
            RotatedPath impactedPath = new RotatedPath();
            impactedPath.rotate(90,
                    new PointF2((float) (offset.x + (size.x / 2)), (float) (offset.y + (size.y / 2))));
            impactedPath.setPoints(sourcePoints);
            offset.x = sourcePoints[2].getX();
            offset.y = sourcePoints[2].getY();
            size.x = MathHelper.abs(sourcePoints[2].getX() - sourcePoints[0].getX());
            size.y = MathHelper.abs(sourcePoints[1].getY() - sourcePoints[0].getY());
        }

        rsa.getFrom().setX(MathHelper.round(offset.x / argsWidth, 5));
        rsa.getFrom().setY(MathHelper.round(offset.y / chartHeight, 5));
        rsa.getTo().setX(MathHelper.round((offset.x + size.x) / argsWidth, 5));
        rsa.getTo().setY(MathHelper.round((offset.y + size.y) / chartHeight, 5));

    }

    /**
     * Each position here is a case label in readUserShapes. Reordering the array changes which
     * branch each name takes.
     */
    private static final NameIndex anchorTypes = new NameIndex(
            new String[]{"relSizeAnchor", "absSizeAnchor", "sp", "grpSp", "cxnSp", "pic", "graphicFrame"});
}
