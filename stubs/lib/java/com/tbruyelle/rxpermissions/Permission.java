// Stand-in for RxPermissions 0.9 (com.tbruyelle, not served here): the answer for one requested permission.
package com.tbruyelle.rxpermissions;

/**
 * Lacks the library's shouldShowRequestPermissionRationale field.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
