// Stand-in for Firebase Instance ID's InstanceIdResult: the install's id and its push token.
package com.google.firebase.iid

class InstanceIdResult internal constructor(val id: String, val token: String)
