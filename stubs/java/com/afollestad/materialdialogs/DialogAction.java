/*
 * Stand-in for com.afollestad.materialdialogs.DialogAction of material-dialogs 0.9.6.0 (that library is built on
 * the pre-AndroidX support library and cannot load beside AndroidX). Only what the app uses.
 */
package com.afollestad.materialdialogs;

/** The button a SingleButtonCallback was called for. */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
