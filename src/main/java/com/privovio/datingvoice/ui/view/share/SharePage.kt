/*
 * Shows the share sheet for a post and carries out the share target the user picks. SharePage
 * collects the view model's state to decide whether HomeShareScreen is visible, sends its clicks
 * back as ShareEvents and handles ShareByShareAction effects. Below Android Q it checks, and if
 * needed requests, storage write permission, keeping the bitmap and action in remembered state so
 * the permission callback can resume them. shareFromShareAction writes the bitmap as a JPEG into
 * the cache and turns it into a FileProvider URI. It then either launches an intent aimed at one
 * app or copies the image into MediaStore.
 */
package com.privovio.datingvoice.ui.view.share

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.showToast
import com.privovio.datingvoice.ui.view.post.model.PostState

import kotlinx.coroutines.flow.collectLatest

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Show the share page.
 *
 * @param postState The post state.
 * @param firstCommentIndex The index of the first comment.
 * @param viewModel The [ShareViewModel].
 */
@Composable
fun SharePage(
    postState: PostState,
    firstCommentIndex: Int,
    viewModel: ShareViewModel,
) {
    val context = LocalContext.current
    val shareState = viewModel.uiState.collectAsState()

    // Keeps the latest bitmap and action because the permission callback receives only the granted
    // flag; it is set before any permission request is made.
    val pendingShareAction = remember { mutableStateOf<Pair<Bitmap, ShareAction>?>(null) }

    val saveImagePermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (isGranted) {
                // A denial does nothing, and the pair is not cleared here, so a later grant acts
                // on the most recent request.
                pendingShareAction.value?.let { (bitmap, shareAction) ->
                    shareFromShareAction(
                        context = context,
                        bitmap = bitmap,
                        shareAction = shareAction,
                    )
                }
            }
        }

    // The Unit key starts one collector that lives as long as SharePage stays in composition.
    LaunchedEffect(Unit) {
        viewModel.uiEffect.collectLatest { effect ->
            when (effect) {
                is ShareEffect.ShareByShareAction -> {
                    pendingShareAction.value = effect.bitmap to effect.shareAction

                    // Below Q every action, not only SaveImage, needs WRITE_EXTERNAL_STORAGE
                    // before sharing; from Q on, the share runs at once without a check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val hasPermission =
                            ContextCompat.checkSelfPermission(
                                /* context = */
                                context,
                                /* permission = */
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            ) == PackageManager.PERMISSION_GRANTED

                        if (hasPermission) {
                            shareFromShareAction(
                                context = context,
                                bitmap = effect.bitmap,
                                shareAction = effect.shareAction,
                            )
                        } else {
                            // Sharing then continues in the launcher callback, which reads
                            // pendingShareAction after the user grants.
                            saveImagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    } else {
                        shareFromShareAction(
                            context = context,
                            bitmap = effect.bitmap,
                            shareAction = effect.shareAction,
                        )
                    }
                }
            }
        }
    }

    // Visibility comes only from the view model state, so Dismiss hides the screen only if the
    // view model updates isShow.
    if (shareState.value.isShow) {
        HomeShareScreen(
            state = postState,
            firstCommentIndex = firstCommentIndex,
            onShareClick = { bitmap, shareAction ->
                viewModel.sendEvent(ShareEvent.ClickShareAction(bitmap, shareAction))
            },
            onDismissClick = { viewModel.sendEvent(ShareEvent.Dismiss) },
        )
    }
}

/**
 * Share by the share action.
 *
 * @param context The context.
 * @param bitmap The bitmap to share.
 * @param shareAction The action to share.
 */
private fun shareFromShareAction(
    context: Context,
    bitmap: Bitmap,
    shareAction: ShareAction,
) {
    // The name holds only the day, so every share on the same day overwrites the same cache file.
    val savedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    val fileName = "DatingVoice_$savedDate.jpg"

    val imagesDir = File(context.cacheDir, "images")
    // If the folder cannot be created, opening the stream below throws and the failure toast is
    // shown.
    if (!imagesDir.exists()) {
        imagesDir.mkdirs()
    }

    val file = File(imagesDir, fileName)

    var stream: FileOutputStream? = null
    try {
        stream = FileOutputStream(file)
        // A quality of 100 is the highest JPEG quality, so the image is compressed as little as
        // possible.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()
    } catch (e: Exception) {
        e.printStackTrace()
        try {
            stream?.close()
        } catch (closeError: Exception) {
            closeError.printStackTrace()
        }
        context.showToast(context.getString(R.string.save_image_fail))
        return
    }

    // Turns the cache file into a content URI under this authority so the receiving app can read
    // it; getUriForFile throws if no provider with this authority covers the path.
    val imageUri =
        FileProvider.getUriForFile(
            context,
            "com.privovio.datingvoice.provider",
            file,
        )

    val shareIntent =
        when (shareAction) {
            // Each branch sets one target package, so no chooser appears; if that app is missing,
            // the resolveActivity check below shows the failure toast.
            ShareAction.Line -> {
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/jpeg"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    setPackage("jp.naver.line.android")
                }
            }
            ShareAction.Facebook -> {
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    setPackage("com.facebook.katana")
                }
            }
            ShareAction.Instagram -> {
                // The story action takes the image from the intent data, together with a read
                // grant on the URI and two background colours.
                Intent("com.instagram.share.ADD_TO_STORY").apply {
                    type = "image/jpeg"
                    putExtra("top_background_color", "#EDF8FB")
                    putExtra(
                        "bottom_background_color",
                        "#EDF8FB",
                    )
                    setDataAndType(imageUri, "image/jpeg")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setPackage("com.instagram.android")
                }
            }
            // Saving yields null as the intent, so no activity starts afterwards and the outcome
            // is reported only through the toasts.
            ShareAction.SaveImage -> {
                val contentValues =
                    ContentValues().apply {
                        // The MediaStore copy keeps the same daily file name and, from Android Q
                        // on, goes under DCIM/DatingVoice.
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_DCIM + "/DatingVoice",
                            )
                        }
                    }

                val uri =
                    context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues,
                    )
                // Stays false when insert returns null, which leads to the failure toast.
                var isSuccess = false
                uri?.let {
                    var outputStream: OutputStream? = null
                    try {
                        outputStream = context.contentResolver.openOutputStream(uri)
                        outputStream?.let {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }
                        outputStream?.close()
                        isSuccess = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        outputStream?.close()
                        isSuccess = false
                    }
                }

                if (isSuccess) {
                    context.showToast(context.getString(R.string.save_image_success))
                } else {
                    context.showToast(context.getString(R.string.save_image_fail))
                }

                null
            }
        }

    // When no installed activity handles the intent, the share_fail text is formatted with the
    // action's displayName and shown as a toast instead.
    shareIntent?.let { intent ->
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            val message =
                String.format(
                    context.getString(R.string.share_fail),
                    shareAction.displayName,
                )
            context.showToast(message)
        }
    }
}
