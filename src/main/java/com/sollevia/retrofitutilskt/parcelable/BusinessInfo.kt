/*
 * Plain response wrapper holding a Data list, message and returnCode; it is not Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

data class BusinessInfo(
    val data: List<Data>,
    val message: String,
    val returnCode: String
)
