/*
 * Launches the order version of the section items screen and takes its content fragment from the
 * shared MENU factory.
 */
package ru.quaretia;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.quaretia.model.SectionItem;

/**
 * Order items of one section, from the factory's order screens.
 */
public class OrderItemsActivity extends MenuItemsActivity {

    public static void startActivity(Activity activity, SectionItem sectionGroup) {
        Intent intent = new Intent(activity, OrderItemsActivity.class);
        intent.putExtra(SECTION_ITEM_KEY, sectionGroup);
        activity.startActivity(intent);
    }

    @Override
    protected Fragment getItemsFragment(SectionItem sectionItem) {
        // Called with the section; the order-items fragment comes from the factory instead of
        // being built here.
        return MENU.INSTANCE.getFactory().newInstanceOrderItemsFragment(sectionItem);
    }
}
