/*
 * Compose helpers that read a string resource, fire a callback when a lazy list nears its end, and
 * register a screenshot callback on Android 14 and later that is removed when the composable
 * leaves composition.
 */
package com.privovio.datingvoice.ext

import android.app.Activity
import android.os.Build

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext

import java.util.concurrent.Executors

import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun getString(id: Int): String {
    val context = LocalContext.current
    return context.getString(id)
}

/**
 * 加载更多扩展 当距离最底部数量小于3的时候，触发loadMore的回调
 */
@Composable
fun LazyListState.loadMore(loadMore: () -> Unit) {
    val isNeedLoadMore by remember {
        derivedStateOf {
            // With 20 items and a last visible index of 18, 20 - 18 = 2, which is below 3, so
            // loading is needed; with no visible items the index defaults to 0.
            layoutInfo.totalItemsCount - (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) < 3
        }
    }

    // Keyed on Unit, the collector starts once, and distinctUntilChanged makes loadMore fire only
    // when the condition turns true rather than on every layout change.
    LaunchedEffect(key1 = Unit) {
        snapshotFlow {
            isNeedLoadMore
        }.distinctUntilChanged()
            .collect {
                if (it) {
                    loadMore.invoke()
                }
            }
    }
}

/**
 * Android 14 以上註冊截圖回呼, 離開組合時取消註冊。
 */
@Composable
fun ScreenCaptureHandler(
    activity: Activity,
    onScreenshot: () -> Unit
) {
    if (android.os.Build.VERSION.SDK_INT >= 34) {
        DisposableEffect(Unit) {
            val listener = Activity.ScreenCaptureCallback { onScreenshot() }
            // Callbacks run on this dedicated thread, not the main thread; onDispose shuts it
            // down.
            val executor = Executors.newSingleThreadExecutor()
            activity.registerScreenCaptureCallback(executor, listener)

            onDispose {
                activity.unregisterScreenCaptureCallback(listener)
                executor.shutdown()
            }
        }
    }
}
