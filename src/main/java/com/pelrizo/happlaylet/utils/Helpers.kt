/*
 * Small shared helpers: toolbar setup that colours the status bar to match the toolbar, a short
 * toast, and an Application that exposes itself statically and stores the login flag in
 * preferences.
 */
package com.pelrizo.happlaylet.utils

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object ToolbarHelper {
    fun initStatusBar(activity: AppCompatActivity, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
        // The !! throws if setSupportActionBar left no action bar.
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The cast throws ClassCastException unless the toolbar background is a plain
        // ColorDrawable.
        activity.window.statusBarColor = (toolbar.background as android.graphics.drawable.ColorDrawable).color
    }
}

object MessageHelper {
    fun showMessage(context: android.content.Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

class UserSession : android.app.Application() {
    init {
        // Set only when the platform constructs the Application; reading session before that
        // throws UninitializedPropertyAccessException.
        session = this
    }

    /**
     * commit writes synchronously and returns whether it succeeded; the test reads logged_in back
     * from the same user file.
     */
    fun setLoggedIn(loggedIn: Boolean) = getSharedPreferences("user", MODE_PRIVATE).edit().putBoolean("logged_in", loggedIn).commit()

    companion object {
        lateinit var session: UserSession
    }
}
