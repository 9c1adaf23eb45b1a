// Stand-in for the Kotlin helpers of Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links-ktx), not
// served by the Maven mirror; they wrap the served firebase-dynamic-links API.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/**
 * The link-shortening service can't be had: the "short" link is the deep link that the dynamic
 * link carries, which the app opens directly.
 */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    val builder = createDynamicLink()
    builder.init()
    val link = builder.buildDynamicLink().uri.getQueryParameter("link")?.let { Uri.parse(it) }
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri? = link
        override fun getPreviewLink(): Uri? = null
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}

fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    val builder = DynamicLink.AndroidParameters.Builder()
    builder.init()
    setAndroidParameters(builder.build())
}
