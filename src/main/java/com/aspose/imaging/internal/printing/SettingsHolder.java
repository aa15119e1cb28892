/*
 * Event data carrying a PageSettings object that handlers can read or replace through setSettings.
 */
package com.aspose.imaging.internal.printing;

public class SettingsHolder extends PrintEventBase {

    private PageSettings settings;

    public SettingsHolder(PageSettings settings) {
        this.settings = settings;
    }

    public PageSettings getSettings() {
        return settings;
    }

    public void setSettings(PageSettings settings) {
        this.settings = settings;
    }

}
