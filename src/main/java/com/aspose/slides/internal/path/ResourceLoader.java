/*
 * Loads a vector document from a path and renders it either into an encoded image stream or into a
 * Bitmap. loadResource parses the source and prepares its root element in place against a fresh
 * resource cache. The render methods then lay out the first root found and size the target image
 * to the laid-out page. Drawing is handed to a RenderTask that shares this loader's cache,
 * context, units and options. Loaders can be chained to a parent, and a load of a source that an
 * ancestor loader is already loading is rejected.
 */
package com.aspose.slides.internal.path;

import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.drawing.ImageWrapper;
import com.aspose.slides.internal.drawing.Renderer;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.shapes.ShapeUtil;
import com.aspose.slides.internal.svg.DefaultResourceSource;
import com.aspose.slides.internal.svg.FloatUtil;
import com.aspose.slides.internal.svg.Matrix2;
import com.aspose.slides.internal.svg.Metrics;
import com.aspose.slides.internal.svg.RenderContext;
import com.aspose.slides.internal.svg.ResourceCache;
import com.aspose.slides.internal.svg.ResourceSource;
import com.aspose.slides.internal.svgdom.ElementBase;
import com.aspose.slides.internal.svgdom.LoadingCycleException;
import com.aspose.slides.internal.svgdom.StyleFinder;
import com.aspose.slides.internal.svg.SvgRoot;
import com.aspose.slides.internal.svgparsing.ElementLoader;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class ResourceLoader {
    private final ResourceSource options;
    private final RenderContext renderContext;
    /**
     * Not final because loadResource replaces it on every load; render tasks receive whichever
     * cache the last load created.
     */
    private ResourceCache resourceCache;
    /**
     * Unit conversion used to turn requested pixel sizes into layout units, and also the basis of
     * the metrics built on it.
     */
    private final Matrix2 sizeInfo;
    private final Metrics metrics;
    /**
     * Parent loader in a chain of nested loads; null for a top-level loader, which ends the cycle
     * check.
     */
    private ResourceLoader parent;
    private final int formatVersion = 1;
    /**
     * Set by the render methods before the cycle check, so loaders created with this one as parent
     * can compare against it.
     */
    public String sourceUri;

    public ResourceLoader() {
        this(new DefaultResourceSource());
    }

    public ResourceLoader(ResourceSource options) {
        this.options = options;
        this.resourceCache = new ResourceCache();
        this.renderContext = new RenderContext();
        this.sizeInfo = new Matrix2();
        this.metrics = new Metrics(this.sizeInfo);
    }

    public ResourceLoader(ResourceSource options, ResourceLoader parent) {
        this(options);
        this.parent = parent;
    }

    public final MemoryStream2 toStream(String path) {
        // Width and height 0 are passed as the requested size, leaving the page size to the layout
        // of the root.
        return this.toStreamSized(path, 0, 0);
    }

    public final MemoryStream2 toStreamSized(String path, int width, int height) {
        return this.renderToStream(path, this.loadResource(path), width, height);
    }

    public final MemoryStream2 renderToStream(String sourceUri, StyleFinder resource, int width, int height) {
        this.sourceUri = sourceUri;
        this.checkLoadingCycle(sourceUri);
        SvgRoot root = resource.findFirstStyle();
        SizeF2 pageSize = new SizeF2();
        if (root != null) {
            // The requested pixel width and height are converted into layout units before layout;
            // the image dimensions then come from pageSize, rounded up.
            root.layout(this.sizeInfo, new SizeF2(this.sizeInfo.toUnits(width), this.sizeInfo.toUnits(height))).getBounds().setSize(pageSize);
        }

        // A document with no root yields null rather than an empty image.
        if (root == null) {
            return null;
        } else {
            RasterImage image = new RasterImage(1, TypeChecks.toIntLimited(MathHelper.ceiling(pageSize.getWidth()), 14), TypeChecks.toIntLimited(MathHelper.ceiling(pageSize.getHeight()), 14));
            try {
                Renderer painter = Renderer.create(image);
                try {
                    painter.setQuality(2);
                    painter.setMode(2);
                    // The painter is disposed in the finally block before the image is saved, even
                    // when rendering throws.
                    new RenderTask(painter, this, this.resourceCache, this.sizeInfo, this.renderContext, this.metrics, this.options).render(resource.attributes, pageSize.getOffset(), null);
                } finally {
                    if (painter != null) {
                        painter.dispose();
                    }
                }
                MemoryStream2 stream = new MemoryStream2();
                image.save(stream);
                // Rewinds to the start so the caller reads the encoded image from its first byte;
                // the raster image itself is disposed on the way out.
                stream.seek(0L, 0);
                return stream;
            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        }
    }

    public final Bitmap toImage(String sourceUri, int width, int height) {
        return this.renderToImage(sourceUri, this.loadResource(sourceUri), width, height);
    }

    public final Bitmap renderToImage(String sourceUri, StyleFinder resource, int width, int height) {
        this.sourceUri = sourceUri;
        this.checkLoadingCycle(sourceUri);
        SvgRoot root = resource.findFirstStyle();
        SizeF2 pageSize = new SizeF2();
        if (root != null) {
            root.layout(this.sizeInfo, new SizeF2(this.sizeInfo.toUnits(width), this.sizeInfo.toUnits(height))).getBounds().setSize(pageSize);
        }

        if (root == null) {
            return null;
        } else {
            Bitmap image = new Bitmap(TypeChecks.toIntLimited(Double.valueOf(MathHelper.ceiling(pageSize.getWidth())), 14), TypeChecks.toIntLimited(Double.valueOf(MathHelper.ceiling(pageSize.getHeight())), 14));
            // The Bitmap is wrapped for the renderer and returned through the wrapper, so unlike
            // renderToStream this method does not dispose the image.
            ImageBase imageEx = new ImageWrapper(image);
            Renderer painter = Renderer.create(imageEx);
            try {
                painter.setQuality(2);
                painter.setMode(2);
                new RenderTask(painter, this, this.resourceCache, this.sizeInfo, this.renderContext, this.metrics, this.options).render(resource.attributes, pageSize.getOffset(), null);
            } finally {
                if (painter != null) {
                    painter.dispose();
                }
            }

            return imageEx.getImage();
        }
    }

    /**
     * Throws if one of the parent loaders is already loading the same source.
     */
    private void checkLoadingCycle(String sourceUri) {
        // Walks every ancestor, not just the direct parent, so a cycle through several nested
        // loads is also caught; the loader's own sourceUri is not compared.
        for (ResourceLoader parent = this.parent; parent != null; parent = parent.parent) {
            if (StringUtil.equals(parent.sourceUri, sourceUri, (short) 5)) {
                throw new LoadingCycleException("External resources loading cycle detected.");
            }
        }
    }

    public final StyleFinder loadResource(String path) {
        // A new cache for each load keeps resources of a previously loaded document out of this
        // one.
        this.resourceCache = new ResourceCache();
        StyleFinder resource = ElementLoader.load(path);
        ElementBase element = resource.attributes;
        // The parsed root element is prepared in place by this sequence before the resource is
        // returned, so renderers only ever see the prepared element.
        FloatUtil.setFlag(element, false);
        FloatUtil.setContext(element, this.resourceCache, this.options);
        FloatUtil.setMetrics(element, this.resourceCache);
        ShapeUtil.prepare(element);
        FloatUtil.applyCache(element, this.options, this.renderContext);
        return resource;
    }
}
