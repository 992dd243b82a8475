/*
 * Settings screen that shows a text label only when a background request returns non-empty
 * content, and runs an account-logoff flow. init binds the views, hides the label and starts that
 * request. The logoff button opens a confirmation dialog whose confirm action sends the logoff
 * request in lifecycleScope, with thrown errors routed to LogoffErrorHandler. On response code 0
 * the session is marked logged out and the process exits; otherwise the server message is shown.
 */
package com.pelrizo.happlaylet.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.commonsdk.biz.proguard.a2.SettingApi
import com.mmcp.videoflash.R
import com.pelrizo.happlaylet.activity.BaseActivity
import com.pelrizo.happlaylet.utils.MessageHelper
import com.pelrizo.happlaylet.utils.ToolbarHelper
import com.pelrizo.happlaylet.utils.UserSession
import com.pelrizo.happlaylet.widget.dialog.CommonDialog
import com.pelrizo.support.data.SupportRetrofitAbroad
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity:BaseActivity() {
    private lateinit var navigationBar: Toolbar
    private lateinit var icpText: TextView
    private lateinit var btnLogoff: View

    companion object {
        /**
         * Starts the screen with a plain Intent and no extras, from any Context the caller passes
         * in.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun init() {
        navigationBar = findViewById(R.id.navigationBar)
        icpText = findViewById(R.id.tv_icp)
        btnLogoff = findViewById(R.id.btn_logoff)
        navigationBar.setTitle("")
        ToolbarHelper.initStatusBar(this,navigationBar)
        // Hidden first, so the label appears only if getIcp later finds usable text.
        icpText.visibility = View.GONE


        btnLogoff.setOnClickListener {
            onLogoffClick(it)
        }

        getIcp()
    }

    //获取icp
    private fun getIcp() {
        // Runs on IO; runCatching turns any request exception into null, so a failure leaves the
        // label hidden and shows nothing to the user.
        lifecycleScope.launch (Dispatchers.IO) {
            runCatching {
                SupportRetrofitAbroad.getApi(SettingApi::class.java).page("setting")
            }.getOrNull()?.data?.takeIf {
                // Drops the response unless the looked-up entry is non-null, non-empty text.
                !(it[""] as CharSequence?).isNullOrEmpty()
            }?.let { data ->
                withContext(Dispatchers.Main) {
                    // View updates must happen on the main thread, so the IO coroutine switches
                    // here; lifecycleScope cancellation stops this after the activity is
                    // destroyed.
                    icpText.text = data[""] as CharSequence?
                    icpText.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onLogoffClick(view: View) {
        //注销
            CommonDialog.Builder()
                .setTitle("")
                .setMessage(HtmlCompat.fromHtml(
                    "如您注销本APP账号，您将无法再以此账号登录和使用本APP产品与服务。账号注销后，" +
                            "<font color='#ff0000'>账号内的所有数据信息(包括您所获取的代币等）</font>将无法恢复。" +
                            "账号注销后，45天内不可再次注册。请您注销前慎重考虑。" +
                            "如您经过慎重考虑后仍确定注销账号，请你仔细阅读井充分理解《用户协议》的内容，" +
                            "并请特别关注本协议中用户注销相关的条款内容。在同意全部内容、且在账号符合全部注销条件后，" +
                            "请您按照注销操作指引进行操作。<br/><br/> " +
                            "点击\"同意注销\"，即表示您已阅读井同意更新后的《用户协议》",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ))
                .setCancelText("")
                .setConfirmAction {
                    // Logoff runs only from the dialog's confirm action, never directly from the
                    // button.
                    userLogoff()
                }
                .show(supportFragmentManager)

    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Shows a message for exceptions thrown inside the logoff coroutine, such as network errors,
     * so they do not crash the app.
     */
    private class LogoffErrorHandler(private val activity: SettingActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            MessageHelper.showMessage(activity, "")
        }
    }

    private fun userLogoff() {
        lifecycleScope.launch(LogoffErrorHandler(this)) {
            SupportRetrofitAbroad.getApi(SettingApi::class.java).logoff("setting")
                .also { res ->
                    if (res.code == 0) {
                        // The logged-out state is saved before exitProcess, since nothing runs
                        // after the process ends.
                        UserSession.session.setLoggedIn(false)
                        exitProcess(0)
                    } else {
                        // A non-zero code keeps the user logged in; a null message is shown as an
                        // empty string.
                        MessageHelper.showMessage(this@SettingActivity, res.msg ?: "")
                    }
                }
        }
    }



    override fun onResume() {
        super.onResume()
        // Attached in onResume, after init has bound navigationBar; each resume replaces the
        // previous listener.
        navigationBar.setNavigationOnClickListener {
            onBackClick(it)
        }
    }
}
