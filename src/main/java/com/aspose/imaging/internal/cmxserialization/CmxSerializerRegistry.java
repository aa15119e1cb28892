/*
 * Registers the CMX serializers with SerializerFactory once, guarded by a static flag inside a
 * class-synchronized method. Some types share one instance. CmxObject, CmxGroup, CmxLayer and
 * CmxProcedure share one CmxObjectSerializer. The seven spec types share one
 * CmxObjectSpecSerializer, which writes each value's qualified type name and dispatches on it when
 * reading. Each style type gets its own serializer. Serializers such as CmxImageFillSerializer
 * look up nested types in the factory, so this must run before any CMX value is written or read.
 */
package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxDocument;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxGroup;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxLayer;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxObject;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxArrowSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxGradient;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxParagraphStyle;
import com.aspose.imaging.internal.serialization.SerializerFactory;

public final class CmxSerializerRegistry {
  /**
   * This flag is read and set only inside the synchronized method, so every caller sees its
   * current value.
   */
  private static boolean initialized;
  /**
   * Private, so the class is used only through its static method.
   */
  private CmxSerializerRegistry() {
  }

  /**
   * Concurrent first calls are serialized; any call after the flag is set returns without touching
   * the factory.
   */
  public static synchronized void registerSerializers() {
    if (initialized) {
      return;
    }

    // register serializer for cmx document model
    SerializerFactory.registerSerializer(CmxDocument.class, new CmxDocumentSerializer());
    SerializerFactory.registerSerializer(CmxPage.class, new CmxPageSerializer());


    // One instance serves four model types, so it must hold no per-type state.
    CmxObjectSerializer cmxObjectSerializer = new CmxObjectSerializer();

    SerializerFactory.registerSerializer(CmxObject.class, cmxObjectSerializer);
    SerializerFactory.registerSerializer(CmxGroup.class, cmxObjectSerializer);
    SerializerFactory.registerSerializer(CmxLayer.class, cmxObjectSerializer);
    SerializerFactory.registerSerializer(CmxProcedure.class, cmxObjectSerializer);


    // register serializer for cmx object model
    CmxObjectSpecSerializer cmxObjectSpecSerializer = new CmxObjectSpecSerializer();

    // Sharing is possible because CmxObjectSpecSerializer stores the concrete type name ahead of
    // the fields and picks the matching reader from it.
    SerializerFactory.registerSerializer(CmxArrowSpec.class, cmxObjectSpecSerializer);
    SerializerFactory.registerSerializer(CmxEllipseSpec.class, cmxObjectSpecSerializer);
    SerializerFactory.registerSerializer(CmxPathSpec.class, cmxObjectSpecSerializer);
    SerializerFactory.registerSerializer(CmxRectangleSpec.class, cmxObjectSpecSerializer);
    SerializerFactory.registerSerializer(CmxTextBlockSpec.class, cmxObjectSpecSerializer);
    SerializerFactory.registerSerializer(CmxImageSpec.class, cmxObjectSpecSerializer);
    SerializerFactory.registerSerializer(CmxRasterImage.class, cmxObjectSpecSerializer);


    // register serializer for cmx style model
    SerializerFactory.registerSerializer(CmxColor.class, new CmxColorSerializer());
    SerializerFactory.registerSerializer(CmxFillStyle.class, new CmxFillStyleSerializer());
    SerializerFactory.registerSerializer(CmxGradient.class, new CmxGradientSerializer());
    SerializerFactory.registerSerializer(CmxImageFill.class, new CmxImageFillSerializer());
    SerializerFactory.registerSerializer(CmxOutline.class, new CmxOutlineSerializer());
    SerializerFactory.registerSerializer(CmxParagraphStyle.class, new CmxParagraphStyleSerializer());

    // The flag is set last: if a registration throws, it stays false and the next call runs all
    // registrations again.
    initialized = true;
  }
}
