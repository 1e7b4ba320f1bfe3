/*
 * Reports an authenticated UserModel to the caller, or an authentication failure.
 */
package com.caldatec.app.callback

import com.caldatec.app.model.UserModel

interface UserAuthCallback {
    fun onSuccessAuthentication(userModel: UserModel)

    fun onAuthenticationFailure()
}
