/*
 * Gives data-binding layouts an image-loading adapter that falls back to the no-image drawable.
 */
package ru.selvavio.menu

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import ru.selvavio.R
import ru.quaretia.common.BindingAdapters

@Suppress("Unused")
object ModelItemBindingUtils {

    /**
     * With requireAll = false, the adapter runs when any subset of these attributes is set, and
     * missing ones arrive as null; the call passes the URL, corner and circle-crop flag on to
     * BindingAdapters.loadImage.
     */
    @BindingAdapter("sectionId", "mainGroupImageUrl", "corner", "circleCrop", requireAll = false)
    @JvmStatic
    fun loadImage(imageView: ImageView, sectionId: String?, imageUrl: String?, corner: Int?, circleCrop: Boolean? = false) {
           BindingAdapters.loadImage(
                imageView,
                imageUrl,
                corner,
               defaultResId = R.drawable.noimg,
                circleCrop
            )
    }

}
