/*
 * Pairs a transform matrix with an image record as one component, with value equality over both, a
 * matching hash, a string form and a byte size. Either part may be null. Equality, hashing and
 * getSize each treat a null part as absent instead of failing.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public final class ImageTransform extends ComponentBase {

  private Matrix2 transformMatrix;
  public final Matrix2 getTransformMatrix() {
      return transformMatrix;
  }

  public final void setTransformMatrix(Matrix2 value) {
      transformMatrix = value;
  }


  private ImageRecord imageObject;
  public final ImageRecord getImageObject() {
      return imageObject;
  }

  public final void setImageObject(ImageRecord value) {
      imageObject = value;
  }



  @Override
  public String toString()
  {
      return StringExtensions.format("TransformMatrix: {0}, ImageObject: [{1}]", transformMatrix, imageObject);
  }

  private boolean equalsData(ImageTransform obj)
  {
      return ObjectExt.equals(transformMatrix, obj.transformMatrix) && ObjectExt.equals(imageObject, obj.imageObject);
  }

  @Override
  public boolean equals(Object obj)
  {
      if (ObjectExt.referenceEquals(null, obj))
          return false;
      if (ObjectExt.referenceEquals(this, obj))
          return true;
      // The type check runs first and && stops there, so equalsData only ever sees a real
      // ImageTransform.
      return Operators.is(obj,ImageTransform.class) && equalsData((ImageTransform) ((obj instanceof ImageTransform) ? obj : null));
  }

  @Override
  public int hashCode()
  {
      {
          // Null parts hash as 0, so a transform with both parts null hashes to 0. The matrix hash
          // is scaled by 397 before being XORed with the image hash.
          return ((transformMatrix != null) ? transformMatrix.hashCode() : 0) * 397 ^((imageObject != null) ? imageObject.hashCode() : 0);
      }
  }

  @Override
  public int getSize()
  {
      // Sum of the parts' data sizes, skipping null parts; with both parts null the size is 0.
      int size = 0;
      if (transformMatrix != null)
          size = size + transformMatrix.getDataSize();
      if (imageObject != null)
          size = size + imageObject.getDataSize();
      return size;
  }

}
