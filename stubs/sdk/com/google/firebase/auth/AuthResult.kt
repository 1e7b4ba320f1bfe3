// Stand-in for Firebase Auth's AuthResult: what a successful sign-in completes with.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser)
