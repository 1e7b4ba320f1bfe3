/*
 * Builds the home screen's four fixed options, each pairing a colour resource, an icon drawable
 * and English and Arabic titles. Every call returns a new list, so callers may change it without
 * affecting later calls.
 */
package com.caldatec.app.model

import com.caldatec.app.R

class HomeOptionsModel {
    fun homeOptions(): ArrayList<HomeOptions> {
        return arrayListOf<HomeOptions>(
            HomeOptions(R.color.orange_200, R.drawable.ic_photos, "Designs", "تصاميم"),
            HomeOptions(
                R.color.blue_500,
                R.drawable.ic_business_inactive,
                "Businesses",
                "مكاتب ومحلات"
            ),
            HomeOptions(R.color.brown_200, R.drawable.ic_products, "Products", "تشطيبات"),
            HomeOptions(R.color.green_700, R.drawable.ic_blog, "Blog", "المدونة")
        )
    }

    /**
     * The icon is nullable, although all four options built above supply an icon.
     */
    data class HomeOptions(
        val themeColor: Int,
        val icon: Int?,
        val titleEn: String,
        val titleAr: String
    )
}
