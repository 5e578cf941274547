package com.privovio.datingvoice.ui.view.boarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.FirebaseApp
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.privovio.datingvoice.DatingVoiceApplication
import com.privovio.datingvoice.DatingVoiceStart
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.FrontEndId
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.repository.user.UserRepository
import com.privovio.datingvoice.ui.view.boarding.model.BoardingEffect
import com.privovio.datingvoice.ui.view.boarding.model.BoardingEvent
import com.privovio.datingvoice.ui.view.boarding.model.BoardingProcess
import com.privovio.datingvoice.ui.view.launch.model.LaunchViewModel
import com.privovio.datingvoice.ui.view.launch.status.MaintainingButtonDialog
import com.privovio.datingvoice.ui.view.launch.status.NeedUpdateButtonDialog
import com.privovio.datingvoice.ui.view.launch.status.UnderReviewButtonDialog
import com.privovio.remoteconfig_library.IRemoteConfig
import com.privovio.remoteconfig_library.IRemoteConfigSetting
import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.config.AppStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.GraphicsMode
import standin.SocialAiServer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Onboarding from the launch page to the main page against the replacement server
 * (stubs/standin/SocialAiServer.kt). Koin's Compose lookup and the app's front-end id DataStore
 * keep what the first test of a sandbox made, so this class has a sandbox (class loader) of its own,
 * given by instrumentedPackages, and one test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(application = DatingVoiceApplication::class, instrumentedPackages = ["standin"])
