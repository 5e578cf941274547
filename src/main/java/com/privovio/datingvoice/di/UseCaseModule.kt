/*
 * Registers the app's use cases in a Koin module, each built from repositories or data stores that
 * Koin resolves from the same graph; `single` entries share one instance, `factory` entries build
 * a new one per request.
 */
package com.privovio.datingvoice.di

import com.privovio.datingvoice.model.usecase.emoji.EmojiUseCase
import com.privovio.datingvoice.model.usecase.frontEndId.FrontEndIdUseCase
import com.privovio.datingvoice.model.usecase.post.PostUseCase
import com.privovio.datingvoice.model.usecase.resource.ResourceUseCase
import com.privovio.datingvoice.model.usecase.setting.SettingUseCase
import com.privovio.datingvoice.model.usecase.tool.ToolUseCase
import com.privovio.datingvoice.model.usecase.user.UserUseCase

import org.koin.dsl.module

val useCaseModule = module {
    // The `FrontEndIdUseCase` passed here is the shared single declared below, since Koin resolves
    // definitions lazily regardless of declaration order.
    single {
        UserUseCase(
            frontEndIdUseCase = get(),
            userRepository = get(),
            koin = getKoin(),
        )
    }
    single {
        ResourceUseCase(
            resourceRepository = get()
        )
    }
    // As a factory, each injection gets its own `ToolUseCase`, so consumers share no state through
    // it.
    factory {
        ToolUseCase(
            toolRepository = get()
        )
    }
    single {
        FrontEndIdUseCase(
            frontEndIdDataStore = get(),
            koin = getKoin()
        )
    }
    single {
        PostUseCase(
            postRepository = get(),
            reportRepository = get()
        )
    }
    factory {
        EmojiUseCase(
            emojiRepository = get()
        )
    }
    factory {
        SettingUseCase(
            settingDataStore = get()
        )
    }
}
