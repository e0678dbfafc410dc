// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (not served by any registry): one answer.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
