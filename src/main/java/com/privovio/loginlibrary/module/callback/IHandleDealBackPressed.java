package com.privovio.loginlibrary.module.callback;

import androidx.annotation.Nullable;

/**
 * An activity whose back key a page can take over; read as getter/setter or as the property
 * {@code dealBackPressed} from Kotlin.
 */
public interface IHandleDealBackPressed {
    void setBackPressedFlag(boolean canDoIt);

    @Nullable
    IDealBackPressed getDealBackPressed();

    void setDealBackPressed(@Nullable IDealBackPressed deal);
}
