/*
 * Holds a single permission-name string constant, exposed as Manifest.permission.C2D_MESSAGE.
 */
package com.bridevan.fishing;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zoomey.pool.permission.C2D_MESSAGE";
    }
}
