// Stand-in for the hi-dhl Binding library's fragment shortcut (com.hi.dhl.binding), which no package
// registry serves here.
package com.hi.dhl.binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * `val binding: XBinding by viewbind()`: a FragmentViewBinding for the property's binding type.
 */
inline fun <reified T : ViewBinding> Fragment.viewbind(): FragmentViewBinding<T> =
    FragmentViewBinding(T::class.java, this)
