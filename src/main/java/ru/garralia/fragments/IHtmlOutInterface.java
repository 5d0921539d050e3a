package ru.garralia.fragments;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Pair;

import java.util.List;

/**
 * The browser fragment as HtmlOutInterface sees it: the fields of the page's form arrive in
 * saveFormValues, on the UI thread.
 */
public interface IHtmlOutInterface {
    Activity getActivity();

    Context getContext();

    void saveFormValues(List<Pair<String, String>> formData);
}
