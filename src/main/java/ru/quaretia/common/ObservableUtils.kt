package ru.quaretia.common

import io.reactivex.Observable

object ObservableUtils {
    /**
     * Runs func once for each subscriber and emits its result. RxJava cannot emit null, so a null
     * or Unit result is emitted as Unit.
     */
    fun makeObservable(func: () -> Any?): Observable<Any> = Observable.fromCallable { func() ?: Unit }
}
