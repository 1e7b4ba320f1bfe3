/*
 * Renders an HTML fragment in a WebView by wrapping it in a fixed page. The page adds a viewport,
 * a montserrat font face, full-width images and paragraph text styling around the given markup.
 */
package com.caldatec.app.helper

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

object WebViewClientHelper{
    val reservedUrls = listOf("instagram.com", "facebook.com", "twitter.com")

    val initialString = "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
            "<style type='text/css'>@font-face {" +
            "font-family: futura-medium-bt;" +
            "src: url('fonts/montserrat.ttf');" +
            "}" +
            "body {" +
            "font-family: arial;"+
            "} " +
            "img{width:100%; height: auto;} p{" +
            "font-size: 13pt; " +
            "color: #000000; " +
            "line-height:1.5em;}" +
            "</style></head><body>"

    val finalString = "</body></html>"


    fun loadHtml(activity : FragmentActivity, webView: WebView, htmlString: String){
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // The asset base URL makes the relative fonts/montserrat.ttf resolve inside the app's
        // assets folder. JavaScript is enabled before the page loads.
        webView.loadDataWithBaseURL("file:///android_asset/", initialString+htmlString+finalString, "text/html", "UTF-8", null)
    }

}
