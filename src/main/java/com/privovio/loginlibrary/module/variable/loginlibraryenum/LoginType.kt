/*
 * Enumerates login methods and login states with integer codes, and turns stored codes back into
 * entries. getLoginType looks a code up in a fixed list and falls back to DEFAULT.
 * getAutoLoginType maps a manual login code to its automatic-login counterpart.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginType(val value:Int){
    DEFAULT(-1),
    AUTO(1),
    EMAIL(2),
    CELLPHONE(3),
    FACEBOOK_LOGIN(4),
    LOGOUT(5),
    FACEBOOK_REGISTER(6),
    AUTO_EMAIL(7),
    AUTO_FACEBOOK(8),
    AUTO_CELLPHONE(9),
    TO_REGISTER_CELLPHONE(10),
    TO_REGISTER_EMAIL(11),
    GUEST(12),
    AUTO_GUEST(13),
    GOOGLE_LOGIN(14),
    GOOGLE_REGISTER(15),
    AUTO_GOOGLE(16),
    ;

    companion object{
        /**
         * Unknown codes return DEFAULT, and so does -1, because DEFAULT is not in the list; e.g. 7
         * gives AUTO_EMAIL and 99 gives DEFAULT.
         */
        fun getLoginType(value:Int):LoginType{
            return getAllLoginType().find { it.value == value } ?: DEFAULT
        }

        /**
         * The register and login codes of one provider share one auto type, e.g. 4 or 6 gives
         * AUTO_FACEBOOK. Any other code, such as 5 (LOGOUT) or an AUTO_ code, falls to AUTO.
         */
        fun getAutoLoginType(value:Int):LoginType{
            return when{
                value == EMAIL.value->{
                    AUTO_EMAIL
                }
                value == CELLPHONE.value->{
                    AUTO_CELLPHONE
                }
                value == FACEBOOK_REGISTER.value||value == FACEBOOK_LOGIN.value ->{
                    AUTO_FACEBOOK
                }
                value == GUEST.value-> {
                    AUTO_GUEST
                }
                value == GOOGLE_REGISTER.value || value == GOOGLE_LOGIN.value -> {
                    AUTO_GOOGLE
                }
                else -> AUTO
            }
        }
        /**
         * Holds every entry except DEFAULT. Because all codes are distinct, the order of this list
         * does not change what find returns.
         */
        private fun getAllLoginType(): List<LoginType> {
            return listOf(
                AUTO,
                EMAIL,
                CELLPHONE,
                FACEBOOK_LOGIN,
                GUEST,
                AUTO_GUEST,
                LOGOUT,
                FACEBOOK_REGISTER,
                AUTO_EMAIL,
                AUTO_FACEBOOK,
                AUTO_CELLPHONE,
                TO_REGISTER_CELLPHONE,
                TO_REGISTER_EMAIL,
                GOOGLE_LOGIN,
                GOOGLE_REGISTER,
                AUTO_GOOGLE,
            )
        }
    }
}
