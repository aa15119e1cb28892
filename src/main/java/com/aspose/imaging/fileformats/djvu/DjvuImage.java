/*
 * Loads a DjVu document from a stream into a multipage raster image and tracks which page is
 * active. Construction runs load, which rejects an empty stream, creates a DjvuReader and applies
 * the load options. It then calls loadFromSource, which checks the four-byte signature, parses the
 * root ChunkGroup and builds the pages by pairing page groups with directory entries and raster
 * chunks in order. Choosing an active page recomputes its previous and next neighbours, calls
 * releaseData on the other pages and starts a background thread that preloads the two neighbours.
 * Each property setter raises PropertyChanged only when the value really changes, and disposal
 * stops the thread and disposes every page.
 */
package com.aspose.imaging.fileformats.djvu;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.DjvuImageException;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.directory.ChunkItem;
import com.aspose.imaging.internal.constants.ChunkTypes;
import com.aspose.imaging.internal.thumbnails.ThumbnailItemProvider;
import com.aspose.imaging.internal.nodeproviders.ChildrenProvider;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.djvu.ChunkSearch;
import com.aspose.imaging.internal.djvu.DjvuActivePageLoader;
import com.aspose.imaging.internal.djvu.DjvuReader;
import com.aspose.imaging.internal.djvu.chunks.ArrayChunk;
import com.aspose.imaging.internal.djvu.chunks.ChunkGroup;
import com.aspose.imaging.internal.djvu.chunks.DirectoryChunk2;
import com.aspose.imaging.internal.djvu.chunks.DjvuChunk;
import com.aspose.imaging.internal.djvu.chunks.FormChunk;
import com.aspose.imaging.internal.djvu.chunks.RasterChunk;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.collections.EnumerableList;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.sequences.SequenceUtils;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.Event;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.PropertyChangedEventArgs;
import com.aspose.imaging.system.PropertyChangedEventHandler;
import com.aspose.imaging.system.Threading.Thread;
import com.aspose.imaging.system.Threading.ThreadAbortException;
import com.aspose.imaging.system.Threading.ThreadStart;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

public final class DjvuImage extends RasterCachedMultipageImage {
    private int identifier;
    /**
     * Root chunk tree built by createDocument; every page, raster, form, array and directory
     * lookup searches its children.
     */
    private ChunkGroup document;
    /**
     * Cache for swapResolutions; it stays null until a search succeeds, so a document with no
     * array chunk is searched again on every call.
     */
    private ArrayChunk headerItem;
    /**
     * Comes from the load options' user data or from a directory chunk, or is replaced by a
     * ThumbnailItemProvider when neither is found.
     */
    private ChildrenProvider thumbnailItem;
    private DjvuPage[] djvuPages;
    private DjvuPage activePage;
    /**
     * These neighbour fields are derived from activePage by updateNeighbourPages and are all set
     * to null on disposal.
     */
    private DjvuPage firstPage;
    private DjvuPage lastPage;
    private DjvuPage nextPage;
    private DjvuPage previousPage;
    private DjvuReader dataSource;
    private Stream sourceStream;
    /**
     * Most recent preload thread started by startBackgroundUpdate; each change of active page
     * overwrites it with a new thread.
     */
    private Thread backgroundThread;
    public final Event<PropertyChangedEventHandler> PropertyChanged = new Event<PropertyChangedEventHandler>() {
        {
            propertyChangedHandler = new IconReader(this);
        }
    };
    /**
     * Read by raisePropertyChanged; while it is null, property changes are not reported to anyone.
     */
    PropertyChangedEventHandler propertyChangedHandler;

