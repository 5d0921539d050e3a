// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_others
// (the compiler plugin does not work with Kotlin 2.x): only the views OthersFragment uses, found
// in the fragment's view by id.
package kotlinx.android.synthetic.main.fragment_others

import android.view.View
import androidx.fragment.app.Fragment
import ru.selvavio.R

val Fragment.about_view: View get() = requireView().findViewById<View>(R.id.about_view)!!
val Fragment.feedback_view: View get() = requireView().findViewById<View>(R.id.feedback_view)!!
val Fragment.delivery_view: View get() = requireView().findViewById<View>(R.id.delivery_view)!!
val Fragment.share_view: View get() = requireView().findViewById<View>(R.id.share_view)!!
val Fragment.rate_view: View get() = requireView().findViewById<View>(R.id.rate_view)!!
val Fragment.privacy_view: View get() = requireView().findViewById<View>(R.id.privacy_view)!!
