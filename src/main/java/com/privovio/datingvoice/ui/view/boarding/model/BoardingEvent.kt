/*
 * Inputs to the boarding flow, sealed under UiEvent so a handler can match every case with an
 * exhaustive when. Data objects carry no payload, while data classes carry the chosen type,
 * avatar, name, gender or a Context.
 */
package com.privovio.datingvoice.ui.view.boarding.model

import android.content.Context
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.mvi.UiEvent

sealed class BoardingEvent : UiEvent {
    data object GoOnMainPage : BoardingEvent()
    data class OnTypeSelect(val aiType: AiType) : BoardingEvent()
    /**
     * Data class equality and hashing include the Context.
     */
    data class OnClickAiTypeStart(val context: Context) : BoardingEvent()
    data object OnClickIntroductionStart : BoardingEvent()
    data object InitBoardingState : BoardingEvent()
    data object OnClickAvatarNext : BoardingEvent()
    data object OnClickGenderNext : BoardingEvent()
    data object OnClickNameNext : BoardingEvent()
    data object OnBackClick : BoardingEvent()
    data object ShowLoading : BoardingEvent()
    data class OnSelectAvatar(val avatar: Avatar) : BoardingEvent()
    /**
     * Typed as UploadAvatar, so only an uploaded Uri fits here, unlike OnSelectAvatar, which takes
     * either kind.
     */
    data class OnUploadPhoto(val uploadAvatar: Avatar.UploadAvatar) : BoardingEvent()
    data class OnNameChange(val name: String) : BoardingEvent()
    data class OnGenderSelect(val gender: Gender) : BoardingEvent()
}
