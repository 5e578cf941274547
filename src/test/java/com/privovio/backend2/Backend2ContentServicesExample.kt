/*
 * Collects the Koin modules of twelve content and settings services, and drives one call on each
 * of their Webs against a local ContentServicesServer. The results are printed rather than
 * asserted. contentServices gets its Webs from the Koin it is handed, which Backend2Example starts
 * with backend2Module and this list; the two tests build theirs from backend2Module plus this same
 * list. After the calls it prints each request the server recorded, and use then closes the
 * server.
 */
package com.privovio.backend2

import com.privovio.backend2.chat.di.chatRoomServiceModule
import com.privovio.backend2.chat.service.ChatRoomWeb
import com.privovio.backend2.clientconfiguration.di.clientConfigurationModule
import com.privovio.backend2.clientconfiguration.service.ClientConfigurationWeb
import com.privovio.backend2.clientconfiguration.service.api.ConfigKey
import com.privovio.backend2.crawlsetting.di.crawlSettingServiceModule
import com.privovio.backend2.crawlsetting.service.CrawlSettingWeb
import com.privovio.backend2.crm.di.crmServiceModule
import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.backend2.emilystock.di.emilyStockServiceModule
import com.privovio.backend2.emilystock.service.EmilyWeb
import com.privovio.backend2.imagerecognition.di.imageRecognitionServiceModule
import com.privovio.backend2.imagerecognition.service.ImageRecognitionWeb
import com.privovio.backend2.note_extension.di.noteExtensionServiceModule
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.backend2.notification2.di.notification2ServiceModule
import com.privovio.backend2.notification2.service.Notification2Web
import com.privovio.backend2.portal.di.portalServiceModule
import com.privovio.backend2.portal.service.PortalWeb
import com.privovio.backend2.productdataprovider.di.productDataProviderServiceModule
import com.privovio.backend2.productdataprovider.service.ProductDataProviderWeb
import com.privovio.backend2.videochannel.di.videoChannelServiceModule
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import org.koin.core.Koin
import standin.ContentServicesServer

/** The Koin modules of the content and settings services. */
val contentServicesModules = listOf(
    chatRoomServiceModule, notesServiceModule, noteExtensionServiceModule, notification2ServiceModule,
    portalServiceModule, productDataProviderServiceModule, videoChannelServiceModule, emilyStockServiceModule,
    crmServiceModule, clientConfigurationModule, crawlSettingServiceModule, imageRecognitionServiceModule
)

/**
 * Calls one method of each content and settings service against the stand-in
 * (stubs/standin/ContentServicesServer.kt), passing its url as each call's domain, and prints what
 * comes back. The manager must hold a member.
 */
suspend fun contentServices(koin: Koin) = ContentServicesServer().use { server ->
    val domain = server.url
    // Each call passes the server's url as its domain argument, so these requests go to
    // ContentServicesServer whatever globalDomainUrl the manager holds. Results are printed as
    // Result values, so a failure shows up in the output instead of stopping the run.
    println("ChatRoomWeb.getTargetRoom: ${koin.get<ChatRoomWeb>().getTargetRoom(5, domain)}")
    println("NotesWeb.getNotes: ${koin.get<NotesWeb>().getNotes(0, 10, 30, 1, false, domain)}")
    println("NoteExtensionWeb.getCommentCountByNoteIds: ${koin.get<NoteExtensionWeb>().getCommentCountByNoteIds(listOf(1, 2), domain)}")
    println("Notification2Web.getMainFcm: ${koin.get<Notification2Web>().getMainFcm(domain)}")
    println("PortalWeb.getActivitiesBaseInfo: ${koin.get<PortalWeb>().getActivitiesBaseInfo(domain)}")
    println("ProductDataProviderWeb.getSalesItemBySubjectId: ${koin.get<ProductDataProviderWeb>().getSalesItemBySubjectId(3, domain)}")
    // Backend2ContentServicesTest sends this third argument as the time query parameter; here it
    // is null.
    println("VideoChannelWeb.getYoutubeVideos: ${koin.get<VideoChannelWeb>().getYoutubeVideos("channel", 10, null, domain)}")
    println("EmilyWeb.getEmilyCommKeys: ${koin.get<EmilyWeb>().getEmilyCommKeys(domain)}")
    println("CrmWeb.createLiveChat: ${koin.get<CrmWeb>().createLiveChat(false, domain)}")
    println("ClientConfigurationWeb.getConfig: ${koin.get<ClientConfigurationWeb>().getConfig(listOf(ConfigKey("theme")), domain)}")
    println("CrawlSettingWeb.getCathayCaStatus: ${koin.get<CrawlSettingWeb>().getCathayCaStatus("user-key", domain)}")
    // domain must be named because getPictureWords has an expected-length parameter before it,
    // which is left at its default here.
    println("ImageRecognitionWeb.getPictureWords: ${koin.get<ImageRecognitionWeb>().getPictureWords(byteArrayOf(1, 2), domain = domain)}")
    println("The content services stand-in got:")
    // Bodies are cut to their first 120 characters, which keeps the Base64 image of the last call
    // short in the output.
    server.received.forEach { println("  ${it.method} ${it.path} ${it.body.take(120)}") }
}
