/*
 * Defines the sentinel id -1 that Long.isIdInvalid checks for.
 */
package com.telmevik.secure.common

object DBConstants {
    const val ID_INVALID: Long = -1
}
