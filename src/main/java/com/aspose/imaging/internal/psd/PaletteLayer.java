/*
 * A palette-based layer that owns a list of sub-layers and can insert new layers into a shared
 * layer list next to itself. Factory methods build it from a header and palette, from an image
 * container, or by copying another layer's fields. Pixel data is read through a CMYK/RGB converter
 * tied to this layer, palette and header.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.psdresources.BlendModeResource;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.system.collections.Generic.List;

public class PaletteLayer extends PsdImage {
  /**
   * The writer whose layer array insertLayer replaces; copies made by the copy constructor share
   * it.
   */
  private LayerAndMaskWriter layerList;
  private List<PsdImage> subLayers = new List<PsdImage>();
  /**
   * Cached on the first insertLayer call by searching this layer's resources.
   */
  private BlendModeResource layerInfo = null;


  public static PaletteLayer create(PsdHeader header, IColorPalette palette, LayerAndMaskWriter layerList) {
    PaletteLayer result = new PaletteLayer(header, palette);
    result.layerList = layerList;
    return result;
  }

  public static PaletteLayer fromSource(ImageContainer source) {
    PaletteLayer result = new PaletteLayer(source.getHeader(), source.getPalette());
    result.layerList = source.getLayerAndMaskWriter();

    return result;
  }

  public static PaletteLayer fromLayer(PsdImage src, LayerAndMaskWriter layerAndMaskWriter) {
    // Bounds, channels, blend data, mask, extra info, name and resources are copied field by
    // field. refreshChannelData runs only after channels and resources are set, and the dirty
    // state is copied last.
    PaletteLayer result = new PaletteLayer(src.getHeader(), src.getPalette2());
    result.setTop(src.getTop());
    result.setBottom(src.getBottom());
    result.setLeft(src.getLeft());
    result.setRight(src.getRight());
    result.setChannels(src.getChannels());
    result.setBlendKey(src.getBlendKey());
    result.setOpacity(src.getOpacity());
    result.setClipping(src.getClipping());
    result.setFlags(src.getFlags());
    result.setFillFlags(src.getFillFlags());
    result.setLayerMask(src.getLayerMask());
    result.setAdditionalInfo(src.getAdditionalInfo());
    result.setName(src.getName());
    result.setResources(src.swapResolutions());
    result.refreshChannelData();
    result.layerList = layerAndMaskWriter;
    result.setDirty(src.isDirty());
    return result;
  }

  private PaletteLayer(PsdHeader header, IColorPalette palette) {
    super.setHeader(header);
    super.setPalette(palette);
    super.setDataLoader(new CmykRgbConverter(this, palette, header));
  }

  public PsdImage[] validateExportable() {
    // Returns a new array holding the sub-layers in insertion order.
    return subLayers.toArray(new PsdImage[0]);
  }

  /**
   * Adds the layer as a sub-layer, then places it in the shared layer array next to this layer.
   * The default slot is this layer's own index, which pushes this layer one down: [A, this, B]
   * becomes [A, new, this, B]. If the cached blend value is 3, the slot moves one past this layer,
   * giving [A, this, new, B].
   */
  public void insertLayer(PsdImage layer) {
    subLayers.addItem(layer);
    int idx = -1;
    PsdImage[] layers = layerList.getLayers();
    for (int i = 0; i < layers.length; i++) {
      if (layers[i].equals(this)) {
        idx = i;
        break;
      }
    }

    // The resource search and the index increment run only while layerInfo is still null.
    if (this.layerInfo == null) {
      final ResourceBlock[] resources = swapResolutions();
      for (int i = 0; i < resources.length; i++) {
        if (resources[i] instanceof BlendModeResource) {
          this.layerInfo = (BlendModeResource) resources[i];
          break;
        }
      }

      if (this.layerInfo != null && this.layerInfo.getBlendValue() == 3) {
        idx++;
      }
    }

    // The new array is one longer: elements before idx stay put, the new layer goes at idx, and
    // the rest shift right by one.
    PsdImage[] newLayers = new PsdImage[layers.length + 1];
    System.arraycopy(layers, 0, newLayers, 0, idx);
    newLayers[idx] = layer;
    System.arraycopy(layers, idx, newLayers, idx + 1, layers.length - idx);

    layerList.setLayers(newLayers);
  }

  public void addSubLayer(PsdImage image) {
    subLayers.addItem(image);
  }


  @Override
  protected Object createCopy() {
    return new PaletteLayer(this);
  }

  /**
   * The copy keeps the same layer writer and the same sub-layer list object, so changes through
   * either instance show in both.
   */
  protected PaletteLayer(PaletteLayer from) {
    super(from);
    layerList = from.layerList;
    subLayers = from.subLayers;
    layerInfo = from.layerInfo;
  }
}
