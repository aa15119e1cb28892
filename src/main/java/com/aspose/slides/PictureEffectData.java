/*
 * Holds a picture's effective state (image, link path, ordered image transforms and owning
 * presentation) and turns it into render-ready bitmaps. loadFrom and copyFromSource fill the
 * state, and computeEffective runs them in that order. renderImage derives cache keys from the
 * image bytes, identity and transform key, and reuses presentation-cached results for images used
 * more than twice. Otherwise it calls prepareImage to rasterize, transform or re-encode the
 * picture, stores the result in the context's resource map, and then downsamples in steps of √2 to
 * fit the target size. isIdentityTransform lets both methods skip transforms that change nothing.
 */
package com.aspose.slides;

import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.cache.ScaleCacheKey;
import com.aspose.slides.internal.cache.TransformationsCacheKey;
import com.aspose.slides.internal.bitmapcodec.BitmapCodecDetector;
import com.aspose.slides.internal.drawing5.ImageCodecs;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.drawing.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.imaging.BufferHandle;
import com.aspose.slides.internal.imaging.BufferHandleCollection;
import com.aspose.slides.internal.imaging.BufferFlags;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.markup.ImageHelper;
import com.aspose.slides.internal.markup.MatrixUtils;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.util.FontLocator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

final class PictureEffectData extends EffectData<Picture, PictureEffectData> implements IPictureEffectiveData
{

    String linkPath = null;
    PPImage image;
    /**
     * Replaced with a new collection, not cleared, by copyFromSource and loadFrom; its getKey()
     * feeds the cache keys in renderImage.
     */
    private ImageTransformOCollectionEffectiveData imageTransform = new ImageTransformOCollectionEffectiveData();
    /**
     * Set only by loadFrom; while null, renderImage uses a usage count of 1 and never touches the
     * presentation cache.
     */
    private Presentation presentation;


    /**
     * Resets image, link and transforms but leaves presentation as it was.
     */
    final void clearState()
    {
        imageTransform.clear();
        linkPath = null;
        image = null;
    }

    @Override
    public final IPPImage getImage()
    {
        return image;
    }

    @Override
    public final String getLinkPathLong()
    {
        return linkPath;
    }

    @Override
    public final IImageTransformOCollectionEffectiveData getImageTransform()
    {
        return imageTransform;
    }

