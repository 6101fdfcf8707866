// Stand-in for the FlycoTabLayout library (not served here): only the members this app calls.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource id, 0 for none. */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
