/*
 * Maps integer platform codes to fixed platform objects, and keeps any unknown code in Other.
 */
package com.privovio.domain_logdatarecorder.data.information

sealed class Platform(open val code: Int) {

    object IOS : Platform(1)

    object Android : Platform(2)

    object Web : Platform(3)

    object Pc : Platform(4)

    object Huawei : Platform(5)

    data class Other(override val code: Int) : Platform(code)

    companion object {
        /**
         * Unknown codes fall through to Other: for example, 7 gives Other(7), while 2 gives the
         * Android singleton.
         */
        fun valueOf(code: Int): Platform {
            return when (code) {
                IOS.code -> IOS
                Android.code -> Android
                Web.code -> Web
                Pc.code -> Pc
                Huawei.code -> Huawei
                else -> Other(code)
            }
        }
    }
}