    public DjvuImage(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    DjvuImage(Stream stream) {
        this(stream, null);
    }

    public DjvuImage(InputStream stream, LoadOptions options) {
        this(Stream.fromJava(stream), options);
    }

    /**
     * offset is passed in a one-element array so that notifyAfterLoad can change it, and the value
     * is copied back afterwards. load runs first, so the pages already exist at that point.
     */
    public DjvuImage(Stream stream, LoadOptions options) {
        load(stream, options);
        long[] offsetRef = new long[] { offset };
        Image.notifyAfterLoad(offsetRef, stream);
        offset = offsetRef[0];
    }

    public int getIdentifier() {
        return identifier;
    }

    /**
     * Raises the event only on a real change, so the reset to 0 during load raises nothing when
     * the identifier is already 0.
     */
    private void setIdentifier(int value) {
        if (identifier != value) {
            identifier = value;
            raisePropertyChanged("Identifier");
        }
    }

    @Override
    public int getPageCount() {
        return djvuPages.length;
    }

    @Override
    public Image[] getPages() {
        // Unlike getDjvuPages, this skips verifyNotDisposed, and after disposal the array it
        // returns is null.
        return djvuPages;
    }

    public final DjvuPage[] getDjvuPages() {
        verifyNotDisposed();
        return djvuPages;
    }

    private void setDjvuPages(DjvuPage[] value) {
        // Compares array references, so assigning the array that is already held raises no Pages
        // event.
        if (getPages() != value) {
            djvuPages = value;
            raisePropertyChanged("Pages");
        }
    }

    @Override
    @Deprecated
    public Image getDefaultPage() {
        return activePage;
    }

    public DjvuPage getActivePage() {
        verifyNotDisposed();
        if (activePage == null) {
            throw new DjvuImageException("There is no active page selected.");
        }
        return activePage;
    }

    /**
     * A null value is ignored and the current page stays active. A page whose container is null is
     * accepted, but a page owned by another image is rejected. On a real change the neighbours are
     * recomputed before the background update starts, because that update preloads them.
     */
    public void setActivePage(DjvuPage value) {
        verifyNotDisposed();
        if (value != null && activePage != value) {
            if (value.getContainer() != this && value.getContainer() != null) {
                throw new DjvuImageException("The active page cannot be set as it belongs to another image.");
            }
            activePage = value;
            updateNeighbourPages();
            startBackgroundUpdate();
            raisePropertyChanged("ActivePage");
        }
    }

    public DjvuPage getFirstPage() {
        verifyNotDisposed();
        if (firstPage == null) {
            throw new DjvuImageException("The first page can not be found");
        }
        return firstPage;
    }

    private void setFirstPage(DjvuPage value) {
        if (firstPage != value) {
            firstPage = value;
            raisePropertyChanged("FirstPage");
        }
    }

    public DjvuPage getLastPage() {
        verifyNotDisposed();
        if (lastPage == null) {
            throw new DjvuImageException("The last page can not be found");
        }
        return lastPage;
    }

    private void setLastPage(DjvuPage value) {
        if (lastPage != value) {
            lastPage = value;
            raisePropertyChanged("LastPage");
        }
    }

    public DjvuPage getNextPage() {
        verifyNotDisposed();
        if (nextPage == null) {
            throw new DjvuImageException("The next page can not be found");
        }
        return nextPage;
    }

    private void setNextPage(DjvuPage value) {
        if (nextPage != value) {
            nextPage = value;
            raisePropertyChanged("NextPage");
        }
    }

    public DjvuPage getPreviousPage() {
        verifyNotDisposed();
        if (previousPage == null) {
            throw new DjvuImageException("The previous page can not be found");
        }
        return previousPage;
    }

    private void setPreviousPage(DjvuPage value) {
        if (previousPage != value) {
            previousPage = value;
            raisePropertyChanged("PreviousPage");
        }
    }

    /**
     * Returns the root chunk group built during load as the same instance, not a copy.
     */
    public ChunkGroup copyPixelsToCache() {
        return document;
    }

    /**
     * Lazily finds the first child of the root whose chunk type is the array type and caches it.
     * findItem and multi-page loading both read the page entries through it.
     */
    public ArrayChunk swapResolutions() {
        if (headerItem == null) {
            headerItem = (ArrayChunk) ChunkSearch.findByType(ArrayFactory.asList(document.getChildren()), ChunkTypes.arrayType.intValue(), new Functions.OperatorNamesProvider<DjvuChunk, Boolean>() {
                @Override
                public Boolean invoke(DjvuChunk item) {
                    return item.getChunkType() == ChunkTypes.arrayType.intValue();
                }
            });
        }
        return headerItem;
    }

    /**
     * Same lazy, cached lookup for a directory-type child of the root; when none exists, null is
     * returned and the search repeats on the next call.
     */
    public ChildrenProvider getThumbnailItem() {
        if (thumbnailItem == null) {
            thumbnailItem = (DirectoryChunk2) ChunkSearch.findByType(ArrayFactory.asList(document.getChildren()), ChunkTypes.directoryType.intValue(), new Functions.OperatorNamesProvider<DjvuChunk, Boolean>() {
                @Override
                public Boolean invoke(DjvuChunk item) {
                    return item.getChunkType() == ChunkTypes.directoryType.intValue();
                }
            });
        }
        return thumbnailItem;
    }

    /**
     * The comparison goes through getThumbnailItem, which may run the directory search before the
     * assignment happens.
     */
    private void setThumbnailItem(ChildrenProvider value) {
        if (getThumbnailItem() != value) {
            thumbnailItem = value;
        }
    }

    public Stream getSourceStream() {
        return sourceStream;
    }

    @Override
    public long getFileFormat() {
        return 1024L;
    }

    @Override
    public boolean hasAlpha() {
        return super.hasAlpha();
    }

    public static DjvuImage loadDocument(InputStream stream) {
        return loadDocumentFromStream(Stream.fromJava(stream));
    }

    public static DjvuImage loadDocumentFromStream(Stream stream) {
        return new DjvuImage(stream, null);
    }

    public static DjvuImage loadDocument(InputStream stream, LoadOptions options) {
        return loadDocumentWithOptions(Stream.fromJava(stream), options);
    }

    public static DjvuImage loadDocumentWithOptions(Stream stream, LoadOptions options) {
        return new DjvuImage(stream, options);
    }

    @Override
    protected void updateDimensions(int width, int height) {
    }

    /**
     * The position reset and the read happen together under the container's sync root, so another
     * user of the same stream cannot move the position between them. If fewer than four bytes are
     * read, the unread bytes stay 0 and the check fails. When throwException is false the result
     * is only returned.
     */
    public static boolean isValidHeader(StreamContainer stream, boolean throwException) {
        final int signatureSize = 4;
        byte[] signature = new byte[signatureSize];
        Stream baseStream = stream.getBaseStream();
        synchronized (stream.getSyncRoot()) {
            baseStream.setPosition(0);
            baseStream.read(signature, 0, signatureSize);
        }

        // The file must start with the "AT&T" magic bytes
        boolean isValid =
                (signature[0] & 0xFF) == 0x41 &&
                (signature[1] & 0xFF) == 0x54 &&
                (signature[2] & 0xFF) == 0x26 &&
                (signature[3] & 0xFF) == 0x54;
        if (!isValid && throwException) {
            throw new com.aspose.imaging.internal.Exceptions.Exception("File header is invalid");
        }

        return isValid;
    }

    /**
     * Resolves a chunk by name in two steps. First the name is looked up among the array chunk's
     * items. Then, among all chunks of the requested class, it picks the one whose offset is 8
     * greater than that item's offset; for example, an item at offset 100 matches a chunk at
     * offset 108. Returns null when there is no array chunk, no item with that name, or no
     * matching chunk.
     */
    public final <TItem extends DjvuChunk> TItem findItem(Class<TItem> type, final String name) {
        ArrayChunk arrayChunk = swapResolutions();
        if (arrayChunk == null) {
            return null;
        }

        // Held in a one-element array so the anonymous predicate below can read it from a final
        // variable.
        final ChunkItem[] nameItems = new ChunkItem[] {
                ChunkSearch.findFirst(ArrayFactory.asList(arrayChunk.getItems()), new Functions.OperatorNamesProvider<ChunkItem, Boolean>() {
                    @Override
                    public Boolean invoke(ChunkItem item) {
                        return StringUtils2.areEqual(item.getName(), name);
                    }
                })
        };
        if (nameItems[0] == null) {
            return null;
        }

        DjvuChunk[] nestedGroups = (DjvuChunk[]) document.findChunks(type);
        DjvuChunk nestedItem = null;
        if (nestedGroups.length > 0) {
            nestedItem = ChunkSearch.findFirstOfType(
                    EnumerableFactory.wrap(DjvuChunk.class, ArrayFactory.asList(nestedGroups))
                            .where(new Functions.OperatorNamesProvider<TItem, Boolean>() {
                                @Override
                                public Boolean invoke(TItem item) {
                                    return item.getOffset() - 8 == nameItems[0].getOffset();
                                }
                            })
                            .cast(DjvuChunk.class),
                    ChunkTypes.arrayType);
        }
        return (TItem) nestedItem;
    }

    /**
     * The image-processing overrides from here on pass their arguments to the base class
     * unchanged. The exceptions are rotate, crop(Rectangle) and filter, which pass the result of
     * Clone() for the color or rectangle.
     */
    @Override
    public void rotate(float angle, boolean resizeProportionally, Color backgroundColor) {
        super.rotate(angle, resizeProportionally, backgroundColor.Clone());
    }

    @Override
    public void resize(int newWidth, int newHeight, int method) {
        super.resize(newWidth, newHeight, method);
    }

    @Override
    public void resizeWidthProportionally(int newWidth, int method) {
        super.resizeWidthProportionally(newWidth, method);
    }

    @Override
    public void resizeHeightProportionally(int newHeight, int method) {
        super.resizeHeightProportionally(newHeight, method);
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        super.rotateFlip(rotateFlipType);
    }

    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, IColorPalette palette) {
        super.dither(ditheringMethod, bitsPerPixel, palette);
    }

