// Stand-in for XUI's Badge (library not served): settings of a number badge drawn over a target view.
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {
    // Where on the target the badge sits (a Gravity value).
    Badge setBadgeGravity(int gravity);

    // Text size, in sp when isSpValue else in pixels.
    Badge setBadgeTextSize(float size, boolean isSpValue);

    // The number shown (hidden for 0).
    Badge setBadgeNumber(int number);

    // Distance from the target's edges, in dp when isDpValue else in pixels.
    Badge setGravityOffset(float offset, boolean isDpValue);
}
