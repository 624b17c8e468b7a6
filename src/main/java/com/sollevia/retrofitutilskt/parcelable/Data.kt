/*
 * Plain data class holding location, contact, image and category fields; it does not implement
 * Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

/**
 * Latitude and longitude are Strings, so numeric use needs parsing.
 */
data class Data(
    val areaCode: String,
    val contacts: String,
    val details: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val phone: String,
    val proParentCategory: Int,
    val proSowingImg: String,
    val proSowingImgList: List<String>,
    val proSubCategory: Int,
    val status: String,
    val userId: Int
)
