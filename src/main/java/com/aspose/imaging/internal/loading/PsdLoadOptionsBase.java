package com.aspose.imaging.internal.loading;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.internal.graphics.ImageDefaults;

/**
 * Base class for implementing PSD specific load options.
 */
public class PsdLoadOptionsBase extends LoadOptions {
    private boolean cacheEnabled = false;
    /**
     * Strict mode is on by default, so load exceptions are thrown unless this is set to false.
     */
    private boolean strictMode = true;
    private boolean skipMetadata = false;
    private String password;
    private boolean preview = false;
    /**
     * Not initialized here; the constructor sets it to false.
     */
    private boolean multiPage;

    /**
     * Indicates is cache enabled.
     */
    public boolean isCacheEnabled(){
        return cacheEnabled;
    }

    /**
     * Sets <value>true</value> to enable cache.
     */
    public void setCacheEnabled(boolean value){
        this.cacheEnabled = value;
    }

    /**
     * Gets the value indicating whether load exceptions are thrown.
     */
    public boolean isStrictMode(){
        return strictMode;
    }

    /**
     * Sets the value indicating whether load exceptions are thrown.
     */
    public void setStrictMode(boolean value){
        this.strictMode = value;
    }

    /**
     * Gets the value indicating whether to skip meta data.
     */
    public boolean isSkipMetadata(){
        return skipMetadata;
    }

    /**
     * Sets the value indicating whether to skip meta data.
     */
    public void setSkipMetadata(boolean value){
        this.skipMetadata = value;
    }

    /**
     * Gets source psd password.
     */
    public String getPassword(){
        return password;
    }

    /**
     * Sets source psd password.
     */
    public void setPassword(String value){
        // No check is made, so null or any other string is stored as given.
        this.password = value;
    }

    /**
     * Gets value indicating if only preview needs to be loaded for linked to smart object images.
     */
    public boolean isPreview(){
        return preview;
    }

    /**
     * Sets value indicating that preview needs to be loaded for linked to smart object images instead of
     * the actual image.
     */
    public void setPreview(boolean value){
        this.preview = value;
    }

    /**
     * Gets a value indicating whether all layers or only one layer should be loaded.
     */
    public boolean isMultiPage(){
        return multiPage;
    }

    /**
     * Sets a value indicating whether all layers or only one layer should be loaded.
     */
    public void setMultiPage(boolean value){
        this.multiPage = value;
    }
    /**
     * Initializes a new instance.
     */
    public PsdLoadOptionsBase() {
        // The password starts from the shared ImageDefaults instance rather than null. Each new
        // options object takes the default that is current when it is constructed.
        this.password = ImageDefaults.getInstance().getDefaultPassword();
        this.multiPage = false;
    }
}
