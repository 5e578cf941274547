package com.privovio.datingvoice.model.mvi

/**
 * UI 的操作，ex:按鈕、控制權轉移
 */
interface UiEvent
