/*
 * Shows chat-group invite buttons and a feedback mail button on the events screen. After the view
 * is created, bindSocialGroupsAndHandlers asks the utils for a Telegram invite intent for the
 * primary locale and a WhatsApp invite intent for the secondary locale. A button is revealed,
 * given the installed app's icon and label, and wired to launch its intent only when both the
 * intent and a matching app are found. The mail button is wired on every call. All view lookups go
 * through requireView, so binding must happen while the fragment's view exists.
 */
package com.jm.joinmamas.events.list.ui.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jm.joinmamas.R
import com.jm.joinmamas.utils.MailUtils
import com.jm.joinmamas.utils.getAppIconAndLabel
import com.jm.joinmamas.utils.getPrimaryLocaleId
import com.jm.joinmamas.utils.getSecondaryLocaleId
import com.jm.joinmamas.utils.telegramInviteIntent
import com.jm.joinmamas.utils.whatsAppInviteIntent
import unnamed.BaseFragment

class MyEventsFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_my_events

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context is non-null here because onViewCreated runs while the fragment is attached, and
        // the view that the binding looks up already exists.
        bindSocialGroupsAndHandlers(context!!)
    }

    fun bindSocialGroupsAndHandlers(context: Context) {
        val intentTelegramPrimary = telegramInviteIntent(context, getPrimaryLocaleId())
        // A null intent means there is no group for this locale, so the Telegram button is left as
        // the layout declares it.
        if (intentTelegramPrimary != null) {
            // Prefer the official Telegram app, fall back to Telegram X
            getAppIconAndLabel(context, "org.telegram.messenger")?.let { appData ->
                val icon = appData.first
                // first is the app's icon drawable and second its display label, as the two calls
                // below use them.
                val label = appData.second
                val buttonTelegram = requireView().findViewById<LinearLayout>(R.id.events_coming_soon_telegram_button)
                buttonTelegram.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.events_coming_soon_telegram_icon).setImageDrawable(icon)
                requireView().findViewById<TextView>(R.id.events_coming_soon_telegram_text).text = label
                // The fallback after ?: runs only when the lookup for the official app returns
                // null, because this block ends in setOnClickListener, which returns a non-null
                // Unit.
                requireView().findViewById<LinearLayout>(R.id.events_coming_soon_telegram_button).setOnClickListener {
                    context.startActivity(intentTelegramPrimary)
                }
            } ?: getAppIconAndLabel(context, "org.thunderdog.challegram")?.let { appData ->
                val icon = appData.first
                val label = appData.second
                val buttonTelegram = requireView().findViewById<LinearLayout>(R.id.events_coming_soon_telegram_button)
                buttonTelegram.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.events_coming_soon_telegram_icon).setImageDrawable(icon)
                requireView().findViewById<TextView>(R.id.events_coming_soon_telegram_text).text = label
                requireView().findViewById<LinearLayout>(R.id.events_coming_soon_telegram_button).setOnClickListener {
                    // Telegram X opens the same primary-locale intent as the official app; only
                    // the icon and label differ.
                    context.startActivity(intentTelegramPrimary)
                }
            }
        }
        // WhatsApp uses the secondary locale id, unlike Telegram, and has no alternative app to
        // fall back to.
        val intentWhatsAppSecondary = whatsAppInviteIntent(context, getSecondaryLocaleId())
        if (intentWhatsAppSecondary != null) {
            getAppIconAndLabel(context, "com.whatsapp")?.let { appData ->
                val icon = appData.first
                val label = appData.second
                val buttonWhatsapp = requireView().findViewById<LinearLayout>(R.id.events_coming_soon_whatsapp_button)
                buttonWhatsapp.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.events_coming_soon_whatsapp_icon).setImageDrawable(icon)
                requireView().findViewById<TextView>(R.id.events_coming_soon_whatsapp_text).text = label
                requireView().findViewById<LinearLayout>(R.id.events_coming_soon_whatsapp_button).setOnClickListener {
                    context.startActivity(intentWhatsAppSecondary)
                }
            }
        }
        // The mail button has no intent or installed-app check; the recipient and subject both
        // come from string resources.
        requireView().findViewById<LinearLayout>(R.id.events_coming_soon_mail_button).setOnClickListener {
            MailUtils.sendEmail(context, context.getString(R.string.send_feedback_email), context.getString(R.string.create_event_subject))
        }
    }

    /**
     * The root view; only valid between onCreateView and onDestroyView (support 28's Fragment has
     * no requireView).
     */
    private fun requireView(): View = view!!

    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle state to restore.
         */
        fun newInstance(): MyEventsFragment = MyEventsFragment()
    }
}
