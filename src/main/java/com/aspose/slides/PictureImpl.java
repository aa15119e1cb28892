/*
 * Keeps a picture's image, link path, transform operations and link-load state, and turns them
 * into rendered image data that the renderer can draw. The setters and copy methods bump a private
 * counter, and getVersion adds that counter to the image hash and the transform collection's
 * version. render builds cache keys from the image bytes, the transform key and a string
 * describing the request. It then does one of three things: reuses a presentation-level result,
 * renders at native size, or rescales the image to match the target resolution. renderToSize,
 * shouldRasterize, isIdentityTransform and computeScale supply the size, rasterization and scale
 * decisions, and results are stored in the context's resource map.
 */
package com.aspose.slides;

import com.aspose.slides.internal.codecs.CodecHelper;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing2d.Pen;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.imagecache.PicCacheKey;
import com.aspose.slides.internal.imagecache.ScaledCacheKey;
import com.aspose.slides.internal.imagecache.SizeCacheKey;
import com.aspose.slides.internal.cache.TransformationsCacheKey;
import com.aspose.slides.internal.imageinfo.ImageHeader;
import com.aspose.slides.internal.imageutils.EqualityHelper;
import com.aspose.slides.internal.imageutils.ImageHelper;
import com.aspose.slides.internal.imageutils.TransformHelper;
import com.aspose.slides.internal.imaging.BufferHandle;
import com.aspose.slides.internal.imaging.Encoder;
import com.aspose.slides.internal.imaging.EncoderParameters;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.resolution.ResolutionHelper;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Guids;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.Strings;

import java.util.Iterator;

class PictureImpl implements ISlidesPicture, IDomContainer {
    /**
     * Never holds an empty string: both link setters store null in its place.
     */
    private String linkPath;
    private PPImage image;

    /**
     * Carries the loaded flag that setImage and setLinkPathLong read and clear.
     */
    private

    PictureBlipData linkState;


    /**
     * Owned operations applied during rendering; its version also feeds getVersion.
     */
    private ImageTransformOperationCollection imageTransform;

    /**
     * Starting point for the lazy lookup in getParent_IPresentationComponent.
     */
    private

    ParentContainer parent;

    /**
     * Lazily resolved from parent and kept once non-null; a null result is looked up again on the
     * next call.
     */
    private IPresentationComponent parentComponent;


    /**
     * Local change counter; it is only part of the value that getVersion reports.
     */
    private long version;


    /**
     * Built through the private constructor, so its link path is null; init copies that value into
     * every new picture.
     */
    static final PictureImpl DEFAULT = new
            PictureImpl();


    /**
     * Static, so the metafile re-render and encode step in render runs one at a time across all
     * pictures.
     */
    private static Object lock = new Object();

    PictureImpl(ParentContainer p_parent,
                ImageTransformOperationCollection p_imageTransform,
                PictureBlipData p_linkState) {
        init(p_parent, p_imageTransform, p_linkState);
    }

    /**
     * Creates its own transform collection and blip data, bound to this instance, and leaves
     * parent unset.
     */
    private

    PictureImpl() {
        image = null;
        linkPath =

                null;
        imageTransform = new

                ImageTransformOperationCollection(this);
        linkState = new PictureBlipData(this);
    }

    private void init(ParentContainer p_parent,
                      ImageTransformOperationCollection p_imageTransform,
                      PictureBlipData p_linkState) {
        parent = p_parent;
        imageTransform = p_imageTransform;
        linkState = p_linkState;


        // Reads DEFAULT's link path, which is null, so a new picture starts unlinked.
        linkPath = DEFAULT.getLinkPathLong();
    }


    @Override
    public final IPPImage getImage() {
        return image;
    }

    /**
     * Value must be null or a PPImage; any other implementation fails the cast below.
     */
    @Override
    public final void setImage(IPPImage value) {
        // Clearing the image marks the link as not loaded and folds the current combined version,
        // including the image hash, into the counter before the image is dropped.
        if (value == null) {
            linkState.setLoaded(false);


            version = getVersion();
        }
        PPImage newImage = (PPImage) value;
        if (newImage != null) {
            // Presentations are compared only when both are known, so an image with no
            // presentation, or a picture with none, is always accepted.
            if (newImage.getPresentation() != null) {
                if (getPresentation() != null) {
                    if (newImage.getPresentation() != getPresentation()) {
                        throw new PptxEditException("Can't assign an image from the other presentation.");
                    }
                }
            }
        }
        incrementVersion();
        image = newImage;
    }


    @Override
    public final String getLinkPathLong() {
        return linkPath;
    }

