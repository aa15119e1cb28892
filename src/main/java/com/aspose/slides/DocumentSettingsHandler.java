/*
 * Reads and writes the ODP document settings part. Reading scans the XML for a document-settings
 * element and stores its parser on the presentation's ODP data. Writing takes that parser, or a
 * new empty one, may add a configuration item set with a LoadReadonly entry, and serializes it as
 * document-settings. Both methods wrap their work in the base class's start and end calls.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.ImportRegistry;
import com.aspose.slides.internal.markup.NativeTextContext;
import com.aspose.slides.internal.odf.ConfigItemElement;
import com.aspose.slides.internal.odf.ConfigItemSetElement;
import com.aspose.slides.internal.odf.DocumentSettingsParser;
import com.aspose.slides.internal.odf.SettingsElementData;
import com.aspose.slides.internal.opc.ZipPackage;
import com.aspose.slides.ms.System.StringUtil;

class DocumentSettingsHandler extends OdpPartHandler {

  void readSettings(Presentation presentation) {
    startReading();
    while (getReader().read()) {
      // Only nodes of type 1 named document-settings are parsed; each match overwrites the parser
      // stored before, so the last one in the part wins.
      if (getReader().getNodeType() == 1 && "document-settings".equals(getReader().getLocalName())) {
        DocumentSettingsParser settings = new DocumentSettingsParser(getReader());
        presentation.getOdpData().setDocumentSettings(settings);
      }
    }
    endReading();
  }

  final void writeSettings(Presentation presentation) {
    startWriting();

    String[][] comments = new String[][]{null};
    DocumentSettingsParser settings = presentation.getOdpData().getDocumentSettings();
    if (settings == null) {
      settings = new DocumentSettingsParser();
    }

    // One-element arrays act as out parameters: readSourceComment returns a status and hands back
    // the comment bytes through byteHeld.
    int[] result = new int[]{0};
    byte[][] byteHeld = new byte[][]{null};
    result[0] = Presentation.readSourceComment((PresentationSource) presentation.getLoadSource(), byteHeld);
    byte[] oleComment = byteHeld[0];
    comments[0] = NativeTextContext.getEmptyLines();
    if (result[0] == ProcessingStatus.Success && oleComment != null && oleComment.length > 0) {
      comments[0] = StringUtil.split(Presentation.decodeComment(oleComment), new String[]{"\r\n", "\n", "\r", "\n\r"}, 0);
    }

    Integer currentEnvironment = 0;
    ActivationCounter.getInstance();
    // currentEnvironment stays 0 unless the counter's state is 1. In that case it takes the state
    // read after verify, and an IllegalStateException from verify sets it back to 0.
    if (ActivationCounter.getState() == 1) {
      try {
        ActivationCounter.getInstance().verify();
        ActivationCounter.getInstance();
        currentEnvironment = ActivationCounter.getState();
      } catch (IllegalStateException e) {
        currentEnvironment = 0;
        CommonUtils.ignoreException(e);
      }
    }

    boolean docOpened = ImportRegistry.getCurrent() != null && ImportRegistry.getCurrent() instanceof NativeTextContext;
    // The readonly item is added only when a native text context is active or none is current, the
    // source comment read did not fail, and currentEnvironment is not 1.
    boolean firstTime = ((NativeTextContext.isActive() || !docOpened) && result[0] != ProcessingStatus.Failure && currentEnvironment != 1);

    if (firstTime) {
      SettingsElementData settingsData;
      // Without existing settings a new element is added through the adder; otherwise a fresh
      // SettingsElementData replaces the old one through the setter.
      if (settings.getSettings() == null) {
        settingsData = settings.getSettingsAdder().add();
      } else {
        settingsData = new SettingsElementData();
        settings.getSettingsSetter().set(settingsData);
      }

      addReadonlyItem(createConfigItemSet(settingsData), true);
    }

    settings.write(null, getWriter(), "document-settings");
    endWriting();
  }

  public DocumentSettingsHandler(ZipPackage zip, ContentReader reader) {
    super(zip, reader);
  }

  public DocumentSettingsHandler(ZipPackage zip, OdpSerializationContext context) {
    super(zip, context);
  }

  private ConfigItemSetElement createConfigItemSet(SettingsElementData settings) {
    ConfigItemSetElement configItemSet = settings.getConfigItemSetFactory().create();
    configItemSet.setName("ooo:configuration-settings");
    return configItemSet;
  }

  private void addReadonlyItem(ConfigItemSetElement configItemSetElement, boolean readonly) {
    ConfigItemElement configItemElement = (ConfigItemElement) configItemSetElement.getChildFactory().createElement("config-item").getElement();
    configItemElement.setName("LoadReadonly");
    configItemElement.setType(1);
    configItemElement.setValue(readonly ? "true" : "false");
  }
}
