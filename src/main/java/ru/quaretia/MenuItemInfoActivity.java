/*
 * Reuses the pager and extras of OrderItemInfoActivity and adds a title. startActivity builds the
 * intent through putExtras, then adds TITLE_KEY. onCreate sets that title after the base class has
 * built the pager. newItemInfoFragmentInstance puts the menu item info fragment from the MENU
 * factory on each page.
 */
package ru.quaretia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import ru.quaretia.model.BarMenuItem;

/**
 * Pages through the info screens of a list of items under one title.
 */
public class MenuItemInfoActivity extends OrderItemInfoActivity {

    protected static final String TITLE_KEY = "TITLE_KEY";

    public static void startActivity(Activity activity, String title, int startIndex, List<BarMenuItem> items, Boolean isBasket) {
        Intent intent = putExtras(new Intent(activity, MenuItemInfoActivity.class), startIndex, items, isBasket);
        intent.putExtra(TITLE_KEY, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, where the action bar is set up; a missing title extra gives
        // null.
        setTitle(getIntent().getStringExtra(TITLE_KEY));
    }

    @Override
    protected Fragment newItemInfoFragmentInstance(BarMenuItem item, Boolean isBasket) {
        return MENU.INSTANCE.getFactory().newInstanceMenuItemInfoFragment(item, isBasket);
    }
}
