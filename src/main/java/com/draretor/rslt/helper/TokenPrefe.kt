/*
 * Declares an empty class taking a Context. It holds no state and has no behavior.
 */
package com.draretor.rslt.helper

import android.content.Context

class TokenPrefe(context: Context)
