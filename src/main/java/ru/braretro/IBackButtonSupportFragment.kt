package ru.braretro

/**
 * A fragment that wants Back before its activity.
 */
interface IBackButtonSupportFragment {
    /**
     * True when the fragment handled the press, so the activity does nothing more.
     */
    fun onBackPressed(): Boolean
}
