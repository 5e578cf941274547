/*
 * Shows an indeterminate spinner in the theme's blue, centred within whatever space the caller's
 * modifier gives the column.
 */
package com.privovio.datingvoice.ui.view.shareItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.privovio.datingvoice.ui.theme.blueBlue200

@Composable
internal fun Loading(
  modifier: Modifier = Modifier
) {
  // The centring only shows when the modifier gives the column more room than the spinner needs.
  Column(modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally) {
    CircularProgressIndicator(color = blueBlue200)
  }
}
