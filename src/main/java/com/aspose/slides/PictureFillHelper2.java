/*
 * Connects VML "imagedata" values to picture fills and images. Loading resolves the element's
 * relationship id to an image and copies its crop strings into the fill, and saving registers an
 * image part in the chart's relationships and stores the new id. When no referenced image
 * resolves, getOrRenderImage draws the element's geometry into a new white bitmap and adds it to
 * the presentation. It reports that through the one-element renderedImage array.
 */
package com.aspose.slides;

class PictureFillHelper2 {
    public static void applyImageFill(PictureFillFormat pictureFillFormat, com.aspose.slides.internal.odf.ElementDataBase2 data, ResourceRegistry resourceRegistry) {
        // A fill that already has an image is left alone, crop values included.
        if (pictureFillFormat.getPicture().getImage() == null) {
            com.aspose.slides.internal.odf.VmlImageData imageData = getImageData(data);

            if (imageData != null) {
                pictureFillFormat.getPicture().setImage(resolveImage(imageData.getRelId(), resourceRegistry));

                // Crop values are applied only when the relationship id resolved to an image.
                if (pictureFillFormat.getPicture().getImage() != null)
                    applyCropValues(pictureFillFormat, imageData);
            }
        }
    }

    public static void setImageData(com.aspose.slides.internal.odf.ElementDataBase2 fillData, IPPImage image, ChartSerializationContext context) {
        com.aspose.slides.internal.odf.VmlImageData imageData =
                (com.aspose.slides.internal.odf.VmlImageData)fillData.getChildAccessor().getChild("imagedata").getValue();
        // A null image leaves the existing relationship id untouched.
        if (image != null)
            imageData.setRelId(context.getChartData().getRelationships().addImage(context.getPackage().addImagePart(image)).getId());
    }

    private static IPPImage resolveImage(String relId, ResourceRegistry resourceRegistry) {
        com.aspose.slides.internal.opc.PackageRelationshipCollection2 relationships = resourceRegistry.getRelationships();

        // A null id yields null without a lookup, so getOrRenderImage falls back to rendering and
        // applyImageFill leaves the fill without an image.
        if (relId != null)
            return resourceRegistry.resolveImage(relationships.getById(relId).getTargetPart());

        return null;
    }

    public static IPPImage getOrRenderImage(IBaseSlide slide, com.aspose.slides.internal.odf.ElementDataBase2 data, ResourceRegistry resourceRegistry, boolean[] renderedImage) {
        com.aspose.slides.internal.odf.VmlImageData imageData = getImageData(data);
        IPPImage image = null;

        if (imageData != null) {
            image = resolveImage(imageData.getRelId(), resourceRegistry);
        }

        // renderedImage[0] is reset here so it reads false whenever a referenced image is
        // returned.
        renderedImage[0] = false;

        if (image == null) {
            // The render size comes from a frame built from the element's title.
            ShapeFrame shapeFrame = ShapeFrameFactory.createFrame(data.getTitle());
            image = renderShapeImage(slide, data, shapeFrame.getWidth(), shapeFrame.getHeight(), renderedImage);
        }

        return image;
    }

    public static void loadImageFill(PictureFillFormat pictureFillFormat, com.aspose.slides.internal.odf.ElementDataBase2 data) {
        // Unlike applyImageFill, crop values are applied here without checking whether an image
        // exists.
        applyCropValues(pictureFillFormat, (com.aspose.slides.internal.odf.VmlImageData)data.getValue("imagedata"));
    }

