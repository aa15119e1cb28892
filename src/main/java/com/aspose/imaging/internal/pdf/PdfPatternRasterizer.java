/*
 * Rasterizes parts of a page so that pattern brushes and embedded images can be rewritten as
 * bitmaps. The class visits the page tree and passes each visit to the base renderer until a
 * suppression flag is set. The flag is raised on reaching the stroke named as target or the raster
 * image named as root, so rendering the whole page paints it only up to and including that node.
 * applyPattern replaces a translucent solid brush or a bitmap brush on an element with a bitmap
 * brush built from such a partial render. drawRasterImage returns a new raster node whose JPEG
 * data holds the image composited with the page drawn up to it.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.tiff.TiffWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.geometry.Matrix3;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.Colors;
import com.aspose.imaging.internal.graphics.Graphics;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.StockBrushes;
import com.aspose.imaging.internal.graphics.TextureBrush2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.LabeledSegment;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.paths.NamedPoint;
import com.aspose.imaging.internal.paths.OutlineBuilder;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextPortion;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.render4.PathDrawer;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.system.io.MemoryStream;

class PdfPatternRasterizer extends com.aspose.imaging.internal.render4.GraphicsRenderer {

    /**
     * Raster node after whose drawing visitPoint stops all further rendering; set by
     * drawRasterImage.
     */
    private RasterPage rootNode;
    /**
     * Stroke element at which visitStroke turns suppression on; set by both pattern renderers and
     * cleared by renderColorPattern before its second pass.
     */
    private PathElement targetNode;
    /**
     * While true, the visit and leave overrides return without drawing; it is cleared only in
     * renderColorPattern.
     */
    private boolean suppressed;

    /**
     * This and the overrides that follow share one rule: while suppressed they drop the node,
     * otherwise they defer to the base renderer unchanged.
     */
    @Override
    public void visitLabel(NamedPoint pageToken) {
        if (this.suppressed) {
            return;
        }

        super.visitLabel(pageToken);
    }
    @Override public void leaveCanvas(final CanvasElement labelScope) {
        if (this.suppressed) {
            return;
        }

        super.leaveCanvas(labelScope);
    }
    @Override public void visitCanvas(final CanvasElement labelScope) {
        if (this.suppressed) {
            return;
        }

        super.visitCanvas(labelScope);
    }
    @Override public void visitMultiLineText(final MultiLineTextElement multiLineTextElement) {
        if (this.suppressed) {
            return;
        }

        super.visitMultiLineText(multiLineTextElement);
    }
    @Override public void visitCircle(final CircleElement circleElement) {
        if (this.suppressed) {
            return;
        }

        super.visitCircle(circleElement);
    }
    @Override public void visitPolyline(final TextPortion polylineSegment) {
        if (this.suppressed) {
            return;
        }

        super.visitPolyline(polylineSegment);
    }
    @Override public void visitClip(final TextItem clipScope) {
        if (this.suppressed) {
            return;
        }

        super.visitClip(clipScope);
    }
    @Override public void visitAnchor(final LabeledSegment pageLinkScope) {
        if (this.suppressed) {
            return;
        }

        super.visitAnchor(pageLinkScope);
    }

    @Override
    public void leaveEndBlock(PageSegment pageSegment) {
        if (this.suppressed) {
            return;
        }
        super.leaveEndBlock(pageSegment);
    }

    @Override
    public void visitStartBlock(PageSegment node) {
        if (this.suppressed) {
            return;
        }

        super.visitStartBlock(node);
    }

    /**
     * While suppressed, only a leave that directly follows a visitStroke still reaches the base
     * class: afterTarget is set by every visitStroke and cleared here. The leave after the
     * target's visit therefore still goes through, and later leaves are dropped.
     */
    @Override
    public void leaveStroke(PathElement pathElement) {
        if (this.suppressed && !afterTarget) {
            return;
        }

        afterTarget = false;
        super.leaveStroke(pathElement);
    }
    @Override
    public void leaveFill(CurveSegment pathElement) {
        if (this.suppressed) {
            return;
        }

        super.leaveFill(pathElement);
    }
    @Override
    public void visitFill(CurveSegment pathElement) {
        if (this.suppressed) {
            return;
        }

        super.visitFill(pathElement);
    }

    /**
     * True between a visitStroke and the next leaveStroke; lets exactly one leave pass once
     * suppression is on.
     */
    boolean afterTarget;
    @Override
    public void visitStroke(PathElement pathElement) {
        if (this.suppressed) {
            return;
        }

        // Suppression is raised before the base call, so the target itself still reaches the base
        // renderer, while any node visited after this point is dropped.
        if (pathElement == this.targetNode) {
            this.suppressed = true;
        }
        afterTarget = true;
        super.visitStroke(pathElement);
    }

    @Override
    public void visitPointList(PolyLineSegment polyline) {
        if (this.suppressed) {
            return;
        }

        super.visitPointList(polyline);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 bezier) {
        if (this.suppressed) {
            return;
        }

        super.visitBezierSegment(bezier);
    }

    @Override
    public void visitPoint(RasterPage img) {
        if (this.suppressed) {
            return;
        }

        // The base call runs before the check, so the root raster image itself is still drawn and
        // only nodes after it are suppressed.
        super.visitPoint(img);
        if (img == this.rootNode) {
            this.suppressed = true;
        }
    }

    /**
     * Dispatches on brush type: 0 goes to renderColorPattern and 2 to renderBitmapPattern. A null
     * element, a missing brush, or a brush rejected by isSupportedBrush leaves the element
     * untouched.
     */
    public void applyPattern(PathElement pathElement) {
        if (pathElement == null) {
            return;
        }

        if (pathElement.getBrush() == null) {
            return;
        }

        if (!isSupportedBrush(pathElement.getBrush())) {
            return;
        }

        if (pathElement.getBrush().getType() == 0) {
            renderColorPattern(pathElement);
        }
        else if (pathElement.getBrush().getType() == 2) {
            renderBitmapPattern(pathElement);
        }
    }

    /**
     * Type 0 is cast to SolidBrush2 and accepted only when its alpha is not 255, so fully opaque
     * colors keep their brush. Type 2 is cast to GradientBrush2, its data is decoded, and it is
     * accepted only when BaseImage.isGdi accepts the pixel format and the exported pixel data is
     * valid. Every other type is rejected.
     */
    private static boolean isSupportedBrush(final Brush2 brush) {
        switch (brush.getType()) {
            case 0: {
                SolidBrush2 solidBrush = (SolidBrush2) brush;
                return solidBrush.getColor().getAlpha() != 255;
            }
            case 2: {
                GradientBrush2 gradient = (GradientBrush2) brush;
                RasterImage2 rasterImage2 = new RasterImage2(gradient.getData());
                try {
                    if (!BaseImage.isGdi(rasterImage2.getRaster().getPixelFormat())) {
                        return false;
                    }

                    return rasterImage2.exportPixelData(false, false).isValid();
                }
                finally {
                    // The decoded image is disposed whether the checks pass, fail or throw.
                    rasterImage2.dispose();
                }
            }
            default:
                return false;
        }
    }

    /**
     * Renders the page behind the element, paints the original texture over the element's outline
     * on top of that background, and swaps in a GradientBrush2 built from the result, with a
     * transform rescaled to match the enlarged bitmap.
     */
    private void renderBitmapPattern(final PathElement pathElement) {
        GradientBrush2 brush = (GradientBrush2) pathElement.getBrush();
        RasterImage2 rasterImage2 = new RasterImage2(brush);
        try {
            // Same acceptance tests as isSupportedBrush, repeated on an image built from the brush
            // itself; failing either leaves the brush as it is.
            if (!BaseImage.isGdi(rasterImage2.getRaster().getPixelFormat())) {
                return;
            }

            if (!rasterImage2.exportPixelData(false, false).isValid()) {
                return;
            }

            // Marks the element so the page render below stops after it.
            this.targetNode = pathElement;
            // Walks parent links up to the tree root, which is cast to the page; the background
            // bitmap takes the page's rounded size.
            PageNode root = pathElement;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            PageSegment page = ValueConverter.tryCast(root, PageSegment.class);
            Bitmap image = new Bitmap(page.getRoundedWidth(), page.getRoundedHeight());
            try {
                Graphics imageRenderer = Graphics.createPrimary(image);
                try {
                    renderNode(page, imageRenderer);

                    imageRenderer.restoreState();
                    imageRenderer.setTextMode(3);
                    imageRenderer.setAlpha(1);

                    Matrix2 brushMatrix = brush.getTransform();
                    Matrix3 elementTransform = MatrixParser.parse(pathElement.getCanvas());
                    Matrix3 brushTransform = MatrixParser.parse(brushMatrix);

                    // Both matrices are inverted; the inverse brush transform is applied to the
                    // outline and the texture brush, and both inverses set the transform of the
                    // tile renderer below.
                    elementTransform.invert();
                    brushTransform.invert();

                    // k is 3/4, the inverse of the 4/3 factor applied to the bounds below; the
                    // outline and the texture brush are both scaled by it.
                    float k = 3.0f / 4.0f;
                    PathDrawer pathDrawer = new PathDrawer();
                    pathElement.accept(pathDrawer);
                    ShapePath outerPathCopy = pathDrawer.getPath();
                    outerPathCopy.applyTransform(brushTransform);
                    outerPathCopy.applyTransform(new Matrix3(k, 0, 0, k, 0, 0));

                    TextureBrush2 imageBrush = (TextureBrush2) BrushConverter.convert(pathElement.getBrush());
                    imageBrush.multiplyTransform(brushTransform);
                    imageBrush.translate2(k, k);

                    {
                        // Axis-aligned bounds of the transformed outline: seeded from the first
                        // point, then widened by every point. With no points all four stay 0 and
                        // the tile has zero size. For points (3,4) and (9,1) the box is left 3,
                        // top 1, right 9, bottom 4.
                        float leftOnPicture = 0;
                        float topOnPicture = 0;
                        float rightOnPicture = 0;
                        float bottomOnPicture = 0;

                        final PathPoint[] transformPoints = outerPathCopy.getPoints();
                        final int transPtsCount = outerPathCopy.getPointCount();
                        if (transPtsCount > 0) {
                            leftOnPicture = transformPoints[0].getX();
                            topOnPicture = transformPoints[0].getY();
                            rightOnPicture = leftOnPicture;
                            bottomOnPicture = topOnPicture;
                        }

                        for (int i = 0; i < transPtsCount; ++i) {
                            final PathPoint pathPoint = transformPoints[i];
                            if (leftOnPicture > pathPoint.getX()) {
                                leftOnPicture = pathPoint.getX(); //left
                            }
                            if (topOnPicture > pathPoint.getY()) {
                                topOnPicture = pathPoint.getY(); //top
                            }

                            if (rightOnPicture < pathPoint.getX()) {
                                rightOnPicture = pathPoint.getX(); //right
                            }
                            if (bottomOnPicture < pathPoint.getY()) {
                                bottomOnPicture = pathPoint.getY(); //bottom
                            }
                        }

                        // Undoes the k scaling: left 3 and right 9 become 4 and 12, a width of 8.
                        float pageLeft = leftOnPicture * 4 / 3;
                        float pageRight = rightOnPicture * 4 / 3;
                        float pageTop = topOnPicture * 4 / 3;
                        float pageBottom = bottomOnPicture * 4 / 3;

                        // Magnitudes of the first and fourth elements of both inverse matrices,
                        // times k, give how much the chain scales each axis.
                        float scaleX = MathUtils.abs(brushTransform.getElements()[0] * elementTransform.getElements()[0] * k);
                        float scaleY = MathUtils.abs(brushTransform.getElements()[3] * elementTransform.getElements()[3] * k);

                        float scaleK;
                        float scaleL;

                        // A shrinking axis gets the reciprocal as an upscale factor, so the tile
                        // bitmap is enlarged by the amount the chain would shrink it; 0, or
                        // anything of at least 1, leaves the factor at 1. For scaleX 0.5, scaleK
                        // is 2.
                        if (scaleX != 0.0f) {
                            if (scaleX < 1.0f) {
                                scaleK = 1.0f / scaleX;
                            } else {
                                scaleK = 1.0f;
                            }
                        } else {
                            scaleK = 1.0f;
                        }

                        if (scaleY != 0.0f) {
                            if (scaleY < 1.0f) {
                                scaleL = 1.0f / scaleY;
                            } else {
                                scaleL = 1.0f;
                            }
                        } else {
                            scaleL = 1.0f;
                        }

                        // With width 8 and scaleK 2, the tile bitmap is 16 pixels wide.
                        final int newBmpW = ValueConverter.toInt((pageRight - pageLeft) * scaleK);
                        final int newBmpH = ValueConverter.toInt((pageBottom - pageTop) * scaleL * 1.0f);
                        RasterImage2 newImage2 = new RasterImage2(newBmpW, newBmpH);
                        try {
                            Graphics newImageRenderer = Graphics.createPrimary(newImage2.getRaster());
                            try {
                            newImageRenderer.setTextMode(3);
                            newImageRenderer.setAlpha(1);

                            // The tile renderer gets the inverse brush and element transforms plus
                            // the k and upscale factors, then draws the page render into it as the
                            // background.
                            newImageRenderer.setSkew(-1, 0);
                            newImageRenderer.setTransform2(brushTransform);
                            newImageRenderer.setTransform2(elementTransform);
                            newImageRenderer.translateMode(k, k, 1);
                            newImageRenderer.translateMode(scaleK, scaleL, 1);

                            newImageRenderer.drawAt(image, 0, 0);

                            // After the background, state is restored and the outline and texture
                            // brush get the same upscale factors, so the texture is painted over
                            // the matching area of the enlarged tile.
                            newImageRenderer.restoreState();

                            outerPathCopy.applyTransform(new Matrix3(scaleK, 0, 0, scaleL, 0, 0));

                            imageBrush.translateWithOrder2(scaleK, scaleL, 1);
                            newImageRenderer.renderShape(imageBrush, outerPathCopy);

                            final MemoryStream newImage2Stream = new MemoryStream();
                            try {
                            // The tile is encoded in the pixel format of the original brush image
                            // and becomes the data of the replacement brush.
                            newImage2.save(newImage2Stream, rasterImage2.getPixelFormat());

                            final GradientBrush2 newGradientBrush = new GradientBrush2(StringHelper.toBytes(newImage2Stream));
                            newGradientBrush.setLimit(brush.getLimit());
                            // Scales the original brush's transform in place by the reciprocals of
                            // the upscale factors before the new brush takes it, so an enlarged
                            // tile maps back to its old size: with scaleK 2, the 16-pixel tile is
                            // drawn at half scale.
                            brush.getTransform().scaleWithOrder(1.0f / scaleK, 1.0f / scaleL, 0);
                            newGradientBrush.setTransform(brush.getTransform());
                            newGradientBrush.setMode(brush.getMode());

                            // The element now carries the rasterized brush; limit and mode were
                            // copied from the old one.
                            pathElement.setBrush(newGradientBrush);
                            } finally {
                                newImage2Stream.dispose();
                            }
                            } finally {
                                newImageRenderer.dispose();
                            }
                        } finally {
                            newImage2.dispose();
                        }
                    }
                } finally {
                    imageRenderer.dispose();
                }
            } finally {
                image.dispose();
            }
        }
        finally {
            rasterImage2.dispose();
        }
    }

    /**
     * Turns a translucent solid fill into a bitmap tile. The page up to the element is rendered on
     * white, the element is drawn over it on its own, and the area under the element's bounds is
     * cut out as a TIFF and set as the element's new brush.
     */
    private void renderColorPattern(final PathElement pathElement) {
        // Bounds come from the element's outline, before any rendering.
        RectangleD profileBounds = new OutlineBuilder().computeBounds(pathElement);
        PageNode root = pathElement;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        PageSegment page = ValueConverter.tryCast(root, PageSegment.class);
        Bitmap image = new Bitmap(page.getRoundedWidth(), page.getRoundedHeight());
        try {
            Graphics imageRenderer = Graphics.createPrimary(image);
            try {
                // Fill white background
                imageRenderer.fillBrush(StockBrushes.getWhite(), new IntRect(PointDefaults.ORIGIN, image.getSize()));

                // The first pass draws the page up to the target; the second clears suppression
                // and target and draws only the element, over what lies under it.
                this.targetNode = pathElement;
                renderNode(page, imageRenderer);

                this.suppressed = false;
                this.targetNode = null;
                renderNode(pathElement, imageRenderer);

                // Bounds are scaled by 96/72 into bitmap pixels and rounded up: an extent of 30.3
                // by 15 becomes 40.4 by 20, giving a 41 by 20 tile.
                float pointsPerPixel = 96 / 72f;
                Matrix3 dstTransform = new Matrix3();
                dstTransform.scale(pointsPerPixel, pointsPerPixel);

                PathPoint[] dstPoints = new PathPoint[] { profileBounds.getExtent().getPoint() };
                dstTransform.transformPoints(dstPoints);
                int pattWidth = ValueConverter.toInt(MathUtils.ceil((double) dstPoints[0].getX()));
                int pattHeight = ValueConverter.toInt(MathUtils.ceil((double) dstPoints[0].getY()));

                // tileK and tileL are the relative overshoot from rounding up, zero or negative:
                // 40.4 against 41 gives about -0.0149, and a whole-pixel 20 gives 0. A zero extent
                // makes them 0/0, which is NaN in float.
                float tileK = (dstPoints[0].getX() - pattWidth) / dstPoints[0].getX();
                float tileL = (dstPoints[0].getY() - pattHeight) / dstPoints[0].getY();

                // Create new bitmap and its renderer
                Bitmap patternBitmap = new Bitmap(pattWidth, pattHeight);
                try {
                Graphics patternRenderer = Graphics.createPrimary(patternBitmap);
                try {
                    MemoryStream pattern = new MemoryStream();

                    try {
                    // The renderer's current transform is shifted by the scaled bounds location,
                    // so drawing the page bitmap at the origin puts the element's top-left corner
                    // at the tile's pixel 0,0.
                    Matrix3 preTransform = patternRenderer.getTransform2();
                    PathPoint[] preTransformPoints = new PathPoint[]{profileBounds.getLocation()};
                    dstTransform.transformPoints(preTransformPoints);
                    preTransform.translate3(-preTransformPoints[0].getX(), -preTransformPoints[0].getY());
                    patternRenderer.applyTransform(preTransform);
                    patternRenderer.drawAt(image, 0, 0);

                    // The tile is encoded as TIFF in memory; its bytes become the new brush's
                    // data.
                    TiffWriter.writeImage(patternBitmap, pattern, 100);

                    GradientBrush2 colorPattern = new GradientBrush2(pattern.toArray());
                    // The brush is placed at the bounds offset and scaled by 0.75 times (1 +
                    // overshoot): about 0.739 on the 41-pixel axis, exactly 0.75 on the 20-pixel
                    // axis.
                    colorPattern.getTransform().translate(profileBounds.getOffsetX(), profileBounds.getOffsetY());
                    Matrix3 scale = new Matrix3();
                    scale.scale(.75f + .75f * tileK, .75f + .75f * tileL);
                    colorPattern.getTransform().concatenate(MatrixParser.toMatrix2(scale));
                    pathElement.setBrush(colorPattern);
                    }
                    finally {
                        pattern.dispose();
                    }
                }
                finally {
                    patternRenderer.dispose();
                }
                }
                finally {
                    patternBitmap.dispose();
                }
            }
            finally {
                imageRenderer.dispose();
            }
        }
        finally {
            image.dispose();
        }
    }

    /**
     * Builds a replacement for a raster node whose pixels include the page content drawn up to and
     * including that image. The copy keeps the node's context, color space, info, settings and
     * page link, and carries JPEG data.
     */
    public RasterPage drawRasterImage(RasterPage rasterImage) {

        this.rootNode = rasterImage;
        PageNode root = rasterImage;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        PageSegment page = ValueConverter.tryCast(root, PageSegment.class);

        // The original image data is decoded only to read its pixel size, which fixes the output
        // bitmap's size; the stream and image are disposed right after.
        MemoryStream imageData = new MemoryStream(rasterImage.getData());
        RectangleD imageSize = null;
        try {
            BaseImage baseImage = BaseImage.load(imageData);
            try {
                imageSize = new RectangleD(0, 0, baseImage.getImageSize().getWidth(), baseImage.getImageSize().getHeight());
            } finally {
                baseImage.dispose();
            }
        } finally {
            imageData.dispose();
        }

        RectangleD pictureRectangle = rasterImage.getContextPair();

        Bitmap image = new Bitmap(page.getRoundedWidth(), page.getRoundedHeight());
        try {
            Graphics imageRenderer = Graphics.createPrimary(image);
            try {
                // Because rootNode is set, this render stops right after the image itself is
                // drawn.
                renderNode(page, imageRenderer);

                // The intermediate bitmap covers the larger of the node's getColorSpace
                // coordinates and the page size, converted from points to pixels.
                int rasterWidth = UnitConverter.pointsToPixelsInt(MathUtils.max(rasterImage.getColorSpace().getX(), page.getWidth()));
                int rasterHeight = UnitConverter.pointsToPixelsInt(MathUtils.max(rasterImage.getColorSpace().getY(), page.getHeight()));
                Bitmap tempImage = new Bitmap(rasterWidth, rasterHeight);
                try {
                Graphics tempRenderer = Graphics.createPrimary(tempImage);
                try {

                tempRenderer.setTextMode(3);
                tempRenderer.setAlpha(1);
                // tempRenderer gets the negated picture location and the inverse of the page
                // renderer's current transform before the page render is drawn at the origin.
                tempRenderer.setSkew(-pictureRectangle.getLocation().getX(), -pictureRectangle.getLocation().getY());

                Matrix3 identity = imageRenderer.getTransform2();
                // perform reverse mapping
                identity.invert();
                tempRenderer.setTransform2(identity);

                tempRenderer.drawGlyphX(image, PathPoint.ORIGIN);
                } finally {
                    tempRenderer.dispose();
                }

                Bitmap rasterImageBitmap = new Bitmap(ValueConverter.toInt(imageSize.getWidth()), ValueConverter.toInt(imageSize.getHeight()));
                try {
                Graphics rasterImageRenderer = Graphics.createPrimary(rasterImageBitmap);
                try {
                rasterImageRenderer.setTextMode(3);
                rasterImageRenderer.setAlpha(1);

                // Factor between the decoded image's pixel size and the picture's size at 96 dpi:
                // a 400-pixel-wide image shown 150 points wide (200 pixels) gives 2, so the region
                // is drawn at the image's own resolution.
                rasterImageRenderer.translate(imageSize.getWidth() / UnitConverter.pointsToPixelsRounded(pictureRectangle.getWidth(), 96.0),
                        imageSize.getHeight() / UnitConverter.pointsToPixelsAtResolution(pictureRectangle.getHeight(), 96.0));
                rasterImageRenderer.setPaintSource(Colors.getTransparent());
                rasterImageRenderer.drawGlyphX(tempImage, PathPoint.ORIGIN);
                } finally {
                    rasterImageRenderer.dispose();
                }

                MemoryStream memoryStream = new MemoryStream();
                try {
                // Saved as JPEG and rewound before the bytes are read into the new node.
                rasterImageBitmap.saveInFormat(memoryStream, ImageFormat.getJpeg());
                memoryStream.seek(0L, 0);

                // Only the pixel data differs from the input node; the page link is copied
                // separately.
                RasterPage newRaster = new RasterPage(rasterImage.getContext(), rasterImage.getColorSpace(),
                        memoryStream.toArray(), rasterImage.getInfo(), rasterImage.getSettings());
                newRaster.setPageLink(rasterImage.getPageLink());
                return newRaster;
                } finally {
                    memoryStream.dispose();
                }
                } finally {
                    rasterImageBitmap.dispose();
                }
                } finally {
                    tempImage.dispose();
                }
            } finally {
                imageRenderer.dispose();
            }
        } finally {
            image.dispose();
        }
    }
}