    /**
     * Returns the image sized for drawing at the given matrix and size. Results are cached in the
     * presentation cache (shared across renders) and in the context's resource map (per render),
     * keyed by bytes, transforms and the drawing parameters from PictureImpl.buildCacheKey.
     */
    final ImageData renderImage(Matrix matrix, SizeF2 size, ShapeContext3 ctx)
    {
        CacheKey resourceKey = CacheKey.fromBytes(image.getBytes());
        String transformsKey = StringUtil.format("{0}:{1}PVI", image.getIdentity().toString(), imageTransform.getKey());

        // Transforms that change nothing leave the resource key tied to the raw bytes, so
        // untransformed uses share one cache entry.
        if (!isIdentityTransform(imageTransform))
        {
            resourceKey = CacheKey.derive(resourceKey, new TransformationsCacheKey(transformsKey));
        }

        String keyBuilder = PictureImpl.buildCacheKey(null, ctx, size.getSize(), false, matrix);
        CacheKey cacheKey = CacheKey.derive(resourceKey, new TransformationsCacheKey(StringUtil.concat(transformsKey, keyBuilder)));

        // A null presentation yields 1, which fails both the >2 cache lookup and the >1
        // recordUsage checks.
        int usageCount = presentation != null ? presentation.getUsageCount(cacheKey) : 1;
        ImageData[] cachedImageDataRef = new ImageData[] { null };
        // The short-circuit means getCache is only reached when the count exceeds 2, which also
        // implies presentation is non-null.
        boolean isInCache = usageCount > 2 && presentation.getCache().tryGet(cacheKey, cachedImageDataRef);
        ImageData cachedImageData = cachedImageDataRef[0];

        if (isInCache)
        {
            return cachedImageData;
        }

        // A one-element array lets prepareImage replace the resource key when it rewrites the
        // bytes, so caching below uses the key of the new bytes.
        CacheKey[] keyRef = new CacheKey[] { resourceKey };
        ImageData imageData = prepareImage(ctx, keyRef);
        resourceKey = keyRef[0];

        // prepareImage can return bytes without a decoded stream; decoding here makes getStream
        // usable in the scaling below.
        if (!imageData.hasStream())
        {
            ImageTypes newBm = ImageHelper.loadFromBytes(imageData.getBytes());
            imageData = new ImageData(newBm, imageData.getBytes());
        }

        // With no context or an infinite scale there is no target resolution, so the image is
        // returned unscaled and uncached.
        if (ctx == null || SingleHelper.isInfinity(ctx.getScaleY()))
            return imageData;

        ctx.getResourceMap().put(resourceKey, imageData);

        if (usageCount > 1)
        {
            presentation.recordUsage(resourceKey, cacheKey, imageData);
        }

        // A metafile in a locked context is returned as vector data without downsampling.
        if (ctx.isLocked() && ImageHelper.isMetafile(imageData.getStream()))
        {
            return imageData;
        }

        float horScale = Float.POSITIVE_INFINITY;
        float verScale = Float.POSITIVE_INFINITY;

        // Transforming the unit vectors gives the matrix's stretch along each axis; dividing the
        // context scale by that length gives the per-axis scale, e.g. an x-stretch of 2 makes
        // (1,0) into (2,0) and halves horScale.
        if (matrix != null)
        {
            PointF2[] directions = new PointF2[2];
            directions[0] = new PointF2(1.0F, 0.0F);
            directions[1] = new PointF2(0.0F, 1.0F);
            MatrixUtils.transformPoints(matrix, directions);

            horScale = (float)(ctx.getScaleY() / MathHelper.sqrt(directions[0].getX() * directions[0].getX() + directions[0].getY() * directions[0].getY()));
            verScale = (float)(ctx.getScaleY() / MathHelper.sqrt(directions[1].getX() * directions[1].getX() + directions[1].getY() * directions[1].getY()));
        }
        else
        {
            horScale = ctx.getScaleY();
            verScale = ctx.getScaleY();
        }

        // Limits are the target size in points converted at scale/72 pixels per point, with √2
        // headroom; e.g. width 144 at scale 96 gives 144·96/72·1.414 ≈ 271.5 px.
        double aspectFactor = MathHelper.sqrt(2.0);
        double horScaleFactor = 1.0;
        // A zero or negative dimension is treated as one point, so the limit stays positive and
        // the loops below end.
        double maxHorPixels = (size.getWidth() > 0.0F ? size.getWidth() : 1.0F) * horScale / 72.0F * aspectFactor;
        double maxVerPixels = (size.getHeight() > 0.0F ? size.getHeight() : 1.0F) * verScale / 72.0F * aspectFactor;

        // The factor grows by √2 until the width fits; a 1000 px width against 271.5 passes 1,
        // 1.41, 2 and 2.83 and stops at 4 (250 px).
        while ((float)imageData.getStream().getWidth() / (float)horScaleFactor > maxHorPixels)
            horScaleFactor *= aspectFactor;

        double verScaleFactor = 1.0;
        while ((float)imageData.getStream().getHeight() / (float)verScaleFactor > maxVerPixels)
            verScaleFactor *= aspectFactor;

        // When the factors are exactly one √2 step apart, the larger is lowered to the smaller;
        // e.g. √2 and 1 both become 1, and the image is then returned unscaled.
        if (horScaleFactor == aspectFactor * verScaleFactor)
        {
            horScaleFactor = verScaleFactor;
        }
        else if (verScaleFactor == aspectFactor * horScaleFactor)
        {
            verScaleFactor = horScaleFactor;
        }

        if (horScaleFactor == 1.0 && verScaleFactor == 1.0)
        {
            return imageData;
        }

        // Each factor pair gets its own key derived from the resource key, so different zoom
        // levels cache separate bitmaps.
        CacheKey scaledCacheKey = CacheKey.derive(resourceKey, new ScaleCacheKey(horScaleFactor, verScaleFactor));
        ImageData[] cachedScaledBmpRef = new ImageData[] { null };
        boolean hasCachedScaledBmp = ctx.getResourceMap().tryGet(scaledCacheKey, cachedScaledBmpRef);
        ImageData cachedScaledBmp = cachedScaledBmpRef[0];

        if (!hasCachedScaledBmp)
        {
            ImageTypes newBm = imageData.getStream();
            // Dimensions are divided by the factors, rounded half-to-even and clamped to at least
            // 1 px; e.g. 1000×600 with factor 4 gives 250×150.
            Size2 newSize = new Size2(
                (int)MathHelper.roundToEven((float)newBm.getWidth() / (float)horScaleFactor),
                (int)MathHelper.roundToEven((float)newBm.getHeight() / (float)verScaleFactor)
            );

            if (newSize.getWidth() < 1)
                newSize.setWidth(1);

            if (newSize.getHeight() < 1)
                newSize.setHeight(1);

            Bitmap scaledBmp = new Bitmap(newBm, newSize.toSize());
            cachedScaledBmp = new ImageData(scaledBmp);
            ctx.getResourceMap().put(scaledCacheKey, cachedScaledBmp);
        }

        if (usageCount > 1)
        {
            presentation.recordUsage(scaledCacheKey, cacheKey, cachedScaledBmp);
        }

        return cachedScaledBmp;
    }

