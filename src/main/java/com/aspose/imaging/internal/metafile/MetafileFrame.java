package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.conversion.DeepCloneable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

/**
 * One rendered frame with optional thumbnails, resolution, format info and a property table.
 */
public class MetafileFrame implements DeepCloneable {

    private Image image;
    private Image[] thumbnails;
    private ViewSettings context;
    private IIOMetadata metadata;
    private com.aspose.imaging.internal.metafile.ImageFormat imageInfo;
    private float horizontalResolution;
    private float verticalResolution;
    private final int OFFSET = 0;
    /**
     * The table is shared and mutable; getProperties returns it directly, and the Hashtable
     * forbids null keys and values.
     */
    Hashtable  properties = new  Hashtable();

    /**
     * Constructor.
     */
    public MetafileFrame() {
    }


    /**
     * Constructor.
     *
     * @param image               The image.
     * @param thumbnails          The thumbnails.
     * @param imageInfo           Image format info
     * @param horizontalResolution Horizontal Resolution
     * @param verticalResolution   Vertical Resolution
     * @param context              View settings context
     */
    public MetafileFrame(Image image, Image[] thumbnails, com.aspose.imaging.internal.metafile.ImageFormat imageInfo,
                         float horizontalResolution,
                         float verticalResolution,
                         ViewSettings context) {
        this.image = image;
        this.thumbnails = thumbnails;
        this.imageInfo = imageInfo;
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
        this.context = context;
    }


    private Image getImageInternal() {
        return this.image;
    }

    private void assignImage(Image value) {
        this.image = value;
    }


    /**
     * Gets the image.
     *
     * @return The image.
     */
    public Image getImage() {
        return getImageInternal();
    }

    /**
     * Sets the image.
     *
     * @param value The value.
     */
    public void setImage(Image value) {
        assignImage(value);
    }


    public IIOMetadata getMetadata(){return metadata;}

    public void setMetadata(IIOMetadata value){ metadata = value; }



    /**
     * Gets Image format info
     *
     * @return The info.
     */
    public com.aspose.imaging.internal.metafile.ImageFormat getImageInfo() {
        return imageInfo;
    }

    /**
     * Gets  view settings
     *
     * @return The context.
     */
    public ViewSettings getContext() {
        return context;
    }

    /**
     * Sets view settings
     *
     * @param value The value.
     */
    public void setContext(ViewSettings value) {
        context = value;
    }

    /**
     * Gets the thumbnails.
     *
     * @return The array of thumbnails.
     */
    public Image[] getThumbnails() {
        return thumbnails;
    }

    /**
     * Gets the horizontal resolution, in pixels per inch, of the result Image file.
     *
     * @return The horizontal resolution, in pixels per inch, of the result Image file.
     */
    public float getHorizontalResolution() {
        return horizontalResolution;
    }

    /**
     * Sets the horizontal resolution, in pixels per inch, of the result Image file.
     *
     * @param value The value.
     */
    public void setHorizontalResolution(float value) {
        horizontalResolution = value;
    }

    /**
     * Gets the vertical resolution, in pixels per inch, of the result Image file.
     *
     * @return The vertical resolution, in pixels per inch, of the result Image file.
     */
    public float getVerticalResolution() {
        return verticalResolution;
    }

    /**
     * Sets the vertical resolution, in pixels per inch, of the result Image file.
     *
     * @param value The value.
     */
    public void setVerticalResolution(float value) {
        verticalResolution = value;
    }


    /**
     * Returns the property with the specified id.
     *
     * @param property the property identifier.
     * @return the property value or {@code null} if nonexistent.
     */
    public Object getProperty(String property) {
        return this.properties.get(property);
    }

    /**
     * Sets the value of the the property.
     *
     * @param property the property identifier.
     * @param value the property value.
     * @return the previous property value.
     */
    public Object setProperty(String property, Object value){
        return this.properties.put(property, value);
    }

    /**
     * Returns the property list.
     *
     * @return    property list.
     */
    public Hashtable getProperties(){
        return this.properties;
    }


    @Override
    public Object deepClone() {
        return copy(true);
    }


    /**
     * A shallow copy shares the image and thumbnail array. A deep copy copies the rasters and
     * requires every image to be a BufferedImage, or it throws ClassCastException.
     */
    public MetafileFrame copy(boolean useDeepCopy) {

        Image image1 = getImage();
        Image[] value = this.thumbnails;
        if (useDeepCopy == true) {
            // Each copy gets its own clone of the property table as image properties. Metadata is
            // not copied into the new frame in either mode.
            image1 = new java.awt.image.BufferedImage(((BufferedImage)getImageInternal()).getColorModel(), ((BufferedImage)getImageInternal()).copyData(null), ((BufferedImage) getImageInternal()).isAlphaPremultiplied(),(Hashtable)this.properties.clone());
            if (getThumbnails() != null) {
                Image[] thumbnails = getThumbnails();
                value = new Image[thumbnails.length];
                for (int i = 0; i < thumbnails.length; i++) value[i] = new java.awt.image.BufferedImage(((BufferedImage)getThumbnails()[i]).getColorModel(), ((BufferedImage)getThumbnails()[i]).copyData(null), ((BufferedImage) getThumbnails()[i]).isAlphaPremultiplied(),(Hashtable)this.properties.clone());

            }
        }
        // The metadata and the frame's own properties table are not passed on, so the copy starts
        // with an empty table.
        return new MetafileFrame(image1, value, getImageInfo(),
                getHorizontalResolution(), getVerticalResolution(), getContext());
    }


}
