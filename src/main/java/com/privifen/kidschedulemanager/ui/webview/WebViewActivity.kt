/*
 * Shows one web page inside the app, with a title bar and a load progress bar. The companion's
 * start puts the URL and an optional title into the launching intent. onCreate reads them back,
 * uses a default title string when the title is empty, and finishes at once on a blank URL.
 * Otherwise setupWebView runs before loadUrl, so the settings and clients apply to the first page.
 * The back key steps through the WebView's history first, and onDestroy tears the WebView down
 * before the activity's own destruction completes.
 */
package com.privifen.kidschedulemanager.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.util.SystemBars

/**
 * 内置 WebView 页面
 * 支持标题栏显示、进度条、返回键处理
 * 启动方式：
 * WebViewActivity.start(context, "https://example.com", "标题")
 */
class WebViewActivity : AppCompatActivity() {

    /**
     * The extra keys are private, so other classes can pass a URL and title only through start.
     */
    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * 启动内置 WebView
         * @param context 上下文
         * @param url 要加载的 URL
         * @param title 页面标题（可选）
         */
        fun start(context: Context, url: String, title: String = "") {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            })
        }
    }

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this, lightStatusBar = false, lightNavigationBar = false)
        setContentView(R.layout.activity_webview)

        // 初始化视图
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        webView = findViewById<WebView>(R.id.web_view)

        // 工具栏：适配顶部状态栏 inset
        SystemBars.applySystemBarInsets(toolbar, applyTop = true, applyHorizontal = true)
        // The toolbar takes the top and side insets and the WebView takes the bottom and side
        // insets, so each system bar edge is padded on one view.
        SystemBars.applySystemBarInsets(webView, applyBottom = true, applyHorizontal = true)

        // 关闭 WebView按钮
        toolbar.setNavigationOnClickListener { finish() }

        // 获取传入参数
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""

        // 设置标题
        tvTitle.text = title.ifEmpty { getString(R.string.webview_default_title) }

        // isBlank also catches a whitespace-only URL. Finishing here skips setupWebView and
        // loadUrl, but webView is already assigned, so onDestroy can still reach it.
        if (url.isBlank()) {
            finish()
            return
        }

        // 配置 WebView
        setupWebView()

        // 加载 URL
        webView.loadUrl(url)
    }

    /**
     * 配置 WebView 设置
     */
    private fun setupWebView() {
        // These settings are applied once, before any page loads, so the first page already runs
        // with scripts, DOM storage and zoom enabled.
        webView.settings.apply {
            // JavaScript 支持
            javaScriptEnabled = true
            
            // 支持 DOM 存储
            domStorageEnabled = true
            
            // 启用视口缩放
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom stays active through builtInZoomControls, while the on-screen zoom
            // buttons are hidden.
            displayZoomControls = false
            
            // 禁止访问文件
            allowFileAccess = false
        }

        // WebViewClient：在当前 WebView 内打开链接
        webView.webViewClient = WebViewClient()
        
        // WebChromeClient：处理进度条
        webView.webChromeClient = object : WebChromeClient() {
            // The WebView calls this repeatedly during a load with values from 0 to 100.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar.apply {
                    progress = newProgress
                    // The bar shows while a page loads and hides at 100. For example, 30 shows it
                    // at 30%, and the next page's first lower value shows it again.
                    visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * 返回键处理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back press is consumed only while there is history to go back to. On the first page
        // the press falls through to super, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Activity 销毁时清理 WebView
     */
    override fun onDestroy() {
        // Loading stops, scripts are switched off and a blank page is loaded so the old page stops
        // running. The WebView is then removed from its parent before destroy, since destroy is
        // meant for a WebView outside the view hierarchy.
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.loadUrl("about:blank")
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
