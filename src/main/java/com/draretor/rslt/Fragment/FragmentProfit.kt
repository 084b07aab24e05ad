/*
 * Shows three earnings figures for the signed-in user: onCreateView inflates the layout, builds
 * the preference helpers, styles the three TextViews, fills two banner containers and calls
 * Profit() only when AppUtils reports a connection. Profit() posts a ProfitRequest built from
 * stored preference values through the BasicFragment Retrofit service and handles the reply
 * asynchronously. A reply whose ex equals "01" clears the login session and opens LoginActivity.
 * Otherwise, a 200 reply writes enAll, enCrntBal and enUsed into the total, remaining and used
 * views.
 */
package com.draretor.rslt.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdView
import com.draretor.rslt.R
import com.draretor.rslt.act.LoginActivity
import com.draretor.rslt.helper.AppUtils
import com.draretor.rslt.helper.KeyPrefe
import com.draretor.rslt.helper.LoginPrefe
import com.draretor.rslt.helper.TokenPrefe
import com.draretor.rslt.model.ProfitRequest
import com.draretor.rslt.model.ProfitResponce

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentProfit : BasicFragment() {

    private var prefkey: KeyPrefe? = null
    private var preflogin: LoginPrefe? = null
    private var preftoken: TokenPrefe? = null
    private var adbm: LinearLayout? = null
    private var adtp: LinearLayout? = null
    internal var pdialog: ProgressDialog? = null
    private var total_txt: TextView? = null
    private var remain_txt: TextView? = null
    private var use_txt: TextView? = null
    private var vad: AdView? = null
    private var vad1: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.profit_fragment, container, false)

        //initialize createPrefrence class
        preflogin = LoginPrefe(requireContext())
        preftoken = TokenPrefe(requireContext())
        prefkey = KeyPrefe(requireContext())
        total_txt = rootView.findViewById(R.id.total_txt)
        remain_txt = rootView.findViewById(R.id.remain_txt)
        use_txt = rootView.findViewById(R.id.use_txt)

        // Styling is applied before any data arrives, so the figures the callback writes later
        // appear in this style.
        AppUtils.textstyle(total_txt!!, requireContext())
        AppUtils.textstyle(remain_txt!!, requireContext())
        AppUtils.textstyle(use_txt!!, requireContext())

        vad = AdView(activity!!)
        vad1 = AdView(activity!!)
        adbm = rootView.findViewById(R.id.adbm)
        adtp = rootView.findViewById(R.id.adtp)
        AppUtils.displayBannerAds(requireContext(), adbm!!, AppUtils.bannerid)
        AppUtils.displayBannerAds(requireContext(), adtp!!, AppUtils.bannerid)


        if (AppUtils.isConnAvailable(requireContext())) {
            Profit()
        } else {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
        }
        return rootView
    }


    private fun Profit() {
        // The dialog is dismissed first in both callbacks, so it closes on success, session end
        // and failure alike.
        AppUtils.progressDialog(requireContext())
        val apiInterface = getInterfaceService()
        val request = ProfitRequest()
        request.setmUsr(preflogin!!.kEY_UId)
        request.setAlter(prefkey!!.key_UNIQ)
        apiInterface!!.Profit(request).enqueue(object : Callback<ProfitResponce> {
            override fun onResponse(
                call: Call<ProfitResponce>,
                response: Response<ProfitResponce>
            ) {
                AppUtils.dismissProgressDialog()
                // Any non-null ex skips the figures; only "01" also clears the session, and other
                // values leave the views as inflated.
                if (response.body()?.ex != null) {
                    if (response.body()!!.ex!!.equals("01", ignoreCase = true)) {
                        preflogin!!.clearSession()
                        val ui = Intent(activity, LoginActivity::class.java)
                        // CLEAR_TOP with NEW_TASK opens LoginActivity over a cleared stack, and
                        // finishing the host activity keeps back navigation from returning to
                        // these figures.
                        ui.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        ui.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(ui)
                        activity!!.finish()
                    }
                } else {

                    try {
                        // A non-200 code leaves the three views unchanged; an exception while
                        // reading the body goes to GetException1 with the tag EarnData and the
                        // stored key_MOb value.
                        if (response.code() == 200) {
                            total_txt!!.text = response.body()!!.enAll
                            remain_txt!!.text = response.body()!!.enCrntBal
                            use_txt!!.text = response.body()!!.enUsed

                        }


                    } catch (e: Exception) {
                        AppUtils.GetException1(requireContext(), e, "EarnData", preflogin!!.key_MOb)
                    }


                }
            }

            override fun onFailure(call: Call<ProfitResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                // Only this exact toString text, compared ignoring case, gets a toast; every other
                // failure is passed to GetExceptiontext with a prefix and the EarnData tag.
                if (t.toString().equals("java.net.SocketException: Network is unreachable", ignoreCase = true)) {
                    Toast.makeText(requireContext(), "Network is Unrechable", Toast.LENGTH_LONG).show()
                } else {
                    AppUtils.GetExceptiontext(requireContext(), "Failure responce----" + t.toString(), "EarnData", preflogin!!.key_MOb)
                }

            }
        })
    }


}
