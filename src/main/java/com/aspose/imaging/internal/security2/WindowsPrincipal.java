/*
 * Answers role-membership questions for a WindowsIdentity. On Windows, isInRole compares the
 * normalized role name with the normalized group names of the identity's token, which are fetched
 * on the first call and kept for later ones; on other systems it defers to hasAccountName.
 * isBuiltinRole turns a role number into a BUILTIN group name, and isRoleMember chooses between
 * that and, off Windows, the "root" role, so both end in isInRole.
 */
package com.aspose.imaging.internal.security2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.enums.ValueConverter;

public class WindowsPrincipal implements Principal {

    private WindowsIdentity identity;
    private String groupNames[];

    public WindowsPrincipal(WindowsIdentity ntIdentity) {
        if (ntIdentity == null)
            throw new ArgumentNullException("ntIdentity");

        identity = ntIdentity;
    }

    @Override
    public Identity getIdentity() {
        return identity;
    }

    public boolean isBuiltinRole(int role) {
        // Throws off Windows, which is why isRoleMember checks the platform before calling this.
        if (!SystemEnvironment.isWindows)
            throw new NotImplementedException();

        String rolename = null;
        switch (role)
        {
            case 0x224:
                rolename = "BUILTIN\\Account Operators";
                break;
            case 0x220:
                rolename = "BUILTIN\\Administrators";
                break;
            case 0x227:
                rolename = "BUILTIN\\Backup Operators";
                break;
            case 0x222:
                rolename = "BUILTIN\\Guests";
                break;
            case 0x223:
                rolename = "BUILTIN\\Power Users";
                break;
            case 0x226:
                rolename = "BUILTIN\\Print Operators";
                break;
            case 0x228:
                rolename = "BUILTIN\\Replicator";
                break;
            case 0x225:
                rolename = "BUILTIN\\System Operators";
                break;
            case 0x221:
                rolename = "BUILTIN\\Users";
                break;
            // Any number outside the listed ones returns false without looking at groups.
            default:
                return false;
        }
        return isInRole(rolename);
    }

    @Override
    public boolean isInRole(String role) {
        // A null role is treated as not held rather than raising an error.
        if (role == null)
            return false;

        if (!SystemEnvironment.isWindows)
            return WindowsPrincipal.hasAccountName(getAccountToken(), role);

        // Group names are looked up once per instance, so group changes after the first call are
        // not seen.
        if (groupNames == null) {
           groupNames = WindowsIdentity.getGroupNames(getAccountToken());
        }

        // Both the role and each group go through the same normalize helper, so what counts as a
        // match depends on what that helper folds; null entries are skipped.
        role = StringUtils2.normalize(role);

        for (String group : groupNames) {
            if (group == null)
                continue;

            if (StringUtils2.areEqual(role, StringUtils2.normalize(group)))
                return true;
        }
        return false;
    }

    public boolean isRoleMember(int val) {
        // Off Windows only 0x220 is answered, by checking the "root" role; every other number
        // gives false.
        if (!SystemEnvironment.isWindows) {
            switch (val) {
                case 0x220:
                    return isInRole("root");
                default:
                    return false;
            }
        }

        return isBuiltinRole(val);
    }

    public boolean isMember(Vector2 ntSid) {
        throw new NotImplementedException();
    }

    private CacheLocker getAccountToken() {
        // The identity field is always the WindowsIdentity passed to the constructor, so its token
        // is what group lookups use.
        return ValueConverter.tryCast(identity, WindowsIdentity.class).getToken();
    }

    private static boolean sameToken(CacheLocker lhs, CacheLocker rhs) {
        throw new NotImplementedException();
    }

    private static boolean hasAccountName(CacheLocker token, String rolename) {
        throw new NotImplementedException();
    }
}
