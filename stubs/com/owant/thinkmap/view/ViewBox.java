// Stand-in for ThinkMap's ViewBox (library not served): the bounds of the laid-out tree.
package com.owant.thinkmap.view;

public class ViewBox {
    public int top;
    public int left;
    public int right;
    public int bottom;

    public void clear() {
        top = 0;
        left = 0;
        right = 0;
        bottom = 0;
    }
}
