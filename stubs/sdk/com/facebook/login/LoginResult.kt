// Stand-in for the Facebook SDK's LoginResult: the access token of a successful Facebook login.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult internal constructor(val accessToken: AccessToken)
