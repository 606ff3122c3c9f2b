/*
 * Shows one tab of status media in a two-column staggered grid, or a permission hint in its place
 * when that tab's permission check fails. onViewCreated prepares the list and installs a new
 * StatusAdapter, and onResume then either subscribes to this tab's entry in the shared view model
 * or puts the hint into the container. Tab 2 needs the accessibility auto-save to be enabled, and
 * every other tab needs both storage permission and persisted access. Each emitted list goes to
 * onStatusesLoaded, which passes it to the adapter and clears the refresh spinner, the progress
 * bar and any hint. The host activity is cast to MainActivity, to
 * SwipeRefreshLayout.OnRefreshListener and to View.OnClickListener, so it must be all three.
 */
package app.ui.browse

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ProgressListBinding
import app.databinding.ViewPermissionLayoutBinding
import app.main.MainActivity
import app.statussaver.AppUtils
import app.statussaver.media.StatusMediaViewModel
import com.dravezo.status_saver.MyApplication
import com.dravezo.status_saver.Service.MyAccessibilityService
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

class BrowseFragment : Fragment() {


    /**
     * Binds the current view inflated in onCreateView, so it can only be read after onCreateView
     * has returned. Before that, requireView() throws.
     */
    val binding: ProgressListBinding get() = DataBindingUtil.bind(requireView())!!
    /**
     * Cast on first use, so a host that is not a MainActivity throws ClassCastException at that
     * point.
     */
    private val baseActivity by lazy { activity as MainActivity }
    /**
     * Holds the last hint view that showPermissionView put into the container.
     */
    private var permissionView: View? = null

    /**
     * Set by newInstance, and requireArguments throws if the fragment was created without
     * arguments.
     */
    private val tabNumber by lazy { requireArguments().getInt(NUMBER_TABS_KEY) }
    private val preferences by lazy { requireContext().getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE) }
    private val editor by lazy { preferences.edit() }

    /**
     * Scoped to the activity, so every tab shares one StatusMediaViewModel and reads its own entry by
     * tabNumber.
     */
    private val  viewModel by lazy {ViewModelProvider(requireActivity()).get(StatusMediaViewModel::class.java) }

    /**
     * StatusAdapter casts its context to this when an item's media view is clicked.
     */
    interface OnSelectedListener {
        fun onSelected(uri: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Refresh gestures go to the host activity, which must implement the listener or this
            // cast throws.
            swapRefresh.setOnRefreshListener(activity as SwipeRefreshLayout.OnRefreshListener)
            with(recyclerView) {
                // Keeps up to 200 off-screen item views bound, so scrolling back to them skips
                // rebinding.
                setItemViewCacheSize(200)
                setHasFixedSize(true)
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }

            // Must run here, because getAdapter in onStatusesLoaded casts whatever adapter is set.
            setupAdapter()
        }
    }


    // Shows a hint with a button asking for the permission this tab needs.
    private fun showPermissionView() {
        val view = layoutInflater.inflate(R.layout.view_permission_layout, null)
        ViewPermissionLayoutBinding.bind(view).apply {
            // Tab 2 always asks for accessibility. The other tabs pick the text of the first
            // failing storage check, and the layout's own image and text stay if both checks pass.
            if(tabNumber==2) {
                img.setImageResource(R.drawable.ic_texts)
                description.setText(R.string.give_accessbility_permission)
            }else if(!baseActivity.hasStoragePermissions()) {
                img.setImageResource(R.drawable.ic_media)
                description.setText(R.string.give_storage_permission)
            }else if(!baseActivity.hasPersistedAccess()){
                img.setImageResource(R.drawable.ic_media)
                description.setText(R.string.give_storage_permission_new_android)
            }
            // The button's click is handled by the host activity.
            btnPermission.setOnClickListener(activity as View.OnClickListener)
        }
        binding.run {
            container.apply {
                visibility = View.VISIBLE
                // Clearing first keeps repeated resumes from stacking several hints.
                removeAllViews()
                // The rules pin the hint to every edge.
                addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                })
            }
        }
        permissionView = view
    }


    private fun isAccessibilityServiceEnabled(): Boolean {
        return AppUtils.isAccessibilityServiceEnabled(requireContext(), MyAccessibilityService::class.java)
    }

    /**
     * Read only once, when setupAdapter builds the adapter.
     */
    private val showAds: Boolean
        get() {
            return MyApplication.isEnabled(requireActivity().application)
        }

    /**
     * Both parts must hold. A service that is on but has the preference stored as false gives
     * false, and a missing preference counts as true.
     */
    private val isAutoSaveEnabled: Boolean
        get() {
            return (isAccessibilityServiceEnabled()
                    && preferences.getBoolean(MyAccessibilityService.serviceEnabledKey, true))
        }

    override fun onDestroyView() {
        // The observer was registered with the fragment itself as lifecycle owner, so it is
        // removed here when the view goes away.
        viewModel.mediaLiveData[tabNumber].removeObservers(this)
        super.onDestroyView()
    }

    override fun onResume() {
        val recyclerView= binding.recyclerView
        Log.d("jdoe_id", (recyclerView.findViewById<View?>(0) == null).toString())

      // For example, tab 0 with storage permission but no persisted access gives false and shows
      // the hint.
      val permissionGiven= when(tabNumber) {
          2-> isAutoSaveEnabled
          else-> baseActivity.hasStoragePermissions() && baseActivity.hasPersistedAccess()
      }
      if(permissionGiven){
          // LiveData sends its latest value once the fragment is active, so the list fills without
          // a new load.
          viewModel.mediaLiveData[tabNumber].observe(this, Observer (::onStatusesLoaded))
      }
     else
          showPermissionView()
        // The progress bar is hidden on both paths, so a tab showing the hint shows no spinner.
        binding.progressBar.visibility = View.GONE
        super.onResume()
    }

    /**
     * The list, which may be null, goes to the adapter unchanged.
     */
    private fun onStatusesLoaded(statuses: List<String>?) {
        getAdapter().setItems(statuses)
        binding.run {
            swapRefresh.isRefreshing = false
            progressBar.visibility = View.GONE
            container.apply {
                // Drops a permission hint that an earlier resume left in place.
                if (childCount > 0) {
                    removeAllViews()
                }
                visibility = View.GONE
            }
        }
    }

    /**
     * Throws ClassCastException if setupAdapter has not installed a StatusAdapter.
     */
    fun getAdapter(): StatusAdapter = binding.recyclerView.adapter as StatusAdapter
    fun setupAdapter() {
        binding.recyclerView.adapter = StatusAdapter(requireActivity() , showAds)
    }

    companion object {
        private const val NUMBER_TABS_KEY = "numberTabs"
        fun newInstance(tabNumber: Int) = BrowseFragment().apply {
            arguments = Bundle().apply { putInt(NUMBER_TABS_KEY, tabNumber) }
        }
    }
}