    /**
     * The version bumps even when the value is unchanged.
     */
    @Override
    public final void setLinkPathLong(String value) {
        // On a real change: if the link was never loaded, the cached image is stale and is
        // dropped. If it was loaded and the picture gains its first non-empty link, the image is
        // dropped and the flag is cleared, so the new link is loaded again.
        if (!Strings.equals(value, linkPath)) {
            version = getVersion();
            if (!linkState.isLoaded()) {
                image = null;
            } else if (linkPath == null && !Strings.isNullOrEmpty(value)) {
                image = null;
                linkState.setLoaded(false);
            }
        }
        // Stores an empty string as null, so "" and null read back the same.
        if (value != null && value.length() == 0) {
            linkPath = null;
        } else {
            linkPath = value;
        }
        incrementVersion();
    }


    @Override
    public final IImageTransformOperationCollection getImageTransform() {
        return imageTransform;
    }


    @Override
    public final IPresentation getPresentation() {
        return (getParent_IPresentationComponent() != null)
                ? getParent_IPresentationComponent().getPresentation() : null;
    }


    @Override
    public final IBaseSlide getSlide() {
        return null;
    }


    @Override
    public final ParentContainer getParent_Immediate() {
        return parent;
    }


    /**
     * Returns the same field as getLinkPathLong.
     */
    public final

    String getRawLinkPath() {
        return linkPath;
    }

    /**
     * Unlike setLinkPathLong, this only normalizes and stores the path and bumps the version; the
     * image and loaded flag are left alone.
     */
    public final

    void setRawLinkPath(String value) {
        if (value != null && value.length() == 0) {
            linkPath = null;
        } else {
            linkPath = value;
        }
        incrementVersion();
    }

    /**
     * Copies the link path as given, without turning empty into null. A non-PPImage source image
     * becomes null. Each operation must be an ImageTransformOperation or the cast throws.
     */
    final void copyFrom(ISlidesPicture picture) {
        linkPath = picture.getLinkPathLong();
        image = Operators.as(picture.getImage(), PPImage.class);
        imageTransform.clear();
        Iterator<IImageTransformOperation> lIterator = picture.getImageTransform().iterator();
        try {
            while (lIterator.hasNext()) {
                ImageTransformOperation op = (ImageTransformOperation) lIterator.next();
                imageTransform.add(op);
            }
        } finally {
            // Disposes the iterator when it supports disposal, even if adding an operation fails.
            if (Operators.implementsType(lIterator, IDisposable.class))
                ((IDisposable) lIterator).dispose();
        }
        incrementVersion();
    }

    /**
     * A null source leaves the picture untouched and does not bump the version.
     */
    final void copyFromEffectiveData(IPictureEffectiveData data) {
        if (data == null) {
            return;
        }
        linkPath = data.getLinkPathLong();
        image = (PPImage) data.getImage();
        imageTransform.clear();
        Iterator<IEffectEffectiveData> lIterator = data.getImageTransform().iterator();
        try {
            while (lIterator.hasNext()) {
                IEffectEffectiveData op = (IEffectEffectiveData) lIterator.next();
                // Each effective effect is turned back into an operation by the shared factory
                // before it is added.
                imageTransform.add(EffectFactory.getInstance().create(op));
            }
        } finally {
            if (Operators.implementsType(lIterator, IDisposable.class))
                ((IDisposable) lIterator).dispose();
        }
        incrementVersion();
    }

