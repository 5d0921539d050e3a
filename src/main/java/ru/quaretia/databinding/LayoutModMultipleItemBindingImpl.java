package ru.quaretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * layout_mod_multiple_item, as the menu library's mapper names it: the app's binding of the same layout and variables.
 */
public class LayoutModMultipleItemBindingImpl extends ru.selvavio.databinding.LayoutModMultipleItemBindingImpl {
    public LayoutModMultipleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
