package ru.selvavio.fragments

/**
 * Implemented by the activity that hosts an ItemsDialogFragment; gets the tapped row.
 */
interface OnItemSelectedListener {
    fun onItemSelected(position: Int, item: CharSequence, requestId: Int)
}
