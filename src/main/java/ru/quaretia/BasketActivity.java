package ru.quaretia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ru.braretro.BaseActivity;

public class BasketActivity extends BaseActivity {

    protected static final String BASKET_OPTIONS_TAG = "BASKET_OPTIONS_TAG";

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BasketActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);

        Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This runs only on first creation. After recreation the fragment manager restores both
        // fragments, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, newBasketMenuItemsFragmentInstance())
                    .add(newBasketOptionsItemFragmentInstance(), BASKET_OPTIONS_TAG)
                    .commit();
        }
    }

    /**
     * Fragments come from the factory on MENU.INSTANCE, so the app's own basket screens are used.
     */
    protected Fragment newBasketMenuItemsFragmentInstance() {
        return MENU.INSTANCE.getFactory().newInstanceBasketMenuItemsFragment();
    }

    protected Fragment newBasketOptionsItemFragmentInstance() {
        return MENU.INSTANCE.getFactory().newInstanceBasketOptionsItemFragment();
    }
}
