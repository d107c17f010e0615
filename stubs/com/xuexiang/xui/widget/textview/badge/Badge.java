// Stand-in for XUI's Badge (library not served): settings of a number badge drawn over a target view.
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {
    // setBadgeGravity: where on the target the badge sits (a Gravity value).
    Badge b(int gravity);

    // setBadgeTextSize: text size, in sp when isSpValue else in pixels.
    Badge b(float size, boolean isSpValue);

    // setBadgeNumber: the number shown (hidden for 0).
    Badge c(int number);

    // setGravityOffset: distance from the target's edges, in dp when isDpValue else in pixels.
    Badge c(float offset, boolean isDpValue);
}
