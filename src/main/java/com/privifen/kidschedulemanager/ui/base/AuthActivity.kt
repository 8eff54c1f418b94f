/*
 * Refreshes the page for a chosen sync scope each time the activity resumes, and shows the
 * resulting sync state on an optional page_state view. onResume calls refreshPage, which runs
 * SyncCoordinator.refreshFor in lifecycleScope and hands the state to renderSyncState. If the
 * layout has no page_state view, errors and logged-out results go to overridable hooks instead.
 * One login launcher, registered at construction, passes the login result to AuthGuard and
 * refreshes again when login succeeds.
 */
package com.privifen.kidschedulemanager.ui.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.ui.login.AuthGuard
import com.privifen.kidschedulemanager.ui.login.LoginActivity
import com.privifen.kidschedulemanager.ui.widget.PageStateView
import kotlinx.coroutines.launch

/**
 * 供 Activity 使用的认证 + 页面状态基类。
 * Fragment 请继续使用 SyncFragment。
 *
 * 用法：
 *   1. 继承 AuthActivity
 *   2. 重写 refreshScope 返回对应的 SyncCoordinator.SyncScope
 *   3. 重写 onRefreshSuccess() 执行刷新成功的 UI 更新
 *   4. 依赖登录的操作使用 requireLogin { } 包裹
 *   5. 布局中可添加 id 为 page_state 的 PageStateView
 *      （可选：不加 page_state 时由 onRefreshError / onNotLoggedIn 处理）
 */
abstract class AuthActivity : AppCompatActivity() {

    /**
     * Left null, refreshPage returns at once and the activity never syncs.
     */
    protected open val refreshScope: SyncCoordinator.SyncScope? = null

    private var stateView: PageStateView? = null

    /**
     * Registered as a field initializer because registration must happen before the activity is
     * created.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val loggedIn = AuthGuard.onLoginResult(result.resultCode, result.data)
            if (loggedIn) onLoginSucceeded()
        }

    /**
     * Runs after every setContentView, so the view is looked up again for the new layout; it stays
     * null when the layout has no page_state.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        stateView = findViewById(R.id.page_state)
    }

    override fun onResume() {
        super.onResume()
        refreshPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any action AuthGuard was holding to run after login, so it does not outlive this
        // activity.
        AuthGuard.clearPendingAction()
    }

    protected open fun refreshPage() {
        val scope = refreshScope ?: return
        // The coroutine is tied to lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val state = SyncCoordinator.refreshFor(scope)
            renderSyncState(state)
        }
    }

    protected open fun onRefreshSuccess() {}
    protected open fun onRefreshError(message: String) {}
    protected open fun onNotLoggedIn() {}

    protected open fun onLoginSucceeded() {
        refreshPage()
    }

    protected fun requireLogin(onContinue: () -> Unit): Boolean =
        AuthGuard.requireLogin(this, loginLauncher, onContinue)

    fun onAuthRequired(retry: () -> Unit) {
        AuthGuard.onAuthRequired(this, loginLauncher, retry)
    }

    private fun renderSyncState(state: SyncCoordinator.SyncState) {
        val sv = stateView
        when (state) {
            // With no state view, IDLE and LOADING show nothing, while SUCCESS still calls
            // onRefreshSuccess.
            SyncCoordinator.SyncState.IDLE -> sv?.hideState()
            SyncCoordinator.SyncState.SUCCESS -> {
                sv?.hideState()
                onRefreshSuccess()
            }
            SyncCoordinator.SyncState.LOADING -> sv?.showLoading()
            is SyncCoordinator.SyncState.ERROR -> {
                // The error view's retry action runs refreshPage again.
                if (sv != null) sv.showError(state.message) { refreshPage() }
                else onRefreshError(state.message)
            }
            SyncCoordinator.SyncState.NOT_LOGGED_IN -> {
                if (sv != null) {
                    sv.showNotLoggedIn {
                        // This path launches LoginActivity directly, but its result still reaches
                        // the loginLauncher callback.
                        loginLauncher.launch(Intent(this, LoginActivity::class.java))
                    }
                } else onNotLoggedIn()
            }
        }
    }
}
