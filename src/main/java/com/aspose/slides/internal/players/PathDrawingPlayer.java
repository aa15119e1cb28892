/*
 * Drawing player whose callbacks turn images, embedded metafiles and selectable bounds into
 * objects in the context's current layer. drawImage crops the source bitmap, saves it as an
 * in-memory BMP and places the bytes in a Gradient sized from the mapped corners. drawPath
 * re-reads the metafile, converts it into a Stroke2 and makes the newly added child the current
 * layer. drawBounds adds a rectangular clip container and makes it the current layer. drawPath and
 * drawBounds therefore change where later records are added, and playRecord forwards each record
 * to the inherited delegate.
 */
package com.aspose.slides.internal.players;

import com.aspose.slides.internal.conversion.GraphicsConverter;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.internal.metafileconversion.ConvertOptions;
import com.aspose.slides.internal.metafileconversion.MetafileConverter;
import com.aspose.slides.internal.metafilereader.MetafileReader;
import com.aspose.slides.internal.drawing2.DrawingPlayer;
import com.aspose.slides.internal.drawing2.RecordPlayer;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.drawing6.Matrix2;

public class PathDrawingPlayer extends DrawingPlayer {
    public PathDrawingPlayer(RecordPlayer root) {
        super(root);
    }

    @Override
    public void playRecord(RecordHeader record, RenderingContext context) {
        delegate.handleRecord(record, context);
    }

    @Override
    public void drawImage(ImageTypes imageTypes, PointF2[] mapRect, FloatRectangle srcRect, int imageIndex,
            MultiFrameImage bitmapFrames, RenderingContext context) {

        // The float source rectangle is turned into an integer rectangle, which sets the pixel
        // area that cloneArea copies.
        IntRectangle croppedArea = GraphicsConverter.toIntRectangle(srcRect.copy()).copy();
        MemoryStream2 ms = new MemoryStream2();
        byte[] imageData;

        // The nested try blocks dispose the cropped copy, then the full bitmap, then the stream,
        // even when saving fails; imageData is read before the stream is disposed.
        try {
            Bitmap bitmap = new Bitmap(imageTypes);
            try {
                Bitmap cropped = bitmap.cloneArea(croppedArea.copy(),
                        bitmap.getPixelFormat());
                try {
                    cropped.save(ms, ImageFormat.getMemoryBmp());
                    imageData = ms.toArray();
                } finally {
                    if (cropped != null) {
                        cropped.dispose();
                    }
                }
            } finally {
                if (bitmap != null) {
                    bitmap.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }

        }

        Stroke2 p = new Stroke2();
        p.setTransform(GraphicsConverter.toMatrix(context.getTransform()));

        // The gradient's point and size are given untransformed, and the context transform is
        // applied through this container's matrix.
        Stroke2 p1 = new Stroke2();
        p1.setTransform(GraphicsConverter.toMatrix(context.getTransform()));

        // Example: corners (10,20), (110,20) and (10,70) give origin (10,20) and a size of 100 by
        // 50; any skew in the mapped points is not kept.
        PointF2 point = mapRect[0].copy();

        // Size spans from the first mapped corner to the second (x) and third (y)
        SizeF2 size = new SizeF2(mapRect[1].getX()
                - point.getX(), mapRect[2].getY()
                - point.getY());

        p1.add(new Gradient(point.copy(), size.copy(), imageData));

        p.add(p1);

        ((Anchor) context.getCurrentLayer()).add(p1);
    }

    @Override
    public void drawPath(MetafileImage sourceImage, PointF2[] sourceBounds, Matrix2 transform,
            FloatRectangle layoutBounds, RenderingContext context) {

        MemoryStream2 ms = new MemoryStream2();
        try {
            sourceImage.saveTo(ms);
            // Rewinds the stream after saving so that MetafileReader starts reading at the first
            // byte.
            ms.seek(0, 0);

            MetafileReader er = new MetafileReader(ms);

            // The converter receives the size of the image's bounds, the layout bounds and a
            // rectangle from the origin to the size the reader reports.
            Stroke2 geometry = MetafileConverter.convert(er,
                    GraphicsConverter.toRectangleF(sourceImage.getBounds().copy()).copy().getSize().copy(),
                    layoutBounds.copy(), new ConvertOptions(),
                    new FloatRectangle(PointF2.EMPTY.copy(), er.getSize().copy()));

            geometry.setTransform(GraphicsConverter.toMatrix(transform));

            // This cast requires the current layer to be a Stroke2, whereas the other drawing
            // methods only need an Anchor.
            Stroke2 layer = (Stroke2) context.getCurrentLayer();
            layer.add(geometry);
            // The layer's last child after the add becomes the current layer, so records that
            // follow are nested inside the converted metafile.
            context.setCurrentLayer(layer.getLastChild());

        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

    }

    @Override
    public void drawBounds(FloatRectangle selectableBounds, Matrix2 transform, int selectableIndex,
            RenderingContext context) {
        Stroke2 clip = new Stroke2();
        // The clip path is the selectable rectangle itself, and the context transform is applied
        // through the container's matrix.
        clip.setClip(GlyphPath.fromRectangle(selectableBounds.copy()));
        clip.setTransform(GraphicsConverter.toMatrix(context.getTransform()));

        ((Anchor) context.getCurrentLayer()).add(clip);

        // With the clip as current layer, later drawing is added inside it and clipped to these
        // bounds.
        context.setCurrentLayer(clip);
    }

}
