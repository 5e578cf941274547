package com.privovio.datingvoice.model.mvi

/**
 * 一個頁面關於資料經狀態的管控
 * 記錄一個view當下的欄位，ex:按鈕是否點擊
 */
interface UiState
