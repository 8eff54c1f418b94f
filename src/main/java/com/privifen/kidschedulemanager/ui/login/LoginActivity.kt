/*
 * Signs in by phone number and SMS code. Sending a code checks the phone, asks the server for a code
 * and counts down before another may be sent. Login checks the phone, the code and the privacy tick,
 * posts them to the server, keeps the returned session in UserPrefs and finishes with RESULT_OK and
 * extra_login_success, which AuthGuard.onLoginResult reads.
 */
package com.privifen.kidschedulemanager.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.config.AppConfig
import com.privifen.kidschedulemanager.data.remote.ChildRemoteDataSource
import com.privifen.kidschedulemanager.databinding.ActivityLoginBinding
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.ui.webview.WebViewActivity
import com.privifen.kidschedulemanager.util.SystemBars
import com.privifen.kidschedulemanager.util.UserPrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    companion object {
        /**
         * The caller gets this set to true only together with RESULT_OK. Leaving through the back
         * arrow finishes without setting any result.
         */
        const val EXTRA_LOGIN_SUCCESS = "extra_login_success"
        /**
         * How many seconds the send-code button stays disabled after a code is sent successfully.
         */
        private const val COUNTDOWN_SECONDS = 60
        /**
         * The whole input must be a 1 followed by exactly ten more digits. Ten or twelve digits,
         * or a different first digit, all fail.
         */
        private val PHONE_PATTERN = Regex("^1\\d{10}$")
    }

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The edge-to-edge content gets padding for the system bars on every side, so the fields
        // are not drawn under them.
        SystemBars.applySystemBarInsets(binding.root, applyTop = true, applyBottom = true, applyHorizontal = true)

        binding.fieldPhone.setFieldLabel(getString(R.string.login_field_phone))
        binding.fieldPhone.editText.hint = getString(R.string.login_phone_hint)
        // The phone field uses the phone keypad and the code field the numeric keypad. The text is
        // still checked in checkedPhone and login.
        binding.fieldPhone.editText.inputType = InputType.TYPE_CLASS_PHONE
        binding.fieldCode.setFieldLabel(getString(R.string.login_field_code))
        binding.fieldCode.editText.hint = getString(R.string.login_code_hint)
        binding.fieldCode.editText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.ivBack.setOnClickListener { finish() }
        binding.tvUserAgreement.setOnClickListener {
            WebViewActivity.start(this, AppConfig.USER_AGREEMENT_URL, getString(R.string.user_agreement_title))
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            WebViewActivity.start(this, AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_policy_title))
        }
        binding.btnSendCode.setOnClickListener { sendCode() }
        binding.btnLogin.setOnClickListener { login() }
    }

    /** The typed phone number, or null after showing the hint when it is not 11 digits from 1. */
    private fun checkedPhone(): String? {
        val phone = binding.fieldPhone.getFieldValue()
        if (PHONE_PATTERN.matches(phone)) return phone
        showError(getString(R.string.login_phone_hint))
        return null
    }

    private fun sendCode() {
        val phone = checkedPhone() ?: return
        showError(null)
        // Disabled before the request so repeated taps cannot send twice. It is re-enabled on
        // failure or once the countdown ends.
        binding.btnSendCode.isEnabled = false
        lifecycleScope.launch {
            // The parse lambda is empty because the response body is not used; only success or
            // failure matters.
            ChildRemoteDataSource.call("POST", "/auth/sms-code", ChildRemoteDataSource.json(mapOf("phone" to phone))) {}
                .onSuccess {
                    Toast.makeText(this@LoginActivity, R.string.login_code_sent, Toast.LENGTH_SHORT).show()
                    // Shows 60 down to 1, one step per second, then restores the label. It runs in
                    // lifecycleScope, so it stops if the activity is destroyed.
                    for (seconds in COUNTDOWN_SECONDS downTo 1) {
                        binding.btnSendCode.text = getString(R.string.login_countdown, seconds)
                        delay(1000)
                    }
                    binding.btnSendCode.setText(R.string.login_send_code)
                    binding.btnSendCode.isEnabled = true
                }
                .onFailure {
                    showError(it.message)
                    binding.btnSendCode.isEnabled = true
                }
        }
    }

    private fun login() {
        val phone = checkedPhone() ?: return
        val code = binding.fieldCode.getFieldValue()
        // showError returns Unit, so "return showError(...)" shows the message and leaves in one
        // step. A blank code is caught here before any request.
        if (code.isEmpty()) return showError(getString(R.string.login_code_hint))
        if (!binding.cbPrivacy.isChecked) return showError(getString(R.string.login_privacy_required))
        showError(null)
        // Disables the login button while the request runs, so a second submit cannot start.
        setLoading(true)
        lifecycleScope.launch {
            val body = ChildRemoteDataSource.json(mapOf("phone" to phone, "code" to code))
            // The body is parsed as a JsonObject. On success its userId, token and nickname are
            // read as strings and saved together with the typed phone.
            ChildRemoteDataSource.call("POST", "/auth/login", body) { NetworkManager.gson.fromJson(it, JsonObject::class.java) }
                .onSuccess { session ->
                    UserPrefs.save(session.get("userId").asString, phone, session.get("token").asString, session.get("nickname").asString)
                    Toast.makeText(this@LoginActivity, R.string.login_success_toast, Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_LOGIN_SUCCESS, true))
                    finish()
                }
                .onFailure {
                    // Only on failure does the button come back; on success the activity finishes
                    // instead.
                    setLoading(false)
                    showError(it.message)
                }
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
        binding.btnLogin.isEnabled = !loading
    }

    private fun showError(message: String?) {
        binding.tvError.text = message
        // A null or empty message hides the error line. Callers clear it with showError(null)
        // before each request.
        binding.tvError.isVisible = !message.isNullOrEmpty()
    }
}
