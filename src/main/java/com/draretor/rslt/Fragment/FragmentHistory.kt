/*
 * Shows the signed-in user's history in a list: onCreateView inflates the layout, builds the
 * preference helpers, fills two banner containers and calls History() only when AppUtils reports a
 * connection. History() sends a HistoryRequest built from stored preference values through the
 * BasicFragment Retrofit service and handles the reply asynchronously. A reply whose ex equals
 * "01" clears the login session and opens LoginActivity. Otherwise, a 200 reply fills historylist
 * and binds it to the ListView through AdapterHistory.
 */
package com.draretor.rslt.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import com.google.android.gms.ads.AdView
import com.draretor.rslt.Adapter.AdapterHistory
import com.draretor.rslt.R
import com.draretor.rslt.act.LoginActivity
import com.draretor.rslt.helper.AppUtils
import com.draretor.rslt.helper.KeyPrefe
import com.draretor.rslt.helper.LoginPrefe
import com.draretor.rslt.helper.TokenPrefe
import com.draretor.rslt.model.HistoryRequest
import com.draretor.rslt.model.HistoryResponce
import com.draretor.rslt.retrofit.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentHistory : BasicFragment() {

    private var adbm: LinearLayout? = null
    private var adtp: LinearLayout? = null
    private var list_his: ListView? = null

    private var vad: AdView? = null
    private var vad1: AdView? = null
    /**
     * Backing list handed to AdapterHistory; it is cleared at the start of each 200 reply, so a
     * repeated load replaces entries instead of appending them.
     */
    private val historylist = ArrayList<HistoryResponce>()
    //preference classes
    private var prefkey: KeyPrefe? = null
    private var preflogin: LoginPrefe? = null
    private var preftoken: TokenPrefe? = null


    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_history, container, false)

        //initialize createPrefrence class
        preftoken = TokenPrefe(requireContext())
        preflogin = LoginPrefe(requireContext())
        prefkey = KeyPrefe(requireContext())

        list_his = rootView.findViewById(R.id.list_his)

        vad = AdView(activity!!)
        vad1 = AdView(activity!!)
        adbm = rootView.findViewById(R.id.adbm)
        adtp = rootView.findViewById(R.id.adtp)
        AppUtils.displayBannerAds(requireContext(), adbm!!, AppUtils.bannerid)
        AppUtils.displayBannerAds(requireContext(), adtp!!, AppUtils.bannerid)


        if (AppUtils.isConnAvailable(requireContext())) {
            History()
        } else {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
        }



        return rootView
    }

    private fun History() {
        // This dialog is dismissed first in both onResponse and onFailure, so it closes whatever
        // the outcome.
        AppUtils.progressDialog(requireContext())
        val apiInterface: ApiInterface? = getInterfaceService()
        val request = HistoryRequest()
        request.setmUsr(preflogin!!.kEY_UId)
        request.setAlter(prefkey!!.key_UNIQ)
        apiInterface!!.History(request).enqueue(object : Callback<HistoryResponce> {
            override fun onResponse(
                call: Call<HistoryResponce>,
                response: Response<HistoryResponce>
            ) {
                AppUtils.dismissProgressDialog()
                // body() is null for a non-success reply, so the safe call sends that case to the
                // else branch, where the 200 check skips it. A non-null ex other than "01" ends
                // here with nothing further done.
                if (response.body()?.ex != null) {
                    if (response.body()!!.ex!!.equals("01", ignoreCase = true)) {
                        Toast.makeText(
                            activity, "Something went wrong", Toast.LENGTH_SHORT
                        ).show()
                        preflogin!!.clearSession()
                        // CLEAR_TOP with NEW_TASK opens LoginActivity over a cleared stack, and
                        // finishing the host activity keeps back navigation from returning here.
                        val i = Intent(activity, LoginActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                        activity!!.finish()
                    }

                } else {
                    try {
                        if (response.code() == 200) {
                            historylist.clear()
                            if (response.body()!!.wdAppealLists != null) {
                                if (response.body()!!.wdAppealLists.size > 0) {
                                    // Each pass adds a wrapper holding the whole wdAppealLists and
                                    // sets a fresh adapter. With three entries, historylist ends
                                    // with three wrappers that each carry all three, and the
                                    // adapter from the last pass is the one shown.
                                    for (i in 0 until response.body()!!.wdAppealLists.size) {
                                        val completelist = HistoryResponce()
                                        completelist.wdAppealLists = response.body()!!.wdAppealLists
                                        historylist.add(completelist)
                                        val adapter = AdapterHistory(requireContext(), R.layout.listitem_history, historylist)
                                        list_his!!.adapter = adapter

                                    }

                                } else {
                                    // An empty list gives this toast; a null list shows nothing.
                                    Toast.makeText(
                                        activity, "No transaction available", Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }


                    } catch (e: Exception) {
                        // Any exception while reading the body is passed to AppUtils with the tag
                        // WdAppealList and the stored key_MOb value.
                        AppUtils.GetException1(requireContext(), e, "WdAppealList", preflogin!!.key_MOb)
                    }

                }
            }

            override fun onFailure(call: Call<HistoryResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                // Only this exact toString text, compared ignoring case, gets a toast; every other
                // failure goes to GetExceptiontext with a prefix.
                if (t.toString().
                        equals("java.net.SocketException: Network is unreachable", ignoreCase = true)) {
                    Toast.makeText(
                        requireContext(), "Network is Unreachable", Toast.LENGTH_LONG).show()
                } else {
                    AppUtils.GetExceptiontext(requireContext(), "Failure responce----" + t.toString(), "WdAppealList", preflogin!!.key_MOb)
                }

            }
        })
    }


}
