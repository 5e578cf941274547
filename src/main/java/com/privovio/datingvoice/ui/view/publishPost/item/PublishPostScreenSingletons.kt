/*
 * Keeps a single shared composable lambda that draws PublishPostScreenLambda1.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.runtime.Composable

internal object PublishPostScreenSingletons {
  val lambda1: @Composable () -> Unit = { PublishPostScreenLambda1() }
}
