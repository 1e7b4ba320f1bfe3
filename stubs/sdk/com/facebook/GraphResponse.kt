// Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request, or its error.
package com.facebook

import org.json.JSONObject

class GraphResponse internal constructor(val jsonObject: JSONObject?, val error: FacebookException?)
