/*
 * Feeds a ViewPager with one page per banner. Each page is an image loaded from the banner's file
 * path, and clicks on it go to the listener given in the constructor. instantiateItem inflates and
 * attaches the page and returns the view itself as the page key, and isViewFromObject and
 * destroyItem rely on that key. The adapter saves and restores no state.
 */
package ru.selvavio.menu

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import ru.selvavio.App
import ru.selvavio.R
import ru.selvavio.api.model.Banner

class BannersAdapter(
    context: Context,
    private val banners: ArrayList<Banner>,
    private val onClickListener: (Banner) -> Any) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = banners.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without attaching it to the container, and it is added to the
        // container at index 0 below.
        val view = inflater.inflate(R.layout.layout_news_item, container, false)
        val banner = banners[position]

        val imageView = view.findViewById<View>(R.id.image) as ImageView
        val path = banner.filePath
        val placeholder = ContextCompat.getDrawable(App.instance, R.drawable.banners_background)

        // A null or empty path clears the image instead of loading one. Otherwise Glide shows the
        // placeholder while loading, then center-crops the image and rounds its corners with
        // radius 40 and margin 0.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(imageView.context)
                .load(path)
                .placeholder(placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCornersTransformation(40, 0)
                )
                .into(imageView)
        } else {
            imageView.setImageDrawable(null)
        }

        imageView.setOnClickListener { onClickListener(banner) }

        container.addView(view, 0)
        return view
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // No state to restore
    }

    override fun saveState(): Parcelable? {
        return null
    }
}
