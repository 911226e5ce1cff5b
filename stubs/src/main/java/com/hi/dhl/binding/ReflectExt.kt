// Stand-in for the hi-dhl Binding library's reflection helpers (com.hi.dhl.binding), which no package
// registry serves here: find a generated view-binding class's static bind / inflate methods.
package com.hi.dhl.binding

import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Method

/**
 * The binding class's static `bind(View)`: it binds a view already inflated from the binding's layout.
 */
fun Class<*>.bindMethod(): Method = getMethod("bind", View::class.java)

/**
 * The binding class's static `inflate(LayoutInflater)`: it inflates the binding's layout with no parent.
 */
fun Class<*>.inflateMethod(): Method = getMethod("inflate", LayoutInflater::class.java)
