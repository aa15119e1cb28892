/*
 * Plays a draw-path record by choosing between a raster draw and a metafile draw, based on the
 * image base the rendering context holds. processRecord may first apply the record's image
 * attributes. It then converts the record's points and brush rectangle and either calls drawImage,
 * or calls drawBounds and then drawPath with one matrix that maps the source rectangle onto the
 * destination points. Subclasses supply those operations, and the delegate forwards play calls to
 * the RecordPlayer given to the constructor.
 */
package com.aspose.slides.internal.drawing2;

import com.aspose.slides.internal.bitmap.EmfHeader;
import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.drawing.ImageWrapper;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.gdi.PointF2;
import com.aspose.slides.internal.graphics.DrawPathRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.metafiles.ScaledObject;
import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;

public abstract class DrawingPlayer {
    protected final Delegate delegate;

    protected DrawingPlayer(RecordPlayer player) {
        delegate = new Delegate() {
            @Override
            public String getDelegateId() {
                // Joins the player's identity hash with a fixed text, so delegates over different
                // players get different ids unless the hashes collide.
                return System.identityHashCode(player) + "Aspose.Metafiles.EmfPlus.Rendering.ConcretePlayers.DrawingPlayers.EmfPlusBaseDrawingRecordPlayer.DrawRecord(Aspose.Metafiles.EmfPlus.Records.EmfPlusRecord,Aspose.Metafiles.EmfPlus.Rendering.EmfPlusRenderingContext)";
            }

            @Override
            public void play(RecordHeader record, RenderingContext context) {
                player.playRecord(record, context);
            }
        };
    }

    public abstract void playRecord(RecordHeader record, RenderingContext context);

    public abstract void drawImage(ImageTypes type, PointF2[] destPoints, FloatRectangle srcRect, int srcUnit, MultiFrameImage image, RenderingContext context);

    public abstract void drawPath(MetafileImage metafile, PointF2[] destPoints, Matrix2 transform, FloatRectangle srcRect, RenderingContext context);

    public abstract void drawBounds(FloatRectangle clientRect, Matrix2 transform, int borderSize, RenderingContext context);

    public final void processRecord(DrawPathRecord r, RenderingContext context) {
        MultiFrameImage image = null;
        // When the low 32 bits are all ones there are no attributes: the context is left alone and
        // drawImage gets a null image. Otherwise the attributes are set before the current image
        // is read, which is why the two calls come in this order.
        if ((r.getImageAttributesId() & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            context.setImageAttributes((int) r.getImageAttributesId());
            image = context.getCurrentImage();
        }

        ImageBase imageBase = context.getImageBase();
        PointF2[] destPoints = PointConverter.toPointArray(r.getPoints());
        FloatRectangle srcRect = r.getBrush().toFloatRectangle().copy();
        // Any image base that is not an ImageWrapper is cast to MetafileImage below, so a base
        // that is neither type fails with a ClassCastException there.
        if (TypeChecks.isInstance(imageBase, ImageWrapper.class)) {
            drawImage(((ImageWrapper) (imageBase)).getImage(), destPoints, srcRect.copy(), r.getSrcUnit(), image, context);
        } else {
            Matrix2 metaMatrix = new Matrix2(srcRect.copy(), destPoints);
            MetafileImage image2 = (MetafileImage) (imageBase);
            // Only image type 3 with both scales under 96 gets its matrix corrected by the object
            // size divided by the size derived from the header.
            if ((image2.getImageType() == 3) && (((ScaledObject) (image2)).getScaleX() < 96.f) && (((ScaledObject) (image2)).getScaleY() < 96.f)) {
                ScaledObject imageObject = (ScaledObject) (image2);
                EmfHeader header = imageObject.getMetafile().getHeader();
                // Per axis, device extent over millimetre extent gives a resolution, and frame
                // size over 100 times that resolution gives the image size. For example, device
                // 1920 over 480 is 4, a frame width of 10000 gives 400, and an object 200 wide
                // then gives scaleX 0.5.
                double horzResolution = (float) (header.getDevice().getCx() & 0xFFFFFFFFL) / (header.getMillimeters().getCx() & 0xFFFFFFFFL);
                double vertResolution = (float) (header.getDevice().getCy() & 0xFFFFFFFFL) / (header.getMillimeters().getCy() & 0xFFFFFFFFL);
                float imageWidth = (float) (horzResolution * (header.getFrame().getWidth() / 100.f));
                float imageHeight = (float) (vertResolution * (header.getFrame().getHeight() / 100.f));
                float scaleX = imageObject.getWidth() / imageWidth;
                float scaleY = imageObject.getHeight() / imageHeight;

                Matrix2 scaleMatrix = new Matrix2();
                scaleMatrix.scale(scaleX, scaleY);
                metaMatrix.multiply(scaleMatrix);
            }

            drawBounds(computeBounds(destPoints).copy().copy(), metaMatrix, 1, context);
            drawPath(image2, destPoints, metaMatrix, srcRect.copy(), context);
        }
    }

    /**
     * Returns the axis-aligned box around the points, or FloatRectangle.EMPTY when there are none;
     * a single point gives a zero-size box. For example, points (2,5) and (7,1) give left 2, top
     * 1, width 5 and height 4.
     */
    private FloatRectangle computeBounds(PointF2[] points) {
        int n = points.length;
        if (n == 0) {
            return FloatRectangle.EMPTY;
        }

        float l = points[0].getX(), t = points[0].getY(), r = points[0].getX(), b = points[0].getY();
        for (int i = 1; i < n; ++i) {
            PointF2 p = points[i].toPoint();
            l = MathHelper.min(l, p.getX());
            t = MathHelper.min(t, p.getY());
            r = MathHelper.max(r, p.getX());
            b = MathHelper.max(b, p.getY());
        }

        return new FloatRectangle(l, t, r - l, b - t);
    }

    public static abstract class Delegate extends ConversionBase {
        public abstract void play(RecordHeader record, RenderingContext context);
    }
}
