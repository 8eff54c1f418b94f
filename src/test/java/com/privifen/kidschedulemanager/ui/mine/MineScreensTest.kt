/*
 * Exercises the account and settings screens: the settings hub's navigation rows, adding a second
 * baby and switching to it, managing tags, and signing out. Tests that need the network start a
 * stub API server, sign in against it and point NetworkManager at it. The method marked @After
 * clears the session and stops the server if one was started. Several tests wait for
 * SyncCoordinator or drain the main looper before asserting. Repository and UI updates land
 * asynchronously, so reading them too early can fail.
 */
package com.privifen.kidschedulemanager.ui.mine

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privifen.kidschedulemanager.App
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.waitFor
import com.privifen.kidschedulemanager.signIn
import kotlinx.coroutines.runBlocking
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.DevDimension
import com.privifen.kidschedulemanager.data.model.PlaySessionLog
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.data.source.StoreKeys
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.databinding.ActivityBabyProfileBinding
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.ui.baby.BabyProfileActivity
import com.privifen.kidschedulemanager.ui.baby.MultiBabyActivity
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.ui.settings.TagManagerActivity
import com.privifen.kidschedulemanager.ui.widget.SettingRowView
import com.privifen.kidschedulemanager.util.MMKVStore
import com.privifen.kidschedulemanager.util.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.ApiServer

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        UserPrefs.clear()
        server?.stop()
    }

    /**
     * Walks the view tree depth first and collects SettingRowView instances in layout order. It
     * does not look inside a SettingRowView, so nested rows are not counted twice.
     */
    private fun ViewGroup.rows(): List<SettingRowView> = (0 until childCount).flatMap { i ->
        when (val child = getChildAt(i)) {
            is SettingRowView -> listOf(child)
            is ViewGroup -> child.rows()
            else -> emptyList()
        }
    }

    @Test
    fun eachHubRowOpensItsScreen() {
        val hub = Robolectric.buildActivity(SettingsHubActivity::class.java).setup().get()
        // Each row is clicked in turn, and nextStartedActivity consumes the launch it returns.
        // Rows that start nothing are dropped by mapNotNull, so the list below holds one entry per
        // launching row, in order.
        val opened = hub.findViewById<ViewGroup>(android.R.id.content).rows().mapNotNull { row ->
            row.performClick()
            shadowOf(hub).nextStartedActivity?.component?.shortClassName
        }
        // The list expects eight launches, two of which open WebViewActivity.
        assertEquals(
            listOf(".ui.baby.BabyProfileActivity", ".ui.baby.MultiBabyActivity", ".ui.settings.TagManagerActivity",
                ".ui.milestone.MilestoneLibraryActivity", ".ui.help.HelpActivity", ".ui.webview.WebViewActivity",
                ".ui.webview.WebViewActivity", ".ui.settings.GeneralSettingsActivity"),
            opened
        )
    }

    @Test
    fun aSecondBabyAddedWhileSignedInCanBeSwitchedTo() {
        server = ApiServer().start().also { NetworkManager.init(app, it.baseUrl, false) }
        UserPrefs.save("u", "13800001234", runBlocking { signIn(server!!, "13800001234") }, "n")
        BabyRepository.ensureDefaultBabyIfEmpty()
        val firstId = BabyRepository.currentId()
        // The play session is logged against the first baby's id. The sessionCount check below
        // expects exactly one to be counted.
        DevAssessmentRepository.logPlaySession(PlaySessionLog("p1", firstId, "g1", "躲猫猫", DevDimension.GROSS_MOTOR, 300, 3, System.currentTimeMillis()))
        // Syncing home twice in a row must neither switch the current baby nor double the logged
        // session.
        runBlocking { repeat(2) { SyncCoordinator.refreshFor(SyncCoordinator.SyncScope.HOME) } }
        assertEquals(firstId, BabyRepository.currentId())
        assertEquals(1, DevAssessmentRepository.weeklyPlayStats().sessionCount)
        val form = Robolectric.buildActivity(BabyProfileActivity::class.java,
            BabyProfileActivity.createIntent(app, null)).setup().get()
        val binding = ActivityBabyProfileBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.fieldNickname.setFieldValue("二宝")
        binding.btnSave.performClick()
        // Saving with only a nickname and no birth date must leave the form open.
        assertFalse(form.isFinishing)
        binding.fieldBirth.editText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months start at zero, so (2026, 0, 5) is 5 January 2026. The field
        // shows it as 2026-01-05.
        picker.updateDate(2026, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2026-01-05", binding.fieldBirth.getFieldValue())
        binding.btnSave.performClick()
        waitFor { form.isFinishing }
        // A sync runs after the save, so the check below sees the baby list as it stands after
        // that sync.
        runBlocking { SyncCoordinator.refreshFor(SyncCoordinator.SyncScope.HOME) }
        // The first baby is compared by id and the others by nickname, so the expected set is the
        // original baby plus one named 二宝.
        assertEquals(setOf(firstId, "二宝"), BabyRepository.all().map { if (it.id == firstId) it.id else it.nickname }.toSet())

        val list = Robolectric.buildActivity(MultiBabyActivity::class.java).setup().get()
        val rows = list.findViewById<ViewGroup>(R.id.ll_baby_list)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_nickname).text == "二宝" }.performClick()
        // Tapping the row switches the current baby asynchronously, so the test polls before
        // asserting.
        waitFor { BabyRepository.current()?.nickname == "二宝" }
        assertEquals("二宝", BabyRepository.current()?.nickname)
    }

    @Test
    fun tagsAreAddedOnceAndRemovedAfterConfirming() {
        val activity = Robolectric.buildActivity(TagManagerActivity::class.java).setup().get()
        val input = activity.findViewById<TextView>(R.id.et_new_tag)
        val before = SettingsRepository.allTags()
        // The first entry has surrounding spaces and the second does not. Together they check
        // trimming and duplicate handling at once.
        input.text = " 出游 "
        activity.findViewById<View>(R.id.btn_add_tag).performClick()
        input.text = "出游"
        activity.findViewById<View>(R.id.btn_add_tag).performClick()
        // Exactly one 出游 is appended after the existing tags. The padded entry was stored trimmed,
        // and the second add was ignored as a duplicate.
        assertEquals(before + "出游", SettingsRepository.allTags())
        shadowOf(Looper.getMainLooper()).idle()
        val card = activity.findViewById<ViewGroup>(R.id.ll_tags_card)
        (0 until card.childCount).map { card.getChildAt(it) as TextView }.first { it.text == "出游" }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("出游" !in SettingsRepository.allTags())
    }

    @Test
    fun signingOutFromTheHubEndsTheSessionAndSignedOutItOffersLogin() {
        server = ApiServer().start().also { NetworkManager.init(app, it.baseUrl, false) }
        UserPrefs.save("u", "13800001234", runBlocking { signIn(server!!, "13800001234") }, "n")
        runBlocking { RecordRepository.save(BabyRecord(type = RecordType.DIARY, timestamp = System.currentTimeMillis(), title = "第一次翻身")) }
        // The current baby's id while signed in is kept so the test can show it is replaced after
        // sign-out.
        val accountBabyId = BabyRepository.currentId()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waiting for the home sync makes the record and baby belong to the signed-in account
        // before sign-out begins.
        waitFor { SyncCoordinator.stateOf(SyncCoordinator.SyncScope.HOME).value == SyncCoordinator.SyncState.SUCCESS }
        val hub = Robolectric.buildActivity(SettingsHubActivity::class.java).setup().get()
        // While signed in, the account row asks for confirmation. Sign-out runs only after the
        // dialog's positive button, and its effects are posted to the main looper.
        hub.findViewById<View>(R.id.ll_account_action_row).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserPrefs.isLoggedIn())
        assertTrue(RecordRepository.all().isEmpty())
        assertEquals(1, BabyRepository.all().size)
        // After sign-out, one baby remains, and its id differs from the account's baby.
        assertTrue(BabyRepository.currentId() != accountBabyId)
        // The stored records under user u's key prefix read back as an empty string.
        assertEquals("", MMKVStore.getString(StoreKeys.userPrefix("u") + "records"))
        // The same row, tapped again while signed out, now starts LoginActivity.
        hub.findViewById<View>(R.id.ll_account_action_row).performClick()
        assertEquals(".ui.login.LoginActivity", shadowOf(hub).nextStartedActivity.component?.shortClassName)
    }
}
