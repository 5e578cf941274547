package com.privovio.datingvoice.model.mvi

/**
 * ui 的effect
 * 用於某些操作 可能會離開畫面的操作，ex:dialog
 */
interface UiEffect
