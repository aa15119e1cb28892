/*
 * Produces the source string for an image in templated output. External resources get a path
 * relative to the template's "slidesPath" global. When the global "embedImages" flag is true, the
 * image is inlined as a base64 data URI instead.
 */
package com.aspose.slides;

class ImageSourceHelper {

    public static <T> String getImageSource(IPPImage image, TemplateContext<T> context) {
        String link = "";
        if (!(Boolean)context.getGlobal().get("embedImages")) {
            link = RelativePathHelper.resolvePath(context.getOutput().getResourcePath(image), (String)context.getGlobal().get("slidesPath"));
        } else {
            byte[] imageData = image.getBinaryData();

            // EMF and WMF content is rasterised to PNG through decodeImage before encoding; other
            // content types keep their original bytes.
            if ("image/x-emf".equals(image.getContentType()) || "image/x-wmf".equals(image.getContentType())) {
                com.aspose.slides.internal.io.MemoryStream2 ms = new com.aspose.slides.internal.io.MemoryStream2();
                try {
                    decodeImage(image).save(ms, com.aspose.slides.internal.imaging.ImageFormat.getPng());
                    ms.flush();
                    imageData = ms.toArray();
                } finally {
                    if (ms != null)
                        ms.dispose();
                }
            }

            link = com.aspose.slides.ms.System.StringUtil.concat("data:image/png;base64, ", com.aspose.slides.ms.System.NumericUtil.toBase64String(imageData));
        }
        return link;
    }

    public static com.aspose.slides.internal.fs.Bitmap decodeImage(IPPImage image) {
        // The metafile is read only for its width and height, which size the bitmap made from the
        // same bytes; it is disposed even if creating the bitmap throws.
        com.aspose.slides.internal.thumbnails.MetafileImage emf =
                com.aspose.slides.internal.thumbnails.MetafileImage.readMetafile(new com.aspose.slides.internal.io.MemoryStream2(image.getBinaryData()));
        try {
            int width = emf.getWidth();
            int height = emf.getHeight();
            return com.aspose.slides.internal.markup.MarkupHelper.createBitmap(image.getBinaryData(), height, width);
        } finally {
            if (emf != null)
                emf.dispose();
        }
    }
}
