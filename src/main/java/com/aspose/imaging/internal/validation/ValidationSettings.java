/*
 * Holds two certificate stores, a policy, a revocation flag and mode, options, verification flags
 * and a profile. The constructor and resetDefaults give every field its default. They replace the
 * stores and the policy with new objects, but write the defaults into the existing options and
 * profile objects.
 */
package com.aspose.imaging.internal.validation;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.certificates.CertificateStore;
import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.DateTimeValue;

public final class ValidationSettings {

    private CertificateStore trustStore;
    private CertificateStore intermediateStore;
    private IntPoint policy;
    private int revocationFlag;
    private int revocationMode;
    private DateTimeParser options = new DateTimeParser();
    private int verificationFlags;
    private DateTimeValue profile = new DateTimeValue();

    public ValidationSettings() {
        resetDefaults();
    }

    public CertificateStore getTrustStore() {
        return trustStore;
    }

    public CertificateStore getIntermediateStore() {
        return intermediateStore;
    }

    public IntPoint getPolicy() {
        return policy;
    }

    public int getRevocationFlag() {
        return revocationFlag;
    }

    public void setRevocationFlag(int flag) {
        // Values 0 to 2 are accepted; anything else throws and leaves the old value in place.
        if (flag < 0 || flag > 2) {
            throw new ArgumentException("RevocationFlag");
        }
        revocationFlag = flag;
    }

    public int getRevocationMode() {
        return revocationMode;
    }

    public void setRevocationMode(int mode) {
        if (mode < 0 || mode > 2) {
            throw new ArgumentException("RevocationMode");
        }
        revocationMode = mode;
    }

    public DateTimeParser getOptions() {
        return options;
    }

    /**
     * Calls the argument's copyTo with the held options object; the argument must not be null.
     */
    public void copyOptionsTo(DateTimeParser value) {
        value.copyTo(options);
    }

    public int getVerificationFlags() {
        return verificationFlags;
    }

    public void setVerificationFlags(int flags) {
        // only the lowest twelve flag bits are accepted
        if ((flags | 0xfff) != 4095) {
            throw new ArgumentException("VerificationFlags");
        } else {
            verificationFlags = flags;
        }
    }

    public DateTimeValue getProfile() {
        return profile;
    }

    public void copyProfileTo(DateTimeValue value) {
        value.copyTo(profile);
    }

    public void resetDefaults() {
        trustStore = new CertificateStore();
        intermediateStore = new CertificateStore();
        policy = new IntPoint();
        revocationFlag = 2;
        revocationMode = 1;
        // The options field keeps its identity here, so a reference obtained from getOptions stays
        // tied to these settings across resets, unlike the stores and the policy.
        DateTimeParser.defaultValue.copyTo(options);
        verificationFlags = 0;
        DateTimeValue.getDefault().copyTo(profile);
    }
}
