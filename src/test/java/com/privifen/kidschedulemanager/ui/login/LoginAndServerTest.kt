/*
 * Drives the login screen, the album repository and the sync layer against a local stub API server
 * to check how the app acts signed in, signed out and after the server rejects a token. Each test
 * instance starts its own server when it is built. The method marked @Before points NetworkManager
 * at that server before every test. The method marked @After clears the stored session and stops
 * the server, so the next test starts signed out. The session-loss test then checks both the
 * stored state and the order in which activities are launched.
 */
package com.privifen.kidschedulemanager.ui.login

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.privifen.kidschedulemanager.App
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.waitFor
import com.privifen.kidschedulemanager.signIn
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.databinding.ActivityLoginBinding
import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.util.UserPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.ApiServer

@RunWith(RobolectricTestRunner::class)
class LoginAndServerTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * JUnit builds a new instance for every test method, so each test gets a server started here
     * with no earlier codes, tokens or items.
     */
    private val server = ApiServer().start()
    /**
     * The same number is used both to request a code and as the key for reading the stub server's
     * sent codes and stored items.
     */
    private val phone = "13800001234"

    @Before
    fun pointAtServer() = NetworkManager.init(app, server.baseUrl, false)

    @After
    fun stopServer() {
        // The session is cleared before the server stops, so a token issued by this server never
        // carries over into the next test.
        UserPrefs.clear()
        server.stop()
    }

    @Test
    fun signsInWithTheSentCodeAndReturnsSuccess() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The layout is bound from the content view's first child because the test has no direct
        // handle on the activity's own binding.
        val binding = ActivityLoginBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.fieldPhone.setFieldValue(phone)
        binding.btnSendCode.performClick()
        // Sending the code finishes asynchronously, so the test polls until the stub server has
        // recorded a code for this number before reading it.
        waitFor { server.sentCode(phone) != null }
        binding.fieldCode.setFieldValue(server.sentCode(phone)!!)
        binding.btnLogin.performClick()
        // The first login tap happens with the privacy box unchecked, so the screen shows the
        // privacy error. A later change to that flow would break this line.
        assertEquals(activity.getString(R.string.login_privacy_required), binding.tvError.text.toString())
        binding.cbPrivacy.isChecked = true
        binding.btnLogin.performClick()
        // The activity finishes only once sign-in has succeeded, which is why the stored phone is
        // checked after this wait and not before.
        waitFor { activity.isFinishing }
        assertEquals(phone, UserPrefs.userPhone)
        // The result code and intent the activity finished with are passed to
        // AuthGuard.onLoginResult, which must treat them as a successful login.
        assertTrue(AuthGuard.onLoginResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }

    @Test
    fun albumWriteNeedsSignInThenReachesTheServer() = runBlocking {
        val album = AlbumCategory(id = "a1", title = "第一次旅行")
        // While signed out, addAlbum returns a failed Result instead of throwing. Its exception
        // must be recognised as auth-required.
        val signedOut = AlbumRepository.addAlbum(album)
        assertTrue(AuthRequiredException.isAuthRequired(signedOut.exceptionOrNull()))
        // A rejected write must not leave the album in the local list either.
        assertFalse(AlbumRepository.allAlbums().any { it.id == "a1" })

        val token = signIn(server, phone)
        // Saving the token from signIn is what makes the repository calls below count as signed
        // in.
        UserPrefs.save("u", phone, token, "n")
        assertTrue(AlbumRepository.addAlbum(album).isSuccess)
        // The stub server keeps items per phone and collection. Here it must hold album a1 with
        // the same title that was sent.
        assertEquals("第一次旅行", server.items(phone, "albums")["a1"]!!.asJsonObject.get("title").asString)
        assertTrue(AlbumRepository.allAlbums().any { it.id == "a1" })
    }

    @Test
    fun unauthorizedAnswerEndsTheSessionOnceAndOpensLogin() = runBlocking {
        UserPrefs.save("u", phone, signIn(server, phone), "n")
        RecordRepository.save(BabyRecord(type = RecordType.DIARY, timestamp = System.currentTimeMillis(), title = "第一次翻身"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Opening MainActivity starts a home sync. Waiting for SUCCESS makes sure the valid token
        // has been used once before it is replaced.
        waitFor { SyncCoordinator.stateOf(SyncCoordinator.SyncScope.HOME).value == SyncCoordinator.SyncState.SUCCESS }
        // Swapping in a token the stub server never issued makes the next request come back
        // unauthorized.
        UserPrefs.save("u", phone, "expired-token", "n")
        val state = SyncCoordinator.refreshFor(SyncCoordinator.SyncScope.RECORD)
        assertTrue(state is SyncCoordinator.SyncState.ERROR)
        // Ending the session happens in work posted to the main looper, so the looper is drained
        // before the signed-out state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserPrefs.isLoggedIn())
        assertTrue(RecordRepository.all().isEmpty())
        // After the session ends, one baby remains while the records are gone.
        assertEquals(1, BabyRepository.all().size)
        // Robolectric hands out started activities in order: LoginActivity first, then a
        // MainActivity that clears the task.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home?.component?.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // No third launch is queued, so the unauthorized answer ended the session and opened login
        // only once.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
