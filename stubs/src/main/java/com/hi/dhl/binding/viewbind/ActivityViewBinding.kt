// Stand-in for the hi-dhl Binding library's ActivityViewBinding (com.hi.dhl.binding.viewbind), which no
// package registry serves here: a property delegate that inflates an activity's view binding and makes
// its root the activity's content.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.inflateMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(
    classes: Class<T>,
    private val activity: Activity
) : ReadOnlyProperty<Activity, T> {

    private val inflateView = classes.inflateMethod()
    private var viewBinding: T? = null

    /**
     * The first read inflates the binding with the activity's layout inflater and calls
     * setContentView with its root; later reads give the same binding.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val binding = inflateView.invoke(null, activity.layoutInflater) as T
        activity.setContentView(binding.root)
        viewBinding = binding
        return binding
    }
}
