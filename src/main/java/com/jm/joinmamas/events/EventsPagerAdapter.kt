/*
 * Feeds the events ViewPager two pages: position 0 gives the upcoming events list with its icon
 * and title, and any other position gives the user's own events. getCount fixes the page count at
 * 2, so the else branches serve only position 1.
 */
package com.jm.joinmamas.events

import android.content.Context
import android.graphics.drawable.Drawable

import com.jm.joinmamas.R
import com.jm.joinmamas.base.ui.slidingtablayout.IconPagerAdapter
import com.jm.joinmamas.events.list.ui.view.EventsFragment
import com.jm.joinmamas.events.list.ui.view.MyEventsFragment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat

class EventsPagerAdapter(val context: Context, fm: FragmentManager): IconPagerAdapter(fm) {

    override fun getIcon(position: Int): Drawable {
        return when(position) {
            // The !! throws if the drawable resource cannot be loaded.
            0 -> ContextCompat.getDrawable(context, R.drawable.ic_events_upcomming_24dp)!!
            else -> ContextCompat.getDrawable(context, R.drawable.ic_events_user_24)!!
        }
    }

    override fun getItem(position: Int): Fragment = when(position) {
        0 -> EventsFragment.newInstance()
        else -> MyEventsFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence = when(position) {
        0 -> context.getString(R.string.events_tabs_upcoming)
        else -> context.getString(R.string.events_tabs_my_events)
    }

    override fun getCount() = 2

}
