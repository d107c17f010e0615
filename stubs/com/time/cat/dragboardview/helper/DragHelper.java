// Stand-in for DragBoardView's DragHelper (library not served): ties the column adapters to their
// board.
package com.time.cat.dragboardview.helper;

import com.time.cat.dragboardview.DragBoardView;

public class DragHelper {
    private final DragBoardView boardView;

    public DragHelper(DragBoardView boardView) {
        this.boardView = boardView;
    }
}
