/*
 * Stand-in for com.afollestad.materialdialogs.MaterialDialog of material-dialogs 0.9.6.0 (that library is built on
 * the pre-AndroidX support library and cannot load beside AndroidX; newer versions have no Builder). Only the members
 * the app calls, on android.app.AlertDialog.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class MaterialDialog extends AlertDialog {

    protected final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        if (builder.customView != null) {
            setView(builder.customView);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        setOnCancelListener(builder.cancelListener);
        setOnDismissListener(builder.dismissListener);
    }

    /** The buttons exist once the dialog is created: their clicks go to the callbacks, closing only with autoDismiss. */
    @Override
    protected void onStart() {
        super.onStart();
        bindButton(BUTTON_POSITIVE, DialogAction.POSITIVE, builder.onPositiveCallback, builder.positiveColor);
        bindButton(BUTTON_NEGATIVE, DialogAction.NEGATIVE, builder.onNegativeCallback, builder.negativeColor);
    }

    private void bindButton(int which, DialogAction action, SingleButtonCallback callback, int color) {
        Button button = getButton(which);
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        if (builder.mediumFont != null) {
            button.setTypeface(builder.mediumFont);
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        });
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        View customView;
        CharSequence positiveText;
        CharSequence negativeText;
        int positiveColor;
        int negativeColor;
        boolean autoDismiss = true;
        Typeface mediumFont;
        SingleButtonCallback onPositiveCallback;
        SingleButtonCallback onNegativeCallback;
        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnDismissListener dismissListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Font files are looked up under assets/fonts/, as the library does; one that can't be read stays null.
         * The medium font goes to the buttons; the regular one is for content, which here is the caller's own view.
         */
        public Builder typeface(String medium, String regular) {
            this.mediumFont = loadTypeface(medium);
            return this;
        }

        private Typeface loadTypeface(String name) {
            if (name == null) {
                return null;
            }
            try {
                return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (RuntimeException e) {
                return null;
            }
        }

        /**
         * wrapInScrollView is ignored in this stub and the view is set as it is, while
         * material-dialogs puts the view inside a ScrollView when the flag is true.
         */
        public Builder customView(@NonNull View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColorRes(@ColorRes int colorRes) {
            this.positiveColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder negativeColorRes(@ColorRes int colorRes) {
            this.negativeColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder cancelListener(@NonNull DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
