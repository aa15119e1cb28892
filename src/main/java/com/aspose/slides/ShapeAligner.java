/*
 * Aligns or distributes a list of shapes that must all sit on one slide. align first walks the
 * list once to check the slide, collect the bounding box of all shapes (or the slide rectangle
 * when aligning against the slide), and sum widths and heights. It then dispatches on the
 * alignment code to one helper that moves each shape by setting X or Y. The distribute helpers
 * sort the list by shape center, then space the shapes evenly, either across the whole slide or
 * between the first and last shape. Each iterator loop disposes its iterator in finally when it is
 * IDisposable.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.Comparer;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ShapeAligner {
    static void align(int alignment, boolean alignAgainstSlide, final List<IShape> shapes)
    {
        // An empty list is a no-op, and nothing is checked or moved.
        if(shapes.size()==0)
            return;

        // The first shape's slide is the reference, and a null slide throws before any shape is
        // moved.
        IBaseSlide slide = shapes.get_Item(0).getSlide();
        if(slide==null)
            throw new InvalidOperationException("Parent slide for the shape is not defined.");

        // Against the slide, the box runs from 0,0 to the slide dimensions; otherwise it starts as
        // the first shape's box and grows in the loop.
        float leftMost = alignAgainstSlide ? 0 : shapes.get_Item(0).getX();
        float topMost = alignAgainstSlide ? 0 : shapes.get_Item(0).getY();
        float rightMost = alignAgainstSlide ? ((SlideSize)slide.getPresentation().getSlideSize()).getDimensions().getWidth() : (shapes.get_Item(0).getX() + shapes.get_Item(0).getWidth());
        float bottomMost = alignAgainstSlide ? ((SlideSize)slide.getPresentation().getSlideSize()).getDimensions().getHeight():  (shapes.get_Item(0).getY() + shapes.get_Item(0).getHeight());

        float totalShapeWidth = 0;
        float totalShapeHeight = 0;

        Iterator iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IShape shape = (IShape) iterator.next();

                // Slides are compared by identity, and one shape on another slide throws; because
                // moving happens after this loop, no shape has been changed at that point.
                if(shape.getSlide()!=slide)
                    throw new InvalidOperationException("Shapes must be placed on the same slide.");
                if(!alignAgainstSlide)
                {
                    if (shape.getX() < leftMost) leftMost = shape.getX();
                    if (shape.getY() < topMost) topMost = shape.getY();
                    if (shape.getX() + shape.getWidth() > rightMost) rightMost = shape.getX() + shape.getWidth();
                    if (shape.getY() + shape.getHeight() > bottomMost) bottomMost = shape.getY() + shape.getHeight();
                }
                // Totals are summed in both modes, but only the distribute cases use them.
                totalShapeHeight += shape.getHeight();
                totalShapeWidth += shape.getWidth();
            }
        }
        finally
        {
            // This runs even when the slide check throws, so a disposable iterator is disposed on
            // that path too.
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // Codes 0 to 7 map to left, right, center, top, middle, bottom, horizontal distribution
        // and vertical distribution; any other value leaves the shapes unchanged.
        switch (alignment)
        {
            case 2:
                alignCenterHorizontal(shapes, leftMost, rightMost);
                break;
            case 4:
                alignMiddleVertical(shapes, topMost, bottomMost);
                break;
            case 5:
                alignBottom(shapes, bottomMost);
                break;
            case 0:
                alignLeft(shapes, leftMost);
                break;
            case 1:
                alignRight(shapes, rightMost);
                break;
            case 3:
                alignTop(shapes, topMost);
                break;
            case 7:
                distributeVertically(shapes, alignAgainstSlide, totalShapeHeight);
                break;
            case 6:
                distributeHorizontally(shapes, alignAgainstSlide, totalShapeWidth);
                break;
        }
    }
       
    private static void alignLeft(final List<IShape> shapes, float leftMost)
    {
        Iterator iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((IShape) iterator.next()).setX(leftMost);
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }
    private static void alignRight(final List<IShape> shapes, float rightMost)
    {        
        Iterator iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IShape shape = (IShape) iterator.next();
                // Each shape is moved so that its right edge meets rightMost.
                shape.setX(rightMost - shape.getWidth());
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }
    private static void alignCenterHorizontal(final List<IShape> shapes, float leftMost, float rightMost)
    {
        // Example: leftMost 0 and rightMost 200 give mid 100, so a shape 50 wide gets X 75.
        float mid = leftMost + ((rightMost - leftMost) / 2f);

        Iterator iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IShape shape = (IShape) iterator.next();
                shape.setX(mid - (shape.getWidth() / 2));
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }
    private static void alignTop(final List<IShape> shapes, float topMost)
    {
        Iterator iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((IShape) iterator.next()).setY(topMost);
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    private static void alignMiddleVertical(final List<IShape> shapes,  float topMost, float bottomMost)
    {
        float mid = topMost + ((bottomMost - topMost) / 2f);

        Iterator iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IShape shape = (IShape) iterator.next();
                // Each shape is centered on the vertical midpoint in the same way as in the
                // horizontal case.
                shape.setY(mid - (shape.getHeight() / 2));
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    private static void alignBottom(final List<IShape> shapes,  float bottomMost)
    {
        Iterator iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IShape shape = (IShape) iterator.next();
                shape.setY(bottomMost - shape.getHeight());
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }
    private static void distributeHorizontally(final List<IShape> shapes,  boolean alignAgainstSlide, float totalShapeWidth)
    {
        // Sorting by center makes the list order run left to right, so the first and last items
        // are the outer shapes that the spacing is measured between.
        shapes.sort(new Comparer<IShape>()
        {
            @Override
            public int compare(IShape shape1, IShape shape2)
            {
                // Order by horizontal center
                float x1 = shape1.getX() + (shape1.getWidth() / 2);
                float x2 = shape2.getX() + (shape2.getWidth() / 2);

                if (x1 < x2)
                    return -1;
                if (x1 > x2)
                    return 1;

                return 0;
            }
        });

        if(alignAgainstSlide)
        {
            // The slide width minus all widths is split into n+1 equal gaps, one before each shape
            // and one after the last. For example, a width of 720 and three shapes 100 wide give
            // gaps of 105 and X values of 105, 310 and 515.
            float left = (((SlideSize)shapes.get_Item(0).getSlide().getPresentation().getSlideSize()).getDimensions().getWidth() - totalShapeWidth) / (shapes.size()+1);
            float shapeleft = left;

            Iterator iterator = shapes.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    IShape shape = (IShape) iterator.next();
                    shape.setX(shapeleft);
                    shapeleft += shape.getWidth() + left;
                }
            }
            finally
            {
                if (TypeChecks.canCast(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }
        else
        {
            // With two shapes or fewer, there are no inner shapes between the outer ones to move.
            if (shapes.size() <= 2)
                return;
            float shapeleft = shapes.get_Item(0).getX() + shapes.get_Item(0).getWidth();
            // The space between the first shape's right edge and the last shape's left edge, minus
            // the inner widths, is split into n-1 gaps. For example, first at 0 with width 100,
            // one inner shape of width 50 and last at 400 with width 100 give a total of 250, a
            // gap of (400-100-50)/2 = 125, and the inner shape at X 225.
            float left = (shapes.get_Item(shapes.size() - 1).getX() - shapeleft - (totalShapeWidth - (shapes.get_Item(0).getWidth()) - shapes.get_Item(shapes.size() - 1).getWidth())) / (shapes.size() - 1);
            shapeleft += left;

            // The first and last shapes keep their positions, and only the inner ones move.
            for (int i = 1; i < shapes.size() - 1; i++)
            {
                shapes.get_Item(i).setX(shapeleft);
                shapeleft += shapes.get_Item(i).getWidth() + left;
            }
        }
    }
    private static void distributeVertically(final List<IShape> shapes, boolean alignAgainstSlide,float totalShapeHeight)
    {
        shapes.sort(new Comparer<IShape>()
        {
            @Override
            public int compare(IShape shape1, IShape shape2)
            {
                // Order by vertical center
                float y1 = shape1.getY() + (shape1.getHeight() / 2);
                float y2 = shape2.getY() + (shape2.getHeight() / 2);

                if (y1 < y2)
                    return -1;
                if (y1 > y2)
                    return 1;
                return 0;
            }
        });

        if (alignAgainstSlide)
        {
            // This is the vertical counterpart of the slide spread: the slide height minus all
            // heights is split into n+1 equal gaps.
            float top = (((SlideSize)shapes.get_Item(0).getSlide().getPresentation().getSlideSize()).getDimensions().getHeight() - totalShapeHeight) / (shapes.size()+1);
            float shapeTop = top;

            Iterator iterator = shapes.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    IShape shape = (IShape) iterator.next();
                    shape.setY(shapeTop);
                    shapeTop += shape.getHeight() + top;
                }
            }
            finally
            {
                if (TypeChecks.canCast(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }
        else
        {
            if (shapes.size() <= 2)
                return;

            float shapeTop = shapes.get_Item(0).getY() + shapes.get_Item(0).getHeight();
            // This is the vertical counterpart of the gap between the outer shapes, using Y values
            // and heights.
            float top = (shapes.get_Item(shapes.size() - 1).getY() - shapeTop - (totalShapeHeight - (shapes.get_Item(0).getHeight()) - shapes.get_Item(shapes.size() - 1).getHeight())) / (shapes.size() - 1);
            shapeTop += top;

            for (int i = 1; i < shapes.size() - 1; i++)
            {
                shapes.get_Item(i).setY(shapeTop);
                shapeTop += shapes.get_Item(i).getHeight() + top;
            }
        }
    }    
}