    /**
     * Produces the image data with transforms applied and, when needed, rasterized or re-encoded.
     * resourceKey is in/out: on a rewrite it is replaced with the key of the new bytes and the
     * result is stored in the context's resource map under that key.
     */
    private ImageData prepareImage(ShapeContext3 ctx, CacheKey[] resourceKey)
    {
        // The area cap in pixels for rasterizing scalable images; with a context it is replaced by
        // the context's getDpi() value.
        float maxImageArea = 3000000;
        ImageData imgData = null;

        if (ctx != null)
        {
            maxImageArea = ctx.getDpi();

            ImageData[] imgDataRef = new ImageData[] { imgData };
            boolean found = ctx.getResourceMap().tryGet(resourceKey[0], imgDataRef);
            imgData = imgDataRef[0];

            // A hit means this resource was already prepared during the current render.
            if (found)
            {
                return imgData;
            }
        }

        if (imgData != null)
        {
            return imgData;
        }

        // Starts with bytes only; a stream is attached below only when a path needs it.
        imgData = new ImageData(image.getBytes());
        boolean forceRender = false;

        if (ctx != null)
        {
            // A visible, unlocked context loads the stream; a non-metafile stream forces the
            // render path even when there are no transforms.
            if (ctx.isVisible() && !ctx.isLocked())
            {
                imgData.setStream(((PPImage)this.getImage()).getStream());

                if (!ImageHelper.isMetafile(imgData.getStream()))
                {
                    forceRender = true;
                }
            }

            // A scalable stream keeps forceRender only when the context is selected.
            if (forceRender && ImageHelper.isScalable(imgData.getStream()))
            {
                forceRender &= ctx.isSelected();
            }
        }

        // With no transforms and nothing forced, the original bytes (plus any stream loaded above)
        // are returned unchanged.
        if (imageTransform.size() == 0 && !forceRender)
        {
            return imgData;
        }

        if (!imgData.hasStream())
        {
            imgData.setStream(((PPImage)this.getImage()).getStream());
        }

        ImageTypes newImage = null;
        Size2 newSize = imgData.getStream().getDimensions().toSize();
        boolean isScaled = false;
        boolean isRasterized = false;

        if (ImageHelper.isScalable(imgData.getStream()))
        {
            // An area above the cap scales both sides by √(cap/area); e.g. 4000×3000 against
            // 3,000,000 gives a scale of 0.5, so 2000×1500.
            if ((float)newSize.getWidth() * newSize.getHeight() > maxImageArea)
            {
                isScaled = true;
                float scale = (float)MathHelper.sqrt(maxImageArea / newSize.getWidth() / newSize.getHeight());
                newSize = new Size2(
                    (int)MathHelper.roundToEven(newSize.getWidth() * scale),
                    (int)MathHelper.roundToEven(newSize.getHeight() * scale)
                );

                if (newSize.getWidth() < 1)
                    newSize.setWidth(1);

                if (newSize.getHeight() < 1)
                    newSize.setHeight(1);
            }

            Bitmap rasterized = new Bitmap(newSize.getWidth(), newSize.getHeight(), 2498570);

            if (isScaled)
            {
                // The DPI is reduced by the same ratio as the pixels so the physical size is kept;
                // e.g. 96 DPI at half width becomes 48.
                rasterized.setResolution(
                    FontLocator.getHorizontalDpi(imgData.getStream()) * rasterized.getWidth() / imgData.getStream().getWidth(),
                    FontLocator.getVerticalDpi(imgData.getStream()) * rasterized.getHeight() / imgData.getStream().getHeight()
                );
            }
            else
            {
                rasterized.setResolution(FontLocator.getHorizontalDpi(imgData.getStream()), FontLocator.getVerticalDpi(imgData.getStream()));
            }

            // The graphics context is disposed in finally, even if drawing throws.
            GraphicsContext g = GraphicsContext.create(rasterized);

            try
            {
                g.drawPoint(imgData.getStream(), 0, 0);
            }
            finally
            {
                if (g != null)
                    g.dispose();
            }

            newImage = rasterized;
            isRasterized = true;
        }

        boolean requiresRewrite = false;

        if (!isIdentityTransform(imageTransform))
        {
            requiresRewrite = true;
            // Transforms run on the rasterized bitmap when there is one, otherwise on deepClone()
            // of the stream.
            ImageTypes before = newImage != null ? newImage : (ImageTypes)imgData.getStream().deepClone();
            newImage = imageTransform.applyTransforms(TypeChecks.cast(before, Bitmap.class), forceRender);
        }
        else
        {
            newImage = newImage != null ? newImage : TypeChecks.cast(imgData.getStream(), Bitmap.class);
        }

        byte[] buffer = null;
        // Bytes from an already cached entry for this key take priority over the image's own
        // bytes.
        ImageData existing = ShapeContext3.findCachedImageData(ctx, resourceKey[0], image);
        byte[] inputBytes = existing != null ? existing.getBytes() : image.getBytes();
        boolean converted = false;

        // Source is a JPEG and no transform is applied: re-encode at full quality
        if (inputBytes != null && BitmapCodecDetector.detectFormat(inputBytes) == 4 && !requiresRewrite)
        {
            MemoryStream2 dst = new MemoryStream2();

            try
            {
                ImageCodecInfo codecInfo = ImageCodecs.getCodecInfo(ImageFormat.getJpeg());
                BufferHandleCollection bufferHandleCollection = new BufferHandleCollection();
                bufferHandleCollection.getHandles()[0] = new BufferHandle(BufferFlags.DEFAULT, 100L);
                // The encoded buffer is reloaded so the stream and bytes in the returned data
                // describe the same JPEG.
                newImage.save(dst, codecInfo, bufferHandleCollection);
                buffer = dst.toArray();
                newImage = ImageHelper.loadFromBytes(buffer);
            }
            finally
            {
                if (dst != null)
                    dst.dispose();
            }

            converted = true;
        }
        else if (requiresRewrite || isRasterized)
        {
            buffer = ImageHelper.toBytes(newImage);
        }
        else
        {
            buffer = imgData.getBytes();
        }

        // Only rewritten data gets a fresh key computed from its new bytes; unchanged data keeps
        // the caller's key.
        if (requiresRewrite || isRasterized || converted)
        {
            imgData = new ImageData(newImage, buffer);

            if (ctx != null)
            {
                resourceKey[0] = CacheKey.fromBytes(buffer);
                ctx.getResourceMap().put(resourceKey[0], imgData);
            }
        }

        return imgData;
    }

