/*
 * Parses an EMF stream into a record list headed by its header record and renders it through a
 * RenderContext2. The constructor reads every record up front and sets the pixel bounds from the
 * header frame. The DPI, logical size and mode getters then read the header or an extended style
 * found among the records. Playback runs either in one pass through playAll, which copies the
 * renderer's glyph runs into commands, or step by step: iterate creates the renderer and iterator
 * kept in fields, playRecord uses them, and dispose flushes and clears them, so iterate must come
 * first.
 */
package com.aspose.slides.internal.metafile3;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.color.DpiLimits;
import com.aspose.slides.internal.emf.EmfRecordReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.emfbase.EmfRecord2;
import com.aspose.slides.internal.emfrecords.EmfCommentRecord;
import com.aspose.slides.internal.emfrecords.EmfHeaderRecord;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.styles.ExtendedStyle;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.nodes.ExceptionIterator;
import com.aspose.slides.internal.nodes.FlattenIterator;
import com.aspose.slides.internal.nodes.NodeList2;
import com.aspose.slides.internal.metafile.comment.CommentRecord;
import com.aspose.slides.internal.paint.Shape;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.Iterator;

public final class EmfMetafile extends Metafile
{
    private NodeList2 records;
    private RenderContext2 renderer;
    private FlattenIterator recordIterator;
    private static byte[] cachedBytes = null;

    private EmfMetafile()
    {
    }

    public EmfMetafile(InputStream stream) throws EmfParseException {
        this();
        parse(stream);
    }

    private void parse(InputStream stream) throws EmfParseException {
        EmfRecordReader reader= new EmfRecordReader();
        reader.setStream(stream);
        EmfHeaderRecord header= null;
        try {
            header = (EmfHeaderRecord) reader.readRecord();
            // A header maxRecordSize of zero or less falls back to a cap of 0x1000000 for the
            // reader.
            if (header.maxRecordSize> 0)
                reader.setMaxRecordSize(header.maxRecordSize);
            else
                reader.setMaxRecordSize(0x1000000);
        } catch (Exception e) {
            // Any failure in this block is reported as a missing header, including a first record
            // that is absent or is not a header.
            throw new EmfParseException("EMF header not found.");
        }
        records = new NodeList2(header);
        EmfRecord2 record;
        while ((record = reader.readRecord())!= null)
        {
            records.add(record);
        }

        records.finish();

        // These are device pixels per millimetre on each axis, used to turn the frame's hundredths
        // of a millimetre into pixels.
        double dw= header.deviceSize.getWidth() / header.millimeterSize.getWidth();
        double dh= header.deviceSize.getHeight() / header.millimeterSize.getHeight();


        // Width and height use the absolute frame size, add 0.5 and then take the ceiling; e.g. a
        // frame width of 2000 with 1024 pixels over 320 mm gives 20 × 3.2 = 64, and ceil(64.5) =
        // 65.
        bounds = new Rectangle2D.Float(
            (float)((header.frame.getX() / 100.0* dw)),
            (float)((header.frame.getY() / 100.0* dh)),
            (float)(Math.ceil(Math.abs(header.frame.getWidth()) / 100.0 * dw + 0.5)),
            (float)(Math.ceil(Math.abs(header.frame.getHeight()) / 100.0 * dh + 0.5)));
    }

    public EmfHeaderRecord getHeader()
    {
        return records.getHeader();
    }

    public int getMapMode()
    {
        // Only the first comment record is examined: the loop skips other entries and breaks after
        // that record, whether or not it matched.
        for (EmfEntry e : records.entries()) {
            if (!(e instanceof CommentRecord))
                continue;

            CommentRecord r= (CommentRecord) e;
            if (r.hasEmfPlusSignature())
                if (r.getEntries() != null && r.getEntries().isEmpty() == false)
                {
                    StyleRecord tmp = r.getEntries().get(0);
                    if (tmp instanceof ExtendedStyle)
                    {
                        ExtendedStyle x = (ExtendedStyle) tmp;
                        // The descriptor's high part is shifted left by 12 and the low part is
                        // added, so high 1 and low 2 give 4098.
                        return (x.getDescriptor().getHigh() << 12) + x.getDescriptor().getLow();
                    }
                }
            break;
        }
        return getHeader().mapMode;
    }

    public float getLogicalWidth() {
        // Without an extended style, the logical size falls back to the DPI on the same axis.
        ExtendedStyle style= records.findExtendedStyle();
        if (style != null)
            return style.getLogicalWidth();
        else
            return getDpiX();
    }

    public float getLogicalHeight() {
        ExtendedStyle style= records.findExtendedStyle();
        if (style != null)
            return style.getLogicalHeight();
        else
            return getDpiY();
    }

    public int getCoordinateMode()
    {
        // 5 or 4 when an extended style record is present, otherwise 3
        ExtendedStyle style= records.findExtendedStyle();
        if (style != null)
            return style.isExtended() ? 5 : 4;
        else
            return 3;
    }

