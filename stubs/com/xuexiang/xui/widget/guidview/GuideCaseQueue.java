// Stand-in for XUI's GuideCaseQueue (library not served): shows GuideCaseViews one after another,
// the next when the previous is closed.
package com.xuexiang.xui.widget.guidview;

import java.util.LinkedList;
import java.util.Queue;

public class GuideCaseQueue {
    private final Queue<GuideCaseView> queue = new LinkedList<>();

    // One more guide at the end of the queue.
    public GuideCaseQueue add(GuideCaseView view) {
        queue.add(view);
        return this;
    }

    // Shows the guides in order.
    public void show() {
        GuideCaseView next = queue.poll();
        if (next != null) {
            next.show(this::show);
        }
    }
}
