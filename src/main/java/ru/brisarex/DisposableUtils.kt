@file:JvmName("DisposableUtils")

package ru.brisarex

import io.reactivex.disposables.Disposable

/**
 * Disposes unless already disposed; an error while disposing is ignored.
 */
@JvmName("safelyDisposeExt")
fun Disposable.safelyDispose() {
    try {
        if (!isDisposed) dispose()
    } catch (ignored: Throwable) {
    }
}

fun safelyDispose(disposable: Disposable) = disposable.safelyDispose()
