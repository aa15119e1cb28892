/*
 * Turns a raster image and its graph-cut options into seed point lists, and offers two helpers
 * over the assumed-object list. computeMask copies the image into a separate PNG raster and
 * converts it to a grayscale gradient-magnitude map. RegionPixelAnalyzer and SeedPointDetector
 * then read that map to fill the caller's foreground, direction and background point lists.
 * collectObjectBounds and getUnionBounds read the same assumed-object bounds: the first derives
 * points outside them, the second merges them into one rectangle.
 */
package com.aspose.imaging.internal.graphcut;

import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.edgedetection.GradientMagnitudeFilter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry5.PointUtils;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.masking.options.AssumedObjectData;
import com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class GraphCutMaskDetector {

    private GraphCutMaskDetector() {
    }

    /**
     * Fills the three caller point lists in place and returns nothing. Five progress steps are
     * announced up front and five RelativeProgress events are raised, one after each stage, so the
     * two counts must change together. Only assumed objects of type 0 feed the seed and boundary
     * searches.
     */
    public static void computeMask(
            RasterImage image,
            AutoMaskingGraphCutOptions options,
            List<Rectangle> fillObjectList,
            int threshold,
            int gradThreshold,
            List<Point> foregroundPoints,
            List<Point> maskingDirections,
            List<Point> backgroundPoints,
            ProgressEventHandlerInfo progressEventHandler) {

        ProgressEventHelper.increaseMaxValue(progressEventHandler, 5);

        PngOptions co = new PngOptions();
        try {
            co.setSource(new StreamSource());
            RasterImage img = (RasterImage) Image.create(co, image.getWidth(), image.getHeight());
            try {
                ProgressEventHelper.raiseEvent(progressEventHandler, EventType.RelativeProgress);

                // The copy happens before grayscale, and the gradient filter uses img as both
                // source and target. From here on img holds gradient magnitudes over
                // options.getRegion(), and every later stage reads this map rather than the
                // original colors.
                img.saveArgb32Pixels(image.getBounds(), image.loadArgb32Pixels(image.getBounds()));
                img.grayscale();
                GradientMagnitudeFilter.computeGradientMagnitude(img, img, options.getRegion());

                ProgressEventHelper.raiseEvent(progressEventHandler, EventType.RelativeProgress);

                RegionPixelAnalyzer.collectSeedPoints(img, fillObjectList, threshold, foregroundPoints);

                ProgressEventHelper.raiseEvent(progressEventHandler, EventType.RelativeProgress);

                // Holds the scan points from collectSeeds apart, so they reach backgroundPoints
                // only after collectBoundaryPoints has added its line points.
                List innerPointsArray = new List();
                List rectArray = new List();
                Iterator iterator = options.getAssumedObjectList().iterator();
                try {
                    while (iterator.hasNext()) {
                        AssumedObjectData objectData = (AssumedObjectData) iterator.next();
                        // Objects of other types are skipped here; collectObjectBounds takes every
                        // assumed object.
                        if (objectData.getType() == 0) {
                            rectArray.addItem(objectData.getBounds().Clone());
                        }
                    }
                } finally {
                    // The iterator is disposed only when it implements IDisposable, and the
                    // finally block runs even if reading an item throws.
                    if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
                SeedPointDetector.collectSeeds(
                        (Rectangle[]) rectArray.toArray(new Rectangle[0]),
                        img, fillObjectList, maskingDirections, innerPointsArray, gradThreshold);

                ProgressEventHelper.raiseEvent(progressEventHandler, EventType.RelativeProgress);

                SeedPointDetector.collectBoundaryPoints(img,
                        (Rectangle[]) rectArray.toArray(new Rectangle[0]),
                        backgroundPoints);

                ProgressEventHelper.raiseEvent(progressEventHandler, EventType.RelativeProgress);

                backgroundPoints.addRange(innerPointsArray);
            } finally {
                img.close();
            }
        } finally {
            co.close();
        }
    }

    /**
     * Appends the bounds of every assumed object to foundObjectBounds, then stores in
     * backPointsArray[0] what PointUtils.getPointsOutside returns for the image bounds and all
     * rectangles now in that list. Entries already in foundObjectBounds before the call are
     * included. backPointsArray is a one-slot output array and needs length at least 1.
     */
    public static void collectObjectBounds(
            RasterImage image,
            AutoMaskingGraphCutOptions options,
            List<Rectangle> foundObjectBounds,
            Point[][] backPointsArray) {

        Iterator iterator = options.getAssumedObjectList().iterator();
        try {
            while (iterator.hasNext()) {
                AssumedObjectData objectData = (AssumedObjectData) iterator.next();
                foundObjectBounds.addItem(objectData.getBounds());
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        backPointsArray[0] = PointUtils.getPointsOutside(image.getBounds(),
                (Rectangle[]) foundObjectBounds.toArray(new Rectangle[0]));
    }

    /**
     * Returns Rectangle.getEmpty() for a null or empty list; otherwise returns what
     * PointUtils.unionOf builds from every slice's bounds.
     */
    public static Rectangle getUnionBounds(List<AssumedObjectData> slices) {
        Rectangle result = Rectangle.getEmpty();
        List rects = new List();
        if (slices != null && slices.size() > 0) {
            Iterator iterator = slices.iterator();
            try {
                while (iterator.hasNext()) {
                    rects.addItem(((AssumedObjectData) iterator.next()).getBounds());
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        if (!rects.isEmpty()) {
            result = PointUtils.unionOf((Rectangle[]) rects.toArray(new Rectangle[0]));
        }
        return result;
    }
}
