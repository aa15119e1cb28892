/*
 * Wraps a multi-frame icon Bitmap and picks one of its frames as the active one, so that getWidth,
 * getHeight and getSize report that frame. The constructors build or borrow the bitmap from a
 * stream, a file, a class resource or another Icon, and those that take a size then call
 * selectBestImage. The resizing constructors share the original's bitmap object, so the frame
 * chosen for the new icon also becomes the active frame seen through the original. deepClone
 * instead gives the copy its own bitmap.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.annotations.PropertyFlag;
import com.aspose.imaging.internal.metafile.FrameDimension;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.streams2.StreamUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

@SerializableAttribute
public final class Icon implements DeepCloneable, IDisposable
{
    /**
     * Holds all frames; whichever frame was last passed to selectActiveFrame is the one the size
     * getters read.
     */
    private Bitmap reader;

    /**
     * Leaves the chosen frame active on the bitmap rather than returning it. With width and height
     * 0, as the one-argument constructors pass, no frame's smaller side can fit, so the frame with
     * the smallest average side wins.
     */
    private void selectBestImage(int width, int height) 
    {
        int frameCount = this.reader.getFrameCount(FrameDimension.getDefault());
        boolean pixelsFound = false;
        // An exact width and height match stops the loop, leaving that frame active.
        for (int frameIndex = 0; frameIndex < frameCount; frameIndex++)
        {
            this.reader.selectActiveFrame(FrameDimension.getDefault(), frameIndex);

            if (!pixelsFound && this.reader.getHeight() == height && this.reader.getWidth() == width)
            {
                pixelsFound = true;
                break;
            }
        }

        // No exact match with the bounds was found: choose between the image whose
        // average (Height+Width) / 2 is closest to the average of the passed parameters
        // and the largest image whose smaller side does not exceed the requested size.
        //
        if (!pixelsFound)
        {
            int slctImg = 0; // Default to the first image in the file.
            int nearestAverage = Integer.MAX_VALUE;
            int matImg = 0; // The index of the largest image whose smaller side does not exceed the requested size.
            int matPixels = 0;
            int bestPixels = 0; // Smaller side of the image whose average size is closest to the requested one.

            int searchPixels = (width + height) / 2;
            for (int ii = 0; ii < frameCount; ++ii)
            {
                this.reader.selectActiveFrame(FrameDimension.getDefault(), ii);

                int pixelsStored = (this.reader.getHeight() + this.reader.getWidth()) / 2;
                int matchDim = Math.min(this.reader.getWidth(), this.reader.getHeight());

                // Tracks the largest frame whose smaller side fits within at least one requested
                // dimension; the strict greater-than keeps the earlier frame on equal sizes.
                if (matchDim > matPixels && (width >= matchDim || height >= matchDim))
                {
                    matPixels = matchDim;
                    matImg = ii;
                }

                // On an equal distance the frame with the larger smaller side wins. For frames 16,
                // 32 and 48 square and a request of 40x40, frames 32 and 48 are both 8 away, so 48
                // is taken.
                if (Math.abs(searchPixels - pixelsStored) < Math.abs(searchPixels - nearestAverage) ||
                        (bestPixels < matchDim &&
                                Math.abs(searchPixels - pixelsStored) == Math.abs(searchPixels - nearestAverage)))
                {
                    slctImg = ii;
                    nearestAverage = pixelsStored;
                    bestPixels = matchDim;
                }
            }

            // On a tie the fitting frame wins. In the 40x40 example the fitting frame is 32 but
            // bestPixels is 48, so 48 stays selected.
            if (bestPixels <= matPixels)
            {
                slctImg = matImg; // The largest image not exceeding the requested size.
            }

            this.reader.selectActiveFrame(FrameDimension.getDefault(), slctImg);
        }
    }

    private static String checkFileName(String fileName) 
    {
        if (fileName == null)
            throw new ArgumentException("Value of 'fileName' cannot be null");
        return fileName;
    }

    private Icon() { }

    Icon(Bitmap reader)
    {
        this.reader = reader;
    }

    public Icon(Icon original, int width, int height) 
    {
        // The same Bitmap reference, not a copy.
        this.reader = original.reader;
        selectBestImage(width, height);
    }

    public Icon(Icon original, Size2 size) 
    {
        this(original, size.getWidth(), size.getHeight());
    }

    public Icon(Stream stream) 
    {
        this(stream, 0, 0);
    }

    public Icon(Stream stream, int width, int height) 
    {
        this.reader = new Bitmap(stream, false, ImageFormat.getIcon());
        selectBestImage(width, height);
    }

    public Icon(String fileName, int width, int height) 
    {
        // The file name is checked before the stream is opened, so a null name raises
        // ArgumentException rather than failing inside FileStream.
        this(new FileStream(checkFileName(fileName), false, false), width, height);
    }

    public Icon(String fileName) 
    {
        this(fileName, 0, 0);
    }

    public Icon(ExceptionType type, String resource)
    {
        if (type == null)
            throw new ArgumentNullException("type");
        // The resource is looked up through the Java class behind type. No frame selection
        // follows, so the bitmap's own active frame is kept.
        MemoryStream ms = StreamUtils.toMemoryStream(type.getJavaClass().getResourceAsStream(resource));
        if (ms == null)
            throw new FileNotFoundException("Resource name was not found: `" + resource + "'");
        this.reader = new Bitmap(ms, false, ImageFormat.getIcon());
    }

    @Override
    public void dispose() 
    {
    }

    @Override
    public Object deepClone() 
    {
        Icon obj = new Icon();
        // A separate bitmap, unlike the resizing constructors, so selecting frames on the copy
        // goes through its own reader.
        obj.reader = (Bitmap)this.reader.deepClone();
        return obj;
    }

    public void readFrom(Stream stream) 
    {
        // Writes the current bitmap to the given stream in icon format.
        this.reader.save(stream, ImageFormat.getIcon());
    }

    public Bitmap getReader()
    {
        return this.reader;
    }

    @Override
    public String toString() 
    {
        return "(Icon)";
    }

    /**
     * Returns the width of the reader's active frame.
     */
    @PropertyFlag(enabled = false)
    public int getWidth()
    {
        return this.reader.getWidth();
    }

    /**
     * Reports the size of whichever frame selectBestImage left active.
     */
    public Size2 getSize() 
    {
        return this.reader.getSize();
    }

    @PropertyFlag(enabled = false)
    public int getHeight()
    {
        return this.reader.getHeight();
    }

}
