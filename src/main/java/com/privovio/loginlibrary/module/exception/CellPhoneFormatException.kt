package com.privovio.loginlibrary.module.exception

//電話號碼格式錯誤
class CellPhoneFormatException(override val message: String = "電話號碼格式錯誤"): Exception()
