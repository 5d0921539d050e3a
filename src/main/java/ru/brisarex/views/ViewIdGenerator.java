package ru.brisarex.views;

import android.view.View;

@SuppressWarnings("unused")
public class ViewIdGenerator {
    /**
     * A view id that clashes with no other generated id nor with the ids aapt gives.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
