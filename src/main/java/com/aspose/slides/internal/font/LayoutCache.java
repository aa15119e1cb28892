/*
 * Caches the laid-out items of a shape source together with their bounds, width and height,
 * computing each of them lazily on first read. Items come from the ShapeSource on the first
 * getItems after a source is set, statistics are built from those items, and width and height are
 * read from the statistics. Each lazy value uses double-checked locking on its own lock object, so
 * different values can be computed on different threads independently. offsetItems and
 * transformItems move the cached items in place, choosing what to update by each item's runtime
 * type.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;

public class LayoutCache {
    /**
     * Holds an empty list from the constructor until a source is set and read; getItems returns
     * this list unchanged when no source is set.
     */
    ItemList cachedItems;

    /**
     * -Double.MAX_VALUE marks width as not yet computed; setting it back to that value makes the
     * next getWidth recompute it from the statistics.
     */
    private double width = -Double.MAX_VALUE;

    /**
     * Uses the same not-computed marker as width.
     */
    private double height = -Double.MAX_VALUE;

    private double offsetX;

    private double offsetY;

    private int flags;

    private BoundingBox statistics;

    private Object statisticsLock = new Object();

    private Object widthLock = new Object();

    private Object heightLock = new Object();

    private Geometry geometry;

    private Resource resource = Resource.DEFAULT;

    ShapeSource source;

    /**
     * Tells getItems whether cachedItems already holds the current source's items; setSource
     * clears it.
     */
    private boolean computed = false;

    private Object itemsLock = new Object();


    /**
     Creates new instance of layout cache


     */
    public LayoutCache() {
        setMode(0);
        geometry = new Geometry();
        cachedItems = new ItemList();
    }

    ShapeSource getSource() {
        return source;
    }

    void setSource(ShapeSource value) {
        this.source = value;
        // Clearing the flag makes the next getItems fetch items from the new source; statistics,
        // width and height that were already computed are kept.
        computed = false;
    }


    final Resource getResource() {
        return resource;
    }

    final void setResource(Resource value) {
        resource = value;
    }


    private int mode;


    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }


    public ItemList getItems() {
        // Checked once outside the lock to avoid locking after the first fetch, and again inside
        // so that two threads that both saw false fetch only once.
        if (getSource() != null && computed == false) {
            synchronized (itemsLock) {
                if (computed == false) {
                    cachedItems = source.getItems();
                    computed = true;
                }
            }
        }

        return cachedItems;
    }


    public final double getWidth() {
        if (Double.compare(width, -Double.MAX_VALUE) == 0) {
            synchronized (widthLock) {
                if (Double.compare(width, -Double.MAX_VALUE) == 0) {
                    // Reading the statistics can itself trigger their computation, which in turn
                    // reads the items.
                    width = getStatistics().getWidth();
                }
            }
        }
        return width;
    }

    public final void setWidth(double value) {
        width = value;
    }

    public final double getHeight() {
        if (Double.compare(height, -Double.MAX_VALUE) == 0) {
            synchronized (heightLock) {
                if (Double.compare(height, -Double.MAX_VALUE) == 0) {
                    height = getStatistics().getHeight();
                }
            }
        }
        return height;
    }

    public final void setHeight(double value) {
        height = value;
    }


    public final double getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(double value) {
        offsetX = value;
    }

    public final double getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(double value) {
        offsetY = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final BoundingBox getStatistics() {
        // A null value, including one set through setStatistics, causes a fresh computation from
        // the current items.
        if (statistics == null)
            synchronized (statisticsLock) {
                if (statistics == null) {
                    statistics = new BoundingBox();
                    computeStatistics(statistics);
                }
            }

        return statistics;
    }

    public final void setStatistics(BoundingBox value) {
        statistics = value;
    }


    final Geometry getGeometry() {
        return geometry;
    }


    /**
     * Writes the min and max item positions into the given box. An empty item list gives all
     * zeros; otherwise the extremes start at the opposite ends of the double range so that the
     * first counted item sets both min and max. If no item is counted, the box keeps minX at
     * Double.MAX_VALUE and maxX at -Double.MAX_VALUE.
     */
    final void computeStatistics(BoundingBox statistics) {
        if (statistics == null) return;

        double minX = 0;
        double maxX = 0;
        double minY = 0;
        double maxY = 0;

        if (getItems().asList().size() == 0) {
            minX = 0;
            maxX = 0;
            minY = 0;
            maxY = 0;
        } else {
            maxX = -Double.MAX_VALUE;
            maxY = -Double.MAX_VALUE;
            minX = Double.MAX_VALUE;
            minY = Double.MAX_VALUE;
            for (IMatrix item : getItems().asList()) {
                // Integer.MIN_VALUE marks an item with no recognised position, and such an item is
                // left out of the bounds.
                double itemX = Integer.MIN_VALUE;
                double itemY = Integer.MIN_VALUE;

                PositionedItem positioned;
                // Positions come from x and y for positioned and sized items and from the
                // translation dx and dy for matrices; for example items at (5, 2) and (-1, 8) give
                // minX -1, maxX 5, minY 2 and maxY 8.
                if ((positioned = TypeChecks.tryCast(item, PositionedItem.class)) != null) {
                    itemX = positioned.getX();
                    itemY = positioned.getY();
                } else {
                    SizedItem s;
                    if ((s = TypeChecks.tryCast(item, SizedItem.class)) != null) {
                        itemX = s.getX();
                        itemY = s.getY();
                    } else {
                        Matrix2D m;
                        if ((m = TypeChecks.tryCast(item, Matrix2D.class)) != null) {
                            itemX = m.getDx();
                            itemY = m.getDy();
                        }
                    }
                }

                if (itemX != Integer.MIN_VALUE && itemY != Integer.MIN_VALUE) {
                    if (itemX < minX) minX = itemX;
                    if (itemX > maxX) maxX = itemX;
                    if (itemY < minY) minY = itemY;
                    if (itemY > maxY) maxY = itemY;
                }
            }
        }

        statistics.setMinX(minX);
        statistics.setMaxX(maxX);
        statistics.setMinY(minY);
        statistics.setMaxY(maxY);
    }


    /**
     * Shifts every cached item by (dx, dy) in place, choosing the fields to update by the item's
     * runtime type; items of other types are left unchanged. Cached statistics, width and height
     * are not refreshed here.
     */
    public final void offsetItems(double dx, double dy) {
        for (IMatrix item : getItems().asList()) {
            PositionedItem positioned;
            if ((positioned = TypeChecks.tryCast(item, PositionedItem.class)) != null) {
                positioned.setX(positioned.getX() + dx);
                positioned.setY(positioned.getY() + dy);
            } else {
                SizedItem sized;
                if ((sized = TypeChecks.tryCast(item, SizedItem.class)) != null) {
                    sized.setX(sized.getX() + dx);
                    sized.setY(sized.getY() + dy);
                } else {
                    Matrix2D matrix;
                    if ((matrix = TypeChecks.tryCast(item, Matrix2D.class)) != null) {
                        matrix.setM11(matrix.getM11() + dx);
                        matrix.setM12(matrix.getM12() + dy);
                        matrix.setM21(matrix.getM21() + dx);
                        matrix.setM22(matrix.getM22() + dy);
                        matrix.setDx(matrix.getDx() + dx);
                        matrix.setDy(matrix.getDy() + dy);
                    } else {
                        ImageItem image;
                        if ((image = TypeChecks.tryCast(item, ImageItem.class)) != null) {
                            image.setX(image.getX() + dx);
                            image.setY(image.getY() + dy);
                        }
                    }
                }
            }
        }
    }


    /**
     * Applies only the linear part of the matrix (M11, M12, M21, M22) to each item's coordinates
     * in place; the matrix translation is not added. For example with M11 = M22 = 2 and M12 = M21
     * = 0, a point (3, -1) becomes (6, -2).
     */
    public final void transformItems(FontMatrix matrix) {
        for (IMatrix item : getItems().asList()) {
            double x = 0;
            double y = 0;
            PositionedItem positioned;
            if ((positioned = TypeChecks.tryCast(item, PositionedItem.class)) != null) {
                final double[] tmpX = new double[]{x};
                final double[] tmpY = new double[]{y};
                transformPoint(positioned.getX(), positioned.getY(), matrix, tmpX, tmpY);
                x = tmpX[0];
                y = tmpY[0];
                positioned.setX(x);
                positioned.setY(y);
            } else {
                SizedItem sized;
                if ((sized = TypeChecks.tryCast(item, SizedItem.class)) != null) {
                    final double[] tmpX = new double[]{x};
                    final double[] tmpY = new double[]{y};
                    transformPoint(sized.getX(), sized.getY(), matrix, tmpX, tmpY);
                    x = tmpX[0];
                    y = tmpY[0];
                    sized.setX(x);
                    sized.setY(y);
                } else {
                    Matrix2D m;
                    if ((m = TypeChecks.tryCast(item, Matrix2D.class)) != null) {
                        final double[] tmpX = new double[]{x};
                        final double[] tmpY = new double[]{y};
                        // For a matrix item, each of its three coordinate pairs (M11, M12), (M21,
                        // M22) and (Dx, Dy) is transformed as a point.
                        transformPoint(m.getM11(), m.getM12(), matrix, tmpX, tmpY);
                        x = tmpX[0];
                        y = tmpY[0];
                        m.setM11(x);
                        m.setM12(y);

                        tmpX[0] = x;
                        tmpY[0] = y;
                        transformPoint(m.getM21(), m.getM22(), matrix, tmpX, tmpY);
                        x = tmpX[0];
                        y = tmpY[0];
                        m.setM21(x);
                        m.setM22(y);

                        tmpX[0] = x;
                        tmpY[0] = y;
                        transformPoint(m.getDx(), m.getDy(), matrix, tmpX, tmpY);
                        x = tmpX[0];
                        y = tmpY[0];
                        m.setDx(x);
                        m.setDy(y);
                    } else {
                        ImageItem image;
                        if ((image = TypeChecks.tryCast(item, ImageItem.class)) != null) {
                            final double[] tmpX = new double[]{x};
                            final double[] tmpY = new double[]{y};
                            transformPoint(image.getX(), image.getY(), matrix, tmpX, tmpY);
                            x = tmpX[0];
                            y = tmpY[0];
                            image.setX(x);
                            image.setY(y);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns its result through one-element arrays: x' = x*M11 + y*M21 and y' = x*M12 + y*M22.
     */
    private static void transformPoint(double x, double y, FontMatrix matrix, double[] rX, double[] rY) {
        rX[0] = x * matrix.getM11() + y * matrix.getM21();
        rY[0] = x * matrix.getM12() + y * matrix.getM22();
    }


    /**
     * Holds a font container, a kind and raw bytes behind getters only, attached to a layout
     * cache.
     */
    static class Resource {
        private byte[] data;
        private FontContainer container;
        private ClassDefinition kind;


        public static Resource DEFAULT;

        static {
            // The default resource has no container and no data, and uses the default character
            // code as its kind.
            DEFAULT = new Resource(null, CharCode.getDefault(), null);
        }

        public Resource(FontContainer container, ClassDefinition kind, byte[] data) {
            this.data = data;
            this.container = container;
            this.kind = kind;
        }


        public final FontContainer getContainer() {
            return container;
        }


        public final ClassDefinition getKind() {
            return kind;
        }


        public final byte[] getData() {
            return data;
        }
    }
}
