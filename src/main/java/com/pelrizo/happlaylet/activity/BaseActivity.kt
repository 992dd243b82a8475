/*
 * Template activity whose onCreate sets the subclass's layout before calling init, so init can
 * already look up its views.
 */
package com.pelrizo.happlaylet.activity

abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun init()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        init()
    }
}
