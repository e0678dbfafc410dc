@file:JvmName("LifeOnMain")

package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

/*
 * Stand-in for RxLife's Kotlin calls (com.rxjava.rxlife.lifeOnMain): the Observable's subscription ends with the owner,
 * the scope or the view, and delivers on the main thread.
 */

fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = `as`(RxLife.asOnMain(owner))

fun <T> Observable<T>.lifeOnMain(scope: Scope): ObservableLife<T> = `as`(RxLife.asOnMain(scope))

@JvmName("lifeOnMainOf")
fun <T> lifeOnMain(observable: Observable<T>, owner: LifecycleOwner): ObservableLife<T> = observable.lifeOnMain(owner)

fun <T> lifeOnMain(observable: Observable<T>, view: View, ignoreAttach: Boolean): ObservableLife<T> =
    observable.`as`(RxLife.asOnMain(view, ignoreAttach))
