/*
 * Hosts the banners fragment inside a list row through the host fragment's fragment manager. It
 * finds the row's container by tag, gives it the id shared in the companion, and replaces whatever
 * is in it under the tag "banners_fragment". createViewDataBinding returns null, so the holder
 * creates no data binding.
 */
package ru.selvavio.menu

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.brisarex.views.ViewIdGenerator

class BannersViewHolder(val hostFragment: Fragment, val view: View): RecyclerBindingAdapter.BindingHolder(view) {
    var container: FrameLayout? = null

    override fun createViewDataBinding(v: View): ViewDataBinding? {
        return null
    }

    fun addFragment(fragment: Fragment) {
        val manager = hostFragment.fragmentManager
        val transaction = manager?.beginTransaction()
        val oldFragment = hostFragment.fragmentManager?.findFragmentByTag("banners_fragment")

        container = view.findViewWithTag("fragmentContainer")
        // Every holder shares prevId. When a new row's container takes over the id, the fragment
        // already tagged is removed so it does not stay in the old container.
        if (container!!.id != prevId) {
            container!!.id = prevId //Reuse the shared container id
            if (oldFragment != null && transaction != null) {
                transaction.remove(oldFragment)
            }
        }
        try {
            transaction?.replace(container!!.id, fragment, "banners_fragment")
            // Commits even after state was saved; a failing transaction is logged instead of
            // thrown.
            transaction?.commitAllowingStateLoss()
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
        }
    }

    companion object {
        private const val TAG = "BannersViewHolder"
        /**
         * Generated once for the class and shared by all holders.
         */
        val prevId = ViewIdGenerator.generateViewId()
    }
}
