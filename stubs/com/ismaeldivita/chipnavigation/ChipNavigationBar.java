/*
 * Stand-in for the ChipNavigationBar library, which no registry serves here: one item for each entry of
 * the menu that app:cnb_menuResource names; a tap selects it and tells the listener.
 */
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class ChipNavigationBar extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    private OnItemSelectedListener listener;

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "cnb_menuResource", 0));
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Each item is a plain title-only text view with a gray selected background, unlike
            // the library, whose chips show the menu icon and reveal the title only when selected.
            TextView chip = new TextView(context);
            chip.setId(menu.getItem(i).getItemId());
            chip.setText(menu.getItem(i).getTitle());
            chip.setOnClickListener(v -> {
                setItemSelected(v.getId(), true);
                if (listener != null) {
                    listener.onItemSelected(v.getId());
                }
            });
            addView(chip, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setItemSelected(int id, boolean isSelected) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView chip = (TextView) getChildAt(i);
            if (chip.getId() == id || isSelected) {
                chip.setSelected(chip.getId() == id && isSelected);
                chip.setBackgroundColor(chip.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
