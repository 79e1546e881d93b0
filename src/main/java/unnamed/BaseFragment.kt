package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment base: onCreateView inflates layoutId, then calls initViews and setupViews on the root.
 * Java subclasses implement getLayoutId(), Kotlin ones override layoutId.
 */
abstract class BaseFragment : Fragment() {

    protected abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(layoutId, container, false)
        initViews(rootView)
        setupViews(rootView)
        return rootView
    }

    /**
     * Finds or binds the views of rootView; overrides call super first.
     */
    protected open fun initViews(rootView: View) {
    }

    /**
     * Runs after initViews, when every view is found.
     */
    protected open fun setupViews(rootView: View) {
    }
}
