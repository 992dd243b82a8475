package com.pelrizo.happlaylet.ui.setting

import android.view.*
import com.mmcp.videoflash.R
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val activity = open()

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun opensWithEmptyTitleAndIcpHiddenWhileApiIsDown() {
        val down = open()
        check(down.supportActionBar!!.title == "")
        check(!down.findViewById<View>(R.id.tv_icp).isShown)
    }

    @Test
    fun backFinishes() {
        activity.findViewById<ViewGroup>(R.id.navigationBar).getChildAt(0).performClick()
        check(activity.isFinishing)
    }
}
