/*
 * Robolectric tests that drive the real activities against a local HTTP server listening on the
 * port of base_url, so every request passes through Retrofit and Gson. Helpers build activities,
 * type credentials, seed the stored session or cut the network. Replies arrive on a server thread
 * and their callbacks are posted to the main looper, so waitFor idles that looper until a
 * condition holds. Assertions check stored preferences, the next started activity, the latest
 * toast, dialog state and rendered text.
 */
package com.draretor.rslt

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.draretor.rslt.act.LoginActivity
import com.draretor.rslt.act.MainActivity
import com.draretor.rslt.helper.KeyPrefe
import com.draretor.rslt.helper.LoginPrefe
import com.google.android.gms.ads.AdView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ApiServer
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Its shadow lets tests set or clear the active network that AppUtils.isConnAvailable reads.
     */
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Runs for every test instance. ApiServer.start returns early after the first call, so one
     * server handles all tests in the JVM.
     */
    init {
        ApiServer.start(URI(app.getString(R.string.base_url)).port)
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds in total. Each round idles the main
     * looper so queued callbacks run before the check; the test fails if the condition never
     * holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    /**
     * Reads a TextView's text by id. The !! fails the test when the id is missing from this view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * setup drives create, start and resume, so onCreate has run and any redirect has already
     * happened.
     */
    private fun loginActivity() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * nextStartedActivity is null when nothing was started, in which case the chained access
     * throws and the test fails.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity.component!!.className

    private fun login(mobile: String, password: String): LoginActivity {
        val activity = loginActivity()
        activity.findViewById<EditText>(R.id.mobile_edt)!!.setText(mobile)
        activity.findViewById<EditText>(R.id.password_edt)!!.setText(password)
        activity.findViewById<TextView>(R.id.login_btn)!!.performClick()
        return activity
    }

    /**
     * Seeds the session before the activity is built, so code that runs during setup already sees
     * these values.
     */
    private fun main(uid: String, key: String): MainActivity {
        LoginPrefe(app).kEY_UId = uid
        KeyPrefe(app).key_UNIQ = key
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * With no network while MainActivity is built, the profit fragment shown first only toasts
     * (see profitRejectedKeyOrNoConnection). The network is restored before the history button is
     * clicked.
     */
    private fun history(uid: String, key: String): MainActivity {
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = main(uid, key)
        shadowOf(cm).setActiveNetworkInfo(network)
        activity.findViewById<TextView>(R.id.history_btn)!!.performClick()
        return activity
    }

    /**
     * Valid credentials return "U1" and "K1" from the server's matching account. isFinishing
     * becomes true only after openMain has stored the session and started MainActivity.
     */
    @Test
    fun signInOpensMainAndStoresSession() {
        val activity = login("9876543210", "secret")
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, activity.started())
        assertEquals("U1", LoginPrefe(app).kEY_UId)
        assertEquals("9876543210", LoginPrefe(app).key_MOb)
        assertEquals("K1", KeyPrefe(app).key_UNIQ)
    }

    @Test
    fun signInRefusesEmptyFieldAndWrongPassword() {
        login("9876543210", "")
        assertEquals("Enter mobile and password", ShadowToast.getTextOfLatestToast())
        val wrong = login("9876543210", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == "Wrong mobile or password" }
        assertFalse(wrong.isFinishing)
    }

    @Test
    fun storedUserGoesStraightToMain() {
        LoginPrefe(app).kEY_UId = "U1"
        assertEquals(MainActivity::class.java.name, loginActivity().started())
    }

    @Test
    fun profitShowsEarningsOfAccountWithBanners() {
        val root = main("U1", "K1").window.decorView
        waitFor { root.text(R.id.total_txt).isNotEmpty() }
        assertEquals("750.50", root.text(R.id.total_txt))
        assertEquals("500.50", root.text(R.id.remain_txt))
        assertEquals("250", root.text(R.id.use_txt))
        assertTrue(root.findViewById<LinearLayout>(R.id.adtp)!!.getChildAt(0) is AdView)
        assertTrue(root.findViewById<LinearLayout>(R.id.adbm)!!.getChildAt(0) is AdView)
    }

    @Test
    fun profitRejectedKeyOrNoConnection() {
        val activity = main("U1", "bad")
        waitFor { activity.isFinishing }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(LoginPrefe(app).kEY_UId)
        assertEquals(LoginActivity::class.java.name, activity.started())
        shadowOf(cm).setActiveNetworkInfo(null)
        main("U1", "K1")
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun historyButtonShowsWithdrawalsOfAccount() {
        val activity = history("U1", "K1")
        waitFor { activity.findViewById<ListView>(R.id.list_his)?.adapter?.count == 2 }
        val list = activity.findViewById<ListView>(R.id.list_his)!!
        val row = list.adapter.getView(1, null, list)
        assertEquals("2026-11-20", row.text(R.id.date_txt))
        assertEquals("100", row.text(R.id.amount_txt))
        assertEquals("Pending", row.text(R.id.status_txt))
    }

    @Test
    fun historyEmptyOrRejectedKey() {
        history("U2", "K2")
        waitFor { ShadowToast.getTextOfLatestToast() == "No transaction available" }
        val activity = history("U1", "bad")
        waitFor { activity.isFinishing }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertNull(LoginPrefe(app).kEY_UId)
        assertEquals(LoginActivity::class.java.name, activity.started())
    }
}
