// Stand-in for DragBoardView's DragColumn (library not served): a board column and its cards.
package com.time.cat.dragboardview.model;

import java.util.List;

public interface DragColumn {
    List<DragItem> getItemList();
}