    @Override
    public void crop(Rectangle rectangle) {
        super.crop(rectangle.Clone());
    }

    @Override
    public void crop(int left, int right, int top, int bottom) {
        super.crop(left, right, top, bottom);
    }

    @Override
    public void binarizeFixed(byte threshold) {
        super.binarizeFixed(threshold);
    }

    @Override
    public void binarizeOtsu() {
        super.binarizeOtsu();
    }

    @Override
    public void binarizeBradley(double brightness, int window) {
        super.binarizeBradley(brightness, window);
    }

    @Override
    public void grayscale() {
        super.grayscale();
    }

    @Override
    public void adjustGamma(float gamma) {
        super.adjustGamma(gamma);
    }

    @Override
    public void adjustGamma(float gammaRed, float gammaGreen, float gammaBlue) {
        super.adjustGamma(gammaRed, gammaGreen, gammaBlue);
    }

    @Override
    public void adjustBrightness(int brightness) {
        super.adjustBrightness(brightness);
    }

    @Override
    public void adjustContrast(float contrast) {
        super.adjustContrast(contrast);
    }

    @Override
    public void filter(Rectangle rectangle, FilterOptionsBase options) {
        super.filter(rectangle.Clone(), options);
    }

    @Override
    public void resize(int newWidth, int newHeight, ImageResizeSettings resizeSettings) {
        super.resize(newWidth, newHeight, resizeSettings);
    }

