package com.privovio.loginlibrary.module.callback;

import androidx.annotation.NonNull;
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting;
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting;

/**
 * The guest-binding activity's styles, read by its pages (as getters or Kotlin properties).
 */
public interface IGetUseParam {
    @NonNull
    VisitRegisterStyleSetting getCellphoneBindStyle();

    @NonNull
    VerifyCodeStyleSetting getVerifyCodeStyle();
}
