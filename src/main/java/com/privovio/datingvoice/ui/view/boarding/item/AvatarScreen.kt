/*
 * An onboarding step where the user picks a profile picture, either one of the supplied default
 * avatars or a photo from the device gallery. AvatarScreen holds no selection of its own. It draws
 * whatever avatar the caller passes and reports choices through onSelectAvatar and onUploadPhoto,
 * so the preview and highlight change only after the caller supplies a new value. Gallery access
 * depends on a flag that checkPhotoPermission seeds and the permission launcher's result updates.
 * The picker launcher then wraps a chosen content URI in an UploadAvatar, and ChoosePhotoItem
 * draws the dashed upload tile that fills the first grid cell.
 */
package com.privovio.datingvoice.ui.view.boarding.item

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.theme.primaryLinear
import com.privovio.datingvoice.ui.view.boarding.model.Avatar
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.SocialAiButton

/**
 * The avatar parameter is read in three places: the preview model, each tile's border brush and
 * the check badge. The last two compare it with == against each Avatar.Default, so that equality
 * decides which tile, if any, is marked.
 */
@Composable
fun AvatarScreen(
    avatar: Avatar?,
    onNextClick: () -> Unit,
    avatarList: List<Avatar.Default>,
    onUploadPhoto: (Avatar.UploadAvatar) -> Unit,
    onSelectAvatar: (Avatar.Default) -> Unit
) {
    // Used both for the initial permission check and for the ImageLoader each tile builds.
    val context = LocalContext.current
    // remember runs checkPhotoPermission only on first composition, so the flag changes afterwards
    // only through the launcher callback below, not on later recompositions.
    val photoPermissionCheck = remember {
        mutableStateOf(checkPhotoPermission(context))
    }

    // A denial writes false, so the next tap on the upload tile asks for permission again instead
    // of opening the picker.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            photoPermissionCheck.value = granted
        }
    )

    // GetContent returns null when the user leaves the picker without choosing, and that case is
    // dropped, leaving the current avatar as it was.
    val pickMediaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            onUploadPhoto(Avatar.UploadAvatar(uri))
        }
    }

    // The Scaffold's content padding is applied first, before the column fills the rest and adds
    // its own vertical padding.
    Scaffold(
        containerColor = Color.White
    ) {
        // SpaceBetween keeps the two titles at the top and the button at the bottom, while the
        // weighted middle column takes the height between them.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(Color.White)
                .padding(vertical = 45.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MediumText(
                id = R.string.choose_your_avatar,
                textColor = neutralNeutral500,
                fontSize = 24
            )
            MediumText(
                modifier = Modifier.padding(top = 8.dp),
                id = R.string.change_later,
                textColor = neutralNeutral300,
                fontSize = 16
            )

            // weight(1f) gives this column all height left after the titles and button; inside it
            // the grid is weighted too, so it absorbs what remains under the 130dp preview.
            Column(
                modifier = Modifier
                    .padding(horizontal = 18.dp, vertical = 20.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The model follows the avatar's type: UploadAvatar gives its uri, Default its
                // url, and a null avatar a null model. The placeholder resource is passed for the
                // loading state.
                Image(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 30.dp)
                        .size(130.dp)
                        .clip(CircleShape)
                        .background(neutralNeutral300),
                    painter = rememberAsyncImagePainter(
                        model = when (avatar) {
                            is Avatar.UploadAvatar -> {
                                avatar.uri
                            }
                            is Avatar.Default -> {
                                avatar.url
                            }
                            else -> null
                        },
                        placeholder = painterResource(id = R.drawable.ic_default_avatar),
                    ),
                    contentDescription = "user_avatar",
                    contentScale = ContentScale.Crop
                )

                // With three fixed columns and the upload tile counted, n defaults make n+1 cells
                // in ceil((n+1)/3) rows; for example, 5 defaults give 6 cells in 2 full rows.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Declared before items, so the upload tile is always the first cell and the
                    // default avatars start at the second.
                    item {
                        ChoosePhotoItem(onClickUpload = {
                            // Without access the tap only asks for it; the picker opens on a later tap.
                            if (photoPermissionCheck.value) {
                                // Requests any image type through the system content picker.
                                pickMediaLauncher.launch("image/*")
                            } else {
                                // API 33 (TIRAMISU) and above request READ_MEDIA_IMAGES, older
                                // versions READ_EXTERNAL_STORAGE. This split must match
                                // checkPhotoPermission, or the initial check and the launcher
                                // result would refer to different permissions.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                                } else {
                                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                                }
                            }
                        })
                    }

                    // Inside itemContent, it is the index into avatarList (0 to size-1), not the
                    // grid position, which is one higher because of the upload tile.
                    items(
                        count = avatarList.size,
                        itemContent = {
                            val item = avatarList[it]
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .border(
                                        width = 3.dp,
                                        brush = if (avatar == item) primaryLinear else Brush.linearGradient(
                                            listOf(
                                                Color.Transparent,
                                                Color.Transparent
                                            )
                                        ),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .clickable { onSelectAvatar.invoke(item) },
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Loads item.url and shows the default-avatar placeholder until
                                // the image arrives.
                                AsyncImage(
                                    model = item.url,
                                    contentDescription = "avatar",
                                    imageLoader = ImageLoader(context),
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    placeholder = painterResource(id = R.drawable.ic_default_avatar)
                                )

                                // Uses the same == test as the border, so the badge and the
                                // gradient border always appear on the same tile.
                                if (avatar == item) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_select_photo),
                                        modifier = Modifier
                                            .padding(8.dp)
                                            .align(Alignment.TopEnd)
                                            .border(1.dp, Color.White, CircleShape),
                                        contentDescription = "selectPhoto"
                                    )
                                }
                            }
                        }
                    )
                }
            }

            // onNextClick is passed straight through; the button runs it whether or not an avatar
            // has been chosen.
            SocialAiButton(
                modifier = Modifier
                    .padding(horizontal = 45.dp)
                    .fillMaxWidth(),
                onClick = onNextClick,
                text = getString(id =R.string.next_step)
            )
        }
    }
}

/**
 * Renders the screen with no avatar and an empty list, so only the upload tile and the placeholder
 * preview appear.
 */
@Composable
private fun PreviewAvatarScreen() {
    AvatarScreen(
        avatar = null,
        onNextClick = {},
        avatarList = listOf(),
        onUploadPhoto = {},
        onSelectAvatar = {}
    )
}

/**
 * Square tile with a dashed rounded outline; tapping anywhere on it runs onClickUpload.
 */
@Composable
private fun ChoosePhotoItem(onClickUpload: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .drawBehind {
                // The dash intervals are raw pixels (20px drawn, 20px gap, phase 0), not dp, while
                // the stroke width is converted from 1.5dp. The stroke is centred on the tile's
                // edge and drawn after the clip, so the outer half of its width is cut off.
                drawRoundRect(
                    color = neutralNeutral300,
                    cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                    style = Stroke(
                        width = 1.5.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(20f, 20f), 0f
                        )
                    )
                )
            }
            .clickable(onClick = onClickUpload),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = "ic_plus",
            modifier = Modifier
                .size(28.dp)
        )

        MediumText(
            modifier = Modifier
                .padding(top = 5.dp),
            id = R.string.upload_photo,
            textColor = neutralNeutral300,
            fontSize = 20
        )
    }
}

/**
 * Returns true only when the check reports PERMISSION_GRANTED for the version-specific permission;
 * any other result gives false.
 */
fun checkPhotoPermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}