    private static IPPImage renderShapeImage(IBaseSlide slide, com.aspose.slides.internal.odf.ElementDataBase2 data, float width, float height, boolean[] renderedImage) {
        renderedImage[0] = false;
        IPPImage generatedImage = null;

        com.aspose.slides.internal.drawing6.Geometry[] geometries = GeometryPathBuilder.buildPaths(data, width, height);

        // With no geometry nothing is drawn, and null is returned with renderedImage[0] still
        // false.
        if (geometries.length > 0) {
            String caption = data.getCaption();
            ColorFormat recolor = new ColorFormat(null, 0xFF000000);

            // The stroke color defaults to black and is replaced only by a non-empty caption.
            if (caption != null && caption.length() > 0)
                new com.aspose.slides.internal.markup.ValueParser(caption).parseColor(recolor);

            // The alias text is parsed as the line width, defaulting to 1.
            float lineWidth = new com.aspose.slides.internal.markup.ValueParser(data.getAlias()).parseFloatOrDefault(1f);
            // Each dimension gets 2 extra pixels, a one-pixel margin around the drawing, which is
            // why the white fill below covers width + 2 by height + 2.
            com.aspose.slides.internal.fs.Bitmap bitmap = new com.aspose.slides.internal.fs.Bitmap(
                    com.aspose.slides.internal.runtime.TypeChecks.toIntValue((float)width, 13) + 2, com.aspose.slides.internal.runtime.TypeChecks.toIntValue((float)height, 13) + 2);
            com.aspose.slides.internal.fs.GraphicsContext g = com.aspose.slides.internal.fs.GraphicsContext.create(bitmap);
            try {
                com.aspose.slides.internal.drawing.Brush brush = new com.aspose.slides.internal.drawing.Brush(com.aspose.slides.internal.fs.ArgbColor.getWhite().toArgb());
                try {
                    g.fillRectResource(brush, 0f, 0f, width + 2f, height + 2f);
                } finally {
                    if (brush != null)
                        brush.dispose();
                }

                // The matrix scales by 1 and shifts by 1 in x and y, moving every path into the
                // margin.
                g.setStroke2(new com.aspose.slides.internal.drawing6.Matrix2(1f, 0f, 0f, 1f, 1f, 1f));
                // Alpha is forced to 255, so only the RGB part of the caption colour affects the
                // stroke.
                com.aspose.slides.internal.fs.PenSettings pen = new com.aspose.slides.internal.fs.PenSettings(
                        com.aspose.slides.internal.fs.ArgbColor.fromArgb(255, recolor.getArgbColor().toArgb()).toArgb(), lineWidth);
                try {
                    for (int i = 0; i < geometries.length; i++)
                        g.drawString(pen, geometries[i]);
                } finally {
                    if (pen != null)
                        pen.dispose();
                }

            } finally {
                if (g != null)
                    g.dispose();
            }

            // The bitmap is added only after drawing is done and the graphics context is disposed,
            // and only here does the flag turn true.
            generatedImage = ((ImageCollection)slide.getPresentation().getImages()).addImage(bitmap);
            renderedImage[0] = true;
        }

        return generatedImage;
    }

    private static com.aspose.slides.internal.odf.VmlImageData getImageData(com.aspose.slides.internal.odf.ElementDataBase2 data) {
        return (com.aspose.slides.internal.odf.VmlImageData)data.getValue("imagedata");
    }

    private static void applyCropValues(PictureFillFormat pictureFillFormat, com.aspose.slides.internal.odf.VmlImageData imageData) {
        // The current crop is copied so the fill changes only through setCrop at the end; an edge
        // whose string is null or empty keeps its present value.
        Vector4f cropValues = pictureFillFormat.getCropValues().copy();

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(imageData.getCropLeft())) {
            // A value ending in "f" goes through parseFloat, any other through parseFloatOr with 0
            // as fallback; either result is multiplied by 100, so a string parsed as 0.25 becomes
            // 25.
            cropValues.left = (com.aspose.slides.ms.System.StringUtil.endsWith(imageData.getCropLeft(), "f") ?
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropLeft()).parseFloat() :
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropLeft()).parseFloatOr(0f)) * 100;
        }

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(imageData.getCropTop())) {
            // Same parsing rule as for the left edge.
            cropValues.top = (com.aspose.slides.ms.System.StringUtil.endsWith(imageData.getCropTop(), "f") ?
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropTop()).parseFloat() :
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropTop()).parseFloatOr(0f)) * 100;
        }

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(imageData.getCropRight())) {
            // Same parsing rule as for the left edge.
            cropValues.right = (com.aspose.slides.ms.System.StringUtil.endsWith(imageData.getCropRight(), "f") ?
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropRight()).parseFloat() :
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropRight()).parseFloatOr(0f)) * 100;
        }

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(imageData.getCropBottom())) {
            // Same parsing rule as for the left edge.
            cropValues.bottom = (com.aspose.slides.ms.System.StringUtil.endsWith(imageData.getCropBottom(), "f") ?
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropBottom()).parseFloat() :
                    new com.aspose.slides.internal.markup.ValueParser(imageData.getCropBottom()).parseFloatOr(0f)) * 100;
        }

        pictureFillFormat.setCrop(cropValues.copy());
    }
}
