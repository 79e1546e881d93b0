/*
 * Builds view intents that open a group invite link in Telegram or WhatsApp, returning null when
 * the app is not installed. Installation is detected by PackageManager lookups that throw for a
 * missing package. Another helper reads an installed app's launcher icon and label, and two
 * helpers pick one of three fixed strings by the default locale's country.
 */
package com.jm.joinmamas.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri

import java.util.Locale

fun telegramInviteIntent(context: Context, pageId: String): Intent? {
    return try {
        // If the first package is missing, the second is tried; if that also throws, the outer
        // catch returns null.
        try {
            context.packageManager.getPackageInfo("org.telegram.messenger", 0)
        } catch (e: Exception) {
            context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
        }
        // No package is set here, so any app that handles the link may open it.
        Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/$pageId"))
    } catch (e: Exception) {
        null
    }
}

fun whatsAppInviteIntent(context: Context, pageId: String): Intent? {
    val packageName = "com.whatsapp"
    if (isPackageInstalled(context, packageName)) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse("https://chat.whatsapp.com/$pageId")
        i.setPackage(packageName)
        return i
    }
    return null
}

private fun isPackageInstalled(context: Context, packagename: String): Boolean {
    val pm = context.packageManager
    return try {
        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

}

/**
 * Get the icon and label of an application by its packageName.
 */
fun getAppIconAndLabel(context: Context, packageName: String): Pair<Drawable, String>? {
    val packageManager = context.packageManager

    val mainIntent = Intent(Intent.ACTION_MAIN, null)
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    mainIntent.setPackage(packageName)

    // Returns the first launcher activity whose icon and label are both non-null; none found
    // yields null.
    for (info in packageManager.queryIntentActivities(mainIntent, 0)) {
        val icon = info.loadIcon(packageManager)
        val label = info.loadLabel(packageManager)

        if (icon != null && label != null)
            return Pair(icon, label.toString())
    }

    return null
}

fun getPrimaryLocaleId() = when {
    // Country is compared ignoring case, so "RU" matches; any other country gets the else string.
    Locale.getDefault().country.equals("ru", true) -> "BvZaghav3lweYjWdxpYX-A"
    Locale.getDefault().country.equals("de", true) -> "BvZaghHPm5vbLA5G16xbsQ"
    else -> "BvZaghRyuI0gpFpP8vF_Rg"
}

fun getSecondaryLocaleId() = when {
    Locale.getDefault().country.equals("ru", true) -> "CkrMfu7t5ZX9OS2BzkEM3p"
    Locale.getDefault().country.equals("de", true) -> "CoEiMu1Jt4JLniPdTbiC4O"
    else -> "Fy1kVvb4o1S7QpITUMFKxX"
}
