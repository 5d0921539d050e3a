/*
 * Carries one coupon's discount value, CouponType and description, each nullable and bound to its
 * JSON name through Gson annotations; COUPONS_GROUP_NAME is a separate top-level constant.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CouponResponse: Serializable {

    /**
     * процент скидки (для типа скидки Percent)
     */
    @SerializedName("discount")
    @Expose
    var discount: Double? = null

    /**
     * тип скидки
     */
    @SerializedName("type")
    @Expose
    var type: CouponType? = null

    /**
     * описание скидки
     */
    @SerializedName("text")
    @Expose
    var text: String? = null
}

const val COUPONS_GROUP_NAME = "gifts_coupon"
