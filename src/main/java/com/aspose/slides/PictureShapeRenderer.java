/*
 * Renders a source shape's image bytes as a picture frame on the slide. render adds the bytes to
 * the slide's image collection and places a picture frame at the source origin with the size of
 * the source bounds. It then replaces that frame's ShapeFrame. getHeight reads the picture frame,
 * so it relies on render having run first, and setRotation always throws NotImplementedException.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;

class PictureShapeRenderer extends ShapeRendererBase {

    private final com.aspose.slides.internal.bezier.Gradient sourceShape;
    private PictureFrame pictureFrame;

    public PictureShapeRenderer(com.aspose.slides.internal.bezier.Gradient sourceShape, LayoutContext3 layoutContext, com.aspose.slides.internal.html.HtmlElement hostElement) {
        super(layoutContext, hostElement);
        this.sourceShape = sourceShape;
    }

    @Override
    public void render() {
        ImageCollection imageCollection = (ImageCollection)getSlide().getImages();
        // The stream wraps the shape's data and is disposed in finally once the image and frame
        // are added, even if adding either throws.
        com.aspose.slides.internal.io.MemoryStream2 imageStream = new com.aspose.slides.internal.io.MemoryStream2(sourceShape.getData(), false);
        try {
            IPPImage image = imageCollection.addImageFromStream(imageStream);
            com.aspose.slides.internal.fs.SizeF2 size = sourceShape.getBounds().getSize();
            pictureFrame = (PictureFrame)getSlide().getShapes().addPictureFrame(5, sourceShape.getOrigin().getX(),
                    sourceShape.getOrigin().getY(), size.getWidth(), size.getHeight(), image);
        } finally {
            if (imageStream != null)
                imageStream.dispose();
        }
        // The frame replacement uses the same origin and bounds as the picture frame created
        // above.
        pictureFrame.setFrame(createFrame());
    }

    @Override
    public float getHeight() {
        return pictureFrame.getHeight();
    }

    @Override
    public void setRotation(com.aspose.slides.internal.fs.PointF2 center) {
        throw new NotImplementedException();
    }

    private ShapeFrame createFrame() {
        // The frame is placed at the source origin.
        return new ShapeFrame(sourceShape.getOrigin().getX(), sourceShape.getOrigin().getY(), sourceShape.getBounds().getWidth(), sourceShape.getBounds().getHeight(), (byte)0, (byte)0, 0.0F);
    }
}
