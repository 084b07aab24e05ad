/*
 * Hosts the signed-in screens: one container shows either the profit or the history fragment, and
 * two buttons swap between them. Every click builds a new fragment instance rather than reusing
 * one.
 */
package com.draretor.rslt.act

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draretor.rslt.Fragment.FragmentHistory
import com.draretor.rslt.Fragment.FragmentProfit
import com.draretor.rslt.R

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the fragment that was last shown, so profit
        // is only placed on first creation.
        if (savedInstanceState == null) show(FragmentProfit())
        findViewById<Button>(R.id.profit_btn)!!.setOnClickListener { show(FragmentProfit()) }
        findViewById<Button>(R.id.history_btn)!!.setOnClickListener { show(FragmentHistory()) }
    }

    private fun show(fragment: Fragment) {
        // Replace removes whatever the container holds. The transaction is not added to the back
        // stack, so Back leaves the activity rather than switching fragments.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
