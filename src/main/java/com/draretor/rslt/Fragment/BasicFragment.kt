/*
 * Base fragment that lets subclasses build an API client from their attached context.
 */
package com.draretor.rslt.Fragment

import androidx.fragment.app.Fragment
import com.draretor.rslt.retrofit.ApiInterface

open class BasicFragment : Fragment() {

    fun getInterfaceService(): ApiInterface? = ApiInterface.create(requireContext())
}
