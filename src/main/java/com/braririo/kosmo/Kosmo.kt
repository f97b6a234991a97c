package com.braririo.kosmo

fun String?.isNotEmptyKosmo(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isNotEmptyKosmo(): Boolean = !isNullOrEmpty()

/**
 * The value when this is true, else null.
 */
fun <T> Boolean.then(value: T): T? = if (this) value else null
