/*
 * Ties a fragment to a SyncViewModel, requesting refreshRemote and rendering the view model's
 * syncState flow. A refresh is requested on resume while the fragment is not hidden, when it is
 * shown again, after a successful login, and after a record edit returns RESULT_OK.
 * observeSyncState collects the state only while the view is at least STARTED, and renderSyncState
 * chooses between the page_state overlay and the overridable hooks. The guest login strip stays
 * inactive until a subclass calls bindGuestLoginStrip, and showGuestLoginStrip turns every strip
 * method into a no-op.
 */
package com.privifen.kidschedulemanager.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.ui.login.AuthGuard
import com.privifen.kidschedulemanager.ui.widget.GuestLoginStrip
import com.privifen.kidschedulemanager.ui.widget.PageStateView
import kotlinx.coroutines.launch

/**
 * Fragment 基类：自动刷新、整页状态提示、访客登录条。
 * 子类需提供 [syncViewModel]。
 */
abstract class SyncFragment : Fragment() {

    /**
     * refreshPage calls refreshRemote on this view model, and its syncState is collected for the
     * whole life of the view.
     */
    protected abstract val syncViewModel: SyncViewModel

    /** 访客时仍展示页面内容。 */
    protected open val showGuestContent: Boolean = true

    /** 是否显示全局访客登录条。 */
    protected open val showGuestLoginStrip: Boolean = true

    /**
     * Both view references are cleared in onDestroyView because the fragment can outlive its view.
     */
    private var stateView: PageStateView? = null
    private var guestLoginStripRoot: View? = null

    /**
     * When false, errors go to onRefreshError, and a logged-out state shown without guest content
     * goes to onNotLoggedIn, even if page_state exists.
     */
    protected open val useBlockingStateOverlay: Boolean = true

    /**
     * Registered at construction because registration must happen before the fragment is created.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val loggedIn = AuthGuard.onLoginResult(result.resultCode, result.data)
            if (loggedIn) onLoginSucceeded()
        }

    /**
     * Only RESULT_OK triggers onRecordEdited, so a cancelled edit leaves the page as it is.
     */
    private val recordEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) onRecordEdited()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateView = view.findViewById(R.id.page_state)
        observeSyncState()
    }

    override fun onResume() {
        super.onResume()
        // Strip visibility is updated even while hidden, for example after logging in on another
        // screen.
        refreshGuestLoginStripVisibility()
        // 隐藏状态的页面不刷新
        if (!isHidden) {
            refreshPage()
        }
    }

    /**
     * Hide and show transactions do not call onResume, so the refresh for becoming visible happens
     * here; hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AuthGuard.clearPendingAction()
        stateView = null
        guestLoginStripRoot = null
    }

    protected open fun refreshPage() {
        syncViewModel.refreshRemote()
    }

    protected open fun onRefreshError(message: String) {}

    protected open fun onNotLoggedIn() {
        refreshGuestLoginStripVisibility()
    }

    protected open fun onGoLogin() {
        launchLogin()
    }

    protected fun launchLogin() {
        AuthGuard.openLoginPage(requireContext(), loginLauncher)
    }

    protected open fun onLoginSucceeded() {
        refreshGuestLoginStripVisibility()
        refreshPage()
    }

    protected open fun onRecordEdited() {
        refreshPage()
    }

    protected fun launchRecordEdit(intent: Intent) {
        recordEditLauncher.launch(intent)
    }

    /**
     * If the strip is disabled or the layout has no guest_login_strip, the root stays null and
     * later visibility refreshes pass null.
     */
    protected fun bindGuestLoginStrip(view: View) {
        if (!showGuestLoginStrip) return
        val strip = view.findViewById<View>(R.id.guest_login_strip) ?: return
        guestLoginStripRoot = strip
        GuestLoginStrip.bind(strip) { onGoLogin() }
        refreshGuestLoginStripVisibility()
    }

    protected fun refreshGuestLoginStripVisibility() {
        if (!showGuestLoginStrip) return
        GuestLoginStrip.refreshVisibility(guestLoginStripRoot)
    }

    protected fun isGuestLoginStripVisible(): Boolean {
        if (!showGuestLoginStrip) return false
        // An unbound strip compares null to VISIBLE and counts as hidden.
        return guestLoginStripRoot?.visibility == View.VISIBLE
    }

    /**
     * The last argument is the current strip visibility, which is false whenever the strip is
     * disabled or unbound.
     */
    protected fun requireLogin(onContinue: () -> Unit): Boolean =
        AuthGuard.requireLogin(
            requireContext(),
            loginLauncher,
            onContinue,
            isGuestLoginStripVisible()
        )

    fun onAuthRequired(retry: () -> Unit) {
        AuthGuard.onAuthRequired(requireContext(), loginLauncher, retry, isGuestLoginStripVisible())
    }

    private fun observeSyncState() {
        // The view lifecycle scope ends the collection when the view is destroyed, and
        // repeatOnLifecycle pauses it below STARTED and starts it again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                syncViewModel.syncState.collect { renderSyncState(it) }
            }
        }
    }

    private fun renderSyncState(state: SyncCoordinator.SyncState) {
        val sv = stateView
        when (state) {
            // Both states only clear the overlay; no success hook exists here.
            SyncCoordinator.SyncState.IDLE,
            SyncCoordinator.SyncState.SUCCESS -> sv?.hideState()
            SyncCoordinator.SyncState.LOADING -> sv?.showLoading()
            is SyncCoordinator.SyncState.ERROR -> {
                // For example, an ERROR with page_state present and the overlay on shows a retry
                // view; if either condition fails, onRefreshError receives the message.
                if (sv != null && useBlockingStateOverlay) {
                    sv.showError(state.message) { refreshPage() }
                } else {
                    onRefreshError(state.message)
                }
            }
            SyncCoordinator.SyncState.NOT_LOGGED_IN -> {
                // showGuestContent is checked first, so with its default of true the logged-out
                // overlay never appears; guests keep the content, and onNotLoggedIn refreshes the
                // strip.
                when {
                    showGuestContent -> {
                        sv?.hideState()
                        onNotLoggedIn()
                    }
                    sv != null && useBlockingStateOverlay -> {
                        sv.showNotLoggedIn { onGoLogin() }
                    }
                    else -> onNotLoggedIn()
                }
            }
        }
    }
}
