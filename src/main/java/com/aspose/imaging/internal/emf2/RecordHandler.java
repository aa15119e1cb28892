/*
 * Callback sink that a player drives while walking metafile records. The frame, clip and group
 * hooks have empty bodies, so a subclass overrides only the ones it needs, while every state,
 * path, drawing, fill and color callback is abstract. In the base player, beginFrame is called
 * once before the records except for plain WMF. endFrame accompanies each pushState and beginGroup
 * each popState.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;

abstract class RecordHandler {
    // frame

    void beginFrame() {
    }

    /**
     * Called from the player's pushState after the graphics state is saved.
     */
    void endFrame() {
    };

    // clip

    void beginClip(RectangleD rectangle) {
    }
    /**
     * Both clip hooks receive rectangles already mapped to device units by the player's current
     * transform.
     */
    void endClip(RectangleD rectangle) {
    }

    // group

    void beginGroup() {
    }
    void endGroup() {
    }

    // state
    abstract void setMapMode(int mode);
    abstract void setPolyFillMode(int mode);
    abstract void saveState();
    abstract void restoreState();

    // path

    abstract void beginPath();
    abstract void endPath();
    abstract void strokePath();
    abstract void fillPath();
    abstract void closeFigure();

    // draw

    abstract void drawLines(PathPoint[] points);
    abstract void drawPolygon(PathPoint[] points);
    abstract void drawPolyline(PathPoint[] points);
    abstract void drawArc(RectangleD rect, PathPoint startPoint, PathPoint endPoint);
    abstract void drawPie(RectangleD rect, PathPoint startPoint, PathPoint endPoint);
    abstract void drawText(PathPoint position, String text);
    abstract void drawPolyPolygon(PathPoint[][] polygons);
    abstract void drawPolyBezier(PathPoint[][] points);
    abstract void drawEllipse(RectangleD rect, PathPoint startPoint, PathPoint endPoint);
    abstract void drawRectangle(RectangleD rect);
    abstract void drawRecord(EmfPlusPath2 path, Pen2 pen, Brush2 brush);
    abstract void drawImage(RectangleD rect, SizeF2 size);
    abstract void drawBitmap(RectangleD destRect, RectangleD imageRect, byte[] data);
    abstract void drawTextAt(PathPoint position, String argument);
    abstract void drawBitmapWithMask(RectangleD destRect, RectangleD imageRect, Matrix2 matrix, Color2 color, int mode, byte[] maskData);

    // fill
    abstract void fillRectangle(RectangleD rectangle);
    /**
     * The base player's setClipRect also calls this, passing its rectangle untransformed.
     */
    abstract void fillEllipse(RectangleD rectangle);
    abstract void fillPie(RectangleD rectangle);

    // color
    public abstract void setAntiAlias(boolean enabled);
    /**
     * The base player's drawLineTo passes the target point here before making it the current
     * position.
     */
    abstract void setFillColor(PathPoint color);
    abstract void setBrushColor(PathPoint color, Color2 text);
}
