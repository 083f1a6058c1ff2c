/*
 * Stand-in for the RxPermissions library's Permission (com.tbruyelle.rxpermissions2): one permission's
 * name and whether it was granted, as emitted by RxPermissions.requestEach.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
