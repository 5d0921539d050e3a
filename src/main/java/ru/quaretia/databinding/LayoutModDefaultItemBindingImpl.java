package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * layout_mod_default_item, as the menu library's mapper names it: the app's binding of the same layout and variables.
 */
public class LayoutModDefaultItemBindingImpl extends ru.selvavio.databinding.LayoutModDefaultItemBindingImpl {
    public LayoutModDefaultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
