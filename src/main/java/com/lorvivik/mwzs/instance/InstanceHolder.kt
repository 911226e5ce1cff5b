/*
 * Declares an empty singleton object with no members or state.
 */
package com.lorvivik.mwzs.instance

object InstanceHolder {
}
