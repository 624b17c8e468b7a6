/*
 * Pairs a Fragment with its page title and index; it is not Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import androidx.fragment.app.Fragment

data class FragmentPagerInfo ( val title:String,
                               val index: Int, val fragment: Fragment)
