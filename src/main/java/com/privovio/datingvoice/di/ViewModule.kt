/*
 * Registers Koin factories that build each screen's view model when a screen requests one. Inside
 * each block, get() resolves a constructor argument by the declared type of that parameter in the
 * loaded Koin graph, so the order of the calls only has to line up with the constructor. Some view
 * models also receive the Android application and the Koin container itself. PostViewModel alone
 * reads three caller-supplied parameters by position, so callers must pass them in that order.
 */
package com.privovio.datingvoice.di

import com.privovio.datingvoice.MainViewModel
import com.privovio.datingvoice.ui.view.boarding.BoardingViewModel
import com.privovio.datingvoice.ui.view.home.HomeViewModel
import com.privovio.datingvoice.ui.view.launch.model.LaunchViewModel
import com.privovio.datingvoice.ui.view.post.PostViewModel
import com.privovio.datingvoice.ui.view.publishPost.PublishPostViewModel
import com.privovio.datingvoice.ui.view.setting.SettingViewModel
import com.privovio.datingvoice.ui.view.share.ShareViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Top-level value so application startup can list it among the modules given to Koin; any get()
 * here fails when the view model is created if no loaded module provides that type.
 */
val viewModule = module {

    /**
     * LaunchViewModel
     * get(): 取得 UserUseCase(),FrontEndIdUseCase(),IRemoteConfig()
     */
    viewModel { LaunchViewModel(
        androidApplication(),
        get(),
        get(),
        get(),
        this.getKoin()
    ) }

    /**
     * BoardingViewModel
     * get(): 取得 FrontEndIdUseCase(),UserUseCase(),ResourceUseCase(), ToolUseCase(),EventLogger()
     */
    viewModel { BoardingViewModel(
        androidApplication(),
        get(),
        get(),
        get(),
        get(),
        get(),
        this.getKoin()
    ) }

    /**
     * HomeViewModel
     * get(): 取得 UserUseCase(),ToolUseCase(),PostUseCase(),EmojiUseCase(),EventLogger()
     */
    viewModel { _ ->
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            this.getKoin()
        )
    }

    /**
     * PublishPostViewModel
     * get(): 取得 UserUseCase(),PostUseCase(),SettingUseCase(),EventLogger()
     */
    viewModel { PublishPostViewModel(
        get(),
        get(),
        get(),
        get()
    ) }

    /**
     * SettingViewModel
     * get(): 取得 UserUseCase()
     */
    viewModel { SettingViewModel(
        get()
    ) }

    /**
     * PostViewModel
     * get(): 取得 PostUseCase(),EmojiUseCase(),EventLogger()
     * params: 需使用到貼文的id
     */
    viewModel { parameters ->
        PostViewModel(
            parameters[0],
            parameters[1],
            parameters[2],
            get(),
            get(),
            get()
        )
    }

    viewModel { ShareViewModel(get()) }

    // Built with no arguments, so nothing is injected into it.
    viewModel { MainViewModel() }

}
