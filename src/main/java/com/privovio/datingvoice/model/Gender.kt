/*
 * Pairs each gender with its display string, its icon resource and its backend code.
 */
package com.privovio.datingvoice.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.datingvoice.R

enum class Gender(
    @StringRes val nameId: Int,
    @DrawableRes val icon: Int,
    val backendIndex: Int,
) {
    /**
     * The backend codes differ from the ordinals (Male is 1, Female is 0), so send backendIndex
     * and never ordinal.
     */
    Male(
        nameId = R.string.male,
        icon = R.drawable.ic_male,
        backendIndex = 1
    ),
    Female(
        nameId = R.string.female,
        icon = R.drawable.ic_female,
        backendIndex = 0
    ),
}
