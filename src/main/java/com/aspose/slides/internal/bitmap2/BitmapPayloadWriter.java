/*
 * Lays out a bitmap source into a lazily built bitmap byte stream. writeRecords first makes sure
 * the stream exists and gathers layout items and markers from the token cursor. It wraps them in
 * start and end markers and applies each unit with a shared context. It then flushes and drops the
 * stream, so the next run builds a new one through buildStream.
 */
package com.aspose.slides.internal.bitmap2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.layout3.LayoutBase2;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout.LayoutItem;
import com.aspose.slides.internal.layout.LayoutMode;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.layout.LayoutUtils;
import com.aspose.slides.internal.layout.NodeIterator;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.layout.TokenKinds;
import com.aspose.slides.internal.cursors.Cursor;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.internal.pending.PackagingMode;
import com.aspose.slides.internal.imagestreams.BitmapByteStream;
import com.aspose.slides.internal.imagestreams.ImageStream;
import com.aspose.slides.internal.sources.ImageSource;
import com.aspose.slides.internal.sources.LayoutSource;
import com.aspose.slides.internal.sources.LayoutSourceRef;

public class BitmapPayloadWriter extends LayoutBase2 {
    private BitmapByteStream bitWriter;
    private int bitDepth;
    private int compression;

    public BitmapPayloadWriter(LayoutSourceRef sourceHost) {
        super(sourceHost);
    }

    public BitmapPayloadWriter(LayoutSource source) {
        super(source);
    }

    public final ImageSource getSource() {
        return (ImageSource) source;
    }

    @Override
    public void writeRecords(Cursor<Token> iterator, LayoutContext moveTo) {
        buildStream((ImageStream) null);
        initNative();

        LayoutContext defaults = new LayoutContext(0);

        LayoutNode first = null;
        LayoutNode last = null;
        Token firstToken = null;
        Token lastToken = null;

        List units = new List<>();

        while (iterator.hasNext()) {
            Token token = iterator.next();
            if (token == null)
                continue;

            // Only tokens with a non-negative index set the offset range; firstToken and lastToken
            // stay null if none qualifies and are passed on as they are.
            if (token.getIndex() >= 0) {
                if (firstToken == null)
                    firstToken = token;
                lastToken = token;
            }

            // Non-item tokens are kept only when they are markers; LayoutItem tokens contribute
            // their item and update the first and last nodes.
            if (!TypeChecks.isInstance(token, LayoutItem.class)) {
                if (TypeChecks.isInstance(token, TokenKinds.Marker.class))
                    units.addItem(token);
                continue;
            }

            units.addItem(token.getItem());
            last = token.getItem().getNode();
            if (first == null)
                first = last;
        }

        emitMarker(true, offsetOf(firstToken), endOffsetOf(lastToken));

        NodeIterator pointer = new NodeIterator<>(new ListCursor<>(units));
        LayoutNode unit;
        while ((unit = pointer.next()) != null) {
            // The one context is reused, so both flags are set on every pass to clear the previous
            // unit's values; flag 32 goes with the first node and 128 with the last.
            defaults.setFlag(32, unit == first);
            defaults.setFlag(128, unit == last);
            defaults.setMaxWidth(moveTo.getMaxWidth());
            defaults.setMaxHeight(moveTo.getMaxHeight());
            unit.apply(pointer, defaults);
        }

        emitMarker(false, offsetOf(firstToken), endOffsetOf(lastToken));
        flush();

        // Clearing the stream makes the next writeRecords or buildStream encode a fresh one.
        bitWriter = null;
        recordEnd(lastToken);
    }

    @Override
    public ImageStream buildStream(ImageStream feed) {
        // The feed argument is ignored; the stream is built once, encoded to learn its length, and
        // that length is set as its value after the compression value.
        if (bitWriter == null) {
            this.bitWriter = new BitmapByteStream();
            bitWriter.setFormat(2);
            bitWriter.configure(this.bitDepth, false, false);
            bitWriter.setValue(this.compression);
            LayoutUtils.applySource(bitWriter, getSource().getBitmap());
            int length = this.encoder.encode(bitWriter).getLength();
            this.bitWriter.setValue(length);
            this.setStream(this.bitWriter);
        }

        return this.bitWriter;
    }

    @Override
    public void applyStream(ImageStream source) {
        // This does nothing before a stream is built, and the source must be a BitmapByteStream or
        // the cast fails.
        if (this.bitWriter != null)
            this.bitWriter.copyFrom((BitmapByteStream) source);
    }

    @Override
    public PackagingMode isPackaged() {
        return getSource().getPackaging();
    }

    @Override
    public LayoutMode getDefaultMode() {
        return LayoutMode.DEFAULT;
    }

    @Override
    public LayoutMode getTransientMode() {
        return LayoutMode.DEFAULT;
    }
}
