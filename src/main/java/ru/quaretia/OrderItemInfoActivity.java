/*
 * Builds a pager of item cards from intent extras. putExtras stores the start index, a copy of the
 * item list and the basket flag. onCreate reads them back into mItems and isBasket, which the
 * adapter uses to build each page through newItemInfoFragmentInstance, the method subclasses
 * override. A card calls close to finish the activity.
 */
package ru.quaretia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.braretro.BaseActivity;
import ru.quaretia.fragments.orders.OrderItemInfoFragmentListener;
import ru.quaretia.model.BarMenuItem;

/**
 * Pages through the cards of a list of items, starting at startIndex. A card closes the screen
 * through OrderItemInfoFragmentListener.
 */
public class OrderItemInfoActivity extends BaseActivity implements OrderItemInfoFragmentListener {

    protected static final String START_INDEX_KEY = "START_INDEX_KEY";
    protected static final String ITEMS_KEY = "ITEMS_KEY";
    protected static final String IS_BASKET_KEY = "IS_BASKET_KEY";

    public static void startActivity(Activity activity, int startIndex, List<BarMenuItem> items, Boolean isBasket) {
        activity.startActivity(putExtras(new Intent(activity, OrderItemInfoActivity.class), startIndex, items, isBasket));
    }

    /**
     * Protected and static so subclasses such as MenuItemInfoActivity can build the same extras
     * and then add their own.
     */
    protected static Intent putExtras(Intent intent, int startIndex, List<BarMenuItem> items, Boolean isBasket) {
        intent.putExtra(START_INDEX_KEY, startIndex);
        // The copy gives a Serializable ArrayList whatever List type the caller passes, so the
        // items themselves must be serializable; onCreate casts back to ArrayList.
        intent.putExtra(ITEMS_KEY, new ArrayList<>(items));
        // The cast picks the Serializable overload, so a null flag is stored as null and is not
        // unboxed to the primitive boolean overload.
        intent.putExtra(IS_BASKET_KEY, (Serializable) isBasket);
        return intent;
    }

    protected ArrayList<BarMenuItem> mItems;
    protected Boolean isBasket;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item_info);
        setSupportActionBar(findViewById(R.id.app_toolbar));
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // Reads back the extras that putExtras stored; the ArrayList cast matches the copy made
        // there.
        mItems = (ArrayList<BarMenuItem>) intent.getSerializableExtra(ITEMS_KEY);
        isBasket = (Boolean) intent.getSerializableExtra(IS_BASKET_KEY);

        ViewPager pager = findViewById(R.id.pager);
        // Only the shown card is resumed, so it alone sets the toolbar.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Pages are built lazily by position, and isBasket, which may be null, is passed
                // on unchanged.
                return newItemInfoFragmentInstance(mItems.get(position), isBasket);
            }

            @Override
            public int getCount() {
                return mItems.size();
            }
        });
        // After recreation the pager restores its own page.
        if (savedInstanceState == null) {
            // Example: startIndex 3 with 5 items opens the fourth card at once, with no scroll
            // animation; a missing extra opens the first card.
            pager.setCurrentItem(intent.getIntExtra(START_INDEX_KEY, 0), false);
        }
    }

    protected Fragment newItemInfoFragmentInstance(BarMenuItem item, Boolean isBasket) {
        return MENU.INSTANCE.getFactory().newInstanceOrderItemInfoFragment(item, isBasket);
    }

    @Override
    public void close() {
        // Called by a card through OrderItemInfoFragmentListener.
        finish();
    }
}
