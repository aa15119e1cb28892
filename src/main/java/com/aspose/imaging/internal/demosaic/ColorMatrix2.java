/*
 * Holds a labeled grid of int values with its width and height; only setValues reshapes the values
 * array.
 */
package com.aspose.imaging.internal.demosaic;

public class ColorMatrix2 {
    private String label;

    private int width;

    private int height;

    private int[] values;

    /**
     * The constructor stores values as given, so here the length is not forced to 12.
     */
    public ColorMatrix2(String label, int width, int height, int[] values) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.values = values;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int[] getValues() {
        return values;
    }

    // stores exactly 12 values; null gives zeros, a shorter array is zero-padded
    public void setValues(int[] value) {
        if (value == null)
            values = new int[12];
        else if (value.length == 12) {
            // A 12-element array is kept by reference, so later changes the caller makes to it
            // appear in this object.
            values = value;
        } else {
            values = new int[12];
            // A length-5 array fills slots 0 to 4 and leaves 5 to 11 at 0; an array longer than 12
            // makes System.arraycopy throw IndexOutOfBoundsException.
            System.arraycopy(value, 0, values, 0, value.length);
        }
    }
}