    @Override
    public void cacheData() {
        super.cacheData();
    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException();
    }

    @Override
    protected void savePixelsInternal(Rectangle rectangle, int[] pixels) {
        throw new NotImplementedException();
    }

    /**
     * Returns true for every scaleDividend.
     */
    @Override
    protected boolean doUseRecursion(int scaleDividend) {
        return true;
    }

    /**
     * A thread reporting state 0 is aborted first. join then waits for it to finish, and a
     * ThreadAbortException raised during either step is ignored. Page disposal and the clearing of
     * the navigation fields sit inside try, so the base release in finally runs even if disposing
     * a page throws.
     */
    @Override
    protected void releaseManagedResources() {
        verifyNotDisposed();
        try {
            if (backgroundThread != null) {
                try {
                    if (backgroundThread.get_ThreadState() == 0) {
                        backgroundThread.abort();
                    }
                    backgroundThread.join();
                } catch (ThreadAbortException ignored) {
                }
            }

            for (DjvuPage page : djvuPages) {
                page.dispose();
            }
            djvuPages = null;
            firstPage = null;
            lastPage = null;
            nextPage = null;
            previousPage = null;
            activePage = null;
        } finally {
            super.releaseManagedResources();
        }
    }

    /**
     * The order matters: pages must exist before setActivePage, because it computes neighbours
     * from djvuPages and starts the preload thread. With at least one page, the first page becomes
     * active and first, and the last page becomes last. With no pages, firstOrDefault gives null,
     * setActivePage ignores it, and the getActivePage fallback throws DjvuImageException.
     */
    private void loadFromSource(DjvuReader dataLoadSource) {
        isValidHeader(new StreamContainer(dataLoadSource.getStream()), true);

        createDocument(dataLoadSource);
        loadPages();

        // The load options or the directory chunk may already have supplied a thumbnail item; the
        // provider is used only when neither did.
        if (getThumbnailItem() == null) {
            setThumbnailItem(new ThumbnailItemProvider(this));
        }

        DjvuPage[] pages = getDjvuPages();
        IGenericList<DjvuPage> pagesSource = ArrayFactory.asList(pages);

        setActivePage(EnumerableFactory.wrap(DjvuPage.class, pagesSource).firstOrDefault());
        setLastPage(pages.length > 0 ? EnumerableFactory.wrap(DjvuPage.class, pagesSource).last() : getActivePage());
        setFirstPage(pages.length > 0 ? EnumerableFactory.wrap(DjvuPage.class, pagesSource).first() : getActivePage());
    }

