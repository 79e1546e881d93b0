/*
 * Hosts the events screen: a two-tab ViewPager under a sliding tab strip, a toolbar with a title
 * and subtitle, and bottom bar position 3. Dependencies come from a Dagger component built lazily
 * on first access and injected in onCreate before the bottom bar delegate is attached. The
 * delegate follows the activity through onCreate, onSaveInstanceState and onDestroy, and every
 * activity result is forwarded to the fragments in the fragment manager.
 */
package com.jm.joinmamas.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.TextView

import com.jm.joinmamas.JmApp
import com.jm.joinmamas.R
import com.jm.joinmamas.base.ui.slidingtablayout.SlidingTabLayout
import com.jm.joinmamas.bottombar.BottomBarDelegate
import com.jm.joinmamas.bottombar.BottomBarElement
import com.jm.joinmamas.events.di.DaggerEventsMainComponent
import com.jm.joinmamas.events.di.EventsMainComponent

import javax.inject.Inject

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

import unnamed.BaseActivity
import android.support.v4.content.ContextCompat

class EventsActivity: BaseActivity(), BottomBarElement {

    @Inject lateinit var bottomBarDelegate: BottomBarDelegate

    /**
     * Built once on the first read of component, on top of the application-wide component obtained
     * through this activity.
     */
    private val componentLazy = lazy { DaggerEventsMainComponent
            .builder()
            .setAppComponent(JmApp.componentOf(this))
            .build() }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EventsActivity::class.java))
        }
    }

    val component: EventsMainComponent
        get() = componentLazy.value

    override fun getLayoutId() = R.layout.activity_events

    override fun setupToolbar() {
        val customView = layoutInflater.inflate(R.layout.toolbar_with_subtitle, toolbar as ViewGroup, false)
        setToolbarCustomView(customView)
        customView.findViewById<TextView>(R.id.title).setText(R.string.events_toolbar_title)
        // The subtitle shows a placeholder until setSubtitle replaces it.
        customView.findViewById<TextView>(R.id.subtitle).setText("...")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next lines, because reading the lateinit
        // bottomBarDelegate before it is set throws.
        component.inject(this)

        bottomBarDelegate.attach(this, this)
        bottomBarDelegate.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        super.setupViews()

        val viewPager = findViewById<ViewPager>(R.id.viewPager)

        viewPager.adapter = EventsPagerAdapter(this, supportFragmentManager)

        findViewById<SlidingTabLayout>(R.id.tabLayout).run {
            setCustomTabColorizer(object : SlidingTabLayout.TabColorizer {
                // Every tab returns the same accent color, so the indicator color does not change
                // with position.
                override fun getIndicatorColor(position: Int) = ContextCompat.getColor(this@EventsActivity, R.color.colorAccent)
            })
            setCustomTabView(R.layout.tab_view, com.facebook.stetho.R.id.title, R.id.image)
            setViewPager(viewPager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomBarDelegate.detach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment currently in the manager receives every result, whatever the request code,
        // so fragments must filter by requestCode themselves.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bottomBarDelegate.onSaveInstanceState(outState)
    }

    override fun getBottomBarPosition() = 3

    override fun getBottomBarTitle() = getString(R.string.bottom_bar_item_3)

    fun setSubtitle(text: String) {
        // Searches the whole view hierarchy by id, so the view is only found once setupToolbar has
        // added the custom toolbar view.
        findViewById<TextView>(R.id.subtitle).text = text
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context with Calligraphy lets views inflated in this activity use its
        // custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }
}
