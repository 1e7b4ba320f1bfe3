// Stand-in for Firebase Auth's FirebaseUser: the signed-in user, known by the uid the service gave it.
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String)
