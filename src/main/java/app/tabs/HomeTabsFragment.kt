package app.tabs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.AppUtils
import app.databinding.FragmentHomeTabsBinding
import entity.AddressRequest
import entity.QrScanned
import app.favorites.HomePagerAdapter
import app.model.QrObject
import app.scanner2.AppHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.HiltFragmentBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class HomeTabsFragment : HiltFragmentBase() {
    companion object {
        // One import of each kind at a time in the process: a start while one runs skips it.
        private val historyImporting = AtomicBoolean()
        private val scanImporting = AtomicBoolean()
    }

    private var selectedTab = 0
    private lateinit var mBinding: FragmentHomeTabsBinding

    // Update tab background color based on the current theme
    private fun updateTabBackground() = with(mBinding) {
        if (AppHelper.isDarkMode()) {
            tabLayout.setBackgroundColor(getBackgroundColor())  // Dark mode
        } else {
            tabLayout.setBackgroundColor(AppHelper.themeIndex)  // Light mode
        }
    }

    // Re-apply the tab background whenever the observed value changes
    private fun onStateChanged(state: Int?) {
        // The value itself is ignored; any emission just re-applies the background.
        updateTabBackground()
    }

    // Set tab title based on position
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Any position past 1 gets the scan title.
        tab.text = when (position) {
            0 -> getString(R.string.text_history)
            1 -> getString(R.string.text_generate)
            else -> getString(R.string.text_scan)
        }
    }

    // Inflate the tab layout UI
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, which reads mBinding.
        mBinding = FragmentHomeTabsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    // Setup tabs and pager for the UI
    fun setupTabs() {
        // Any failure here leaves the tabs partly set up with no error shown.
        try {
            with(mBinding) {
                tabLayout.apply {
                    addTab(newTab().setText(R.string.text_history))
                    addTab(newTab().setText(R.string.text_generate))
                    addTab(newTab().setText(R.string.text_scan))

                    tabGravity = TabLayout.GRAVITY_FILL
                    setSelectedTabIndicatorColor(Color.parseColor("#FFFFFEFE"))
                    // First color is for unselected tabs, second for the selected one.
                    setTabTextColors(Color.parseColor("#92CFFC"), Color.parseColor("#FFFFFF"))

                    viewPager.adapter = HomePagerAdapter(requireActivity())

                    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // Keeps the pager and AppHelper in step with the tapped tab.
                            selectedTab = tab.position
                            viewPager.currentItem = selectedTab
                            AppHelper.selectedPosition = viewPager.currentItem
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {}
                        override fun onTabReselected(tab: TabLayout.Tab) {}
                    })

                    // attach() removes existing tabs and recreates one per adapter page, so titles
                    // come from setTabTitle, not from the tabs added above.
                    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                        setTabTitle(tab, position)
                    }.attach()

                    showNativeAd(AppUtils.historyNativeEnabled, adFrame1)
                }
            }
        } catch (e: Exception) {
            // Empty catch block, to handle any unexpected errors
        }
    }

    // Import history entries stored in shared preferences into the database
    fun importCreatedHistory(context: Context?) {
        try {
            val sharedPreferences =
                context?.getSharedPreferences("${AppUtils.getHistoryPrefsName()}", Context.MODE_PRIVATE)
            // A null context makes this throw; the empty catch then skips the import without
            // notice.
            val savedCounter = sharedPreferences!!.getInt("counter", -1)

            // The try above covers only the preferences lookup; anything thrown inside this
            // coroutine goes to the scope's handler, not to this catch.
            CoroutineScope(Dispatchers.IO).launch {
                // A counter of -1 means no legacy history was ever saved. The flag is read on the
                // IO thread before any insert.
                if (savedCounter != -1 && !getPrefHelper().isQrCrSave() && historyImporting.compareAndSet(false, true)) {
                    (savedCounter downTo 0).forEach { index ->
                        val qrModel = QrObject(
                            dbId = null,
                            latitude = sharedPreferences.getString("key_lat$index", "null") ?: "null",
                            longitude = sharedPreferences.getString("key_long$index", "null") ?: "null",
                            title = sharedPreferences.getString("key_title$index", "0.0") ?: "0.0",
                            date = sharedPreferences.getString("key_date$index", "null") ?: "null",
                            content = sharedPreferences.getString("key_string$index", "0.0") ?: "0.0",
                            time = sharedPreferences.getString("key_time$index", "null") ?: "null",
                            0,
                            qrType = 0
                        )

                        getQrCreatedDao().insert(
                            AddressRequest(
                                null,
                                qrModel.title,
                                qrModel.content,
                                qrModel.time,
                                qrModel.date,
                                qrModel.longitude,
                                qrModel.latitude,
                                qrModel.favoriteFlag
                            )
                        )
                    }
                    // After loading, mark that data has been loaded
                    withContext(Dispatchers.Main) {
                        // The flag is set only after every row is inserted, so a run that throws
                        // midway leaves it unset and the next start of the app repeats the whole import.
                        getPrefHelper().setQrSaveEnabled(true)
                    }
                }
            }
        } catch (e: Exception) {
            // Empty catch block
        }
    }

    // Import scanned entries stored in shared preferences into the database
    fun importScannedHistory(context: Context?) {
        try {
            val sharedPreferences =
                context?.getSharedPreferences("${AppUtils.getScanPrefsName()}", Context.MODE_PRIVATE)
            // With a null context this throws and the catch prints it; nothing is imported.
            val savedCounter = sharedPreferences?.getInt("scan_counter", -1)!!

            CoroutineScope(Dispatchers.IO).launch {
                if (savedCounter != -1 && !getPrefHelper().isQrScanSave() && scanImporting.compareAndSet(false, true)) {
                    (savedCounter downTo 0).forEach { index ->
                        val qrModel = QrObject(
                            dbId = null,
                            latitude = sharedPreferences.getString("scan_lat$index", "null") ?: "null",
                            longitude = sharedPreferences.getString("scan_long$index", "null") ?: "null",
                            title = sharedPreferences.getString("scan_title$index", "0.0") ?: "0.0",
                            date = sharedPreferences.getString("scan_date$index", "null") ?: "null",
                            content = sharedPreferences.getString("scan_string$index", "0.0") ?: "0.0",
                            time = sharedPreferences.getString("scan_time$index", "null") ?: "null",
                            0,
                            qrType = 1
                        )

                        getQrScannedDao().insert(
                            QrScanned(
                                null,
                                qrModel.title,
                                qrModel.content,
                                qrModel.time,
                                qrModel.date,
                                qrModel.longitude,
                                qrModel.latitude,
                                qrModel.favoriteFlag
                            )
                        )
                    }

                    // After loading, mark that data has been loaded
                    withContext(Dispatchers.Main) {
                        getPrefHelper().setQrScanSave(true)
                    }
                }
            }
        } catch (e: Exception) {
            // Catch any exceptions and print stack trace
            e.printStackTrace()
        }
    }

    // Initialize and load data after the fragment starts
    override fun onStart() {
        super.onStart()
        // Runs on every start; the stored flags and the import guards keep rows from being inserted twice.
        importCreatedHistory(context)
        importScannedHistory(context)
    }

    // Set up the UI and observers after view creation
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTabBackground()  // Set tab background color

        // Observe changes that require the tab background to be re-applied
        getViewModel().getThemeChanged().observe(viewLifecycleOwner, ::onStateChanged)

        // Setup the tabs and pager
        setupTabs()
    }
}
