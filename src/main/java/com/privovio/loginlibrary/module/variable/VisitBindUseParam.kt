/*
 * Bundles an app id with two style settings into one Parcelable so they can travel together in an
 * Intent or Bundle. writeToParcel writes the id and then each setting, and CREATOR reads them back
 * in that same order.
 */
package com.privovio.loginlibrary.module.variable

import android.os.Parcel
import android.os.Parcelable
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.CREATOR
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting

/**
 * Both style settings default to a freshly built instance from their Builder, so only appId must
 * be supplied.
 */
data class VisitBindUseParam(
    val appId: Int,
    val visitRegisterStyleSetting: VisitRegisterStyleSetting = VisitRegisterStyleSetting.Builder().build(),
    val verifyCodeStyleSetting: VerifyCodeStyleSetting = VerifyCodeStyleSetting.Builder().build()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appId)
        visitRegisterStyleSetting.writeToParcel(parcel, flags)
        verifyCodeStyleSetting.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<VisitBindUseParam> {
        /**
         * The reads must follow the write order exactly; swapping the two settings would misread
         * the parcel.
         */
        override fun createFromParcel(parcel: Parcel): VisitBindUseParam {
            return VisitBindUseParam(
                parcel.readInt(),
                VisitRegisterStyleSetting.CREATOR.createFromParcel(parcel),
                VerifyCodeStyleSetting.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VisitBindUseParam?> {
            return arrayOfNulls(size)
        }
    }
}
