/*
 * Signs a user in by mobile and password, or goes straight to MainActivity when a user id is
 * already stored. The button only checks that neither field is empty; Login then posts a
 * LoginRequest. On success it stores the user id and mobile in LoginPrefe and the reply's alter
 * value in KeyPrefe, then openMain starts MainActivity and finishes this screen. Reply callbacks
 * run on the main thread through the executor set in ApiInterface.create, so they can show toasts
 * directly.
 */
package com.draretor.rslt.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.draretor.rslt.R
import com.draretor.rslt.helper.KeyPrefe
import com.draretor.rslt.helper.LoginPrefe
import com.draretor.rslt.model.LoginRequest
import com.draretor.rslt.model.LoginResponce
import com.draretor.rslt.retrofit.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView, so a returning user never sees the form. Any non-null
        // stored id counts, even an empty one.
        if (LoginPrefe(this).kEY_UId != null) {
            openMain()
            return
        }
        setContentView(R.layout.activity_login)
        val mobile = findViewById<EditText>(R.id.mobile_edt)!!
        val password = findViewById<EditText>(R.id.password_edt)!!
        findViewById<Button>(R.id.login_btn)!!.setOnClickListener {
            // Only emptiness is tested, so whitespace is accepted and sent exactly as typed.
            if (mobile.text.isEmpty() || password.text.isEmpty()) {
                toast("Enter mobile and password")
            } else {
                Login(mobile.text.toString(), password.text.toString())
            }
        }
    }

    private fun Login(mobile: String, password: String) {
        val request = LoginRequest()
        request.setMobile(mobile)
        request.setPassword(password)
        ApiInterface.create(this).Login(request).enqueue(object : Callback<LoginResponce> {
            override fun onResponse(call: Call<LoginResponce>, response: Response<LoginResponce>) {
                // A null body, as Retrofit gives for non-2xx replies, or any non-null ex counts as
                // rejected, and nothing is stored.
                if (response.body() == null || response.body()!!.ex != null) {
                    toast("Wrong mobile or password")
                } else {
                    val preflogin = LoginPrefe(this@LoginActivity)
                    // The id and mobile go into the login preferences, which clearSession wipes.
                    // The alter value goes into the separate key file, which that clear does not
                    // touch.
                    preflogin.kEY_UId = response.body()!!.getmUsr()
                    preflogin.key_MOb = mobile
                    KeyPrefe(this@LoginActivity).key_UNIQ = response.body()!!.alter
                    openMain()
                }
            }

            // Reached on transport or conversion errors. HTTP error codes reach onResponse
            // instead.
            override fun onFailure(call: Call<LoginResponce>, t: Throwable) {
                toast("Network is Unreachable")
            }
        })
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return to the form.
        finish()
    }
}
