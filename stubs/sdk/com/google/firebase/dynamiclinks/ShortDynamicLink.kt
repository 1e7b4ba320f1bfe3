// Stand-in for Firebase Dynamic Links' ShortDynamicLink: the short link the service made.
package com.google.firebase.dynamiclinks

import android.net.Uri

class ShortDynamicLink internal constructor(val shortLink: Uri?)
