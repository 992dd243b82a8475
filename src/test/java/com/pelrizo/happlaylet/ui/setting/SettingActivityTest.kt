/*
 * Robolectric tests for SettingActivity against a Python stub server on port 8080 that is started
 * with the text ICP 1. Every test instance starts its own stub and then opens an activity. After
 * each test the stub is killed and any security manager is cleared.
 */
package com.pelrizo.happlaylet.ui.setting

import android.view.*
import com.mmcp.videoflash.R
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    // Reading one byte blocks until the stub writes to stdout, so the activity is not opened
    // before the stub is ready.
    private val stub = ProcessBuilder("python3", "stubs/api.py", "8080", "ICP 1").start().apply { inputStream.read() }
    private val activity = open()

    @After
    fun stopStub() {
        stub.destroyForcibly().waitFor()
        System.setSecurityManager(null)
    }

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    // Sleeps 50 ms and drains the main looper up to 99 times, so posted network results get
    // delivered; returns true as soon as done holds, false after about five seconds.
    private fun poll(done: () -> Boolean) = (1..99).any {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        done()
    }

    @Test
    fun opensWithEmptyTitleAndIcpHiddenWhileApiIsDown() {
        // With the stub killed before open, the page call fails, so the title stays empty and
        // tv_icp stays hidden.
        stopStub()
        val down = open()
        check(down.supportActionBar!!.title == "")
        check(!poll { down.findViewById<View>(R.id.tv_icp).isShown })
    }

    @Test
    fun backFinishes() {
        activity.findViewById<ViewGroup>(R.id.navigationBar).getChildAt(0).performClick()
        check(activity.isFinishing)
    }

    @Test
    fun icpFromApiIsShown() {
        val icp = activity.findViewById<android.widget.TextView>(R.id.tv_icp)
        check(poll { icp.isShown && "${icp.text}" == "ICP 1" })
    }

    @Test
    fun logoffStoresLoggedOutAndExits() {
        // Allows every permission but turns System.exit into a SecurityException, so the exit path
        // runs without ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}

            override fun checkExit(status: Int) = throw SecurityException()
        })
        repeat(2) {
            activity.findViewById<View>(R.id.btn_logoff).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        }
        // The two confirmed logoffs must yield toasts with empty text and with no account.
        check(poll { ShadowToast.showedToast("") && ShadowToast.showedToast("no account") })
        check(!activity.getSharedPreferences("user", 0).getBoolean("logged_in", true))
    }
}
