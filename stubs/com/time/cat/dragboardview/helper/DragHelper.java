// Stand-in for DragBoardView's DragHelper (library not served): the app makes one per board and
// hands it to the column adapters; this stand-in's board needs no drag state from it.
package com.time.cat.dragboardview.helper;

import com.time.cat.dragboardview.DragBoardView;

public class DragHelper {
    public DragHelper(DragBoardView boardView) {
    }
}
