// Stand-in for Firebase Auth's AuthCredential: the provider's proof of an account, handed to
// FirebaseAuth.signInWithCredential.
package com.google.firebase.auth

class AuthCredential internal constructor(val provider: String, internal val idToken: String?, internal val accessToken: String?)