    /**
     * Builds the page list in two passes over the root's children, numbering pages from 1.
     */
    private void loadPages() {
        EnumerableList<ChunkItem> pageIdsArray = null;
        EnumerableList<RasterChunk> rasters = (EnumerableList<RasterChunk>) new EnumerableList<RasterChunk>(
                ArrayFactory.asList(document.<RasterChunk>findChunks(RasterChunk.class)));
        FormChunk[] forms = (FormChunk[]) document.findChunks(FormChunk.class);
        List<DjvuPage> pagesList = new List<DjvuPage>();
        int pageNumber = 1;

        DjvuChunk[] documentChunks = document.getChildren();
        // When the first child is named DJVU, the first ChunkGroup child becomes page 1 after its
        // nested groups are excluded. Rasters and forms are searched again after that exclusion,
        // and the first raster found, if any, is paired with the page.
        if (documentChunks.length > 0 && "DJVU".equals(documentChunks[0].getName())) {
            // Single-page document: only the first page group is used
            for (DjvuChunk chunk : documentChunks) {
                if (ValueConverter.isInstance2(chunk, ChunkGroup.class)) {
                    ChunkGroup documentPage = (ChunkGroup) chunk;
                    documentPage.excludeNestedGroups(documentChunks);
                    rasters = (EnumerableList<RasterChunk>) new EnumerableList<RasterChunk>(
                            ArrayFactory.asList(document.<RasterChunk>findChunks(RasterChunk.class)));
                    forms = (FormChunk[]) document.findChunks(FormChunk.class);
                    RasterChunk raster = null;
                    if (SequenceUtils.count(rasters) > 0) {
                        raster = rasters.dequeue();
                    }
                    pagesList.addItem(new DjvuPage(pageNumber++, this, null, raster, forms, documentPage));
                    break;
                }
            }
        } else {
            // Otherwise the page identifiers are the array chunk's items for which isPage is true,
            // kept in their directory order.
            final ArrayChunk array = swapResolutions();
            pageIdsArray = (EnumerableList<ChunkItem>) new EnumerableList<ChunkItem>(
                    EnumerableFactory
                            .wrap(ChunkItem.class, ArrayFactory.asList(array.getItems()))
                            .where(new Functions.OperatorNamesProvider<ChunkItem, Boolean>() {
                                @Override
                                public Boolean invoke(ChunkItem item) {
                                    return item.isPage();
                                }
                            }));
        }

        // Runs in both cases. Each group with a raster-type child takes the next page identifier
        // and the next raster, so the third such group gets the third identifier; when either
        // queue is empty, null is passed instead. pageNumber continues from wherever the first
        // pass left it.
        for (DjvuChunk chunk : documentChunks) {
            if (ValueConverter.isInstance2(chunk, ChunkGroup.class)) {
                ChunkGroup documentPage = (ChunkGroup) chunk;
                if (EnumerableFactory.wrap(DjvuChunk.class, ArrayFactory.asList(documentPage.getChildren()))
                        .any(new Functions.OperatorNamesProvider<DjvuChunk, Boolean>() {
                            @Override
                            public Boolean invoke(DjvuChunk item) {
                                return item.getChunkType() == ChunkTypes.rasterType.intValue();
                            }
                        })) {
                    ChunkItem pageId = (pageIdsArray != null && pageIdsArray.size() > 0) ? pageIdsArray.dequeue() : null;
                    RasterChunk raster = (rasters.size() > 0) ? rasters.dequeue() : null;
                    pagesList.addItem(new DjvuPage(pageNumber++, this, pageId, raster, forms, documentPage));
                }
            }
        }

        setDjvuPages(pagesList.toArray(new DjvuPage[0]));
    }

