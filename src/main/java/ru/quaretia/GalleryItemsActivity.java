/*
 * Opens the images of a section. startActivity stores the SectionItem under the inherited
 * SECTION_ITEM_KEY. getItemsFragment takes this screen's fragment for a section from the factory
 * on MENU.INSTANCE.
 */
package ru.quaretia;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.quaretia.model.SectionItem;

/**
 * The images of one section.
 */
public class GalleryItemsActivity extends MenuItemsActivity {

    public static void startActivity(Activity activity, SectionItem sectionGroup) {
        Intent intent = new Intent(activity, GalleryItemsActivity.class);
        intent.putExtra(SECTION_ITEM_KEY, sectionGroup);
        activity.startActivity(intent);
    }

    @Override
    protected Fragment getItemsFragment(SectionItem sectionItem) {
        // The factory decides which fragment class shows the images.
        return MENU.INSTANCE.getFactory().newInstanceGalleryItemsFragment(sectionItem);
    }
}
