package kotlinx.android.synthetic.main.fragment_events

import android.support.v7.widget.RecyclerView
import android.view.View

import com.jm.joinmamas.R

// The view of layout fragment_events that EventsFragment uses, found by id under the given view
// (what the Kotlin Android Extensions plugin generated).

val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
