/*
 * Hosts one items fragment for a SectionItem. startActivity passes the item in through the intent,
 * and onCreate chooses either a gallery or a menu list from the section's content type.
 */
package ru.quaretia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.braretro.BaseActivity;
import ru.quaretia.model.ContentType;
import ru.quaretia.model.SectionItem;

public class MenuItemsActivity extends BaseActivity {

    /**
     * Intent extra key under which the SectionItem is stored and read back as a Serializable.
     */
    protected static final String SECTION_ITEM_KEY = "SECTION_ITEM_KEY";

    public static void startActivity(Activity activity, SectionItem sectionGroup) {
        Intent intent = new Intent(activity, MenuItemsActivity.class);
        intent.putExtra(SECTION_ITEM_KEY, sectionGroup);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_items);

        // On recreation, the fragment manager restores the fragment it already holds, so adding
        // another here would stack two in the container.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            SectionItem sectionItem = (SectionItem) intent.getSerializableExtra(SECTION_ITEM_KEY);
            if (sectionItem == null) {
                // When no extra is present, it falls back to a section with id "1", an empty
                // second argument and the localized menu title.
                sectionItem = new SectionItem("1", "", getString(R.string.menu_menu));
            }
            Fragment itemsFragment = getItemsFragment(sectionItem);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, itemsFragment)
                    .commit();
        }
    }

    /**
     * Any content type other than CONTENT_TYPE_IMAGES gets the menu list; subclasses can override
     * this or the two factory methods below.
     */
    protected Fragment getItemsFragment(SectionItem sectionItem) {
        if (ContentType.CONTENT_TYPE_IMAGES == sectionItem.getContentType()) {
            return newGalleryItemsFragmentInstance(sectionItem);
        } else {
            return newMenuItemsFragmentInstance(sectionItem);
        }
    }

    protected Fragment newMenuItemsFragmentInstance(SectionItem parentGroup) {
        return MENU.INSTANCE.getFactory().newInstanceMenuItemsFragment(parentGroup);
    }

    protected Fragment newGalleryItemsFragmentInstance(SectionItem parentGroup) {
        return MENU.INSTANCE.getFactory().newInstanceGalleryItemsFragment(parentGroup);
    }
}
