package ru.brisarex.interfaces

/**
 * The app's toast, handed to the library modules (MENU, BROWSER) at start. No module shows one
 * through it yet, so it declares nothing.
 */
interface IToast
