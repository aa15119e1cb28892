/*
 * Carries the encryption settings: user and owner passwords, a permission bit set and an
 * encryption mode. StandardSecurityHandler reads them in its constructor. It treats a null or
 * empty password as absent and accepts only the Rc4KeyLength constants as the mode.
 */
package com.aspose.imaging.internal.pdf;

public class EncryptionInfo {
    private int encryptionMode;
    private int permissions;
    private String userPassword;
    private String ownerPassword;

    /**
     * The argument order differs from the field order: passwords come first, then permissions,
     * then mode.
     */
    public EncryptionInfo(String userPassword, String ownerPassword, int permissions, int encryptionMode){
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.permissions = permissions;
        this.encryptionMode = encryptionMode;
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public void setUserPassword(String value) {
        this.userPassword = value;
    }

    public String getOwnerPassword() {
        return this.ownerPassword;
    }

    public void setOwnerPassword(String value) {
        this.ownerPassword = value;
    }

    public int getPermissions() {
        return this.permissions;
    }

    public void setPermissions(int value) {
        this.permissions = value;
    }

    public int getEncryptionMode() {
        return this.encryptionMode;
    }

    public void setEncryptionMode(int value) {
        this.encryptionMode = value;
    }
}
