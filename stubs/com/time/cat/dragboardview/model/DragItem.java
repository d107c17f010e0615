// Stand-in for DragBoardView's DragItem (library not served): marker type of a card in a column.
package com.time.cat.dragboardview.model;

public interface DragItem {
}
