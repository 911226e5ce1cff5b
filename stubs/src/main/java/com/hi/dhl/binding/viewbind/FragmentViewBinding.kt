// Stand-in for the hi-dhl Binding library's FragmentViewBinding (com.hi.dhl.binding.viewbind), which no
// package registry serves here: a property delegate that gives a fragment's view binding, inflating it
// when the fragment has no view yet (the fragment then uses its root as its view).
package com.hi.dhl.binding.viewbind

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.bindMethod
import com.hi.dhl.binding.inflateMethod
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    classes: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private val bindView = classes.bindMethod()
    private val inflateView = classes.inflateMethod()
    private var viewBinding: T? = null
    private var watchingViews = false

    /**
     * Reads before the fragment has a view (in onCreateView) inflate the binding with the
     * fragment's layout inflater; reads after it bind that view. The binding is kept until the
     * fragment's view is destroyed, and made anew for the next view.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val view = fragment.view
        val binding = if (view == null) {
            inflateView.invoke(null, fragment.layoutInflater) as T
        } else {
            bindView.invoke(null, view) as T
        }
        viewBinding = binding
        watchViewLifecycles()
        return binding
    }

    private fun watchViewLifecycles() {
        if (watchingViews) return
        watchingViews = true
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner: LifecycleOwner? ->
            owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) viewBinding = null
            })
        }
    }
}
