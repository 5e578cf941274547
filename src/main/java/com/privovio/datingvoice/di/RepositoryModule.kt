/*
 * Binds each repository interface to its implementation as a Koin single, so callers request the
 * interface and get the same object each time. The services these implementations need are
 * resolved with get from definitions outside this module, which must be loaded into the same Koin
 * application or resolution throws at runtime.
 */
package com.privovio.datingvoice.di

import com.privovio.datingvoice.model.repository.emoji.EmojiRepository
import com.privovio.datingvoice.model.repository.emoji.EmojiRepositoryImpl
import com.privovio.datingvoice.model.repository.post.PostRepository
import com.privovio.datingvoice.model.repository.post.PostRepositoryImpl
import com.privovio.datingvoice.model.repository.report.ReportRepository
import com.privovio.datingvoice.model.repository.report.ReportRepositoryImpl
import com.privovio.datingvoice.model.repository.resource.ResourceRepository
import com.privovio.datingvoice.model.repository.resource.ResourceRepositoryImpl
import com.privovio.datingvoice.model.repository.tool.ToolRepository
import com.privovio.datingvoice.model.repository.tool.ToolRepositoryImpl
import com.privovio.datingvoice.model.repository.user.UserRepository
import com.privovio.datingvoice.model.repository.user.UserRepositoryImpl
import com.privovio.datingvoice.model.service.SocialAiService
import com.privovio.datingvoice.model.service.XLabToolService
import org.koin.dsl.module

/**
 * The module for Repositories.
 */
@Suppress("RemoveExplicitTypeArguments")
val repositoryModule = module {
    // A single is built on first request and then reused, so its SocialAiService is resolved only
    // once.
    single<UserRepository> { UserRepositoryImpl(get<SocialAiService>()) }
    single<ResourceRepository> { ResourceRepositoryImpl(get<SocialAiService>()) }
    // Only the tool repository depends on XLabToolService instead of SocialAiService.
    single<ToolRepository> { ToolRepositoryImpl(get<XLabToolService>()) }
    single<PostRepository> { PostRepositoryImpl(get<SocialAiService>()) }
    single<EmojiRepository> { EmojiRepositoryImpl(get<SocialAiService>()) }
    single<ReportRepository> { ReportRepositoryImpl(get<SocialAiService>()) }
}