    /**
     * True for null, empty, or when every transform is an alpha modulation of 100 or a luminance
     * with zero brightness and zero contrast. Any other transform type counts as a change; e.g.
     * [alpha 100, luminance 0/0] gives 2−2=0 and returns true, while [alpha 50] returns false.
     */
    static boolean isIdentityTransform(ImageTransformOCollectionEffectiveData imageTransforms)
    {
        if (imageTransforms == null || imageTransforms.size() == 0)
            return true;

        int identityCount = 0;
        Iterator iterator = imageTransforms.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IEffectEffectiveData transform = (IEffectEffectiveData)iterator.next();
                if (TypeChecks.isInstanceOf(transform, AlphaModulateEffectiveData.class))
                {
                    AlphaModulateEffectiveData aTransform = TypeChecks.cast(transform, AlphaModulateEffectiveData.class);
                    if (aTransform.getAmount() == 100.0F)
                    {
                        ++identityCount;
                    }
                }
                else if (TypeChecks.isInstanceOf(transform, LuminanceEffect.class))
                {
                    LuminanceEffect aTransform = TypeChecks.cast(transform, LuminanceEffect.class);
                    if (aTransform.getBrightness() == 0.0F && aTransform.getContrast() == 0.0F)
                    {
                        ++identityCount;
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        return imageTransforms.size() - identityCount <= 0;
    }

    /**
     * The source must be a PictureEffectData, otherwise the cast throws. The same transform
     * objects are added to a new collection, and presentation is not copied.
     */
    final void copyFromSource(EffectData2 source)
    {
        PictureEffectData data = (PictureEffectData)source;
        linkPath = data.getLinkPathLong();
        image = ((PPImage)(data.getImage()));

        imageTransform = new ImageTransformOCollectionEffectiveData();
        Iterator iterator = data.getImageTransform().iterator();
        try
        {
            while (iterator.hasNext())
            {
                IEffectEffectiveData transform = (IEffectEffectiveData)iterator.next();
                imageTransform.add(transform);
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    @Override
    void computeEffective(EffectData2 source, Picture sourceFormat)
    {
        // loadFrom then replaces the link, image and transforms just copied, and also sets
        // presentation.
        this.copyFromSource(source);
        this.loadFrom(sourceFormat);
    }

    /**
     * Reads the picture's presentation, link and image, and rebuilds the transform list through
     * addOperation in source order.
     */
    final void loadFrom(Picture sourceFormat)
    {
        presentation = sourceFormat.getPresentation();
        linkPath = sourceFormat.getLinkPathLong();
        image = ((PPImage)(sourceFormat.getImage()));

        imageTransform = new ImageTransformOCollectionEffectiveData();
        Iterator iterator = sourceFormat.getImageTransform().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ImageTransformOperation sourceTransform = (ImageTransformOperation)iterator.next();
                imageTransform.addOperation(sourceTransform);
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    /**
     * Only transforms that are SlideTransformer instances act on the slide, in collection order;
     * the others are skipped.
     */
    @Override
    void applyToSlide(IBaseSlide slide, RenderContext2 renderContext)
    {
        Iterator iterator = imageTransform.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IEffectEffectiveData iEffect = (IEffectEffectiveData)iterator.next();
                if (TypeChecks.isInstanceOf(iEffect, SlideTransformer.class))
                    ((SlideTransformer)iEffect).applyToSlide(slide, renderContext);
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    @Override
    boolean isEqual(PictureEffectData other)
    {
        if (other == null)
            return false;

        if (image == null && other.getImage() != null)
            return false;

        if (image != null && !image.equals(other.getImage()))
            return false;

        if (!imageTransform.isEqualTo(other.imageTransform))
            return false;

        if (!StringUtil.equals(linkPath, other.linkPath))
            return false;

        return true;
    }
}