    private void createDocument(DjvuReader source) {
        final ChunkGroup documentChunk = new ChunkGroup(source, null, this);
        document = documentChunk;
    }

    /**
     * Calls releaseData on every page except the active one, then preloads the active page's
     * neighbours on a separate thread so the caller does not wait for them.
     */
    private void startBackgroundUpdate() {
        Iterator iterator = EnumerableFactory.wrap(DjvuPage.class, ArrayFactory.asList(getDjvuPages()))
                .where(new Functions.OperatorNamesProvider<DjvuPage, Boolean>() {
                    @Override
                    public Boolean invoke(DjvuPage item) {
                        return item != getActivePage();
                    }
                }).iterator();
        try {
            while (iterator.hasNext()) {
                ((DjvuPage) iterator.next()).releaseData();
            }
        } finally {
            // In finally, so the iterator is disposed when it implements IDisposable even if
            // releaseData throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Prepare the neighbour pages in the background
        final DjvuImage image = this;
        backgroundThread = new Thread(new ThreadStart() {
            @Override
            public void invoke() {
                // Any exception, including the DjvuImageException thrown when a neighbour is
                // missing, is caught and written to the trace so it never escapes the thread. The
                // preload is skipped if the image is already disposed when the thread runs.
                try {
                    if (!image.getDisposed()) {
                        image.getPreviousPage().preload();
                        image.getNextPage().preload();
                    }
                } catch (Throwable error) {
                    TraceWriter.writeText("Error updating the background image!");
                    TraceWriter.writeException(error);
                }
            }
        });

        backgroundThread.set_Priority(0);
        backgroundThread.set_IsBackground(true);
        backgroundThread.start();
    }

    /**
     * Finds the active page's index and clamps its neighbours to the array bounds. With 3 pages
     * and the active page at index 0, previous is page 0 itself and next is index 1; at index 2,
     * next stays index 2. A document with a single page makes that page its own previous and next.
     */
    private void updateNeighbourPages() {
        Image[] pages = getPages();
        if (pages == null) {
            return;
        }

        for (int i = 0; i < pages.length; i++) {
            // Compares references; if the active page is not in the array, neither neighbour
            // changes.
            if (djvuPages[i] != getActivePage()) {
                continue;
            }

            int previousIndex = MathUtils.max(i - 1, 0);
            int nextIndex = MathUtils.min(i + 1, pages.length - 1);

            setPreviousPage(djvuPages[previousIndex]);
            setNextPage(djvuPages[nextIndex]);
            break;
        }
    }

    private void raisePropertyChanged(String propertyName) {
        PropertyChangedEventHandler handler = propertyChangedHandler;
        if (handler != null) {
            handler.invoke(this, new PropertyChangedEventArgs(propertyName));
        }
    }

    /**
     * Rejects a zero-length stream before anything else. applyLoadOptions runs before
     * loadFromSource, so a thumbnail item taken from the options is already set when
     * loadFromSource checks for one.
     */
    private void load(Stream stream, LoadOptions options) {
        if (stream.getLength() == 0) {
            throw new DjvuImageException("Stream is empty");
        }

        setIdentifier(0);
        dataSource = new DjvuReader(stream);
        sourceStream = stream;

        applyLoadOptions(options);
        loadFromSource(dataSource);
    }

    /**
     * The load options' user data becomes the thumbnail item, and the active-page data loader is
     * installed whether or not options are given.
     */
    private void applyLoadOptions(LoadOptions options) {
        if (options != null) {
            thumbnailItem = options.getUserData();
        }

        setDataLoader(new DjvuActivePageLoader(this));
    }
}
