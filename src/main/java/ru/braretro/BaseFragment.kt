/*
 * Base fragment that keeps a random numeric ID and a title across recreation and changes the host
 * activity's toolbar. onCreate restores both values from saved state, or the title from arguments,
 * and onSaveInstanceState writes them back under the same keys. The toolbar helpers look up
 * R.id.app_toolbar in the activity and do nothing when there is no activity or no such view.
 */
package ru.braretro

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * Простой фрагмент для возможности сохранения своих настроек
 */
@Suppress("ImplicitNullableNothingType")
abstract class BaseFragment : Fragment() {

    companion object {
        const val TITLE_KEY = "TITLE_KEY"
        private const val ID_KEY = "ID_KEY"
    }

    /**
     * Gets a fresh random value at construction, and onCreate overwrites it with the saved one, so
     * it stays the same for one fragment across recreation.
     */
    var ID: Int = createFragmentId()
    open var fragmentTitle: String? = null

    open val homeAsUpIndicatorIconResId: Int?
        @DrawableRes
        get() = null

    open val uniqueName: String
        get() = BaseFragment::class.java.name + "_" + ID

    protected val fontPath: String
        get() = getString(R.string.app_actionbar_font)

    /**
     * Keeps the low 16 bits of a random UUID hash, which gives 0 to 65535; a hash of 0x12345678
     * yields 0x5678, which is 22136. Two fragments can therefore share an ID.
     */
    protected fun createFragmentId(): Int {
        return UUID.randomUUID().hashCode() and 0xFFFF
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //noinspection ConstantConditions
        if (savedInstanceState != null) {
            // Saved state takes priority over arguments, and each value falls back to the current
            // one when its key is absent.
            ID = savedInstanceState.getInt(ID_KEY, ID)
            fragmentTitle = savedInstanceState.getString(TITLE_KEY, fragmentTitle)
        } else {
            val bundle = arguments
            // A missing bundle, a missing key or a null value leaves the title as it was before
            // onCreate.
            fragmentTitle = if (bundle == null) fragmentTitle else bundle.getString(TITLE_KEY, fragmentTitle)
                ?: fragmentTitle
        }
    }

    open fun setTitle(title: String) {
        activity?.title = title
    }

    val supportActionBar: ActionBar?
        get() = if (activity is AppCompatActivity) (activity as AppCompatActivity?)?.supportActionBar else null

    val actionBar: android.app.ActionBar?
        get() {
            return activity?.actionBar
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ID_KEY, ID)
        outState.putString(TITLE_KEY, fragmentTitle)
    }

    protected fun setHomeAsUpIndicator(@DrawableRes drawableResId: Int) {
        if (supportActionBar != null) {
            supportActionBar?.setHomeAsUpIndicator(drawableResId)
            // When the activity implements ICustomHomeAsUpIndicator, each ImageView child of the
            // toolbar is passed to customize(), so the activity can restyle the up icon.
            if (activity is ICustomHomeAsUpIndicator) {
                val toolbar = activity?.findViewById<Toolbar>(R.id.app_toolbar)
                for (i in 0..(toolbar?.childCount ?: 0)) {
                    val v = toolbar?.getChildAt(i)
                    if (v is ImageView) {
                        (activity as ICustomHomeAsUpIndicator?)?.customize(v)
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Platform action bars only accept setHomeAsUpIndicator from API 18, hence the version
            // check.
            actionBar?.setHomeAsUpIndicator(drawableResId)
        }
    }

    protected fun setSupportActionBarText(text: CharSequence?) {
        activity
            ?.findViewById<Toolbar>(R.id.app_toolbar)
            ?.findViewById<TextView>(android.R.id.title)
            ?.text = text
    }

    protected fun setSupportActionBarText(@StringRes textResId: Int) {
        activity
            ?.findViewById<Toolbar>(R.id.app_toolbar)
            ?.findViewById<TextView>(android.R.id.title)
            ?.setText(textResId)

    }

    @SuppressLint("SwitchIntDef")
    protected fun setSupportActionIcon(@DrawableRes resId: Int?) {
        val iconElement = activity?.findViewById<Toolbar>(R.id.app_toolbar)?.findViewById<ImageView>(android.R.id.icon)

        // A null resId hides the icon; any other value shows it and loads the drawable.
        iconElement?.visibility = if (resId == null) View.GONE else View.VISIBLE


        if (resId != null)
            iconElement?.setImageResource(resId)
    }

    interface ICustomHomeAsUpIndicator {
        fun customize(imageView: ImageView)
    }
}
