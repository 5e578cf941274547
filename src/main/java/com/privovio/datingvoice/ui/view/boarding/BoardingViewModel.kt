/*
 * Runs a multi-step onboarding flow (introduction, avatar, name, gender, preference feedback) by
 * turning each BoardingEvent into a copied BoardingState and emitting BoardingEffect values for
 * toasts, navigation and the notification-permission request. Construction queues
 * InitBoardingState, which loads the avatar choices and AI experience types. The introduction
 * start step checks connectivity, fetches a front-end id, and either sends an existing user to the
 * main page or lets onboarding continue. The last step resolves an avatar URL (uploading a picked
 * photo when needed), checks name and gender, then updates the user and the chosen AI types. The
 * frontEndId field is written by the start step and read by the last step, so the last step relies
 * on the start step having succeeded first.
 */
package com.privovio.datingvoice.ui.view.boarding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.event.BoardingLogEvent
import com.privovio.datingvoice.ext.saveImagePrivateExternal
import com.privovio.datingvoice.model.AI_TYPE_CHOICE_COUNT_LIMIT
import com.privovio.datingvoice.model.FrontEndId
import com.privovio.datingvoice.model.NAME_LENGTH_LIMIT
import com.privovio.datingvoice.model.TAIGUN_UPLOAD_NAME
import com.privovio.datingvoice.model.usecase.frontEndId.FrontEndIdUseCase
import com.privovio.datingvoice.model.usecase.resource.ResourceUseCase
import com.privovio.datingvoice.model.usecase.tool.ToolUseCase
import com.privovio.datingvoice.model.usecase.user.UserUseCase
import com.privovio.datingvoice.ui.view.boarding.model.AiType
import com.privovio.datingvoice.ui.view.boarding.model.Avatar
import com.privovio.datingvoice.ui.view.boarding.model.BoardingEffect
import com.privovio.datingvoice.ui.view.boarding.model.BoardingEvent
import com.privovio.datingvoice.ui.view.boarding.model.BoardingProcess
import com.privovio.datingvoice.ui.view.boarding.model.BoardingState
import com.privovio.datingvoice.ui.view.launch.status.UnInternetButtonDialog
import com.privovio.datingvoice.util.UploadImageUtil
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin

/**
 * koin is used at runtime to declare the front-end id and the user objects returned by the use
 * cases, with user declarations overriding earlier ones.
 */
