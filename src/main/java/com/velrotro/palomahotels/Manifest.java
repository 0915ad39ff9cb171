/*
 * Holds the app's maps receive permission name as a constant.
 */
package com.velrotro.palomahotels;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.velrotro.palomahotels.permission.MAPS_RECEIVE";
    }
}
