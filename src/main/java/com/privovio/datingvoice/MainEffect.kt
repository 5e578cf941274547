package com.privovio.datingvoice

import com.privovio.datingvoice.model.mvi.UiEffect

/**
 * Main Effect
 */
object MainEffect : UiEffect
