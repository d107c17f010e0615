// Stand-in for XUI's XUISimplePopup (library not served): a popup list of AdapterItem titles shown
// below an anchor view; a tap reports the item and closes the popup.
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.adapter.simple.AdapterItem;

public class XUISimplePopup<T> {
    private final Context context;
    private final ArrayAdapter<AdapterItem> adapter;
    private PopupWindow popupWindow;

    public XUISimplePopup(Context context, AdapterItem[] items) {
        this.context = context;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
    }

    // Builds the popup list; a tapped item goes to the listener.
    public XUISimplePopup<T> create(OnPopupItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(listView, (int) (160 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onItemClick(adapter, adapter.getItem(position), position);
            }
        });
        return this;
    }

    // Shows the popup below the anchor view.
    public void showDown(View anchor) {
        if (popupWindow == null) {
            create(null);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnPopupItemClickListener {
        void onItemClick(ArrayAdapter<AdapterItem> adapter, AdapterItem item, int position);
    }
}
