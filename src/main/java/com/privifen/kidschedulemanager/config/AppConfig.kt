package com.privifen.kidschedulemanager.config

/**
 * 应用级展示配置：启动页倒计时、版本号、备案号、联系邮箱及 H5 页面链接。
 */
object AppConfig {

    /** 启动页倒计时秒数。 */
    const val SPLASH_COUNTDOWN_SECONDS = 3

    /** 版本展示。 */
    const val APP_VERSION_NAME = "1.0.0"

    /** ICP 备案号（当前为空）。 */
    const val ICP_FILING_NUMBER = ""

    /** 联系邮箱（当前为空）。 */
    const val CONTACT_EMAIL = ""

    // ============================================================
    // H5 静态页地址：用户协议/隐私政策；关于我们/商务合作。
    // ============================================================
    /** 用户协议 H5 页 URL。 */
    const val USER_AGREEMENT_URL: String = "https://app.kidschedule.example/agreement/PLUkNW13JtE/user"

    /** 隐私政策 H5 页 URL。 */
    const val PRIVACY_POLICY_URL: String = "https://app.kidschedule.example/agreement/PLUkNW13JtE/privacy"

    /** 关于我们 H5 页 URL。 */
    const val ABOUT_US_URL: String = "https://app.kidschedule.example/about"

    /** 商务合作 H5 页 URL。 */
    const val BUSINESS_COOPERATION_URL: String = "https://app.kidschedule.example/business"
}
