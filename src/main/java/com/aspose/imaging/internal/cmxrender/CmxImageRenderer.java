/*
 * Draws the first raster image of an image spec into the spec's bounding box, keeping the image's
 * aspect ratio, and wraps the draw in a transform group when the spec matrix is not the identity.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.internal.cmxreader2.MatrixUtils;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRenderer;

public class CmxImageRenderer extends SpecRenderer<CmxImageSpec> {

    public CmxImageRenderer(CmxImageSpec reflect) {
        super(reflect);
    }

    @Override
    public void render(CmxRenderContext ctx) {
        RectangleF boundBox = this.spec.getBoundBox();
        float outWidth = boundBox.getWidth();
        CmxRasterImage image = spec.getImages()[0];
        // Height follows the image's aspect ratio from the box width, and the masks read the image
        // width and height as unsigned; for example, box width 200 with a 400x300 image gives 200
        // * 300 / 400 = 150.
        float outHeight = outWidth * (image.getHeight() & 0xFFFFFFFFL) / (image.getWidth() & 0xFFFFFFFFL);

        PointF pt1 = boundBox.getLocation();
        PointF location;
        if (spec.isCmx3Image()) {
            location = new PointF(pt1.getX(), pt1.getY());
        } else {
            // For images that are not CMX3 images, the drawing origin is moved up by the output
            // height from the box location.
            location = new PointF(pt1.getX(), pt1.getY() - outHeight);
        }

        if (!this.spec.getMatrix().isIdentity()) {
            ctx.pushGroup(MatrixUtils.toAffine(this.spec.getMatrix()));
            ctx.drawImage(location, new SizeF(outWidth, outHeight), this.spec);
            ctx.applyStyles();
        } else {
            ctx.drawImage(location, new SizeF(outWidth, outHeight), this.spec);
        }
    }
}
