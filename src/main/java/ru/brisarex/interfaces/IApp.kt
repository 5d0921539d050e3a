package ru.brisarex.interfaces

import io.reactivex.disposables.Disposable

/**
 * The application as the library modules see it.
 */
interface IApp {
    /**
     * Keeps a subscription for the lifetime of the application.
     */
    fun addToDisposable(disposable: Disposable?)
}
