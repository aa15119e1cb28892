/*
 * Keeps two boolean bullet overrides, hard color and hard font, for one paragraph format. After a
 * setter really changes either value, it fires that format's change notifier, but only when the
 * format is a PVIObject.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.events2.TypeChecks;

class ParagraphBulletFlags extends PropertiesBase {
    private IParagraphFormat paragraphFormat;

public ParagraphBulletFlags(IParagraphFormat paragraphFormat)
        {
            this.paragraphFormat = paragraphFormat;
        }
        private boolean bulletHardColor;

public final boolean getBulletHardColor()
        {
            return this.bulletHardColor;
        }

public final void setBulletHardColor(boolean value)
        {
            // Equal values return early, so setting the current value again sends no notification.
            if (!CommonUtils.objectsEqual(this.bulletHardColor, value))
            {
                this.bulletHardColor = value;
                notifyParent();
            }
        }
        private boolean bulletHardFont;

final boolean getBulletHardFont()
        {
            return this.bulletHardFont;
        }

final void setBulletHardFont(boolean value)
        {
            if (!CommonUtils.objectsEqual(this.bulletHardFont, value))
            {
                this.bulletHardFont = value;
                notifyParent();
            }
        }

private void notifyParent()
        {
            // Other kinds of format still get the new flag value; they just receive no
            // notification.
            if (TypeChecks.isInstance(paragraphFormat , PVIObject.class))
            {
                ((PVIObject)((paragraphFormat instanceof PVIObject) ? paragraphFormat : null)).getChangeNotifier().notifyChanged();
            }
        }
}