    public float getDpiX()
    {
        // Multiplies pixels per millimetre by 25.4 millimetres per inch; 1024 pixels over 320 mm
        // gives 3.2 × 25.4 = 81.28.
        return (float)((getHeader().deviceSize.getWidth() / getHeader().millimeterSize.getWidth()) * 25.4f);
    }

    public float getDpiY()
    {
        return (float)((getHeader().deviceSize.getHeight() / getHeader().millimeterSize.getHeight()) * 25.4f);
    }

    public Rectangle2 getRectangle() {
        return new Rectangle2(getHeader().bounds.x, getHeader().bounds.y, getHeader().bounds.width,
            getHeader().bounds.height);
    }

    private AffineTransform computeScaleTransform() {
        AffineTransform tx;
        // Scaling applies in coordinate mode 3, or when both DPI values fall below the DpiLimits
        // minima.
        boolean needScale = getCoordinateMode() == 3;
        if (!needScale) {
            needScale = getDpiY() < DpiLimits.getMinDpiY() && getDpiX() < DpiLimits.getMinDpiX();
        }
        if (needScale)
        {
            EmfHeaderRecord header = getHeader();
            double dw = header.deviceSize.getWidth() / header.millimeterSize.getWidth();
            double dh = header.deviceSize.getHeight() / header.millimeterSize.getHeight();
            // Unlike parse, this keeps the frame size's sign and does not round it, so the scale
            // maps it onto the rounded bounds; 64 pixels against a bounds width of 65 gives a
            // factor of 65/64.
            float width = (float)(header.frame.getWidth() / 100.0 * dw);
            float height = (float)(header.frame.getHeight() / 100.0 * dh);
            tx = AffineTransform.getScaleInstance(getWidth() / width, getHeight() / height);
        }
        else
        {
            tx = new AffineTransform();
        }
        return tx;
    }

    private RenderContext2 createRenderer(GraphicsContext mainContext, AffineTransform plusTx) {
        AffineTransform scaleTx = computeScaleTransform();
        AffineTransform tx;
        if (plusTx == null) tx = scaleTx;
        else {
            // plusTx is changed in place: preConcatenate makes the result apply plusTx first and
            // then the scale.
            tx = plusTx;
            tx.preConcatenate(scaleTx);
        }
        return new RenderContext2(mainContext, com.aspose.slides.internal.drawing6.Matrix2.wrap(tx));
    }

    @Override
    public Iterator<EmfEntry> iterate(GraphicsContext context) {
        // These two fields are the state that playRecord and dispose read later.
        renderer= createRenderer(context, null);
        ExceptionIterator baseIter= records.iterator();
        recordIterator = (FlattenIterator)baseIter;
        return recordIterator;
    }

    @Override
    public void dispose(GraphicsContext context) {
        // Flushes pending output before the fields are cleared; calling this without a prior
        // iterate fails on the null renderer.
        renderer.flush();
        renderer= null;
        recordIterator = null;
    }

    @Override
    public void playRecord(int recordNum, EmfEntry entry, GraphicsContext graphics) {
        // recordNum and graphics are not used; the record runs with number 0 on the renderer that
        // iterate created.
        executeRecord(entry, renderer, recordIterator, 0);
    }

    @Override
    public void playAll(GraphicsContext graphics, AffineTransform plusTx) throws EmfParseException {
        // Unlike createRenderer, this uses plusTx as given, without the coordinate-mode scale.
        GraphicsRenderer renderer = new RenderContext2(graphics,
            com.aspose.slides.internal.drawing6.Matrix2.wrap(plusTx));

        int n= 0;
        ExceptionIterator iterator= records.iterator();
        try
        {
            for (n= 0; iterator.hasNext(); n++) {
                EmfEntry entry= iterator.next();
                executeRecord(entry, renderer, iterator, n);
            }
        }
        catch (EmfParseException e) {
            // The inner message carries n, the index of the record being played when the error
            // surfaced.
            throw new EmfParseException("Error playing metafile", new EmfParseException("Error rendering record number " + n, e));
        }
        finally {
            // The renderer is flushed on success and on failure alike.
            renderer.flush();
        }

        // Replaces any earlier commands with the glyph runs collected during this pass.
        if (renderer.glyphRuns != null) {
            int count = renderer.glyphRuns.size();
            commands = new Shape[count];
            for (int i = 0; i < count; i++) {
                commands[i] = renderer.glyphRuns.get(i);
            }
        }
    }

    public Iterator<EmfEntry> iterateRecords() {
        // Returns a fresh iterator that does not touch the fields that iterate sets.
        return records.iterator();
    }

    @Override
    public void addRecord(EmfEntry entry) {
        throw new NotImplementedException();
    }

    @Override
    public boolean isPlaceable() {
        return false;
    }

}
