// Stand-in for the Facebook SDK's FacebookException: a failed Facebook login or request.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
