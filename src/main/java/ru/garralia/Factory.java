package ru.garralia;

/**
 * The browser module's screen factory, handed to BROWSER.init as ru.quaretia.Factory is handed to
 * MENU.init. The module asks it for nothing yet.
 */
@SuppressWarnings("unused")
public class Factory {
}
