/*
 * Integer rectangle with half-open edges, covering x from left up to but not including right and y
 * from top up to but not including bottom. It is empty whenever right <= left or bottom <= top,
 * and any two empty rectangles are equal and hash to 0. The Edge accessors read and write the same
 * four fields as the plain ones. inflate, intersect and offset change the rectangle in place and,
 * when the result is empty, zero all four fields and return false.
 */
package com.aspose.imaging.internal.geometry;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;

public class IntRect
{
    private int right;
    private int left;
    private int bottom;
    private int top;

    public IntRect()
    {
        this.bottom = 0;
        this.top = 0;
        this.right = 0;
        this.left = 0;
    }

    /**
     * Width and height become exclusive far edges: (2, 3, 4, 5) gives right 6 and bottom 8.
     */
    public IntRect(int left, int top, int width, int height)
    {
        this.setLeft(left);
        this.setTop(top);

        this.setRight(left + width);
        this.setBottom(top + height);
    }

    public int getRight()
    {
        return right;
    }

    public void setRight(int value)
    {
        if (right != value)
        {
            right = value;
        }
    }

    public int getRightEdge()
    {
        return right;
    }

    public void setRightEdge(int value)
    {
        if (right != value)
        {
            this.setRight(value);
        }
    }

    public int getLeft()
    {
        return left;
    }

    public void setLeft(int value)
    {
        if (left != value)
        {
            left = value;
        }
    }

    public int getLeftEdge()
    {
        return left;
    }

    public void setLeftEdge(int value)
    {
        if (left != value)
        {
            this.setLeft(value);
        }
    }

    public int getBottom()
    {
        return bottom;
    }

    public void setBottom(int value)
    {
        if (bottom != value)
        {
            bottom = value;
        }
    }

    public int getBottomEdge()
    {
        return bottom;
    }

    public void setBottomEdge(int value)
    {
        if (bottom != value)
        {
            this.setBottom(value);
        }
    }

    public int getTop()
    {
        return top;
    }

    public void setTop(int value)
    {
        if (top != value)
        {
            top = value;
        }
    }

    public int getTopEdge()
    {
        return top;
    }

    public void setTopEdge(int value)
    {
        if (top != value)
        {
            this.setTop(value);
        }
    }

    public boolean isEmpty()
    {
        return (left >= right) || (top >= bottom) ;
    }

    /**
     * For a rectangle with positive height this is the plain product: 4 wide and 5 tall give 20.
     */
    public long getArea()
    {
        // the height is taken as an unsigned value
        return (long)(right - left) * ((bottom - top) & 0xffffffffL);
    }

    public int getHeight()
    {
        return bottom - top;
    }

    public int getWidth()
    {
        return right - left;
    }

    public static Rectangle toRectangle(IntRect rect)
    {
        return new Rectangle(rect.left, rect.top, rect.getWidth(), rect.getHeight());
    }

    /**
     * Rebuilding from width and height reproduces the same four edges.
     */
    public IntRect copy()
    {
        return new IntRect(left, top, this.getWidth(), this.getHeight());
    }

    public void clear()
    {
        this.bottom = 0;
        this.top = 0;
        this.right = 0;
        this.left = 0;
    }

    /**
     * Right and bottom are excluded: a rectangle from 0 to 5 contains x 4 but not x 5.
     */
    public boolean contains(int x, int y)
    {
        return (x >= left) && (x < right) && (y >= top) && (y < bottom);
    }

    /**
     * An empty rectangle counts as contained in any rectangle; otherwise only its corners (left,
     * top) and (right - 1, bottom - 1) are tested.
     */
    public boolean containsRect(IntRect rect)
    {
        return rect.isEmpty() || ((this.contains(rect.left, rect.top) && this.contains(rect.right - 1, rect.bottom - 1)));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IntRect)
        {
            IntRect another = (IntRect)obj;
            boolean thisIsEmpty = this.isEmpty();
            boolean anotherIsEmpty = another.isEmpty();

            return (thisIsEmpty && anotherIsEmpty) ||
                        ((left == another.left) &&
                        (right == another.right) &&
                        (top == another.top) &&
                        (bottom == another.bottom));

        }

        return false;

    }

    @Override
    public int hashCode()
    {
        // Empty rectangles return 0 so the hash agrees with equals, which treats every empty
        // rectangle as equal.
        if (this.isEmpty())
        {
            return 0;
        }

        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }


    /**
     * Moves left and top out by h and k and right and bottom by the same amounts; negative values
     * shrink it, so h = -2 on left 0 and right 4 leaves 2 and 2, which is empty, zeroes the fields
     * and returns false.
     */
    public boolean inflate(int h, int k)
    {
        this.setLeft(this.left - h);
        this.setRight(this.right + h);
        this.setTop(this.top - k);
        this.setBottom(this.bottom + k);

        if (this.isEmpty())
        {
            this.bottom = 0;
            this.top = 0;
            this.right = 0;
            this.left = 0;
            return false;
        }

        return true;
    }

    /**
     * Stores the overlap of a and b: x ranges 0 to 5 and 3 to 8 give 3 to 5.
     */
    public boolean intersect(IntRect a, IntRect b)
    {
        this.setLeft(MathUtils.max(a.left, b.left));
        this.setRight(MathUtils.min(a.right, b.right));
        this.setTop(MathUtils.max(a.top, b.top));
        this.setBottom(MathUtils.min(a.bottom, b.bottom));

        if (this.isEmpty())
        {
            this.bottom = 0;
            this.top = 0;
            this.right = 0;
            this.left = 0;
            return false;
        }

        return true;
    }

    /**
     * When one input is empty the other is copied and the result tells whether that copy is
     * non-empty; otherwise the bounding box of both is stored and true is returned.
     */
    public boolean union(IntRect a, IntRect b)
    {
        if (a.isEmpty())
        {
            this.setLeft(b.left);
            this.setRight(b.right);
            this.setTop(b.top);
            this.setBottom(b.bottom);

            return !this.isEmpty();
        }
        else
            if (b.isEmpty())
            {
                this.setLeft(a.left);
                this.setRight(a.right);
                this.setTop(a.top);
                this.setBottom(a.bottom);

                return !this.isEmpty();
            }
            else
            {
                this.setLeft(MathUtils.min(a.left, b.left));
                this.setRight(MathUtils.max(a.right, b.right));
                this.setTop(MathUtils.min(a.top, b.top));
                this.setBottom(MathUtils.max(a.bottom, b.bottom));
            }

        return true;
    }

    /**
     * Shifts a non-empty rectangle by nx and ny; an empty one is zeroed instead and false is
     * returned.
     */
    public boolean offset(int nx, int ny)
    {
        if (!this.isEmpty())
        {
            this.setLeft(this.left + nx);
            this.setRight(this.right + nx);
            this.setTop(this.top + ny);
            this.setBottom(this.bottom + ny);

            return true;
        }

        this.bottom = 0;
        this.top = 0;
        this.right = 0;
        this.left = 0;
        return false;
    }
}