    // Produces the picture data for rendering at a resolution that suits the target, reusing cached results.
    final ImageData render(RenderRequest request, SizeF2 imageSize, ShapeContext3 context, IBaseSlide slide, Color2 colorMapping, boolean render2) {
        Pen pen = request.pen;
        // The base key comes from the raw image bytes, so identical images share it whatever
        // picture holds them.
        PicCacheKey cacheKey = PicCacheKey.fromBytes(image.getBytes());
        // Combines the image's source id with the transform collection's key for this slide and
        // color mapping, in the form "sourceId:transformKey".
        String transformationKey =
                Strings.format("{0}:{1}", image.getSourceId().toString(),
                        imageTransform.getCacheKey(slide, colorMapping));
        // Only non-identity transforms change the base key, so an untransformed picture shares
        // cache entries with the plain image.
        if (!isIdentityTransform(imageTransform)) {
            cacheKey = PicCacheKey.derive(cacheKey, new TransformationsCacheKey(transformationKey));
        }
        // The pen is left out of this key part even though computeScale uses request.pen.
        String keyPart = buildCacheKey(request, context, imageSize.toSize(), render2, null);
        PicCacheKey cacheKeyForTransform = PicCacheKey.derive(cacheKey, new TransformationsCacheKey(Strings.concat(transformationKey, keyPart)));
        // Counts how often this exact render key is used. With no slide the count is 1, so every
        // presentation-cache step below is skipped and slide is never dereferenced.
        int imageRefCount = (slide != null) ? ((Presentation) slide.getPresentation()).countUsage(cacheKeyForTransform) : 1;
        ImageData[] currentRenderRef = {null};
        // The presentation cache is consulted only when the key is used more than twice; the
        // short-circuit also avoids touching slide when the count is low.
        boolean isCached =
                imageRefCount > 2
                        && ((Presentation) slide.getPresentation()).getImageCache().tryGetCached(cacheKeyForTransform, currentRenderRef);
        ImageData currentRender = currentRenderRef[0];
        if (isCached) {
            return currentRender;
        }
        ImageData fullImageData = ShapeContext3.getOrCreateImageData(context, cacheKey, image);
        // Falls back to native size when there is no context, the vertical scale is infinite, or
        // the shape is locked and the image is vector.
        if (context == null || SingleHelper.isInfinity(context.getScaleY()) || (context.isLocked() && ImageHelper.isVector(fullImageData.getStream()))) {
            ImageData imageData = renderWithDefaultSize(context, fullImageData, slide, colorMapping);
            if (imageRefCount > 1) ((Presentation) slide.getPresentation()).cacheImage(PicCacheKey.fromBytes(imageData.getBytes()), cacheKeyForTransform, imageData);
            return imageData;
        }
        double xscale = 0;
        double yscale = 0;

        // Single-element arrays act as out parameters for computeScale.
        double[] tempVar = new double[]{xscale};
        double[] tempVar2 = new double[]{yscale};
        computeScale(fullImageData, context.getScaleY(), imageSize.toSize(), pen, tempVar, tempVar2);
        xscale = tempVar[0];
        yscale = tempVar2[0];
        // When the canvas has non-zero diagonal entries and both scales exceed 1, each scale is
        // divided by the length the canvas gives a unit vector. For example, a canvas doubling x
        // gives distX 2, so xscale 4 becomes 2.
        if (request.renderer != null && request.renderer.getCanvas().getMatrix().getElements()[0] != 0
                && request.renderer.getCanvas().getMatrix().getElements()[3] != 0 && xscale > 1 && yscale > 1) {
            PointF2[] points = (PointF2[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(Operators.typeOf(PointF2.class), 2));
            points[0] = new PointF2(1, 0);
            points[1] = new PointF2(0, 1);
            request.renderer.getCanvas().transformPoints(points);
            float distX = (float) MathHelper.sqrt(points[0].getX() * points[0].getX()
                    + points[0].getY() * points[0].getY());

            float distY = (float) MathHelper.sqrt(points[1].getX() * points[1].getX()
                    + points[1].getY() * points[1].getY());
            xscale = xscale / distX;


            yscale = yscale / distY;
            // Point-based renderers get a further reduction for non-metafile images wider or
            // taller than 144. The divider is the size divided by 144, rounded half to even, and
            // capped at 2.5. Width 300 gives 2, so xscale is halved; width 1000 hits the 2.5 cap.
            if (Operators.isInstance(request.renderer, PointBasedRenderer.class) && !ImageHelper.isMetafile(fullImageData.getStream())) {

                int maxDimension = (int) 144;
                float maxScaleFactor = (float) 2.5;

                if (fullImageData.getStream().getWidth() > maxDimension) {
                    float newScaleDividerX = (float) MathHelper.roundToEven(fullImageData.getStream().getWidth() / maxDimension);
                    if (newScaleDividerX > maxScaleFactor)
                        newScaleDividerX = maxScaleFactor;
                    xscale = xscale / newScaleDividerX;

                }

                if (fullImageData.getStream().getHeight() > maxDimension) {
                    float newScaleDividerY = (float) MathHelper.roundToEven(fullImageData.getStream().getHeight() / maxDimension);
                    if (newScaleDividerY > maxScaleFactor)
                        newScaleDividerY = maxScaleFactor;
                    yscale = yscale / newScaleDividerY;
                }
            }
        }

        // Scales within 5% of 1 on both axes count as no scaling and take the branch below.
        double maxDelta = .05;
        if (!(MathHelper.abs(xscale - 1) < maxDelta && MathHelper.abs(yscale - 1) < maxDelta)) {
            // The scaled key records the transform key and both factors, so each scale gets its
            // own entry in the resource map.
            PicCacheKey scaleCacheKey = PicCacheKey.derive(cacheKey, new ScaledCacheKey(new TransformationsCacheKey(transformationKey), xscale, yscale));
            ImageData[] switchTempVar = {null};
            boolean tempVar3 = !context.getResourceMap().tryGet(scaleCacheKey, switchTempVar);
            currentRender = switchTempVar[0];
            if (tempVar3) {
                // Target size is the display size divided by the scale, rounded half to even. A
                // 1000x800 display at scale 2 gives 500x400.
                Size2 scaledSize = new Size2(
                        Operators.roundTo(Double.valueOf(MathHelper.roundToEven((float) fullImageData.getStream().getDisplayWidth() / (float) xscale)), 14),
                        Operators.roundTo(Double.valueOf(MathHelper.roundToEven((float) fullImageData.getStream().getDisplayHeight() / (float) yscale)), 14));
                ImageData sizedData = renderToSize(context, fullImageData, slide, colorMapping, scaledSize.copy());
                ImageTypes sizedImage = sizedData.getStream();
                // When renderToSize already hit the exact size, its result is returned at once;
                // renderToSize has stored it in the resource map.
                if (sizedImage.getSize().equals(scaledSize.copy())) {

                    if (imageRefCount > 1)
                        ((Presentation) slide.getPresentation()).cacheImage(PicCacheKey.fromBytes(sizedData.getBytes()), cacheKeyForTransform, sizedData);
                    return sizedData;
                }
                // Metafiles that did not reach the target size are rendered again from the
                // picture's original binary data.
                if (ImageHelper.isMetafile(sizedData.getStream())) {
                    byte[] imageData = getImage().getBinaryData();
                    ImageHeader propsImage = new ImageHeader(imageData);
                    // The header's type, frame and resolution choose between the two target-size
                    // rules below.
                    boolean vectorpx = propsImage.getType() == 5 && propsImage.getFrame().getWidth() != propsImage.getResolution().getWidth()
                            && propsImage.getFrame().getX() > 0
                            && propsImage.getFrame().getHeight() > 0
                            && propsImage.getFrame().getWidth() < 2000;
                    // Target size is the requested size times the absolute canvas scale. For
                    // example, a width of 200 with a canvas x-scale of 1.5 gives 300.
                    if (request.renderer != null && request.renderer.getCanvas().getMatrix().getElements()[0] != 0
                            && request.renderer.getCanvas().getMatrix().getElements()[3] != 0 && vectorpx) {

                        scaledSize = new Size2(
                                Operators.roundTo(Float.valueOf(imageSize.getWidth() * MathHelper.abs(request.renderer.getCanvas().getMatrix().getElements()[0])), 13),
                                Operators.roundTo(Float.valueOf(imageSize.getHeight() * MathHelper.abs(request.renderer.getCanvas().getMatrix().getElements()[3])), 13));
                    } else if (!vectorpx) {
                        if (propsImage.getFrame().getWidth() * 96 / propsImage.getDpi() / imageSize.getWidth() < 1) {
                            scaledSize = new Size2(
                                    Operators.roundTo(Float.valueOf(imageSize.getWidth() * 4), 13),
                                    Operators.roundTo(Float.valueOf(imageSize.getHeight() * 4), 13));
                        } else {
                            scaledSize = new Size2(
                                    Operators.roundTo(Float.valueOf((imageSize.getWidth() * 4) / 2), 13),
                                    Operators.roundTo(Float.valueOf((imageSize.getHeight() * 4) / 2), 13));
                        }
                    }
                    // Point-based renderers get three quarters of the enlargement ratio as the
                    // render scale: 800 over 200 gives 3. Other renderers use 1x1.
                    SizeF2 vsF =
                            (request.renderer != null && Operators.isInstance(request.renderer, PointBasedRenderer.class) ?
                                    new SizeF2((scaledSize.getWidth() / imageSize.getWidth() * 3f / 4f), scaledSize.getHeight() / imageSize.getHeight() * 3f / 4f)
                                    :
                                    new SizeF2(1, 1)).toSize();
                    byte[] data;
                    synchronized (lock) {

                        // The canvas is passed only when a renderer exists and the header type is
                        // 3.
                        data = ImageHelper.encodeImage(ImageHelper.renderImage(imageData, request.renderer != null && propsImage.getType() == 3 ? request.renderer.getCanvas() : null,
                                new FloatRectangle(0, 0, scaledSize.getWidth(), scaledSize.getHeight()), vsF.toSize()));
                    }
                    currentRender = new ImageData(ImageHelper.detectImage(data), data);
                    PicCacheKey adaptedKey = PicCacheKey.fromBytes(currentRender.getBytes());
                    // The new result is stored under the key of its own encoded bytes.
                    context.getResourceMap().put(adaptedKey, currentRender);
                } else {
                    // Raster images are resized to the target through a new bitmap, which is
                    // disposed in the finally block.
                    Bitmap mg = new Bitmap(sizedImage, scaledSize.copy());
                    try {
                        byte[] data;
                        // A JPEG source no wider than the target is saved again as JPEG at quality
                        // 100; every other case uses the default encoding.
                        if (Guids.equalsGuid(sizedImage.getImageFormat().getGuid(), ImageFormat.getJpeg().getGuid()) && sizedImage.getWidth() <= mg.getWidth()) {


                            MemoryStream2 stream = new MemoryStream2();
                            try {
                                ImageCodecInfo encoderParameters = CodecHelper.findEncoder(ImageFormat.getJpeg());
                                EncoderParameters params = new EncoderParameters();
                                params.getParam()[0] = new BufferHandle(Encoder.QUALITY, ((long) 100L));
                                mg.save(stream, encoderParameters, params);
                                data = stream.toArray();
                            } finally {
                                if (stream != null)
                                    stream.dispose();
                            }
                        } else {
                            data = ImageHelper.encodeImage(mg);
                        }
                        currentRender = new ImageData(ImageHelper.detectImage(data), data);
                        PicCacheKey adaptedKey = PicCacheKey.fromBytes(currentRender.getBytes());
                        context.getResourceMap().put(adaptedKey, currentRender);
                    } finally {
                        if (mg != null)
                            mg.dispose();
                    }
                }
            }
            // The result is published to the presentation cache only when the render key is used
            // more than once.
            if (imageRefCount > 1) ((Presentation) slide.getPresentation()).cacheImage(PicCacheKey.fromBytes(currentRender.getBytes()), cacheKeyForTransform, currentRender);
            return currentRender;
        } else {
            ImageData[] switchTempVar = {null};
            // Near-unit scale: reuse the context's entry for the base key, or render at native
            // size when there is none.
            boolean tempVar5 = !context.getResourceMap().tryGet(cacheKey, switchTempVar);
            currentRender = switchTempVar[0];
            if (tempVar5) {
                currentRender = renderWithDefaultSize(context, fullImageData, slide, colorMapping);
            }
            // A metafile is re-rasterized when render2 is set or the requested size exceeds its
            // display size. It is drawn at four times the requested size, so 200x100 becomes
            // 800x400, then transformed and cached under a size key.
            if (ImageHelper.isMetafile(fullImageData.getStream()) && (render2 || imageSize.getWidth() > fullImageData.getStream().getDisplayWidth() || imageSize.getHeight() > fullImageData.getStream().getDisplayHeight())) {

                PicCacheKey scaleCacheKey = PicCacheKey.derive(cacheKey, new SizeCacheKey(imageSize.getWidth(), imageSize.getHeight()));
                ImageData[] switchTempVar2 = {null};
                boolean tempVar6 = !context.getResourceMap().tryGet(scaleCacheKey, switchTempVar2);
                ImageData scaledRender = switchTempVar2[0];
                if (tempVar6) {
                    SizeF2 vsF = new SizeF2(imageSize.getWidth() * 4, imageSize.getHeight() * 4);
                    ImageTypes img = ImageHelper.loadImage(fullImageData.getBytes(),
                            new FloatRectangle(new PointF2(0, 0), vsF.toSize()));
                    // The transform is applied to the loaded image cast to Bitmap.
                    if (!isIdentityTransform(imageTransform)) img = imageTransform.applyTo(slide, colorMapping, (Bitmap) img);
                    scaledRender = new ImageData(img);
                    context.getResourceMap().put(scaleCacheKey, scaledRender);
                }
                if (imageRefCount > 1) ((Presentation) slide.getPresentation()).cacheImage(scaleCacheKey, cacheKeyForTransform, scaledRender);
                return scaledRender;
            }
            if (imageRefCount > 1) ((Presentation) slide.getPresentation()).cacheImage(PicCacheKey.fromBytes(currentRender.getBytes()), cacheKeyForTransform, currentRender);
            return currentRender;
        }
    }

    /**
     * Renders at the image's own pixel size.
     */
    private ImageData renderWithDefaultSize(ShapeContext3 context, ImageData imageData, IBaseSlide slide, Color2 colorMapping) {
        return renderToSize(context, imageData, slide, colorMapping, imageData.getStream().getSize().copy());
    }

    private ImageData

    renderToSize(ShapeContext3 context, ImageData data, IBaseSlide slide, Color2 colorMapping, Size2 size) {

        // scaleX acts as a pixel-area limit for metafiles below; without a context the limit is
        // 3000000.
        float scaleX = 3000000;
        if (context != null) {
            scaleX = context.getScaleX();
        }
        boolean render = shouldRasterize(context, data.getStream());
        if (render) {
            boolean resample = false;
            Size2 resizedSize = size.copy();

            // Shrinks metafiles whose area exceeds the limit, keeping the aspect ratio. 4000x3000
            // is 12000000, so coef is sqrt(3000000/12000000) = 0.5, giving 2000x1500.
            if (ImageHelper.isMetafile(data.getStream()) && (float) resizedSize.getWidth() * resizedSize.getHeight() > scaleX) {

                resample = true;
                float coef = (float) MathHelper.sqrt(scaleX / resizedSize.getWidth() / resizedSize.getHeight());
                resizedSize =
                        new Size2(
                                Operators.roundTo(Double.valueOf(MathHelper.roundToEven(resizedSize.getWidth() * coef)), 14),
                                Operators.roundTo(Double.valueOf(MathHelper.roundToEven(resizedSize.getHeight() * coef)), 14));
                // Rounding can reach zero for very thin images, so each side is kept at least 1.
                if (resizedSize.getWidth() < 1)
                    resizedSize.setWidth(1);
                if (resizedSize.getHeight() < 1)
                    resizedSize.setHeight(1);
            }
            Bitmap bmp = null;
            // Wrapped images are loaded from their bytes into the target rectangle when bytes
            // exist; otherwise the wrapper is rendered directly.
            if (Operators.isInstance(data.getStream(), ImageWrapper.class)) {

                FloatRectangle rect = new FloatRectangle(new PointF2(0, 0),
                        Size2.toSizeF(resizedSize).toSize());
                if (data.hasBytes()) {

                    bmp = ImageHelper.loadImage(data.getBytes(), rect.copy());
                } else {

                    bmp =
                            ImageHelper.renderWrapped((ImageWrapper) data.getStream(), rect.copy(), null, null);
                }
            } else {
                bmp = new Bitmap(data.getStream(), resizedSize.getWidth(), resizedSize.getHeight());
            }
            // After a shrink, translate is called with the source DPI times the new-to-old
            // display-size ratio on each axis. For example, 96 DPI at half size gives 48.
            if (resample)
                bmp.translate(ResolutionHelper.getHorizontalDpi(data.getStream())
                                *
                                bmp.getDisplayWidth()
                        / data.getStream().getDisplayWidth(), ResolutionHelper.getVerticalDpi(data.getStream())
                        * bmp.getDisplayHeight() / data.getStream().getDisplayHeight());

            ImageTypes resultImg = bmp;
            boolean transformed = false;
            // Non-identity transforms produce a new image; bmp is still disposed after encoding.
            if (!PictureImpl.isIdentityTransform(imageTransform)) {

                transformed = true;
                resultImg = imageTransform.applyTo(slide, colorMapping, bmp);
            }
            byte[] bytes;

            // Untransformed images with encodable source bytes are saved as JPEG at quality 100;
            // transformed ones use the default encoder.
            if (data.hasBytes() && ImageHelper.isEncodable(data.getBytes())
                    && !transformed) {

                MemoryStream2 stream = new MemoryStream2();

                try {
                    ImageCodecInfo encoderParameters = CodecHelper.findEncoder(com.aspose.slides.internal.imaging.ImageFormat.getJpeg());
                    EncoderParameters params = new EncoderParameters();
                    params.getParam()[0] = new BufferHandle(Encoder.QUALITY, ((long) 100L));
                    resultImg.save(stream, encoderParameters, params);

                    bytes = stream.toArray();
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
            } else {
                bytes = ImageHelper.encodeImage(resultImg);
            }
            ImageTypes finalTypes = ImageHelper.detectImage(bytes);
            bmp.dispose();

            PicCacheKey renderedKey = PicCacheKey.fromBytes(bytes);
            ImageData imgData = new ImageData(
                    finalTypes, bytes);
            // With no context, the result is returned without being stored.
            if (context != null) {

                context.getResourceMap().put(renderedKey, imgData);
            }
            return imgData;
        } else {

            // No rasterization: the original data is returned unchanged and registered under its
            // byte key when bytes exist.
            if (context != null) {
                if (data.hasBytes()) {
                    PicCacheKey renderedKey = PicCacheKey.fromBytes(data.getBytes());

                    context.getResourceMap().put(renderedKey, data);
                }
            }
            return data;
        }
    }

    /**
     * Rasterizes when the transforms are not identity or the image is raster. With a context, it
     * also rasterizes a visible image unless it is locked and vector; a metafile in that case must
     * also be selected. With a null context only the first two tests apply.
     */
    private boolean shouldRasterize(ShapeContext3 data, ImageTypes dataStream) {
        boolean render = false;
        if (data != null) {

            render = data.isVisible() && !(data.isLocked() && ImageHelper.isVector(dataStream));

            if (render && ImageHelper.isMetafile(dataStream)) {
                render &= data.isSelected();
            }
        }
        return (!isIdentityTransform(imageTransform)) || ImageHelper.isRasterFormat(dataStream) || render;
    }

    // True when every operation in the collection leaves the image unchanged.
    static boolean isIdentityTransform(IImageTransformOperationCollection imageTransform) {
        // A null or empty collection counts as identity.
        if (imageTransform == null || imageTransform.size() == 0) {

            return true;
        } else {
            // Counts operations that change nothing: alpha modulation at amount 100, and luminance
            // with zero brightness and zero contrast. [alpha 100, luminance 0/0] gives 2 - 2 = 0,
            // so the result is true; a single alpha 50 gives false.
            int transparencyEffects = 0;
            Iterator<IImageTransformOperation> lIterator = imageTransform.iterator();
            try {
                while (lIterator.hasNext()) {
                    IImageTransformOperation item = (IImageTransformOperation) lIterator.next();
                    if (Operators.isInstance(item, AlphaModulateFixed.class)) {
                        if (Operators.as(item, AlphaModulateFixed.class).getAmount() ==
                                100f) {
                            transparencyEffects = transparencyEffects + 1;
                        }
                    } else {
                        if (Operators.isInstance(item, Luminance.class)) {
                            Luminance lum = Operators.as(item, Luminance.class);
                            if (lum.getBrightness() == 0f &&
                                    lum.getContrast() == 0f) {
                                transparencyEffects = transparencyEffects + 1;
                            }
                        }
                    }
                }
            } finally {
                if (Operators.implementsType(lIterator, IDisposable.class))
                    ((IDisposable) lIterator).dispose();
            }
            return (imageTransform.size() - transparencyEffects) <= 0;
        }
    }


    // Finds downscale factors, in steps of sqrt(2), that keep the image at or above the target resolution.
    private static void computeScale(ImageData imgData, float canvasScale, SizeF2 size2, Pen pen, double[] scaleX, double[] scaleY) {
        float xScale = 0;
        float yScale = 0;
        xScale = Float.POSITIVE_INFINITY;
        yScale = Float.POSITIVE_INFINITY;
        // The canvas scale is capped at the smaller image side divided by sqrt(2), floored, when
        // that cap exceeds 72. For 400x300 the cap is floor(300/1.414) = 212, so a canvas scale of
        // 300 becomes 212.
        float calculatedScale = (float) MathHelper.floor(MathHelper.min(imgData.getStream().getWidth(), imgData.getStream().getHeight()) / MathHelper.sqrt(2.0));
        if (calculatedScale > 72f && canvasScale > calculatedScale) {

            canvasScale = calculatedScale;
        }
        // With a pen, each axis scale is divided by the length the pen's transform gives a unit
        // vector on that axis.
        if (pen != null) {
            PointF2[] points = (PointF2[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(Operators.typeOf(PointF2.class), 2));
            points[0] = new PointF2(1, 0);
            points[1] = new PointF2(0, 1);
            TransformHelper.applyTransform(pen, points);
            xScale = (float) (canvasScale / MathHelper.sqrt(points[0].getX() * points[0].getX()
                    + points[0].getY() * points[0].getY()));
            yScale = (float) (canvasScale / MathHelper.sqrt(points[1].getX() * points[1].getX()
                    + points[1].getY() * points[1].getY()));
        } else {
            xScale = canvasScale;
            yScale = canvasScale;
        }


        double sqrt2 = MathHelper.sqrt(2.0);

        double eps = 0.001f;

        // Upper bound on the pixel size kept for each axis: target size times scale over 72, times
        // sqrt(2).
        double xmax = ((size2.getWidth() * xScale / 72) * sqrt2);
        double ymax = ((size2.getHeight() * yScale / 72) * sqrt2);
        scaleX[0] = 1;
        scaleY[0] = 1;


        // Metafiles use the display size from their header instead of the stream size.
        Size2 dispSize = imgData.getStream().getSize().copy();
        if (ImageHelper.isMetafile(imgData.getStream())) {
            ImageHelper.loadImageInfo(imgData.getBytes()).getDisplaySize().copyTo(dispSize);
        }
        // Multiplies by sqrt(2) while the scaled width still exceeds the bound. Width 1000 with
        // target 100 at scale 72 gives a bound of 141.4. The factors 1, 1.41, 2, 2.83, 4 and 5.66
        // all leave more than 141.4, and 8 leaves 125, so the result is 8.
        while ((dispSize.getWidth() / scaleX[0]) > xmax - eps) {

            scaleX[0] = scaleX[0] * (double) sqrt2;
        }

        while (((double) dispSize.getHeight() /
                scaleY[0]) > ymax - eps) {
            scaleY[0] = scaleY[0] * sqrt2;
        }

        // When one axis is exactly one sqrt(2) step beyond the other, it is pulled back to the
        // smaller factor so both axes match.
        if (scaleX[0] == (double) sqrt2 * scaleY[0]) {

            scaleX[0] = scaleY[0];
        } else {
            if (scaleY[0] == (double) sqrt2 * scaleX[0]) {

                scaleY[0] = scaleX[0];
            }
        }
    }

    /**
     * Builds a pipe-delimited key starting with |size|flag|. The request's shape type, frame
     * bounds, content class and renderer size follow when present, then the context's transform,
     * flags, depth, index and scales, then the pen. Absent parts add no segment at all.
     */
    static String buildCacheKey(RenderRequest request, ShapeContext3 data, SizeF2 size, boolean render, Pen pen) {
        StringAccumulator cacheKey = new StringAccumulator();
        cacheKey.append("|");
        cacheKey.append(size.toString());
        cacheKey.append("|");
        cacheKey.append(Booleans.format(render));
        cacheKey.append("|");
        if (request != null) {
            cacheKey.append(Enums.toEnumString(ShapeType.class, request.shapeType));
            cacheKey.append("|");
            if (request.frame != null) {
                cacheKey.append(((ShapeFrame) request.frame).getBounds().toString());
                cacheKey.append("|");
            }
            if (request.content != null) {
                cacheKey.append(request.content.getClass().getName());
                cacheKey.append("|");
            }
            if (request.renderer != null) {

                cacheKey.append(IntegerHelper.toString(request.renderer.getWidth()));
                cacheKey.append("|");
                cacheKey.append(IntegerHelper.toString(request.renderer.getHeight()));
                cacheKey.append("|");
            }
        }
        if (data != null) {

            cacheKey.append(data.getTransform().toString());
            cacheKey.append("|");
            cacheKey.append(Booleans.format(data.isVisible()));
            cacheKey.append("|");
            cacheKey.append(Booleans.format(data.isGroup()));
            cacheKey.append("|");
            cacheKey.append(IntegerHelper.toString(data.getDepth()));
            cacheKey.append("|");
            cacheKey.append(SingleHelper.toString(data.getScaleX()));
            cacheKey.append("|");
            cacheKey.append(IntegerHelper.toString(data.getIndex()));
            cacheKey.append("|");
            cacheKey.append(SingleHelper.toString(data.getScaleY()));
            cacheKey.append("|");
        }
        if (pen != null) {
            cacheKey.append(pen.toString());
        }
        return cacheKey.toString();
    }

    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        if (parentComponent == null) {
            IPresentationComponent[] associate = new IPresentationComponent[]{parentComponent};
            // Resolves through the component resolver from the immediate parent; the result is
            // cached only when it is non-null.
            ComponentResolver.resolve(IPresentationComponent.class, parent, associate);
            parentComponent = associate[0];
        }
        return parentComponent;
    }

    @Override
    public final long getVersion() {
        // Adds the local counter, the image hash (0 when there is no image) and the transform
        // version, wrapping at 32 bits. A counter of 5, hash 10 and transform version 3 give 18.
        return ((version & 0xffffffffL) + ((image != null ? image.getHashCode() : 0L) & 0xffffffffL) & 0xffffffffL)
                + (imageTransform.getVersion() & 0xffffffffL) & 0xffffffffL;
    }


    private void incrementVersion() {
        version++;
    }


    @Override
    public boolean equals(Object other) {


        // Objects that are not pictures fall back to the inherited equality check.
        ISlidesPicture otherPicture = Operators.as(other, ISlidesPicture.class);
        if (otherPicture == null) {
            return super.equals(other);
        }

        // Operations must match pairwise in order, then link paths and images must be equal.
        if (this.getImageTransform().size() != otherPicture.getImageTransform().size()) {
            return false;
        }
        for (int i = 0; i < this.getImageTransform().size(); i++) {
            if (!this.getImageTransform().get_Item(i).equals(otherPicture.getImageTransform().get_Item(i))) {
                return false;
            }
        }
        return EqualityHelper.objectsEqual(this.getLinkPathLong(), otherPicture.getLinkPathLong()) && EqualityHelper.objectsEqual(this.getImage(), otherPicture.getImage());
    }


    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "Picture";
    }
}
