/*
 * Paints a canvas background in one of two ways. paint tries the candidates of a CandidateList in
 * order and renders the first one that fits the canvas into a bitmap. It then hands that bitmap's
 * encoded bytes to the CanvasRenderer. If no candidate fits, it strokes two dashed white diagonals
 * across the canvas with a difference composite. The context, drawer and pen changer are shared
 * with the CanvasRenderer that creates this painter.
 */
package com.aspose.imaging.internal.drawing2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.strokes.PenRenderer;
import com.aspose.imaging.internal.canvas.Canvas;
import com.aspose.imaging.internal.canvas2.CanvasContext;
import com.aspose.imaging.internal.patterns.Candidate;
import com.aspose.imaging.internal.patterns.CandidateList;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.render2.ImageBytes;

/**
 * Paints the canvas background.
 */
public class BackgroundPainter
{
    private final Canvas canvas;
    private final CanvasContext canvasContext;
    private final CanvasRenderer canvasDrawer;
    private final PenRenderer penChanger;
    /**
     * Owned by this painter, it supplies both the candidate sizes and the rendering into the
     * bitmap.
     */
    private final CandidateList candidates;

    /**
     * Initializes a new instance of the {@link BackgroundPainter} class.
     *
     * @param canvas        The canvas.
     * @param canvasContext Render context.
     * @param canvasDrawer  The canvas drawer.
     * @param penChanger    The pen changer.
     */
    public BackgroundPainter(Canvas canvas, CanvasContext canvasContext, CanvasRenderer canvasDrawer, PenRenderer penChanger)
    {
        if (canvas == null)
        {
            throw new ArgumentNullException("canvas");
        }

        if (canvasContext == null)
        {
            throw new ArgumentNullException("canvasContext");
        }

        if (canvasDrawer == null)
        {
            throw new ArgumentNullException("canvasDrawer");
        }

        if (penChanger == null)
        {
            throw new ArgumentNullException("penChanger");
        }

        this.canvas = canvas;
        this.canvasContext = canvasContext;
        this.canvasDrawer = canvasDrawer;
        this.penChanger = penChanger;
        this.candidates = new CandidateList();
    }

    /**
     * Paints the background.
     */
    public final void paint()
    {
        if (!this.tryDrawFittingSize())
        {
            this.drawDifference();
        }
    }

    private static Pen2 createDifferencePen()
    {
        // White at width 1, combined with the difference composite, makes the lines invert the
        // pixels beneath them, so they show on any background.
        Pen2 pen = new Pen2(new Color2(255, 255, 255), 1.0f);
        pen.setDashStyle(2);
        return pen;
    }

    private boolean tryDrawFittingSize()
    {
        for (Candidate candidate : this.candidates.getCandidates())
        {
            // Both dimensions must fit. For a 300x200 canvas a 320x180 candidate is skipped and a
            // later 256x160 one is drawn. The first fitting candidate wins, so list order sets
            // priority.
            if (this.canvas.getWidth() >= candidate.getWidth() && this.canvas.getHeight() >= candidate.getHeight())
            {
                this.drawCandidate(candidate);
                return true;
            }
        }

        return false;
    }

    private void drawCandidate(Candidate candidate)
    {
        Bitmap renderResult = this.createBitmap(candidate);
        byte[] bytes = ImageBytes.toBytes(renderResult);
        // Drawn at the origin at the bitmap's own rounded size, so the image is not stretched to
        // fill the canvas.
        this.canvasDrawer.drawImage(new PathPoint(0f, 0f), Size2.round(renderResult.getImageSize()).copy(), bytes);
    }

    private Bitmap createBitmap(Candidate candidate)
    {
        Bitmap renderResult = new Bitmap(candidate.getWidth(), candidate.getHeight());
        // The whole list renders into the bitmap; the candidate only decides the bitmap's size.
        this.candidates.render(renderResult, null, null);
        return renderResult;
    }

    private void drawDifference()
    {
        this.canvasContext.beginPath();
        // Two separate subpaths, top-left to bottom-right and then bottom-left to top-right, form
        // an X.
        this.canvasContext.moveTo(0f, 0f);
        this.canvasContext.lineTo(this.canvas.getWidth(), this.canvas.getHeight());
        this.canvasContext.moveTo(0f, this.canvas.getHeight());
        this.canvasContext.lineTo(this.canvas.getWidth(), 0f);
        this.canvasContext.closePath();
        this.penChanger.applyPen(createDifferencePen());
        // Set after the pen is applied and before stroke, so this composite applies to the
        // diagonals just built.
        this.canvasContext.setCompositeOperation("difference");
        this.canvasContext.stroke();
    }
}