class BoardingViewModel(
    private val context: Context,
    private val frontEndIdUseCase: FrontEndIdUseCase,
    private val userUseCase: UserUseCase,
    private val resourceUseCase: ResourceUseCase,
    private val toolUseCase: ToolUseCase,
    private val eventLogger: EventLogger,
    private val koin: Koin
) :
    BaseViewModel<BoardingState, BoardingEvent, BoardingEffect>() {
    /**
     * Replaced only in checkFrontEndIdAndUserToGoOnNext; OnClickAiTypeStart passes whatever value
     * it holds to updateUser and updateAiExperienceType.
     */
    private var frontEndId = FrontEndId("")

    override fun initState(): BoardingState {
        return BoardingState(
            avatar = null,
            avatarList = emptyList(),
            name = "",
            isShowNameError = false,
            gender = null,
            aiTypes = emptyList(),
            aiTypeChoices = emptyList(),
            process = BoardingProcess.Introduction,
            loading = false,
            dialog = null
        )
    }

    init {
        // The lists start empty and are filled only once this queued event is handled.
        sendEvent(BoardingEvent.InitBoardingState)
    }

    override suspend fun handleEvent(
        event: BoardingEvent,
        state: BoardingState
    ): BoardingState? {
        when (event) {
            BoardingEvent.InitBoardingState -> {
                // A failed resource call becomes an empty list, which leaves avatar null so
                // OnClickAvatarNext shows the choose-photo toast.
                val avatarList = resourceUseCase.getImageSource().getOrNull().orEmpty().map {
                    Avatar.Default(it)
                }

                val aiTypeList = resourceUseCase.getAiExperienceType().getOrNull().orEmpty().map {
                    AiType(it.experienceTypeId, it.userExperienceName, it.tag)
                }

                return state.copy(
                    avatarList = avatarList,
                    avatar = avatarList.firstOrNull(),
                    aiTypes = aiTypeList
                )
            }

            is BoardingEvent.OnNameChange -> {
                // Typing clears the error flag that OnClickNameNext sets.
                return state.copy(name = event.name, isShowNameError = false)
            }

            is BoardingEvent.OnGenderSelect -> {
                return state.copy(gender = event.gender)
            }

            is BoardingEvent.OnClickIntroductionStart -> {
                eventLogger.logEvent(BoardingLogEvent.OnboardingStart())

                // Both checks run before the offline test, so the front-end id request and its
                // toast or GoOnMainPage effect can still fire while the no-internet dialog is
                // shown.
                val noInternet = networkConnection().not()
                val goOnNext = checkFrontEndIdAndUserToGoOnNext()
                if (noInternet) {
                    return state.copy(
                        dialog = object : UnInternetButtonDialog() {
                            // The dialog's left button re-sends this same event, repeating both
                            // the connectivity check and the front-end id check.
                            override fun buttonLeftClick() {
                                viewModelScope.launch {
                                    sendEvent(BoardingEvent.OnClickIntroductionStart)
                                }
                            }
                        }
                    )
                }

                if (goOnNext.not()) {
                    // Reached when no token came back (a toast was sent) or an existing user was
                    // found (GoOnMainPage was sent); the step stays on Introduction.
                    return null
                }

                // With the network back, a retry also takes down the no-internet dialog.
                return state.copy(process = BoardingProcess.Avatar, dialog = null)
            }

            is BoardingEvent.OnClickAvatarNext -> {
                eventLogger.logEvent(BoardingLogEvent.OnboardingAvatarNext())

                val avatar = state.avatar
                return if (avatar != null) {
                    state.copy(process = BoardingProcess.Name)
                } else {
                    sendEffect(BoardingEffect.ShowToast(R.string.please_choose_photo))
                    null
                }
            }

            is BoardingEvent.OnClickNameNext -> {
                eventLogger.logEvent(BoardingLogEvent.OnboardingNameNext())

                // Only length is checked here: a name of exactly NAME_LENGTH_LIMIT characters
                // passes, and an empty name passes too and is caught in OnClickAiTypeStart.
                return if (state.name.length > NAME_LENGTH_LIMIT) {
                    state.copy(isShowNameError = true)
                } else {
                    state.copy(process = BoardingProcess.Gender)
                }
            }

            is BoardingEvent.OnClickGenderNext -> {
                eventLogger.logEvent(BoardingLogEvent.OnboardingGenderNext())

                return state.copy(process = BoardingProcess.PreferFeedback)
            }

            is BoardingEvent.OnTypeSelect -> {
                // Tapping toggles a type. A chosen type is removed; a new one is added only while
                // fewer than AI_TYPE_CHOICE_COUNT_LIMIT are chosen, so taps at the limit are
                // ignored. contains and remove rely on AiType equality.
                val aiTypeChoices = state.aiTypeChoices.toMutableList()
                if (aiTypeChoices.contains(event.aiType)) {
                    aiTypeChoices.remove(event.aiType)
                } else {
                    if (aiTypeChoices.size < AI_TYPE_CHOICE_COUNT_LIMIT) {
                        aiTypeChoices.add(event.aiType)
                    }
                }
                return state.copy(aiTypeChoices = aiTypeChoices)
            }

            is BoardingEvent.OnClickAiTypeStart -> {
                eventLogger.logEvent(BoardingLogEvent.OnboardingRequirementNext())

                // Loading is turned on through a separate event; the register-error path and the
                // final path return loading = false.
                sendEvent(BoardingEvent.ShowLoading)
                // headImageUrl
                val imageUrl = when (val ava = state.avatar) {
                    is Avatar.UploadAvatar -> {
                        // Gives null when decoding, saving or uploading fails, and the null check
                        // below then catches it.
                        uploadImageFile(event.context, ava.uri)
                    }

                    is Avatar.Default -> {
                        ava.url
                    }

                    else -> {
                        ""
                    }
                }
                val nickName = state.name
                val gender = state.gender
                when {
                    // The checks run in order photo, name, gender, and the first one missing
                    // decides which step the user is sent back to.
                    imageUrl.isNullOrEmpty() -> {
                        sendEffect(BoardingEffect.ShowToast(R.string.boarding_no_photo))
                        return state.copy(process = BoardingProcess.Avatar)
                    }

                    nickName.isEmpty() -> {
                        sendEffect(BoardingEffect.ShowToast(R.string.boarding_no_name))
                        return state.copy(process = BoardingProcess.Name)
                    }

                    gender == null -> {
                        sendEffect(BoardingEffect.ShowToast(R.string.boarding_no_gender))
                        return state.copy(process = BoardingProcess.Gender)
                    }

                    else -> {
                        val result =
                            userUseCase.updateUser(frontEndId, imageUrl, gender, nickName).map {
                                // A successful update declares the returned user in Koin,
                                // replacing any earlier one, so result is null only when
                                // updateUser failed.
                                koin.declare(
                                    it,
                                    allowOverride = true
                                )
                            }.getOrNull()
                        if (result == null) {
                            sendEffect(BoardingEffect.ShowToast(R.string.boarding_register_error))
                            return state.copy(loading = false)
                        }
                        // Ids are sent in the order the types were tapped.
                        val aiTypeId = state.aiTypeChoices.map { it.id }

                        val updateAiExperienceType =
                            resourceUseCase.updateAiExperienceType(aiTypeId, frontEndId)
                        when {
                            // On failure the user is already updated, but recordUserInfo and the
                            // permission effect are skipped; only a toast is shown.
                            updateAiExperienceType.isFailure -> {
                                sendEffect(BoardingEffect.ShowToast(R.string.boarding_ai_type_error))
                            }

                            else -> {
                                eventLogger.recordUserInfo(
                                    frontEndId = frontEndId,
                                    name = nickName,
                                    requirement = state.aiTypeChoices.map { it.eventName }
                                )

                                sendEffect(BoardingEffect.CheckAndRequestNotificationPermission)
                            }
                        }
                        return state.copy(loading = false)
                    }
                }
            }

            BoardingEvent.OnBackClick -> {
                // Moves to the entry one position before the current index. For index 0,
                // getOrNull(-1) gives null and the step falls back to Avatar.
                val process = BoardingProcess.entries.getOrNull(state.process.index - 1)
                return state.copy(process = process ?: BoardingProcess.Avatar)
            }

            is BoardingEvent.OnUploadPhoto -> {
                return state.copy(avatar = event.uploadAvatar)
            }

            is BoardingEvent.OnSelectAvatar -> {
                return state.copy(avatar = event.avatar)
            }

            BoardingEvent.ShowLoading -> {
                return state.copy(loading = true)
            }

            BoardingEvent.GoOnMainPage -> {
                // This branch only emits the navigation effect and falls through to return null.
                sendEffect(BoardingEffect.GoOnMainPage)
            }
        }
        return null
    }

    /**
     * Reads the image's orientation, decodes it, crops and rotates it, saves it to the private
     * external file named TAIGUN_UPLOAD_NAME, and uploads that file. Returns the upload result, or
     * null if any stage fails.
     */
    private suspend fun uploadImageFile(
        context: Context,
        uri: Uri
    ): String? {
        var bitmap: Bitmap?
        var openInputStream: InputStream? = null
        // The content resolver query, stream reads and decoding all run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            bitmap = try {
                // Stays null when the cursor is null or empty, and then the bitmap is used without
                // cropping or rotation.
                var faceOrientation: Int? = null
                val cursor = context
                    .contentResolver.query(uri, arrayOf("orientation"), null, null, null)
                // The cursor is closed before the image stream is opened, also when reading fails.
                cursor?.use {
                    if (it.moveToFirst()) {
                        // Get orientation from the cursor object
                        faceOrientation = it.getInt(0)
                    }
                }

                val bmOptions = BitmapFactory.Options()
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                openInputStream = context.contentResolver.openInputStream(uri)
                // A second decode, when the first gives null, reads a freshly opened stream.
                val bitmap = BitmapFactory.decodeStream(openInputStream, null, bmOptions)
                    ?: run {
                        // The first stream is closed before the field is pointed at a new one, so
                        // the finally block only needs to close the current stream.
                        openInputStream?.close()
                        openInputStream = context.contentResolver.openInputStream(uri)
                        BitmapFactory.decodeStream(openInputStream)
                    }
                faceOrientation?.let {
                    // If both decodes return null, the !! throws inside the try and the catch
                    // turns the result into null. A null crop result falls back to the uncropped
                    // bitmap.
                    UploadImageUtil.cropSquareAndRotateBitmap(it.toFloat(), bitmap!!) ?: bitmap
                } ?: bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                openInputStream?.close()
            }
        }

        return bitmap?.let {
            // The file is fetched by the same name it was saved under, so the upload reads what
            // was just written.
            it.saveImagePrivateExternal(context, TAIGUN_UPLOAD_NAME)
            val file = UploadImageUtil.getPrivateExternalFile(context, TAIGUN_UPLOAD_NAME)
            // A failed upload becomes null, which OnClickAiTypeStart reports with the no-photo
            // toast.
            toolUseCase.uploadImageFile(file).getOrNull()
        }
    }

    //前往下一步之前會先確認是否有拿取FrontEndId並且拿到FrontEndId之後用來查詢用戶資料，如果回傳成功則紀錄用戶資料並且跳至主頁
    private suspend fun checkFrontEndIdAndUserToGoOnNext(): Boolean {
        // A null token stops the flow with the system-unavailable toast and leaves frontEndId
        // unchanged.
        val token = frontEndIdUseCase.initFrontEndId()

        if (token == null) {
            sendEffect(BoardingEffect.ShowToast(R.string.system_unavailable_try_later))
            return false
        } else {
            frontEndId = FrontEndId(token)
            koin.declare(frontEndId)

            val result = userUseCase.getUser(frontEndId)
                .map { koin.declare(it, allowOverride = true) }.getOrNull()
            // Any getUser failure returns true, and the caller then moves on to the Avatar step.
            if (result == null) return true

            // A user was found and declared, so the app goes straight to the main page, and false
            // keeps the caller from advancing the step.
            sendEffect(BoardingEffect.GoOnMainPage)
            return false
        }
    }

    @Suppress("DEPRECATION")
    private fun networkConnection(): Boolean {
        // Reports a connection only when the active network has Wi-Fi or cellular transport. No
        // active network, or another transport such as ethernet, counts as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.getNetworkCapabilities(cm.activeNetwork)
        return if (info != null) {
            if (info.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                true
            } else info.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            false
        }
    }
}
