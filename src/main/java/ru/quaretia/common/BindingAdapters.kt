/*
 * Data binding adapters that build a menu item's modifier views, two-way bind a spinner selection,
 * and load images with Glide. bindModsData inflates one section layout per ModSection and passes
 * it modSection, item and isBasket, the same names bindSingleModItemsData takes as attributes;
 * that method then adds one row per ModItem, or one summary row in basket mode. All "default" rows
 * share the onDefaultModsClick listener, which changes ModItem.count in place. For the spinner,
 * bindSpinnerData installs the adapter and a listener whose onChange makes data binding call
 * captureSelectedValue and write the selection back.
 */
package ru.quaretia.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import ru.brisarex.dip2px
import ru.brisarex.views.ViewIdGenerator
import ru.quaretia.App
import ru.quaretia.BR
import ru.quaretia.R
import ru.quaretia.fragments.ModificatorsAdapter
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.DefaultModItemModel
import ru.quaretia.model.ModItem
import ru.quaretia.model.ModSection
import ru.quaretia.model.MultipleModItemModel
import ru.quaretia.model.OnDefaultModsClickListener
import ru.quaretia.model.SectionItem
import ru.quaretia.model.SingleModItemModel

object BindingAdapters {
    @BindingAdapter("section", "item", "isBasket")
    @JvmStatic
    fun bindModsData(viewGroup: LinearLayout, section: SectionItem?, item: BarMenuItem, isBasket: Boolean) {
        // Every rebind rebuilds the list from scratch; without clearing, sections from earlier
        // binds would pile up.
        viewGroup.removeAllViews()

        val items = item.parseMods()

        // In basket mode an item with no parsed mods shows nothing; outside basket mode a null
        // result is allowed because items is not used there.
        if (isBasket && items.isNullOrEmpty())
            return

        section?.mods?.forEach { modSection ->
            if (isBasket && !modSection.hasAny(items!!)) {
                // Basket mode skips sections holding none of the item's chosen mods; items!!
                // cannot fail here because a null list already returned above when isBasket is
                // true.
                return@forEach
            }

            if (isBasket) {
                // attachToParent is true, so the section root is added to viewGroup by the inflate
                // call itself, unlike the item rows below, which inflate detached and are added
                // after getting an id.
                DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(viewGroup.context),
                        R.layout.layout_mod_section_basket,
                        viewGroup,
                        true
                ).apply {
                    setVariable(BR.modSection, modSection)
                    setVariable(BR.item, item)
                    setVariable(BR.isBasket, isBasket)
                }
            } else {
                DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(viewGroup.context),
                        R.layout.layout_mod_section,
                        viewGroup,
                        true
                ).apply {
                    setVariable(BR.modSection, modSection)
                    setVariable(BR.item, item)
                    setVariable(BR.isBasket, isBasket)
                }
            }
        }
    }

    @BindingAdapter("modSection", "item", "isBasket")
    @JvmStatic
    fun bindSingleModItemsData(viewGroup: LinearLayout, modSection: ModSection, item: BarMenuItem, isBasket: Boolean) {
        viewGroup.removeAllViews()

        if (isBasket) {
            // No mods on the item means no summary row, so the section shows empty in the basket.
            if (item.mods == null) return
            // getModsBasketText joins the item's mods of this section with ", ", writing count,
            // "шт x" and title when count is not zero, else the title alone; for example counts 2
            // and 0 give "2шт x Cheese, Ice".
            val text = item.getModsBasketText(modSection.id)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.layout_mod_item_basket,
                    viewGroup,
                    false
            )
            binding.setVariable(BR.text, text)
            binding.root.apply {
                // Each inflated root gets a freshly generated id, replacing any id from the
                // layout, so the sibling rows added here do not share one.
                id = ViewIdGenerator.generateViewId()
            }
            viewGroup.addView(binding.root)
        } else {
            // A section without an item list shows nothing.
            val items = modSection.items ?: return

            // Only these three type strings produce rows; any other type leaves the section empty.
            when (modSection.type) {
                "single" -> {
                    // A single-choice section always ends up with a selection: if none is checked,
                    // the first item is marked checked, which changes the model during binding.
                    if (!modSection.isAnyChecked() && items.isNotEmpty()) {
                        items.get(0).isChecked = true
                    }
                    items.forEach { modItem ->
                        DataBindingUtil.inflate<ViewDataBinding>(
                                LayoutInflater.from(viewGroup.context),
                                R.layout.layout_mod_single_item,
                                viewGroup,
                                false
                        ).apply {
                            setVariable(BR.model, SingleModItemModel(modSection, modItem))
                        }.run {
                            root.apply {
                                id = ViewIdGenerator.generateViewId()
                            }
                            viewGroup.addView(root)
                        }
                    }
                }
                "multiple" -> {
                    items.forEach { modItem ->
                        DataBindingUtil.inflate<ViewDataBinding>(
                                LayoutInflater.from(viewGroup.context),
                                R.layout.layout_mod_multiple_item,
                                viewGroup,
                                false
                        ).apply {
                            setVariable(BR.model, MultipleModItemModel(modSection, modItem))
                        }.run {
                            root.apply {
                                id = ViewIdGenerator.generateViewId()
                            }
                            viewGroup.addView(root)
                        }
                    }
                }
                "default" -> {
                    items.forEach { modItem ->
                        DataBindingUtil.inflate<ViewDataBinding>(
                                LayoutInflater.from(viewGroup.context),
                                R.layout.layout_mod_default_item,
                                viewGroup,
                                false
                        ).apply {
                            setVariable(BR.model, DefaultModItemModel(modSection, modItem))
                            // Every default row gets the same shared listener object.
                            setVariable(BR.clickHandler, onDefaultModsClick)
                        }.run {
                            root.apply {
                                id = ViewIdGenerator.generateViewId()
                            }
                            viewGroup.addView(root)
                        }
                    }
                }
            }
        }
    }

    /**
     * Plus has no upper bound; minus stops at zero, so a count of 0 stays 0 after onMinus.
     */
    private val onDefaultModsClick = object : OnDefaultModsClickListener {
        override fun onPlus(modItem: ModItem) {
            modItem.count++
        }

        override fun onMinus(modItem: ModItem) {
            modItem.count = Math.max(modItem.count-1, 0)
        }

    }


    /**
     * With requireAll false, missing attributes arrive as null for objects and 0 for the resource
     * ints, which is why 0 is read as "use the default layout" below.
     */
    @BindingAdapter(value = ["selectedValue", "selectedValueAttrChanged", "items", "viewResId", "dropDownViewResId"], requireAll = false)
    @JvmStatic
    fun bindSpinnerData(
            spinner: AppCompatSpinner,
            newSelectedValue: BarMenuItem?,
            selectedValueAttrChanged: InverseBindingListener,
            items: List<BarMenuItem>?,
            viewRId: Int,
            dropDownViewRId: Int
    ) {
        // Without items the spinner is left as it was, keeping its previous adapter and listener.
        if (items == null) return

        // The listener is replaced on every bind and captures this bind's newSelectedValue for the
        // check below.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The bound value is already selected: nothing to report
                if (newSelectedValue != null && newSelectedValue === parent.selectedItem) {
                    return
                }
                // onChange makes data binding call captureSelectedValue and push the spinner's
                // current item into the bound property.
                selectedValueAttrChanged.onChange()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // Zero means the layout attribute was not given.
        val controlResId = if (viewRId == 0) R.layout.modificator_item else viewRId
        val controlDropDownResId = if (dropDownViewRId == 0) R.layout.modificator_dropdown_item else dropDownViewRId

        spinner.adapter = ModificatorsAdapter(spinner.context, items, controlResId, controlDropDownResId)

        // Set the position when the adapter is changed
        newSelectedValue?.let {
            // Selection is set after the listener, without animation; when the resulting callback
            // fires, the selected item is newSelectedValue itself, so the identity check stops it
            // being reported back as a change.
            spinner.setSelection((spinner.adapter as ModificatorsAdapter).getPosition(it), false)
        }
    }

    @InverseBindingAdapter(attribute = "selectedValue", event = "selectedValueAttrChanged")
    @JvmStatic
    fun captureSelectedValue(spinner: AppCompatSpinner): BarMenuItem {
        // Read only from the change event; the cast needs a selected BarMenuItem.
        return spinner.selectedItem as BarMenuItem
    }

    /**
     * Sets the height of the given ImageView based on the size of the image
     */
    private fun setImageViewHeight(resource: Drawable?, imageView: ImageView) {
        resource?.let {
            val layoutParams = imageView.layoutParams
            val width = it.minimumWidth
            val height = it.minimumHeight
            // Keeps the drawable's aspect ratio at the view's current width, multiplying before
            // the integer division: a 400x200 drawable in a view measured 1000 wide gives height
            // 1000 * 200 / 400 = 500.
            layoutParams.height = height * imageView.measuredWidth / width
            imageView.requestLayout()
        }
    }

    @BindingAdapter("imageUrlWithDinamicHeight")
    @JvmStatic
    fun imageUrlWithDinamicHeight(imageView: ImageView, imageUrl: String?) {
        // недоступно вне главного потока
        if (!TextUtils.isEmpty(imageUrl)) {
            // Height is set once the drawable is ready, since it depends on the loaded image's
            // size.
            Glide
                    .with(imageView.context)
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            setImageViewHeight(resource, imageView)
                            // Returning false lets Glide still put the drawable into the view
                            // after the height is adjusted.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Returning false leaves failure handling to Glide's normal path.
                            return false
                        }
                    })
                    .dontTransform()
                    .into(imageView)
        } else {
            // An empty or null URL clears the image instead of loading.
            imageView.setImageDrawable(null)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "corner", "defaultResId", "circleCrop"], requireAll = false)
    fun loadImage(imageView: ImageView, imageUrl: String?, corners: Int? = null, defaultResId: Int? = null, circleCrop: Boolean? = false) {
        // недоступно вне главного потока
        val defaultDrawable = defaultResId?.let { ContextCompat.getDrawable(App.getInstance(), it) }

        // A missing corner size defaults to 1 dp, converted to pixels with dip2px against the
        // application context.
        val corners = corners ?: 1
        val radius = corners.dip2px(App.getInstance())

        // Glide applies these in list order: first FitCenter or CenterCrop, then an optional
        // CircleCrop, then rounded corners. So circleCrop with corner 8 center-crops, cuts a
        // circle, then rounds with an 8 dp radius.
        val transformations = mutableListOf<Transformation<Bitmap>>()

        // FitCenter for the FIT_CENTER scale type, CenterCrop otherwise
        imageView.getScaleType().run {
            if (equals(ImageView.ScaleType.FIT_CENTER)) {
                transformations.add(FitCenter())
            } else {
                transformations.add(CenterCrop())
            }
        }

        if (circleCrop == true) {
            // Bind a circular image
            transformations.add(CircleCrop())
        }

        // Rounded corners are always added, with zero margin on all corners, even after a circle
        // crop.
        transformations.add(RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))

        // With a URL, the default drawable is only the error fallback; if defaultResId was not
        // given, it is null and no error image is set.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide
                    .with(imageView.context)
                    .load(imageUrl)
                    .transform(*transformations.toTypedArray())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(defaultDrawable)
                    .into(imageView)
        } else if (defaultDrawable != null) {
            // Without a URL, the default drawable itself goes through the same transformations, so
            // the placeholder has the same shape as a loaded image.
            Glide
                    .with(imageView.context)
                    .load(defaultDrawable)
                    .transform(*transformations.toTypedArray())
                    .error(defaultDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView)
        } else {
            // No URL and no default: the view is cleared.
            imageView.setImageDrawable(null)
        }
    }

    @BindingAdapter("imageDrawable")
    @JvmStatic
    fun imageDrawable(imageView: ImageView, image: Drawable?) {
        // A null drawable clears the view.
        imageView.setImageDrawable(image)
    }

}
