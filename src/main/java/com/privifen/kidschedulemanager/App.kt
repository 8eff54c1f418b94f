/*
 * Sets up process-wide services when the application starts: MMKV, the network client, local data,
 * and a handler passed to NetworkManager.setUnauthorizedHandler. When that handler fires, it wipes
 * local data, user prefs and sync state, leaves the guest a default baby as logout does, then
 * clears the task and returns the user to the login screen over a fresh MainActivity.
 */
package com.privifen.kidschedulemanager

import android.app.Application
import android.content.Intent
import android.widget.Toast

import com.privifen.kidschedulemanager.data.repository.DataInitializer
import com.privifen.kidschedulemanager.data.repository.LocalDataCleaner
import com.privifen.kidschedulemanager.net.api.ApiConfig
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.ui.login.LoginActivity
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.tencent.mmkv.MMKV

/**
 * 应用启动入口。
 *
 * 启动时依序初始化 MMKV（键值存储） → 网络客户端 → 本地数据 → 全局鉴权失效处理。
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        NetworkManager.init(this, ApiConfig.BASE_URL, false)
        DataInitializer.init()
        // 全局鉴权失效处理：清空会话数据并跳转登录页
        NetworkManager.setUnauthorizedHandler { onSessionExpired() }
    }

    /**
     * Called only through the registered handler. Data is cleared before the toast and navigation,
     * so the login screen opens with an empty session.
     */
    private fun onSessionExpired() {
        // 清空本地数据 / 用户资料 / 同步状态，与退出登录一致
        LocalDataCleaner.endSession()
        // Both calls use the Application context, not an Activity, which is why the first Intent
        // must carry FLAG_ACTIVITY_NEW_TASK to start at all.
        Toast.makeText(this, R.string.auth_expired_toast, Toast.LENGTH_SHORT).show()
        // 回到登录页，清空返回栈：只留一个新的首页在登录页之下
        startActivities(
            arrayOf(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                Intent(this, LoginActivity::class.java),
            )
        )
    }
}