class BoardingFlowTest {
    private lateinit var server: SocialAiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DatingVoiceStart.keepOffTheInternet()
        server = SocialAiServer.start()
        // Frames only as the clock is moved, so the loading spinner can't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        System.setProperty("datingvoice.socialUrl", server.socialUrl)
        System.setProperty("datingvoice.toolUrl", server.toolUrl)
    }

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        runCatching { server.stop() }
    }

    // The checks run first; a fresh server then takes the same port, so the user is new again.
    @Test
    fun checksRefuseTheirMistakesThenANewUserIsOnboardedFromLaunchToTheMainPage() {
        eachCheckRefusesItsMistake()
        server = SocialAiServer.start(port = URL(server.socialUrl).port)
        Robolectric.setupContentProvider(PhotoProvider::class.java, "photos")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = DatingVoiceStart.startMainActivity()
        // The introduction, once launch has found no user and the page's lists have loaded.
        waitFor(activity) { node(it, app.getString(R.string.next_step), SemanticsActions.OnClick) }
        repeat(40) { idle(); Thread.sleep(25) }
        // With no network, "Next" shows the no-internet dialog; with the network back, its Retry goes on.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        click(activity, R.string.next_step)
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val shown = nodes(dialog.window!!.decorView)
        assertTrue(node(shown, app.getString(R.string.un_internet)) != null)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        node(shown, app.getString(R.string.retry), SemanticsActions.OnClick)!!.config[SemanticsActions.OnClick].action!!()
        waitFor { dialog.takeUnless { it.isShowing } }
        click(activity, R.string.upload_photo) // the photo picker, answered with a 40x20 photo
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://photos/me.png")))
        click(activity, R.string.next_step)
        waitFor(activity) { node(it, app.getString(R.string.boarding_no_name), SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Ann"))
        click(activity, R.string.next_step)
        click(activity, R.string.female)
        click(activity, R.string.next_step)
        click(activity, "Good listener")
        click(activity, "Cheerleader")
        click(activity, R.string.next_step)

        // The user is saved; the notification permission is asked for, and either answer goes on.
        val request = waitFor(activity) { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor(activity) { node(it, app.getString(R.string.home_post)) }

        val id = GlobalContext.get().get<FrontEndId>().id
        val user = runBlocking { GlobalContext.get().get<UserRepository>().getUser(id).getOrThrow() }
        assertEquals(listOf("Ann", Gender.Female.backendIndex), listOf(user.userName, user.gender))
        assertTrue(user.imgurl!!, user.imgurl!!.startsWith(server.toolUrl))
        val avatar = URL(user.imgurl).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(listOf(20, 20), listOf(avatar.width, avatar.height)) // made square
        assertEquals(id, MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_project_token_release), true).distinctId)

        // A second start with the same frontEndId goes past boarding.
        val again = DatingVoiceStart.startMainActivity()
        waitFor(again) { node(it, app.getString(R.string.home_post)) }
    }

    /** Each check refuses its mistake; the server is stopped at the end. */
    private fun eachCheckRefusesItsMistake() {
        val koin = GlobalContext.get()
        val vm = koin.get<BoardingViewModel>()
        val effects = mutableListOf<BoardingEffect>()
        vm.viewModelScope.launch { vm.uiEffect.collect { effects += it } }
        fun send(event: BoardingEvent) = vm.sendEvent(event).also { idle() }
        fun toastAfter(event: BoardingEvent): Int {
            effects.clear()
            send(event)
            return (waitFor { effects.firstOrNull() } as BoardingEffect.ShowToast).textId
        }

        // Events run side by side (BaseViewModel), so the lists are let load first, as a user sees them.
        waitFor { vm.uiState.value.aiTypes.takeIf { it.isNotEmpty() } }
        send(BoardingEvent.OnClickIntroductionStart)
        waitFor { vm.uiState.value.takeIf { it.process == BoardingProcess.Avatar && it.aiTypes.isNotEmpty() } }
        send(BoardingEvent.OnClickAvatarNext) // the first of the server's avatars is chosen
        send(BoardingEvent.OnNameChange("a".repeat(16)))
        send(BoardingEvent.OnClickNameNext)
        assertTrue(vm.uiState.value.isShowNameError)
        assertEquals(BoardingProcess.Name, vm.uiState.value.process)
        send(BoardingEvent.OnNameChange(""))
        vm.uiState.value.aiTypes.forEach { send(BoardingEvent.OnTypeSelect(it)) }
        assertEquals(5, vm.uiState.value.aiTypeChoices.size)

        val finish = BoardingEvent.OnClickAiTypeStart(app)
        assertEquals(R.string.boarding_no_name, toastAfter(finish))
        assertEquals(BoardingProcess.Name, vm.uiState.value.process)
        send(BoardingEvent.OnNameChange("Ann"))
        assertEquals(R.string.boarding_no_gender, toastAfter(finish))
        assertEquals(BoardingProcess.Gender, vm.uiState.value.process)
        send(BoardingEvent.OnGenderSelect(Gender.Male))
        vm.uiState.value.aiTypeChoices.forEach { send(BoardingEvent.OnTypeSelect(it)) }
        assertEquals(R.string.boarding_ai_type_error, toastAfter(finish))
        send(BoardingEvent.OnClickGenderNext)
        server.stop()
        send(BoardingEvent.OnTypeSelect(vm.uiState.value.aiTypes.first()))
        assertEquals(R.string.boarding_register_error, toastAfter(finish))
        assertEquals(BoardingProcess.PreferFeedback, vm.uiState.value.process)

        // Launch's app-status dialogs: a status other than "can use" stops it on its dialog.
        val remote = koin.get<IRemoteConfig>()
        mapOf(
            AppStatus.NeedUpdate("new") to NeedUpdateButtonDialog::class,
            AppStatus.IsInMaintain("down") to MaintainingButtonDialog::class,
            AppStatus.IsUnderReview("review") to UnderReviewButtonDialog::class,
        ).forEach { (status, dialog) ->
            val config = object : IRemoteConfig by remote {
                override suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting) =
                    Result.success(FetchAndActivateResult(true, remote.appConfig.copy(appStatus = status)))
            }
            val launch = LaunchViewModel(app, koin.get(), koin.get(), config, koin)
            assertTrue(dialog.isInstance(waitFor { launch.uiState.value.baseButtonDialog }))
        }
    }

    /** A photo the picker returns: 40x20 pixels, whose provider says it is turned by 90 degrees. */
    class PhotoProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("orientation")).apply { addRow(arrayOf(90)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = File(context!!.cacheDir, "photo.png")
            file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper (and its clock) until [probe] gives a value, for at most 15 s. */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun <T : Any> waitFor(activity: Activity, probe: (List<SemanticsNode>) -> T?): T =
        waitFor { probe(nodes(activity.window.decorView)) }

    private fun click(activity: Activity, text: Int) = click(activity, app.getString(text))

    /** Clicks the enabled control that shows [text], once it is on the screen. */
    private fun click(activity: Activity, text: String) {
        waitFor(activity) { node(it, text, SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** The node (or its nearest ancestor holding [action]) that shows [text]; null while it is disabled. */
    private fun node(nodes: List<SemanticsNode>, text: String, action: Any? = null): SemanticsNode? =
        nodes.firstOrNull { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
        }?.let { found ->
            if (action == null) return found
            generateSequence(found) { it.parent }.firstOrNull { it.config.any { e -> e.key == action } }
                ?.takeIf { SemanticsProperties.Disabled !in it.config }
        }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
